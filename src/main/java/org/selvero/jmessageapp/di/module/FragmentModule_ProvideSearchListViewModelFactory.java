/*
 * Builds a SearchListViewModel by taking a PayamRepository from its provider and passing it to
 * FragmentModule.provideSearchListViewModel. The repository is fetched again on each get() call,
 * so sharing depends on the provider passed to create() or the constructor. The static helper
 * accepts an already-resolved repository.
 */
package org.selvero.jmessageapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.selvero.jmessageapp.PayamRepository;
import org.selvero.jmessageapp.view.SearchListViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentModule_ProvideSearchListViewModelFactory implements Factory<SearchListViewModel> {
  public final FragmentModule module;

  public final Provider<PayamRepository> repositoryProvider;

  public FragmentModule_ProvideSearchListViewModelFactory(FragmentModule module,
      Provider<PayamRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SearchListViewModel get() {
    // The repository is resolved here, not at construction, so it is only obtained once a view
    // model is requested.
    return provideSearchListViewModel(module, repositoryProvider.get());
  }

  public static FragmentModule_ProvideSearchListViewModelFactory create(FragmentModule module,
      Provider<PayamRepository> repositoryProvider) {
    return new FragmentModule_ProvideSearchListViewModelFactory(module, repositoryProvider);
  }

  public static SearchListViewModel provideSearchListViewModel(FragmentModule instance,
      PayamRepository repository) {
    // A null from the module becomes a NullPointerException with this message rather than reaching
    // the caller.
    return Preconditions.checkNotNull(instance.provideSearchListViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
