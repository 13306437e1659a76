/*
 * Supplies per-fragment dependencies for the fragment given to the constructor. View models come
 * from a ViewModelProvider scoped to that fragment, so they survive configuration changes and
 * repeated injections share one instance. Adapters and the layout manager are new on each request.
 */
package org.selvero.jmessageapp.di.module

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.Module
import dagger.Provides
import org.selvero.jmessageapp.PayamRepository
import org.selvero.jmessageapp.util.ViewModelProviderFactory
import org.selvero.jmessageapp.view.PayamListViewModel
import org.selvero.jmessageapp.view.SearchListViewModel
import org.selvero.jmessageapp.view.adapter.CustomPayamAdapter
import org.selvero.jmessageapp.view.adapter.SearchListAdapter
import org.selvero.jmessageapp.view.ui.AboutViewModel
import org.selvero.jmessageapp.view.ui.ListFragment
import org.selvero.jmessageapp.view.ui.base.BaseFragment
import org.selvero.jmessageapp.viewmodel.PayamViewModel

@Module
class FragmentModule(@JvmField val fragment: BaseFragment<*>) {


    /**
     * ViewModelProvider consults the factory only when the fragment's store holds no
     * PayamViewModel yet. Otherwise it returns the retained instance and the repository argument
     * goes unused.
     */
    @Provides
    fun providePayamViewModel(repository: PayamRepository): PayamViewModel

    = fragment.let {
        ViewModelProvider(it, ViewModelProviderFactory(
            PayamViewModel::class,
            { PayamViewModel(repository) })
        ) [PayamViewModel::class.java]

    }


    @Provides
    fun provideAboutViewModel(): AboutViewModel

    = fragment.let {
        ViewModelProvider(it, ViewModelProviderFactory
            (AboutViewModel::class, { AboutViewModel() })) [AboutViewModel::class.java]

    }


    /**
     * The adapter starts with an empty list and treats the fragment as a ListFragment, so this
     * provider works only for a ListFragment. Any other fragment fails the cast with
     * ClassCastException.
     */
    @Provides
    fun provideCustomAdapter(): CustomPayamAdapter

    = CustomPayamAdapter(fragment.context, emptyList(), fragment as ListFragment)


    @Provides
    fun provideLinearLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(fragment.context)
    }


    @Provides
    fun providePayamListViewModel(payamRepository: PayamRepository):
            PayamListViewModel
            = fragment.let {
                ViewModelProvider(it, ViewModelProviderFactory(
                    PayamListViewModel::class,
                    { PayamListViewModel(payamRepository) })
                ) [PayamListViewModel::class.java]
        }

    @Provides
    fun provideSearchListViewModel(repository: PayamRepository):
            SearchListViewModel
            = fragment.let {
                // The saved-state factory passes create a SavedStateHandle tied to the fragment's
                // saved-state registry, with no default arguments, so the view model's stored
                // state is restored after process recreation.
                ViewModelProvider(it, object: AbstractSavedStateViewModelFactory(it, null)  {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(
                        key: String,
                        modelClass: Class<T>,
                        handle: SavedStateHandle
                    ): T {
                       // Returns SearchListViewModel whatever class is requested; the cast holds
                       // only because this factory is used just for that class.
                       return SearchListViewModel(repository, handle) as T
                    }
                }) [SearchListViewModel::class.java]
        }


    @Provides
    fun provideSearchListAdapter(): SearchListAdapter =
        SearchListAdapter(fragment.context)


}
