/*
 * Sets the view model field on any BaseFragment from one Dagger provider, typed by VM, which must
 * extend BaseViewModel. injectMembers calls get() once per call. The static injectViewModel is
 * reused by ListFragment_MembersInjector and SearchFragment_MembersInjector, so both subclasses
 * fill the base field the same way.
 */
package org.selvero.jmessageapp.view.ui.base;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<VM extends BaseViewModel> implements MembersInjector<BaseFragment<VM>> {
  public final Provider<VM> viewModelProvider;

  public BaseFragment_MembersInjector(Provider<VM> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static <VM extends BaseViewModel> MembersInjector<BaseFragment<VM>> create(
      Provider<VM> viewModelProvider) {
    return new BaseFragment_MembersInjector<VM>(viewModelProvider);
  }

  @Override
  public void injectMembers(BaseFragment<VM> instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("org.selvero.jmessageapp.view.ui.base.BaseFragment.viewModel")
  public static <VM extends BaseViewModel> void injectViewModel(BaseFragment<VM> instance,
      VM viewModel) {
    instance.viewModel = viewModel;
  }
}
