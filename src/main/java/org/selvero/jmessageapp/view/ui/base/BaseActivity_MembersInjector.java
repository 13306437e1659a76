/*
 * Sets the view model field on any BaseActivity from a single Dagger provider, typed by the
 * activity's view model class VM, which must extend BaseViewModel. injectMembers fetches one value
 * per call. The static injectViewModel is also called by PayamDetailActivity_MembersInjector, so
 * the base field is filled the same way for that subclass.
 */
package org.selvero.jmessageapp.view.ui.base;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector<VM extends BaseViewModel> implements MembersInjector<BaseActivity<VM>> {
  public final Provider<VM> viewModelProvider;

  public BaseActivity_MembersInjector(Provider<VM> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static <VM extends BaseViewModel> MembersInjector<BaseActivity<VM>> create(
      Provider<VM> viewModelProvider) {
    return new BaseActivity_MembersInjector<VM>(viewModelProvider);
  }

  @Override
  public void injectMembers(BaseActivity<VM> instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("org.selvero.jmessageapp.view.ui.base.BaseActivity.viewModel")
  public static <VM extends BaseViewModel> void injectViewModel(BaseActivity<VM> instance,
      VM viewModel) {
    instance.viewModel = viewModel;
  }
}
