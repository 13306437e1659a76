/*
 * Produces a DateUtil that depends on a NumberUtil. get() resolves the NumberUtil through its
 * provider on every call before asking the module. With the component's DoubleCheck-wrapped
 * provider, that is always the same NumberUtil instance.
 */
package org.selvero.jmessageapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.selvero.jmessageapp.util.DateUtil;
import org.selvero.jmessageapp.util.NumberUtil;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideDateUtilFactory implements Factory<DateUtil> {
  public final AppModule module;

  public final Provider<NumberUtil> numberUtilProvider;

  public AppModule_ProvideDateUtilFactory(AppModule module,
      Provider<NumberUtil> numberUtilProvider) {
    this.module = module;
    this.numberUtilProvider = numberUtilProvider;
  }

  @Override
  public DateUtil get() {
    return provideDateUtil(module, numberUtilProvider.get());
  }

  public static AppModule_ProvideDateUtilFactory create(AppModule module,
      Provider<NumberUtil> numberUtilProvider) {
    return new AppModule_ProvideDateUtilFactory(module, numberUtilProvider);
  }

  // Rejects a null module result with NullPointerException; the NumberUtil argument is passed
  // through unchanged.
  public static DateUtil provideDateUtil(AppModule instance, NumberUtil numberUtil) {
    return Preconditions.checkNotNull(instance.provideDateUtil(numberUtil), "Cannot return null from a non-@Nullable @Provides method");
  }
}
