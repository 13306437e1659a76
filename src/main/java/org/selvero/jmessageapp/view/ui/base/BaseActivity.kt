/*
 * Base screen that injects a view model into an activity and shows the view model's messages as
 * toasts. onCreate runs the steps in a fixed order: inject, inflate the subclass's layout,
 * register observers, let the subclass set up its views, then call the view model's onCreate.
 * Subclasses supply the layout id, the injection call and the view setup.
 */
package org.selvero.jmessageapp.view.ui.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import org.selvero.jmessageapp.MyApplication
import org.selvero.jmessageapp.di.component.ActivityComponent
import org.selvero.jmessageapp.di.module.ActivityModule
import org.selvero.jmessageapp.util.ToastUtil
import javax.inject.Inject

abstract class BaseActivity<VM : BaseViewModel> : AppCompatActivity() {

    @Inject
    lateinit var viewModel: VM

    @LayoutRes
    abstract fun provideLayoutId(): Int

    abstract fun injectDependencies(activityComponent: ActivityComponent)

    abstract fun setupView(savedInstanceState: Bundle?)

    open fun goBack() {
        onBackPressed()
    }

    override fun onBackPressed() {
        // Each back press pops one fragment back stack entry, and the activity's own back handling
        // runs only once that stack is empty.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStackImmediate()
        } else {
            super.onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so viewModel is assigned before any later step reads it; reading
        // the lateinit field earlier would throw.
        injectDependencies(MyApplication.appComponent.activityComponent().create(ActivityModule(this)))
        super.onCreate(savedInstanceState)
        setContentView(provideLayoutId())
        setupObservers()
        setupView(savedInstanceState)
        viewModel.onCreate()
    }

    open fun setupObservers() {

        // Observers are bound to this activity's lifecycle, and a Resource with null data shows
        // nothing.
        viewModel.messageStringId.observe(this, Observer {
            it.data?.let { strId -> showMessage(strId) }
        })

        viewModel.messageString.observe(this, Observer {
            it.data?.let { message -> showMessage(message) }
        })

    }

    fun showMessage(@StringRes resId: Int) = showMessage(getString(resId))

    fun showMessage(message: String) = ToastUtil.show(applicationContext, message)


}
