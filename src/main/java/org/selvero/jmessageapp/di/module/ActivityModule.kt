/*
 * Supplies per-activity dependencies: view models built directly with their constructors, and a
 * vertical list layout manager bound to the activity passed in.
 */
package org.selvero.jmessageapp.di.module

import androidx.recyclerview.widget.LinearLayoutManager
import dagger.Module
import dagger.Provides
import org.selvero.jmessageapp.view.ui.base.BaseActivity
import org.selvero.jmessageapp.viewmodel.MainViewModel
import org.selvero.jmessageapp.viewmodel.PayamDetailViewModel

@Module
class ActivityModule(@JvmField val activity: BaseActivity<*>) {

    @Provides
    fun provideMainViewModel(): MainViewModel {
        return MainViewModel()
    }

    /**
     * This provider has no scope, so each injection gets a new manager, and a layout manager can
     * serve only one RecyclerView.
     */
    @Provides
    fun provideLinearLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(activity)
    }

    @Provides
    fun providePayamDetailViewModel(): PayamDetailViewModel {
        return PayamDetailViewModel()
    }

}
