/*
 * Supplies a PayamDetailActivity with its view model and four helper objects through Dagger
 * providers. The five providers are only stored at construction, and injectMembers later calls
 * get() on each one once and passes the result to a setter. The view model is written by
 * BaseActivity_MembersInjector.injectViewModel, because that field is declared on BaseActivity.
 * The dialog, PDF, number and date helpers are written by the static setters here, which are
 * public, so they can be called without any provider.
 */
package org.selvero.jmessageapp.view.ui;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.selvero.jmessageapp.util.DateUtil;
import org.selvero.jmessageapp.util.DialogUtil;
import org.selvero.jmessageapp.util.NumberUtil;
import org.selvero.jmessageapp.util.PdfUtils;
import org.selvero.jmessageapp.view.ui.base.BaseActivity_MembersInjector;
import org.selvero.jmessageapp.viewmodel.PayamDetailViewModel;

public final class PayamDetailActivity_MembersInjector implements MembersInjector<PayamDetailActivity> {
  public final Provider<PayamDetailViewModel> viewModelProvider;

  public final Provider<DialogUtil> dialogUtilProvider;

  public final Provider<PdfUtils> pdfUtilsProvider;

  public final Provider<NumberUtil> numberUtilProvider;

  public final Provider<DateUtil> dateUtilProvider;

  public PayamDetailActivity_MembersInjector(Provider<PayamDetailViewModel> viewModelProvider,
      Provider<DialogUtil> dialogUtilProvider, Provider<PdfUtils> pdfUtilsProvider,
      Provider<NumberUtil> numberUtilProvider, Provider<DateUtil> dateUtilProvider) {
    this.viewModelProvider = viewModelProvider;
    this.dialogUtilProvider = dialogUtilProvider;
    this.pdfUtilsProvider = pdfUtilsProvider;
    this.numberUtilProvider = numberUtilProvider;
    this.dateUtilProvider = dateUtilProvider;
  }

  /**
   * Builds a new injector on every call, holding the very provider objects passed in. Whether
   * helper instances are shared between activities therefore depends on those providers, not on
   * this class.
   */
  public static MembersInjector<PayamDetailActivity> create(
      Provider<PayamDetailViewModel> viewModelProvider, Provider<DialogUtil> dialogUtilProvider,
      Provider<PdfUtils> pdfUtilsProvider, Provider<NumberUtil> numberUtilProvider,
      Provider<DateUtil> dateUtilProvider) {
    return new PayamDetailActivity_MembersInjector(viewModelProvider, dialogUtilProvider, pdfUtilsProvider, numberUtilProvider, dateUtilProvider);
  }

  @Override
  public void injectMembers(PayamDetailActivity instance) {
    // The base-class view model is injected before the subclass helpers. Each setter is a plain
    // assignment with no check, so any value a provider returns, null included, is stored as it
    // is.
    BaseActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    injectDialogUtil(instance, dialogUtilProvider.get());
    injectPdfUtils(instance, pdfUtilsProvider.get());
    injectNumberUtil(instance, numberUtilProvider.get());
    injectDateUtil(instance, dateUtilProvider.get());
  }

  @InjectedFieldSignature("org.selvero.jmessageapp.view.ui.PayamDetailActivity.dialogUtil")
  public static void injectDialogUtil(PayamDetailActivity instance, DialogUtil dialogUtil) {
    instance.dialogUtil = dialogUtil;
  }

  @InjectedFieldSignature("org.selvero.jmessageapp.view.ui.PayamDetailActivity.pdfUtils")
  public static void injectPdfUtils(PayamDetailActivity instance, PdfUtils pdfUtils) {
    instance.pdfUtils = pdfUtils;
  }

  @InjectedFieldSignature("org.selvero.jmessageapp.view.ui.PayamDetailActivity.numberUtil")
  public static void injectNumberUtil(PayamDetailActivity instance, NumberUtil numberUtil) {
    instance.numberUtil = numberUtil;
  }

  @InjectedFieldSignature("org.selvero.jmessageapp.view.ui.PayamDetailActivity.dateUtil")
  public static void injectDateUtil(PayamDetailActivity instance, DateUtil dateUtil) {
    instance.dateUtil = dateUtil;
  }
}
