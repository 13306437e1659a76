/*
 * Supplies a PayamDetailViewModel from an ActivityModule. get() forwards to the static provideX
 * method, and create wraps a module in a reusable factory instance.
 */
package org.selvero.jmessageapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.selvero.jmessageapp.viewmodel.PayamDetailViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProvidePayamDetailViewModelFactory implements Factory<PayamDetailViewModel> {
  public final ActivityModule module;

  public ActivityModule_ProvidePayamDetailViewModelFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public PayamDetailViewModel get() {
    return providePayamDetailViewModel(module);
  }

  public static ActivityModule_ProvidePayamDetailViewModelFactory create(ActivityModule module) {
    return new ActivityModule_ProvidePayamDetailViewModelFactory(module);
  }

  // The activity subcomponent calls this directly on each PayamDetailActivity injection. A null
  // from the module raises NullPointerException with the message shown.
  public static PayamDetailViewModel providePayamDetailViewModel(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.providePayamDetailViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
