/*
 * Produces FileUtils from an AppModule and the application. get() resolves the application through
 * its provider, then calls the static provideFileUtil. This class caches nothing between calls.
 */
package org.selvero.jmessageapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.selvero.jmessageapp.MyApplication;
import org.selvero.jmessageapp.util.FileUtils;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideFileUtilFactory implements Factory<FileUtils> {
  public final AppModule module;

  public final Provider<MyApplication> applicationProvider;

  public AppModule_ProvideFileUtilFactory(AppModule module,
      Provider<MyApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FileUtils get() {
    return provideFileUtil(module, applicationProvider.get());
  }

  public static AppModule_ProvideFileUtilFactory create(AppModule module,
      Provider<MyApplication> applicationProvider) {
    return new AppModule_ProvideFileUtilFactory(module, applicationProvider);
  }

  // The component calls this directly with its stored application, bypassing any provider. A null
  // module result raises NullPointerException.
  public static FileUtils provideFileUtil(AppModule instance, MyApplication application) {
    return Preconditions.checkNotNull(instance.provideFileUtil(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
