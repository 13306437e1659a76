/*
 * Fragment counterpart of the activity base: it injects a view model through the fragment
 * component, observes the view model's message LiveData and shows each message as a toast.
 * Injection and observer setup happen in onCreate, before any view exists. The layout is inflated
 * in onCreateView and handed to the subclass's setupView in onViewCreated. Back navigation goes
 * through the hosting activity.
 */
package org.selvero.jmessageapp.view.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import org.selvero.jmessageapp.MyApplication
import org.selvero.jmessageapp.di.component.FragmentComponent
import org.selvero.jmessageapp.di.module.FragmentModule
import org.selvero.jmessageapp.util.ToastUtil
import javax.inject.Inject

abstract class BaseFragment<VM : BaseViewModel> : Fragment() {

    @Inject
    lateinit var viewModel: VM

    @LayoutRes
    abstract fun provideLayoutId(): Int

    abstract fun injectDependencies(fragmentComponent: FragmentComponent)

    abstract fun setupView(view: View)

    /**
     * Does nothing when the host activity is not a BaseActivity.
     */
    open fun goBack() {
        (activity as? BaseActivity<*>)?.goBack()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must precede setupObservers and viewModel.onCreate, which both read the
        // lateinit viewModel.
        injectDependencies(MyApplication.appComponent.fragmentComponent().create(FragmentModule(this)))
        super.onCreate(savedInstanceState)
        setupObservers()
        viewModel.onCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(provideLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view)
    }

    open fun setupObservers() {

        // The fragment itself is the lifecycle owner here, not its view, so these observers stay
        // registered across view re-creation.
        viewModel.messageStringId.observe(this, Observer {
            it.data?.let { strId -> showMessage(strId) }
        })

        viewModel.messageString.observe(this, Observer {
            it.data?.let { message -> showMessage(message) }
        })

    }

    fun showMessage(@StringRes resId: Int) = showMessage(getString(resId))

    fun showMessage(message: String) {
        // While the fragment is detached, context is null and the message is dropped.
        context?.let { ToastUtil.show(it, message) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
