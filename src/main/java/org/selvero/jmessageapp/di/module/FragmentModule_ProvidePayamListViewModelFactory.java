/*
 * Builds a PayamListViewModel by taking a PayamRepository from its provider and passing it to
 * FragmentModule.providePayamListViewModel. The repository is fetched again on each get() call, so
 * whether it is shared depends on the provider given to create() or the constructor. The static
 * helper can also be called with an already-resolved repository.
 */
package org.selvero.jmessageapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.selvero.jmessageapp.PayamRepository;
import org.selvero.jmessageapp.view.PayamListViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentModule_ProvidePayamListViewModelFactory implements Factory<PayamListViewModel> {
  public final FragmentModule module;

  public final Provider<PayamRepository> repositoryProvider;

  public FragmentModule_ProvidePayamListViewModelFactory(FragmentModule module,
      Provider<PayamRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PayamListViewModel get() {
    // The repository is resolved here, not in the constructor, so it is only obtained when a view
    // model is requested.
    return providePayamListViewModel(module, repositoryProvider.get());
  }

  public static FragmentModule_ProvidePayamListViewModelFactory create(FragmentModule module,
      Provider<PayamRepository> repositoryProvider) {
    return new FragmentModule_ProvidePayamListViewModelFactory(module, repositoryProvider);
  }

  public static PayamListViewModel providePayamListViewModel(FragmentModule instance,
      PayamRepository repository) {
    // A null from the module becomes a NullPointerException with this message rather than reaching
    // the caller.
    return Preconditions.checkNotNull(instance.providePayamListViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
