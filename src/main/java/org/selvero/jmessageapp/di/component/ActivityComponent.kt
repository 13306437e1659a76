/*
 * Dagger subcomponent created through its Factory with an ActivityModule. It is used to inject
 * fields into MainActivity or PayamDetailActivity.
 */
package org.selvero.jmessageapp.di.component

import dagger.Subcomponent
import org.selvero.jmessageapp.di.module.ActivityModule
import org.selvero.jmessageapp.view.ui.MainActivity
import org.selvero.jmessageapp.view.ui.PayamDetailActivity

@Subcomponent(modules = [ActivityModule::class])
interface ActivityComponent {
    @Subcomponent.Factory
    interface Factory {
        fun create(activityModule: ActivityModule): ActivityComponent
    }

    fun inject(activity: MainActivity)
    fun inject(activity: PayamDetailActivity)

}
