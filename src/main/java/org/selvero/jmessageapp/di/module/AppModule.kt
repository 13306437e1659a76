/*
 * Builds the application-wide graph: a Room database seeded from a bundled asset, the repository
 * over it, and shared helpers. Providers marked @Singleton yield one instance for the component's
 * lifetime, while the rest build a fresh object on every injection. DateUtil, PdfUtils and the
 * repository receive their inputs from the graph rather than constructing them.
 */
package org.selvero.jmessageapp.di.module

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import org.selvero.jmessageapp.MyApplication
import org.selvero.jmessageapp.PayamRepository
import org.selvero.jmessageapp.db.PayamDatabase
import org.selvero.jmessageapp.util.Constants
import org.selvero.jmessageapp.util.DateUtil
import org.selvero.jmessageapp.util.DialogUtil
import org.selvero.jmessageapp.util.FileUtils
import org.selvero.jmessageapp.util.NumberUtil
import org.selvero.jmessageapp.util.PdfUtils
import org.selvero.jmessageapp.util.Updater

@Module
class AppModule {
    /**
     * createFromAsset copies the prepackaged file only when no database file exists yet, so later
     * launches open the existing file and keep its data.
     */
    @Provides
    @Singleton
    fun provideDatabase(application: MyApplication): PayamDatabase =
        Room.databaseBuilder(application, PayamDatabase::class.java, Constants.DATABASE_NAME)
            .createFromAsset("databases/payams.db").build()

    @Provides
    @Singleton
    fun providePayamRepository(database: PayamDatabase, updater: Updater): PayamRepository =
        PayamRepository(database, updater)

    @Provides
    @Singleton
    fun provideNumberUtil(): NumberUtil = NumberUtil()

    @Provides
    @Singleton
    fun provideDateUtil(numberUtil: NumberUtil): DateUtil = DateUtil(numberUtil)

    @Provides
    fun provideDialogUtil(): DialogUtil = DialogUtil()

    @Provides
    fun provideFileUtil(context: MyApplication): FileUtils = FileUtils(context)


    @Provides
    fun providePdfUtils(fileUtils: FileUtils) = PdfUtils(fileUtils)


    /**
     * Private mode keeps this named preferences file readable only by this app.
     */
    @Provides
    fun provideSharedPreferences(application: MyApplication): SharedPreferences =
        application.getSharedPreferences("uhj.prefs", Context.MODE_PRIVATE)

}
