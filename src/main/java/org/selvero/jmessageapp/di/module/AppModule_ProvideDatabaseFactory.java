/*
 * Produces the PayamDatabase from an AppModule and the application. get() first resolves the
 * application through its provider, then hands both to the static provideDatabase. This class
 * caches nothing; the component wraps it in DoubleCheck so the database is built only once.
 */
package org.selvero.jmessageapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.selvero.jmessageapp.MyApplication;
import org.selvero.jmessageapp.db.PayamDatabase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideDatabaseFactory implements Factory<PayamDatabase> {
  public final AppModule module;

  public final Provider<MyApplication> applicationProvider;

  public AppModule_ProvideDatabaseFactory(AppModule module,
      Provider<MyApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PayamDatabase get() {
    return provideDatabase(module, applicationProvider.get());
  }

  public static AppModule_ProvideDatabaseFactory create(AppModule module,
      Provider<MyApplication> applicationProvider) {
    return new AppModule_ProvideDatabaseFactory(module, applicationProvider);
  }

  // Throws NullPointerException with this message if the module returns null for the given
  // application.
  public static PayamDatabase provideDatabase(AppModule instance, MyApplication application) {
    return Preconditions.checkNotNull(instance.provideDatabase(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
