/*
 * Creates an Updater from SharedPreferences and a PayamDatabase taken from their providers,
 * fetching both again on every get() call. create() and the constructor only store the providers.
 * newInstance builds an Updater straight from already-resolved values.
 */
package org.selvero.jmessageapp.util;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.selvero.jmessageapp.db.PayamDatabase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Updater_Factory implements Factory<Updater> {
  public final Provider<SharedPreferences> preferencesProvider;

  public final Provider<PayamDatabase> databaseProvider;

  public Updater_Factory(Provider<SharedPreferences> preferencesProvider,
      Provider<PayamDatabase> databaseProvider) {
    this.preferencesProvider = preferencesProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Updater get() {
    // Both values are resolved at call time, preferences first, so every get() builds a new
    // Updater from what the providers return then.
    return newInstance(preferencesProvider.get(), databaseProvider.get());
  }

  public static Updater_Factory create(Provider<SharedPreferences> preferencesProvider,
      Provider<PayamDatabase> databaseProvider) {
    return new Updater_Factory(preferencesProvider, databaseProvider);
  }

  public static Updater newInstance(SharedPreferences preferences, PayamDatabase database) {
    return new Updater(preferences, database);
  }
}
