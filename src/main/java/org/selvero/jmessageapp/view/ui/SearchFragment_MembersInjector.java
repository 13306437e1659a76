/*
 * Fills a SearchFragment's view model, LinearLayoutManager, application reference and
 * SearchListAdapter from four Dagger providers. The providers are kept in final fields at
 * construction and read only when injectMembers runs, with one get() per provider per call. The
 * view model field belongs to BaseFragment, so it is set through
 * BaseFragment_MembersInjector.injectViewModel, the same route ListFragment_MembersInjector takes.
 * The other three fields are assigned by static setters in this class.
 */
package org.selvero.jmessageapp.view.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.selvero.jmessageapp.MyApplication;
import org.selvero.jmessageapp.view.SearchListViewModel;
import org.selvero.jmessageapp.view.adapter.SearchListAdapter;
import org.selvero.jmessageapp.view.ui.base.BaseFragment_MembersInjector;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  public final Provider<SearchListViewModel> viewModelProvider;

  public final Provider<LinearLayoutManager> linearLayoutManagerProvider;

  public final Provider<MyApplication> applicationProvider;

  public final Provider<SearchListAdapter> adapterProvider;

  public SearchFragment_MembersInjector(Provider<SearchListViewModel> viewModelProvider,
      Provider<LinearLayoutManager> linearLayoutManagerProvider,
      Provider<MyApplication> applicationProvider, Provider<SearchListAdapter> adapterProvider) {
    this.viewModelProvider = viewModelProvider;
    this.linearLayoutManagerProvider = linearLayoutManagerProvider;
    this.applicationProvider = applicationProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<SearchListViewModel> viewModelProvider,
      Provider<LinearLayoutManager> linearLayoutManagerProvider,
      Provider<MyApplication> applicationProvider, Provider<SearchListAdapter> adapterProvider) {
    return new SearchFragment_MembersInjector(viewModelProvider, linearLayoutManagerProvider, applicationProvider, adapterProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // Each step assigns one field and reads none of the fragment's other fields. A second call
    // replaces all four values with fresh get() results.
    BaseFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    injectLinearLayoutManager(instance, linearLayoutManagerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Public and static, so a caller can set the layout manager directly without going through a
   * provider.
   */
  @InjectedFieldSignature("org.selvero.jmessageapp.view.ui.SearchFragment.linearLayoutManager")
  public static void injectLinearLayoutManager(SearchFragment instance,
      LinearLayoutManager linearLayoutManager) {
    instance.linearLayoutManager = linearLayoutManager;
  }

  @InjectedFieldSignature("org.selvero.jmessageapp.view.ui.SearchFragment.application")
  public static void injectApplication(SearchFragment instance, MyApplication application) {
    instance.application = application;
  }

  @InjectedFieldSignature("org.selvero.jmessageapp.view.ui.SearchFragment.adapter")
  public static void injectAdapter(SearchFragment instance, SearchListAdapter adapter) {
    instance.adapter = adapter;
  }
}
