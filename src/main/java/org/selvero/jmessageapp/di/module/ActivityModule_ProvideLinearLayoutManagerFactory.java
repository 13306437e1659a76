/*
 * Supplies a LinearLayoutManager from an ActivityModule through Dagger's Factory interface. get()
 * forwards to the static provideLinearLayoutManager, which calls the module and rejects a null
 * result. create wraps one module in a factory, and the static method can also be called without
 * any factory object.
 */
package org.selvero.jmessageapp.di.module;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProvideLinearLayoutManagerFactory implements Factory<LinearLayoutManager> {
  public final ActivityModule module;

  public ActivityModule_ProvideLinearLayoutManagerFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public LinearLayoutManager get() {
    return provideLinearLayoutManager(module);
  }

  public static ActivityModule_ProvideLinearLayoutManagerFactory create(ActivityModule module) {
    return new ActivityModule_ProvideLinearLayoutManagerFactory(module);
  }

  // Throws NullPointerException with this message if the module returns null, so callers never
  // receive null.
  public static LinearLayoutManager provideLinearLayoutManager(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideLinearLayoutManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
