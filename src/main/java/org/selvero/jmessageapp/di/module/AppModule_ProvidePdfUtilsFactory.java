/*
 * Produces PdfUtils from an AppModule and a FileUtils. get() resolves the FileUtils through its
 * provider on each call, then delegates to the static providePdfUtils.
 */
package org.selvero.jmessageapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.selvero.jmessageapp.util.FileUtils;
import org.selvero.jmessageapp.util.PdfUtils;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidePdfUtilsFactory implements Factory<PdfUtils> {
  public final AppModule module;

  public final Provider<FileUtils> fileUtilProvider;

  public AppModule_ProvidePdfUtilsFactory(AppModule module,
      Provider<FileUtils> fileUtilProvider) {
    this.module = module;
    this.fileUtilProvider = fileUtilProvider;
  }

  @Override
  public PdfUtils get() {
    return providePdfUtils(module, fileUtilProvider.get());
  }

  public static AppModule_ProvidePdfUtilsFactory create(AppModule module,
      Provider<FileUtils> fileUtilProvider) {
    return new AppModule_ProvidePdfUtilsFactory(module, fileUtilProvider);
  }

  // The component's getPdfUtil calls this with a FileUtils obtained from getFileUtil. A null
  // module result raises NullPointerException.
  public static PdfUtils providePdfUtils(AppModule instance, FileUtils fileUtils) {
    return Preconditions.checkNotNull(instance.providePdfUtils(fileUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
