/*
 * Supplies the NumberUtil from an AppModule. get() forwards to the static provideNumberUtil, which
 * null-checks the result; the component wraps this factory in DoubleCheck.
 */
package org.selvero.jmessageapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.selvero.jmessageapp.util.NumberUtil;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideNumberUtilFactory implements Factory<NumberUtil> {
  public final AppModule module;

  public AppModule_ProvideNumberUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NumberUtil get() {
    return provideNumberUtil(module);
  }

  public static AppModule_ProvideNumberUtilFactory create(AppModule module) {
    return new AppModule_ProvideNumberUtilFactory(module);
  }

  public static NumberUtil provideNumberUtil(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideNumberUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
