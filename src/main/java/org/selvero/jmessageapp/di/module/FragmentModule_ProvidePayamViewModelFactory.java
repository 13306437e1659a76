/*
 * Builds a PayamViewModel by taking a PayamRepository from its provider and handing it to
 * FragmentModule.providePayamViewModel. The repository provider is queried on every get() call,
 * not at construction. The static helper lets a caller pass an already-resolved repository and
 * still get the null check.
 */
package org.selvero.jmessageapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.selvero.jmessageapp.PayamRepository;
import org.selvero.jmessageapp.viewmodel.PayamViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentModule_ProvidePayamViewModelFactory implements Factory<PayamViewModel> {
  public final FragmentModule module;

  public final Provider<PayamRepository> repositoryProvider;

  public FragmentModule_ProvidePayamViewModelFactory(FragmentModule module,
      Provider<PayamRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PayamViewModel get() {
    // The repository is resolved at call time, so each get() uses whatever the provider returns
    // then.
    return providePayamViewModel(module, repositoryProvider.get());
  }

  public static FragmentModule_ProvidePayamViewModelFactory create(FragmentModule module,
      Provider<PayamRepository> repositoryProvider) {
    return new FragmentModule_ProvidePayamViewModelFactory(module, repositoryProvider);
  }

  public static PayamViewModel providePayamViewModel(FragmentModule instance,
      PayamRepository repository) {
    // A null view model from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePayamViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
