/*
 * Supplies a CustomPayamAdapter from a FragmentModule. get() forwards to the static
 * provideCustomAdapter, and create wraps one module in a factory.
 */
package org.selvero.jmessageapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.selvero.jmessageapp.view.adapter.CustomPayamAdapter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentModule_ProvideCustomAdapterFactory implements Factory<CustomPayamAdapter> {
  public final FragmentModule module;

  public FragmentModule_ProvideCustomAdapterFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public CustomPayamAdapter get() {
    return provideCustomAdapter(module);
  }

  public static FragmentModule_ProvideCustomAdapterFactory create(FragmentModule module) {
    return new FragmentModule_ProvideCustomAdapterFactory(module);
  }

  // The fragment subcomponent calls this once per ListFragment injection, so the adapter comes
  // from the module each time, with no caching.
  public static CustomPayamAdapter provideCustomAdapter(FragmentModule instance) {
    return Preconditions.checkNotNull(instance.provideCustomAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
