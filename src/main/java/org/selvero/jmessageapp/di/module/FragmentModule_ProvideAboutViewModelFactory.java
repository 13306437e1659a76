/*
 * Supplies an AboutViewModel from a FragmentModule. get() forwards to the static
 * provideAboutViewModel, and create wraps one module in a factory.
 */
package org.selvero.jmessageapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.selvero.jmessageapp.view.ui.AboutViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentModule_ProvideAboutViewModelFactory implements Factory<AboutViewModel> {
  public final FragmentModule module;

  public FragmentModule_ProvideAboutViewModelFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public AboutViewModel get() {
    return provideAboutViewModel(module);
  }

  public static FragmentModule_ProvideAboutViewModelFactory create(FragmentModule module) {
    return new FragmentModule_ProvideAboutViewModelFactory(module);
  }

  // The fragment subcomponent calls this on every AboutFragment injection. A null module result
  // raises NullPointerException.
  public static AboutViewModel provideAboutViewModel(FragmentModule instance) {
    return Preconditions.checkNotNull(instance.provideAboutViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
