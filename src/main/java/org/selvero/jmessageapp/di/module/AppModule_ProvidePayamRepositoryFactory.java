/*
 * Builds the PayamRepository from the database and an Updater. get() pulls both through their
 * providers, then passes them to the module method via the static providePayamRepository. This
 * class caches nothing; in the component it sits under DoubleCheck, so its get() runs only on the
 * first repository request.
 */
package org.selvero.jmessageapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.selvero.jmessageapp.PayamRepository;
import org.selvero.jmessageapp.db.PayamDatabase;
import org.selvero.jmessageapp.util.Updater;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidePayamRepositoryFactory implements Factory<PayamRepository> {
  public final AppModule module;

  public final Provider<PayamDatabase> databaseProvider;

  public final Provider<Updater> updaterProvider;

  public AppModule_ProvidePayamRepositoryFactory(AppModule module,
      Provider<PayamDatabase> databaseProvider, Provider<Updater> updaterProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.updaterProvider = updaterProvider;
  }

  @Override
  public PayamRepository get() {
    // Java evaluates arguments left to right, so the database is resolved before the Updater. In
    // the component, the Updater's own factory reads the same cached database provider.
    return providePayamRepository(module, databaseProvider.get(), updaterProvider.get());
  }

  public static AppModule_ProvidePayamRepositoryFactory create(AppModule module,
      Provider<PayamDatabase> databaseProvider, Provider<Updater> updaterProvider) {
    return new AppModule_ProvidePayamRepositoryFactory(module, databaseProvider, updaterProvider);
  }

  public static PayamRepository providePayamRepository(AppModule instance, PayamDatabase database,
      Updater updater) {
    return Preconditions.checkNotNull(instance.providePayamRepository(database, updater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
