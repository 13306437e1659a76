/*
 * Supplies a SearchListAdapter by asking FragmentModule.provideSearchListAdapter for one on every
 * get() call. The constructor and create() only store the module; the static helper makes the call
 * and refuses a null result.
 */
package org.selvero.jmessageapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.selvero.jmessageapp.view.adapter.SearchListAdapter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentModule_ProvideSearchListAdapterFactory implements Factory<SearchListAdapter> {
  public final FragmentModule module;

  public FragmentModule_ProvideSearchListAdapterFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public SearchListAdapter get() {
    return provideSearchListAdapter(module);
  }

  public static FragmentModule_ProvideSearchListAdapterFactory create(FragmentModule module) {
    return new FragmentModule_ProvideSearchListAdapterFactory(module);
  }

  public static SearchListAdapter provideSearchListAdapter(FragmentModule instance) {
    // A null adapter from the module raises a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.provideSearchListAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
