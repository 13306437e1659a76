/*
 * Fills the injectable fields of a ListFragment from four Dagger providers: a view model, a list
 * adapter, the application object and a LinearLayoutManager. The constructor and create only store
 * the providers, and nothing is fetched until injectMembers runs. At that point each provider's
 * get() is called once and the result is handed to a setter. The view model goes through
 * BaseFragment_MembersInjector.injectViewModel because its field is declared on BaseFragment. The
 * other three fields are set by this class's public static setters, which can also be called
 * directly with values already in hand.
 */
package org.selvero.jmessageapp.view.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.selvero.jmessageapp.MyApplication;
import org.selvero.jmessageapp.view.PayamListViewModel;
import org.selvero.jmessageapp.view.adapter.CustomPayamAdapter;
import org.selvero.jmessageapp.view.ui.base.BaseFragment_MembersInjector;

public final class ListFragment_MembersInjector implements MembersInjector<ListFragment> {
  public final Provider<PayamListViewModel> viewModelProvider;

  public final Provider<CustomPayamAdapter> adapterProvider;

  public final Provider<MyApplication> appProvider;

  public final Provider<LinearLayoutManager> linearLayoutManagerProvider;

  public ListFragment_MembersInjector(
      Provider<PayamListViewModel> viewModelProvider,
      Provider<CustomPayamAdapter> adapterProvider,
      Provider<MyApplication> appProvider,
      Provider<LinearLayoutManager> linearLayoutManagerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.adapterProvider = adapterProvider;
    this.appProvider = appProvider;
    this.linearLayoutManagerProvider = linearLayoutManagerProvider;
  }

  public static MembersInjector<ListFragment> create(
      Provider<PayamListViewModel> viewModelProvider,
      Provider<CustomPayamAdapter> adapterProvider,
      Provider<MyApplication> appProvider,
      Provider<LinearLayoutManager> linearLayoutManagerProvider) {
    return new ListFragment_MembersInjector(viewModelProvider, adapterProvider, appProvider, linearLayoutManagerProvider);
  }

  @Override
  public void injectMembers(ListFragment instance) {
    // The base-class field is set first, then adapter, app and layout manager, each with whatever
    // its provider returns at this moment. Calling injectMembers again on the same fragment
    // overwrites all four fields with new get() results.
    BaseFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectApp(instance, appProvider.get());
    injectLinearLayoutManager(instance, linearLayoutManagerProvider.get());
  }

  @InjectedFieldSignature("org.selvero.jmessageapp.view.ui.ListFragment.adapter")
  public static void injectAdapter(ListFragment instance, CustomPayamAdapter adapter) {
    instance.adapter = adapter;
  }

  @InjectedFieldSignature("org.selvero.jmessageapp.view.ui.ListFragment.app")
  public static void injectApp(ListFragment instance, MyApplication app) {
    instance.app = app;
  }

  @InjectedFieldSignature("org.selvero.jmessageapp.view.ui.ListFragment.linearLayoutManager")
  public static void injectLinearLayoutManager(ListFragment instance,
      LinearLayoutManager linearLayoutManager) {
    instance.linearLayoutManager = linearLayoutManager;
  }
}
