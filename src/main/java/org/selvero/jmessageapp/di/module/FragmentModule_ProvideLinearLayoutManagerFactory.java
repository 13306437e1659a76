/*
 * Supplies a LinearLayoutManager to the injection graph by asking
 * FragmentModule.provideLinearLayoutManager for one on every get() call. The constructor and
 * create() only bind the module, and the static helper does the actual call and rejects a null
 * result.
 */
package org.selvero.jmessageapp.di.module;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentModule_ProvideLinearLayoutManagerFactory implements Factory<LinearLayoutManager> {
  public final FragmentModule module;

  public FragmentModule_ProvideLinearLayoutManagerFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public LinearLayoutManager get() {
    return provideLinearLayoutManager(module);
  }

  public static FragmentModule_ProvideLinearLayoutManagerFactory create(FragmentModule module) {
    return new FragmentModule_ProvideLinearLayoutManagerFactory(module);
  }

  public static LinearLayoutManager provideLinearLayoutManager(FragmentModule instance) {
    // A null from the module becomes a NullPointerException with this message, so callers of get()
    // never receive null.
    return Preconditions.checkNotNull(instance.provideLinearLayoutManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
