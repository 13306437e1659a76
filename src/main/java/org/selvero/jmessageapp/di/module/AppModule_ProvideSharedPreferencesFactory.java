/*
 * Supplies SharedPreferences from an AppModule and the application. get() resolves the application
 * through its provider and passes it to the static provideSharedPreferences, which null-checks the
 * module's result.
 */
package org.selvero.jmessageapp.di.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.selvero.jmessageapp.MyApplication;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  public final AppModule module;

  public final Provider<MyApplication> applicationProvider;

  public AppModule_ProvideSharedPreferencesFactory(AppModule module,
      Provider<MyApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, applicationProvider.get());
  }

  public static AppModule_ProvideSharedPreferencesFactory create(AppModule module,
      Provider<MyApplication> applicationProvider) {
    return new AppModule_ProvideSharedPreferencesFactory(module, applicationProvider);
  }

  // The component does not wrap this factory in DoubleCheck, so each get() on it calls the
  // module's provideSharedPreferences again.
  public static SharedPreferences provideSharedPreferences(AppModule instance,
      MyApplication application) {
    return Preconditions.checkNotNull(instance.provideSharedPreferences(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
