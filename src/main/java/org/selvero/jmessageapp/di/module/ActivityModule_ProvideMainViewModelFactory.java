/*
 * Supplies a MainViewModel from an ActivityModule. get() and create follow the pattern of the
 * other factories, with the null-checking work done in the static provideMainViewModel.
 */
package org.selvero.jmessageapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.selvero.jmessageapp.viewmodel.MainViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProvideMainViewModelFactory implements Factory<MainViewModel> {
  public final ActivityModule module;

  public ActivityModule_ProvideMainViewModelFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public MainViewModel get() {
    return provideMainViewModel(module);
  }

  public static ActivityModule_ProvideMainViewModelFactory create(ActivityModule module) {
    return new ActivityModule_ProvideMainViewModelFactory(module);
  }

  // Static so a component can call it with its module directly, as the activity subcomponent does.
  // The module is asked on every call, with no caching.
  public static MainViewModel provideMainViewModel(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideMainViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
