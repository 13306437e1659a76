/*
 * Builds and holds the app-wide Dagger object graph. The static factory() returns a Factory whose
 * create pairs the application with a fresh AppModule, and the constructor wires every provider in
 * initialize. Number and date helpers, the database and the repository are each built once per
 * component and then shared, while file, PDF and dialog helpers are requested from the module on
 * every call. Activity and fragment subcomponents are inner classes reached through
 * activityComponent() and fragmentComponent(). Their inject methods therefore use the parent's
 * module, application and cached providers, and add objects from their own ActivityModule or
 * FragmentModule.
 */
package org.selvero.jmessageapp.di.component;

import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.selvero.jmessageapp.MyApplication;
import org.selvero.jmessageapp.PayamRepository;
import org.selvero.jmessageapp.db.PayamDatabase;
import org.selvero.jmessageapp.di.module.ActivityModule;
import org.selvero.jmessageapp.di.module.ActivityModule_ProvideMainViewModelFactory;
import org.selvero.jmessageapp.di.module.ActivityModule_ProvidePayamDetailViewModelFactory;
import org.selvero.jmessageapp.di.module.AppModule;
import org.selvero.jmessageapp.di.module.AppModule_ProvideDatabaseFactory;
import org.selvero.jmessageapp.di.module.AppModule_ProvideDateUtilFactory;
import org.selvero.jmessageapp.di.module.AppModule_ProvideDialogUtilFactory;
import org.selvero.jmessageapp.di.module.AppModule_ProvideFileUtilFactory;
import org.selvero.jmessageapp.di.module.AppModule_ProvideNumberUtilFactory;
import org.selvero.jmessageapp.di.module.AppModule_ProvidePayamRepositoryFactory;
import org.selvero.jmessageapp.di.module.AppModule_ProvidePdfUtilsFactory;
import org.selvero.jmessageapp.di.module.AppModule_ProvideSharedPreferencesFactory;
import org.selvero.jmessageapp.di.module.FragmentModule;
import org.selvero.jmessageapp.di.module.FragmentModule_ProvideAboutViewModelFactory;
import org.selvero.jmessageapp.di.module.FragmentModule_ProvideCustomAdapterFactory;
import org.selvero.jmessageapp.di.module.FragmentModule_ProvideLinearLayoutManagerFactory;
import org.selvero.jmessageapp.di.module.FragmentModule_ProvidePayamListViewModelFactory;
import org.selvero.jmessageapp.di.module.FragmentModule_ProvideSearchListAdapterFactory;
import org.selvero.jmessageapp.di.module.FragmentModule_ProvideSearchListViewModelFactory;
import org.selvero.jmessageapp.util.DateUtil;
import org.selvero.jmessageapp.util.DialogUtil;
import org.selvero.jmessageapp.util.FileUtils;
import org.selvero.jmessageapp.util.NumberUtil;
import org.selvero.jmessageapp.util.PdfUtils;
import org.selvero.jmessageapp.util.Updater;
import org.selvero.jmessageapp.util.Updater_Factory;
import org.selvero.jmessageapp.view.ui.AboutFragment;
import org.selvero.jmessageapp.view.ui.ListFragment;
import org.selvero.jmessageapp.view.ui.ListFragment_MembersInjector;
import org.selvero.jmessageapp.view.ui.MainActivity;
import org.selvero.jmessageapp.view.ui.PayamDetailActivity;
import org.selvero.jmessageapp.view.ui.PayamDetailActivity_MembersInjector;
import org.selvero.jmessageapp.view.ui.SearchFragment;
import org.selvero.jmessageapp.view.ui.SearchFragment_MembersInjector;
import org.selvero.jmessageapp.view.ui.base.BaseActivity_MembersInjector;
import org.selvero.jmessageapp.view.ui.base.BaseFragment_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApplicationComponent implements ApplicationComponent {
  // Kept so accessors and inject methods can call module methods directly without a provider, as
  // getFileUtil and getDialogUtil do.
  public final AppModule appModule;

  public final MyApplication application;

  // Wraps the same application object as a Provider so provider-based factories, such as those for
  // the database and shared preferences, can depend on it.
  public Provider<MyApplication> applicationProvider;

  public Provider<NumberUtil> numberUtilProvider;

  public Provider<DateUtil> dateUtilProvider;

  // Wrapped in DoubleCheck, so the database is obtained from the module at most once per
  // component, on the first get().
  public Provider<PayamDatabase> databaseProvider;

  // Not wrapped in DoubleCheck, so each get() calls the module again; in the shown code it is read
  // only while building the Updater.
  public Provider<SharedPreferences> sharedPreferencesProvider;

  // Uncached here, but its only consumer is the cached repository provider, so it is pulled once,
  // when the repository is first built.
  public Provider<Updater> updaterProvider;

  public Provider<PayamRepository> payamRepositoryProvider;

  private DaggerApplicationComponent(AppModule appModuleParam,
      MyApplication applicationParam) {
    this.appModule = appModuleParam;
    this.application = applicationParam;

    // Runs after both final fields are set, so every provider exists before any accessor or
    // subcomponent can use it.
    initialize(appModuleParam, applicationParam);
  }

  public static ApplicationComponent.Factory factory() {
    return new Factory();
  }

  @Override
  public FileUtils getFileUtil() {
    return AppModule_ProvideFileUtilFactory.provideFileUtil(appModule, application);
  }

  @Override
  public PdfUtils getPdfUtil() {
    return AppModule_ProvidePdfUtilsFactory.providePdfUtils(appModule, getFileUtil());
  }

  // Order matters because each factory captures the provider fields as they are at that moment.
  // dateUtilProvider must follow numberUtilProvider, databaseProvider and
  // sharedPreferencesProvider must follow applicationProvider, updaterProvider must follow both,
  // and payamRepositoryProvider comes last; reordering any pair would hand a still-null field to a
  // factory.
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final MyApplication applicationParam) {
    // DoubleCheck memoizes: the first get() runs the factory under a lock, and later calls return
    // that same NumberUtil.
    this.numberUtilProvider = DoubleCheck.provider(AppModule_ProvideNumberUtilFactory.create(appModuleParam));
    this.dateUtilProvider = DoubleCheck.provider(AppModule_ProvideDateUtilFactory.create(appModuleParam, numberUtilProvider));
    this.applicationProvider = InstanceFactory.create(applicationParam);
    this.databaseProvider = DoubleCheck.provider(AppModule_ProvideDatabaseFactory.create(appModuleParam, applicationProvider));
    this.sharedPreferencesProvider = AppModule_ProvideSharedPreferencesFactory.create(appModuleParam, applicationProvider);
    // Nothing in this component caches the Updater; it is only reached through the repository
    // provider below.
    this.updaterProvider = Updater_Factory.create(sharedPreferencesProvider, databaseProvider);
    this.payamRepositoryProvider = DoubleCheck.provider(AppModule_ProvidePayamRepositoryFactory.create(appModuleParam, databaseProvider, updaterProvider));
  }

  @Override
  public ActivityComponent.Factory activityComponent() {
    // Each call returns a new factory, and each create call on it yields a separate
    // ActivityComponentImpl tied to this parent.
    return new ActivityComponentFactory();
  }

  @Override
  public FragmentComponent.Factory fragmentComponent() {
    return new FragmentComponentFactory();
  }

  @Override
  public MyApplication getApplication() {
    return application;
  }

  @Override
  public DateUtil getDateUtil() {
    // The first call builds the DateUtil, which in turn pulls the shared NumberUtil; later calls
    // return the same DateUtil.
    return dateUtilProvider.get();
  }

  @Override
  public DialogUtil getDialogUtil() {
    // Asks the module on every call; the component keeps no DialogUtil.
    return AppModule_ProvideDialogUtilFactory.provideDialogUtil(appModule);
  }

  @Override
  public NumberUtil getNumberUtil() {
    return numberUtilProvider.get();
  }

  @Override
  public PayamRepository getRepository() {
    // The first call obtains the database, builds the Updater, passes both to the module, and
    // caches the result; later calls return the same repository.
    return payamRepositoryProvider.get();
  }

  public static final class Factory implements ApplicationComponent.Factory {
    @Override
    public ApplicationComponent create(MyApplication application) {
      // Throws NullPointerException for a null application before any module or provider is
      // created.
      Preconditions.checkNotNull(application);
      // Each component gets its own AppModule, so two create calls produce two separate graphs
      // with separate cached singletons.
      return new DaggerApplicationComponent(new AppModule(), application);
    }
  }

  public final class ActivityComponentFactory implements ActivityComponent.Factory {
    @Override
    public ActivityComponent create(ActivityModule module) {
      // Throws NullPointerException for a null module; otherwise the module is stored as given.
      Preconditions.checkNotNull(module);
      return new ActivityComponentImpl(module);
    }
  }

  public final class FragmentComponentFactory implements FragmentComponent.Factory {
    @Override
    public FragmentComponent create(FragmentModule module) {
      Preconditions.checkNotNull(module);
      return new FragmentComponentImpl(module);
    }
  }

  // Non-static inner class, so it reads the enclosing component's appModule and cached providers
  // through DaggerApplicationComponent.this.
  public final class ActivityComponentImpl implements ActivityComponent {
    public final ActivityModule module;

    private ActivityComponentImpl(ActivityModule moduleParam) {
      this.module = moduleParam;

    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    @Override
    public void inject(PayamDetailActivity activity) {
      injectPayamDetailActivity(activity);
    }

    /**
     * Sets only the view-model field of the base activity; the module is asked again on each
     * injection, and the component keeps no copy.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      BaseActivity_MembersInjector.injectViewModel(instance, ActivityModule_ProvideMainViewModelFactory.provideMainViewModel(module));
      return instance;
    }

    /**
     * Fills five fields. The view model and the dialog and PDF helpers are requested anew on each
     * call, while NumberUtil and DateUtil come from the parent's cached providers and are shared
     * with every other user.
     */
    private PayamDetailActivity injectPayamDetailActivity(PayamDetailActivity instance) {
      BaseActivity_MembersInjector.injectViewModel(instance, ActivityModule_ProvidePayamDetailViewModelFactory.providePayamDetailViewModel(module));
      PayamDetailActivity_MembersInjector.injectDialogUtil(instance, AppModule_ProvideDialogUtilFactory.provideDialogUtil(DaggerApplicationComponent.this.appModule));
      PayamDetailActivity_MembersInjector.injectPdfUtils(instance, getPdfUtil());
      PayamDetailActivity_MembersInjector.injectNumberUtil(instance, DaggerApplicationComponent.this.numberUtilProvider.get());
      PayamDetailActivity_MembersInjector.injectDateUtil(instance, DaggerApplicationComponent.this.dateUtilProvider.get());
      return instance;
    }
  }

  // Also a non-static inner class, reusing the parent's cached repository and stored application.
  public final class FragmentComponentImpl implements FragmentComponent {
    public final FragmentModule module;

    private FragmentComponentImpl(FragmentModule moduleParam) {
      this.module = moduleParam;

    }

    @Override
    public void inject(ListFragment listFragment) {
      injectListFragment(listFragment);
    }

    @Override
    public void inject(SearchFragment searchFragment) {
      injectSearchFragment(searchFragment);
    }

    @Override
    public void inject(AboutFragment aboutFragment) {
      injectAboutFragment(aboutFragment);
    }

    /**
     * Builds the list view model from the module plus the shared repository; the first such use
     * triggers the repository's whole build. The adapter and layout manager are requested from the
     * module on each injection.
     */
    private ListFragment injectListFragment(ListFragment instance) {
      BaseFragment_MembersInjector.injectViewModel(instance, FragmentModule_ProvidePayamListViewModelFactory.providePayamListViewModel(module, DaggerApplicationComponent.this.payamRepositoryProvider.get()));
      ListFragment_MembersInjector.injectAdapter(instance, FragmentModule_ProvideCustomAdapterFactory.provideCustomAdapter(module));
      ListFragment_MembersInjector.injectApp(instance, DaggerApplicationComponent.this.application);
      ListFragment_MembersInjector.injectLinearLayoutManager(instance, FragmentModule_ProvideLinearLayoutManagerFactory.provideLinearLayoutManager(module));
      return instance;
    }

    /**
     * Same shape as the list injection, but uses the search view model and search adapter; both
     * fragments receive the same repository instance.
     */
    private SearchFragment injectSearchFragment(SearchFragment instance) {
      BaseFragment_MembersInjector.injectViewModel(instance, FragmentModule_ProvideSearchListViewModelFactory.provideSearchListViewModel(module, DaggerApplicationComponent.this.payamRepositoryProvider.get()));
      SearchFragment_MembersInjector.injectLinearLayoutManager(instance, FragmentModule_ProvideLinearLayoutManagerFactory.provideLinearLayoutManager(module));
      SearchFragment_MembersInjector.injectApplication(instance, DaggerApplicationComponent.this.application);
      SearchFragment_MembersInjector.injectAdapter(instance, FragmentModule_ProvideSearchListAdapterFactory.provideSearchListAdapter(module));
      return instance;
    }

    /**
     * Sets only the base fragment's view model, which takes no repository.
     */
    private AboutFragment injectAboutFragment(AboutFragment instance) {
      BaseFragment_MembersInjector.injectViewModel(instance, FragmentModule_ProvideAboutViewModelFactory.provideAboutViewModel(module));
      return instance;
    }
  }
}
