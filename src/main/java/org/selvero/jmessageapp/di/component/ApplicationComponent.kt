/*
 * Singleton-scoped root Dagger graph built from AppModule and AppSubComponents. It exposes the
 * repository and utility objects as properties for code that is not injected, such as Year reading
 * dateUtil. Activities and fragments get child graphs through the two factory accessors.
 */
package org.selvero.jmessageapp.di.component

import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton
import org.selvero.jmessageapp.MyApplication
import org.selvero.jmessageapp.PayamRepository
import org.selvero.jmessageapp.di.module.AppModule
import org.selvero.jmessageapp.di.module.AppSubComponents
import org.selvero.jmessageapp.util.DateUtil
import org.selvero.jmessageapp.util.DialogUtil
import org.selvero.jmessageapp.util.FileUtils
import org.selvero.jmessageapp.util.NumberUtil
import org.selvero.jmessageapp.util.PdfUtils

@Singleton
@Component(modules = [AppModule::class, AppSubComponents::class])
interface ApplicationComponent {

    @Component.Factory
    interface Factory {
        /**
         * The MyApplication passed here is bound into the graph. The application property returns
         * it, and module providers can depend on it.
         */
        fun create(@BindsInstance app: MyApplication):ApplicationComponent
    }

    val application: MyApplication

    val repository: PayamRepository

    val pdfUtil: PdfUtils

    val fileUtil: FileUtils

    val dateUtil: DateUtil

    val numberUtil: NumberUtil

    val dialogUtil: DialogUtil

    fun activityComponent(): ActivityComponent.Factory
    fun fragmentComponent(): FragmentComponent.Factory

}
