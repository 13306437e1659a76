/*
 * Supplies a DialogUtil that needs only the AppModule. get() and create wrap the static
 * provideDialogUtil, which null-checks the module's result.
 */
package org.selvero.jmessageapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.selvero.jmessageapp.util.DialogUtil;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideDialogUtilFactory implements Factory<DialogUtil> {
  public final AppModule module;

  public AppModule_ProvideDialogUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DialogUtil get() {
    return provideDialogUtil(module);
  }

  public static AppModule_ProvideDialogUtilFactory create(AppModule module) {
    return new AppModule_ProvideDialogUtilFactory(module);
  }

  // The component calls this directly, both from getDialogUtil and from detail-activity injection,
  // so every request reaches the module again.
  public static DialogUtil provideDialogUtil(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideDialogUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
