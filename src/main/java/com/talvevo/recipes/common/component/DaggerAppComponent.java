/*
 * Builds the app's object graph. A root component holds app-wide objects: context, analytics,
 * preferences, encryption, Play Services availability, the local database and the Firebase-backed
 * recipe repository. It hands out per-screen subcomponents that fill the injected fields of each
 * activity, fragment, dialog fragment and the update service. RecipesApplication must be injected
 * first; that sets two class-keyed dispatching injectors, and every later screen injection goes
 * through them: the dispatcher looks up the class, takes a fresh builder, seeds it with the
 * instance and builds a subcomponent whose inject method assigns the fields. Providers wrapped in
 * DoubleCheck give one object per component: app-wide at the root, per screen instance in a
 * subcomponent. Objects made with new inside an inject method are fresh on every injection.
 */
package com.talvevo.recipes.common.component;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.talvevo.recipes.RecipesApplication;
import com.talvevo.recipes.common.AdController;
import com.talvevo.recipes.common.Callbacks;
import com.talvevo.recipes.common.ContextHolder;
import com.talvevo.recipes.common.InviteHandler;
import com.talvevo.recipes.common.LifecycleCallbacks;
import com.talvevo.recipes.common.ListCallbacks;
import com.talvevo.recipes.common.PrivacyPolicyNavigator;
import com.talvevo.recipes.common.annotations.AnalyticsClient;
import com.talvevo.recipes.common.annotations.ScreenTracker;
import com.talvevo.recipes.common.enums.AdsFreeStore;
import com.talvevo.recipes.common.enums.BillingClientWrapper;
import com.talvevo.recipes.common.enums.BillingLogger;
import com.talvevo.recipes.common.enums.BillingUpdateListener;
import com.talvevo.recipes.common.enums.BillingUseCase;
import com.talvevo.recipes.common.enums.PurchaseManager;
import com.talvevo.recipes.common.enums.Security;
import com.talvevo.recipes.common.enums.StringEncryptor;
import com.talvevo.recipes.common.imageloading.GlideModuleFactory;
import com.talvevo.recipes.common.presenter.ScreenPresenter;
import com.talvevo.recipes.common.presenter.TrackingPresenter;
import com.talvevo.recipes.common.presenter.InterstitialPresenter;
import com.talvevo.recipes.common.presenter.WebPagePresenter;
import com.talvevo.recipes.common.scheduler.SchedulerProvider;
import com.talvevo.recipes.common.ui.BaseDaggerActivity;
import com.talvevo.recipes.common.ui.BaseDaggerDialogFragment;
import com.talvevo.recipes.common.ui.BaseDaggerFragment;
import com.talvevo.recipes.common.usecase.AndroidVersions;
import com.talvevo.recipes.common.usecase.AppContext;
import com.talvevo.recipes.common.usecase.ConnectivityChecker;
import com.talvevo.recipes.common.usecase.CoverImageLoader;
import com.talvevo.recipes.common.usecase.CustomTabsLauncher;
import com.talvevo.recipes.common.usecase.GdprUseCase;
import com.talvevo.recipes.common.usecase.GridSizeProvider;
import com.talvevo.recipes.common.usecase.ImageLoaderFactory;
import com.talvevo.recipes.common.usecase.LocaleChecker;
import com.talvevo.recipes.common.usecase.LocaleStore;
import com.talvevo.recipes.common.usecase.OrientationChecker;
import com.talvevo.recipes.common.usecase.PlayServicesChecker;
import com.talvevo.recipes.common.usecase.ReservedUtil;
import com.talvevo.recipes.common.usecase.ResourcesFactory;
import com.talvevo.recipes.common.usecase.ScreenSizeUseCase;
import com.talvevo.recipes.common.usecase.SimpleFactory;
import com.talvevo.recipes.common.usecase.StatusBarTinter;
import com.talvevo.recipes.data.local.db.AppLocalDataSource;
import com.talvevo.recipes.data.local.db.converters.HistoryDaoFactory;
import com.talvevo.recipes.data.local.db.converters.QueryDaoFactory;
import com.talvevo.recipes.data.local.db.converters.RecipeDaoFactory;
import com.talvevo.recipes.data.local.db.converters.StatsDaoFactory;
import com.talvevo.recipes.data.local.mapping.InterstitialAds;
import com.talvevo.recipes.data.local.mapping.PreferencesHolder;
import com.talvevo.recipes.data.local.mapping.SettingsStore;
import com.talvevo.recipes.data.model.mapper.RecipeStatsFactory;
import com.talvevo.recipes.data.model.mapper.TimeMapper;
import com.talvevo.recipes.data.db.RecipeRepository;
import com.talvevo.recipes.data.db.columns.FirebaseClient;
import com.talvevo.recipes.data.db.columns.ParserSet;
import com.talvevo.recipes.data.factory.EntityFactory;
import com.talvevo.recipes.data.factory.RecipeParser;
import com.talvevo.recipes.feature.auth.di.AuthActivityBinding;
import com.talvevo.recipes.feature.auth.di.AuthActivityModule;
import com.talvevo.recipes.feature.auth.di.SocialLoginFragmentBinding;
import com.talvevo.recipes.feature.auth.di.SocialLoginFragmentModule;
import com.talvevo.recipes.feature.category.CategoryContract;
import com.talvevo.recipes.feature.category.di.CategoryActivityBinding;
import com.talvevo.recipes.feature.category.di.CategoryActivityProvider;
import com.talvevo.recipes.feature.category.di.CategoryModule;
import com.talvevo.recipes.feature.category.repository.CategoryRecipesSource;
import com.talvevo.recipes.feature.category.repository.CategoryRepository;
import com.talvevo.recipes.feature.category.presenter.CategoryPresenter;
import com.talvevo.recipes.feature.category.ui.CategoryActivity;
import com.talvevo.recipes.feature.category.ui.CategoryAdapter;
import com.talvevo.recipes.feature.cookbook.CookbookContract;
import com.talvevo.recipes.feature.cookbook.di.CookbookActivityBinding;
import com.talvevo.recipes.feature.cookbook.di.CookbookModule;
import com.talvevo.recipes.feature.cookbook.injection.CookbookProvideActivityFactory;
import com.talvevo.recipes.feature.cookbook.injection.CookbookProvideInjectorFactory;
import com.talvevo.recipes.feature.cookbook.loader.CookbookLoader;
import com.talvevo.recipes.feature.cookbook.presenter.CookbookPresenter;
import com.talvevo.recipes.feature.cookbook.ui.CookbookActivity;
import com.talvevo.recipes.feature.cookbook.ui.CookbookAdapter;
import com.talvevo.recipes.feature.gdpr.GdprContract;
import com.talvevo.recipes.feature.gdpr.di.GdprActivityBinding;
import com.talvevo.recipes.feature.gdpr.di.GdprModule;
import com.talvevo.recipes.feature.gdpr.injection.GdprProvideActivityFactory;
import com.talvevo.recipes.feature.gdpr.injection.GdprProvideInjectorFactory;
import com.talvevo.recipes.feature.gdpr.di.GdprWarningDialogBinding;
import com.talvevo.recipes.feature.gdpr.presenter.GdprPresenter;
import com.talvevo.recipes.feature.gdpr.ui.GdprActivity;
import com.talvevo.recipes.feature.gdpr.warning.GdprWarningContract;
import com.talvevo.recipes.feature.gdpr.warning.di.GdprWarningModule;
import com.talvevo.recipes.feature.gdpr.warning.di.GdprWarningModule_ProvideFragmentFactory;
import com.talvevo.recipes.feature.gdpr.warning.presenter.GdprWarningPresenter;
import com.talvevo.recipes.feature.gdpr.warning.ui.GdprWarningDialogFragment;
import com.talvevo.recipes.feature.home.HomeContract;
import com.talvevo.recipes.feature.home.di.AppInviteModule;
import com.talvevo.recipes.feature.home.di.HomeModule_ProvideActivityFactory;
import com.talvevo.recipes.feature.home.di.HomeModule_ProvideGoogleApiClientFactory;
import com.talvevo.recipes.feature.home.di.MainActivityBinding;
import com.talvevo.recipes.feature.home.di.MainActivityModule_ProvideInjectorFactory;
import com.talvevo.recipes.feature.home.di.PopularFragmentBinding;
import com.talvevo.recipes.feature.home.di.RecentFragmentBinding;
import com.talvevo.recipes.feature.home.di.TopBannerFragmentBinding;
import com.talvevo.recipes.feature.home.di.UsersRecipesFragmentBinding;
import com.talvevo.recipes.feature.home.popular.PopularContract;
import com.talvevo.recipes.feature.home.popular.data.local.PopularUpdateStore;
import com.talvevo.recipes.feature.home.popular.di.PopularAdapterFactory;
import com.talvevo.recipes.feature.home.popular.di.PopularModule;
import com.talvevo.recipes.feature.home.popular.di.PopularModuleFactory;
import com.talvevo.recipes.feature.home.popular.domain.PopularRecipesInteractor;
import com.talvevo.recipes.feature.home.popular.domain.PopularRecipesRepository;
import com.talvevo.recipes.feature.home.popular.model.PopularRecipeViewModel;
import com.talvevo.recipes.feature.home.popular.presenter.PopularPresenter;
import com.talvevo.recipes.feature.home.popular.ui.PopularFragment;
import com.talvevo.recipes.feature.home.presenter.HomePresenter;
import com.talvevo.recipes.feature.home.recent.RecentContract;
import com.talvevo.recipes.feature.home.recent.store.RecentUpdateStore;
import com.talvevo.recipes.feature.home.recent.di.RecentAdapterFactory;
import com.talvevo.recipes.feature.home.recent.di.RecentInjectorFactory;
import com.talvevo.recipes.feature.home.recent.di.RecentModule;
import com.talvevo.recipes.feature.home.recent.usecase.RecentLocalStore;
import com.talvevo.recipes.feature.home.recent.usecase.RecentRepository;
import com.talvevo.recipes.feature.home.recent.model.RecentRecipeViewModel;
import com.talvevo.recipes.feature.home.recent.presenter.RecentRecipesPresenter;
import com.talvevo.recipes.feature.home.recent.ui.RecentFragment;
import com.talvevo.recipes.feature.home.topbanner.TopBannerContract;
import com.talvevo.recipes.feature.home.topbanner.di.TopBannerModule;
import com.talvevo.recipes.feature.home.topbanner.di.TopBannerModuleFactory;
import com.talvevo.recipes.feature.home.topbanner.interactor.FeaturedLocalStore;
import com.talvevo.recipes.feature.home.topbanner.presenter.TopBannerPresenter;
import com.talvevo.recipes.feature.home.topbanner.ui.TopBannerFragment;
import com.talvevo.recipes.feature.home.ui.HomeRecipesAdapter;
import com.talvevo.recipes.feature.home.ui.MainActivity;
import com.talvevo.recipes.feature.home.usersrecipes.RecipeListContract;
import com.talvevo.recipes.feature.home.usersrecipes.di.UsersRecipesAdapterFactory;
import com.talvevo.recipes.feature.home.usersrecipes.di.UsersRecipesFragmentModuleFactory;
import com.talvevo.recipes.feature.home.usersrecipes.di.UsersRecipesModule;
import com.talvevo.recipes.feature.home.usersrecipes.interactor.UsersRecipesInteractor;
import com.talvevo.recipes.feature.home.usersrecipes.model.UserRecipeViewModel;
import com.talvevo.recipes.feature.home.usersrecipes.gender.UserRecipeListPresenter;
import com.talvevo.recipes.feature.home.usersrecipes.ui.UsersRecipesFragment;
import com.talvevo.recipes.feature.home.factory.HomeConfig;
import com.talvevo.recipes.feature.home.factory.HomeDimens;
import com.talvevo.recipes.feature.home.factory.HomeStrings;
import com.talvevo.recipes.feature.home.factory.ParameterlessFactory;
import com.talvevo.recipes.feature.search.SearchContract;
import com.talvevo.recipes.feature.search.filters.local.SearchFiltersLocalDataSource;
import com.talvevo.recipes.feature.search.di.SearchActivityBinding;
import com.talvevo.recipes.feature.search.di.SearchActivityFactory;
import com.talvevo.recipes.feature.search.di.SearchFiltersDialogBinding;
import com.talvevo.recipes.feature.search.di.SearchModule;
import com.talvevo.recipes.feature.search.di.UserSearchDataSourceFactory;
import com.talvevo.recipes.feature.search.filter.SearchFiltersView;
import com.talvevo.recipes.feature.search.filter.provider.SearchFiltersFragmentFactory;
import com.talvevo.recipes.feature.search.filter.di.SearchFiltersModule;
import com.talvevo.recipes.feature.search.filter.mapping.SearchFiltersPresenter;
import com.talvevo.recipes.feature.search.filter.ui.DifficultyFilterAdapter;
import com.talvevo.recipes.feature.search.filter.ui.SearchFiltersDialogFragment;
import com.talvevo.recipes.feature.search.filter.ui.TimesFilterAdapter;
import com.talvevo.recipes.feature.search.mapping.LocalSearchSource;
import com.talvevo.recipes.feature.search.mapping.RecipeSearchRepository;
import com.talvevo.recipes.feature.search.mapping.ResourcesHolder;
import com.talvevo.recipes.feature.search.mapping.SearchQueryRepository;
import com.talvevo.recipes.feature.search.presenter.SearchPresenter;
import com.talvevo.recipes.feature.search.ui.SearchActivity;
import com.talvevo.recipes.feature.search.ui.SearchRecipeAdapter;
import com.talvevo.recipes.feature.tool.ToolsContract;
import com.talvevo.recipes.feature.tool.di.ActivityFactory;
import com.talvevo.recipes.feature.tool.di.ToolFragmentFactory;
import com.talvevo.recipes.feature.tool.di.ToolsActivityBinding;
import com.talvevo.recipes.feature.tool.di.ToolsModule;
import com.talvevo.recipes.feature.tool.presenter.ToolsPresenter;
import com.talvevo.recipes.feature.tool.ui.ToolsActivity;
import com.talvevo.recipes.feature.tool.ui.ToolsAdapter;
import com.talvevo.recipes.old_activities.AuthActivity;
import com.talvevo.recipes.old_activities.BaseDrawerDaggerActivity;
import com.talvevo.recipes.old_activities.ProfileActivity;
import com.talvevo.recipes.old_fragments.SocialLoginFragment;
import com.talvevo.recipes.old_services.UpdateRecipesService;
import com.talvevo.recipes.old_services.di.UpdateRecipesServiceBinding;
import com.talvevo.recipes.old_services.updater.RecipeUpdater;
import com.talvevo.recipes.colors.AppInviteHelper;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Collections;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;

/**
 * Root component. Its DoubleCheck providers live as long as this instance. The inner subcomponent
 * classes are non-static, so they read those providers through DaggerAppComponent.this and share
 * the same app-wide objects.
 */
public final class DaggerAppComponent implements ApplicationComponent {
  @Override
  public void inject(RecipesApplication recipesApplication) {
    // Only assigns the two dispatching injectors on the application. Until this runs, no activity
    // or service can be routed to its subcomponent, so it has to precede any screen injection.
    injectRecipesApplication(recipesApplication);
  }

  /**
   * Gathers the Application and module instances needed by initialize(). The Application is the
   * only input with no default; every module can be filled in by build().
   */
  private static final class AppComponentBuilder implements ApplicationComponent.Builder {
    /**
     * The module fields below are read only in initialize(), where each is handed to the provider
     * classes that build its bindings.
     */
    AppModule appModule;

    AnalyticsModule analyticsModule;

    DataModule storageModule;

    EncryptionFactory encryptionFactory;

    PlayServicesModule googleApiModule;

    HelperModule contextHolderModule;

    FirebaseModule firebaseModule;

    Application application;

    private AppComponentBuilder() {
    }

    @Override
    public ApplicationComponent.Builder application(Application application) {
      // checkNotNull throws NullPointerException right here for a null argument. A null
      // Application is therefore rejected at the setter rather than reported later by build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // Each module still null at build time is replaced by a new instance made with its
      // no-argument constructor. The same pattern repeats for all seven modules below.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (storageModule == null) {
        this.storageModule = new DataModule();
      }
      if (encryptionFactory == null) {
        this.encryptionFactory = new EncryptionFactory();
      }
      if (googleApiModule == null) {
        this.googleApiModule = new PlayServicesModule();
      }
      if (contextHolderModule == null) {
        this.contextHolderModule = new HelperModule();
      }
      if (firebaseModule == null) {
        this.firebaseModule = new FirebaseModule();
      }
      // Checked after the module defaults because the Application has no default. Calling build()
      // without application(...) throws IllegalStateException naming android.app.Application.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      // Passes the whole builder so initialize() can read both the Application and the filled-in
      // modules.
      return new DaggerAppComponent(this);
    }
  }

  /**
   * Each call returns a new, empty builder, so two components built from separate builders share
   * no objects.
   */
  public static ApplicationComponent.Builder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Wraps the seeded Application. It is the first input of the context chain, so it must be set
   * before any other provider.
   */
  private Provider<Application> application;

  /**
   * App-wide Context, derived once from the Application through AppModule. Most providers and many
   * inline constructions in the subcomponents read it.
   */
  Provider<Context> context;

  private Provider<FirebaseAnalytics> firebaseAnalytics;

  /**
   * Built on top of the FirebaseAnalytics provider; the ScreenTracker below is built on top of
   * this wrapper in turn.
   */
  private Provider<AnalyticsClient> firebaseAnalyticsWrapper;

  /**
   * The single ScreenTracker handed to every InterstitialPresenter, TrackingPresenter and
   * ScreenPresenter in the subcomponents, so all screens report through one object.
   */
  Provider<ScreenTracker> screenTracker;

  private Provider<SharedPreferences> sharedPreferences;

  /**
   * Built over the SharedPreferences singleton. AdsFreeStore, PreferencesHolder, InterstitialAds,
   * the update stores and both search-filter data sources all wrap this same store.
   */
  Provider<SettingsStore> settingsStore;

  /**
   * Fed into a new StringEncryptor wherever an AdsFreeStore is assembled. Only the Encryption
   * object itself is shared; each StringEncryptor around it is a fresh object.
   */
  Provider<crypto.util.encryption.Encryption> encryption;

  Provider<GoogleApiAvailability> googleApiAvailability;

  /**
   * App-wide ContextHolder singleton. CoverImageLoader instances below are instead given a new
   * ContextHolder built from context, so they do not share this object.
   */
  Provider<ContextHolder> contextHolder;

  Provider<SchedulerProvider> schedulerProvider;

  Provider<AppLocalDataSource> appLocalDataSource;

  Provider<Resources> resources;

  private Provider<FirebaseDatabase> firebaseDatabase;

  private Provider<DatabaseReference> databaseReference;

  /**
   * FirebaseClient built over the DatabaseReference. It is one of the two inputs of
   * recipesRepository.
   */
  private Provider<FirebaseClient> remoteRecipesDataSource;

  private Provider<RecipeParser> recipesLocalDataSourceFactory;

  private Provider<ParserSet> recipesRemoteDataSourceFactory;

  /**
   * App-wide RecipeRepository. The category, recent and popular repositories all receive this same
   * instance alongside the local database.
   */
  Provider<RecipeRepository> recipesRepository;

  /**
   * Instance field initializers run before the constructor body, so every builder provider exists
   * before initialize() and before any inject call. Each get() returns a new builder, which yields
   * one new subcomponent per injected instance.
   */
  private Provider<AuthActivityBinding.AuthActivitySubcomponent.Builder> authActivityBuilderProvider =
        new Provider<AuthActivityBinding.AuthActivitySubcomponent.Builder>() { @Override public AuthActivityBinding.AuthActivitySubcomponent.Builder get() { return new AuthActivitySubcomponentBuilder(); }}
  ;

  private Provider<MainActivityBinding.MainActivitySubcomponent.Builder> mainActivityBuilderProvider =
        new Provider<MainActivityBinding.MainActivitySubcomponent.Builder>() { @Override public MainActivityBinding.MainActivitySubcomponent.Builder get() { return new MainActivitySubcomponentBuilder(); }}
  ;

  private Provider<CookbookActivityBinding.CookbookActivitySubcomponent.Builder>
      cookbookActivityBuilderProvider = new Provider<CookbookActivityBinding.CookbookActivitySubcomponent.Builder>() { @Override public CookbookActivityBinding.CookbookActivitySubcomponent.Builder get() { return new CookbookActivitySubcomponentBuilder(); }}
  ;

  private Provider<CategoryActivityBinding.CategoryActivitySubcomponent.Builder>
      categoryActivityBuilderProvider =
          new Provider<CategoryActivityBinding.CategoryActivitySubcomponent.Builder>() { @Override public CategoryActivityBinding.CategoryActivitySubcomponent.Builder get() { return new CategoryActivitySubcomponentBuilder(); }}
  ;

  private Provider<SearchActivityBinding.SearchActivitySubcomponent.Builder> searchActivityBuilderProvider =
        new Provider<SearchActivityBinding.SearchActivitySubcomponent.Builder>() { @Override public SearchActivityBinding.SearchActivitySubcomponent.Builder get() { return new SearchActivitySubcomponentBuilder(); }}
  ;

  private Provider<ToolsActivityBinding.ToolsActivitySubcomponent.Builder> toolsActivityBuilderProvider =
        new Provider<ToolsActivityBinding.ToolsActivitySubcomponent.Builder>() { @Override public ToolsActivityBinding.ToolsActivitySubcomponent.Builder get() { return new ToolsActivitySubcomponentBuilder(); }}
  ;

  private Provider<GdprActivityBinding.GdprActivitySubcomponent.Builder> gdprActivityBuilderProvider =
        new Provider<GdprActivityBinding.GdprActivitySubcomponent.Builder>() { @Override public GdprActivityBinding.GdprActivitySubcomponent.Builder get() { return new GdprActivitySubcomponentBuilder(); }}
  ;

  /**
   * ProfileActivity is a drawer screen as well; its injector fills the same base fields as the other
   * drawer screens.
   */
  private Provider<AndroidInjector.Factory<ProfileActivity>> profileActivityInjectorProvider =
        new Provider<AndroidInjector.Factory<ProfileActivity>>() { @Override public AndroidInjector.Factory<ProfileActivity> get() { return new ProfileActivityInjector(); }}
  ;

  /**
   * Service counterpart of the activity builder providers. It is the only value placed in the
   * service dispatcher.
   */
  private Provider<UpdateRecipesServiceBinding.UpdateRecipesServiceSubcomponent.Builder>
      updateRecipesServiceBuilderProvider =
          new Provider<UpdateRecipesServiceBinding.UpdateRecipesServiceSubcomponent.Builder>() { @Override public UpdateRecipesServiceBinding.UpdateRecipesServiceSubcomponent.Builder get() { return new UpdateRecipesServiceSubcomponentBuilder(); }}
  ;

  private DaggerAppComponent(AppComponentBuilder builder) {

    // All wiring happens in initialize(); the constructor adds nothing else.
    initialize(builder);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponentBuilder builder) {
    // InstanceFactory returns the already-built Application on every get(). There is nothing to
    // create lazily, so no DoubleCheck is needed.
    this.application = InstanceFactory.create(builder.application);
    this.context = DoubleCheck.provider(new ApplicationContextProvider(builder.appModule, application));
    // Depends on context, which must already be assigned; the wrapper and tracker on the next
    // lines depend on this in turn.
    this.firebaseAnalytics =
        DoubleCheck.provider(new FirebaseAnalyticsProvider(builder.analyticsModule, context));
    this.firebaseAnalyticsWrapper =
        DoubleCheck.provider(new AnalyticsClientProvider(builder.analyticsModule, firebaseAnalytics));
    this.screenTracker =
        DoubleCheck.provider(new AnalyticsUseCaseProvider(builder.analyticsModule, firebaseAnalyticsWrapper));
    // SharedPreferences comes from AppModule over the context. settingsStore is assigned right
    // after because it wraps this provider.
    this.sharedPreferences =
        DoubleCheck.provider(new SharedPreferencesProvider(builder.appModule, context));
    this.settingsStore =
        DoubleCheck.provider(new PreferencesFactory(builder.storageModule, sharedPreferences));
    // Needs nothing but its factory module, so it could be created at any point; being memoized,
    // one Encryption serves all screens.
    this.encryption =
        DoubleCheck.provider(new ModuleProviderFactory(builder.encryptionFactory));
    this.googleApiAvailability =
        DoubleCheck.provider(new GoogleApiAvailabilityProvider(builder.googleApiModule));
    this.contextHolder =
        DoubleCheck.provider(new AppHelperProvider(builder.contextHolderModule, context));
    // The scheduler provider takes only AppModule. Presenters, repositories and the update service
    // all receive this single instance.
    this.schedulerProvider = DoubleCheck.provider(new ConfigProvider(builder.appModule));
    // One local database object for the whole app, built from the context. Every loader, store and
    // repository in the subcomponents reads this instance.
    this.appLocalDataSource =
        DoubleCheck.provider(new DatabaseFactory(builder.storageModule, context));
    this.resources =
        DoubleCheck.provider(new ResourcesProvider(builder.appModule, context));
    // Firebase chain: database, then DatabaseReference from it, then FirebaseClient from the
    // reference. Each step waits for the previous one's first get().
    this.firebaseDatabase =
        DoubleCheck.provider(new FirebaseDatabaseProvider(builder.firebaseModule));
    this.databaseReference =
        DoubleCheck.provider(new DatabaseReferenceProvider(builder.firebaseModule, firebaseDatabase));
    this.remoteRecipesDataSource =
        DoubleCheck.provider(new FirebaseClientProvider(builder.firebaseModule, databaseReference));
    // Builds the RecipeParser from four DAO factory instances and a factory from common.usecase.
    // That last factory is written fully qualified because dagger.internal.InstanceFactory is
    // already imported under the simple name.
    this.recipesLocalDataSourceFactory =
        DoubleCheck.provider(
            new RecipeParserProvider(
                builder.firebaseModule,
                StatsDaoFactory.create(),
                QueryDaoFactory.create(),
                RecipeDaoFactory.create(),
                HistoryDaoFactory.create(),
                com.talvevo.recipes.common.usecase.InstanceFactory.create()));
    // ParserSet is built from the RecipeParser provider above plus an EntityFactory. It must be
    // assigned before recipesRepository, which consumes it.
    this.recipesRemoteDataSourceFactory =
        DoubleCheck.provider(
            new RecipeRepositoryProvider(
                builder.firebaseModule, recipesLocalDataSourceFactory, EntityFactory.create()));
    // Combines the FirebaseClient and the ParserSet into the app-wide RecipeRepository. This is
    // the last root provider, so every dependency it names is already set.
    this.recipesRepository =
        DoubleCheck.provider(
            new RecipeRemoteSourceProvider(
                builder.firebaseModule, remoteRecipesDataSource, recipesRemoteDataSourceFactory));
  }

  /**
   * Fills the activity dispatcher. The size hint 8 matches the eight entries. The raw Map cast
   * lets subcomponent-builder providers and the ProfileActivity factory provider sit in one map; a
   * builder is also an AndroidInjector.Factory, so the dispatcher can use both.
   */
  private RecipesApplication injectRecipesApplication(RecipesApplication instance) {
    // An activity whose class is not a key here cannot be injected through this dispatcher. A new
    // screen needs its own entry and the size hint raised.
    instance.dispatchingActivityInjector =
        DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((java.util.Map)
            MapBuilder.newMapBuilder(8)
                .put(AuthActivity.class, authActivityBuilderProvider)
                .put(MainActivity.class, mainActivityBuilderProvider)
                .put(CookbookActivity.class, cookbookActivityBuilderProvider)
                .put(CategoryActivity.class, categoryActivityBuilderProvider)
                .put(SearchActivity.class, searchActivityBuilderProvider)
                .put(ToolsActivity.class, toolsActivityBuilderProvider)
                .put(GdprActivity.class, gdprActivityBuilderProvider)
                .put(ProfileActivity.class, profileActivityInjectorProvider)
                .build());
    // Only UpdateRecipesService is registered, so a singleton map is enough. Any other service
    // class has no injector here.
    instance.dispatchingServiceInjector =
        DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((java.util.Map)
            Collections.singletonMap(UpdateRecipesService.class, updateRecipesServiceBuilderProvider));
    return instance;
  }

  /**
   * Fragment builder providers shared by the fragment maps of the activity subcomponents. These
   * are root fields, so every map holds the same provider objects, but each get() still returns a
   * new builder. Their textual position after the constructor does not matter, because field
   * initializers run before the constructor body.
   */
  Provider<SocialLoginFragmentBinding.SocialLoginFragmentSubcomponent.Builder>
      socialLoginFragmentBuilderProvider =
          new Provider<SocialLoginFragmentBinding.SocialLoginFragmentSubcomponent.Builder>() { @Override public SocialLoginFragmentBinding.SocialLoginFragmentSubcomponent.Builder get() { return new SocialLoginFragmentSubcomponentBuilder(); }}
  ;

  Provider<TopBannerFragmentBinding.TopBannerFragmentSubcomponent.Builder> topBannerFragmentBuilderProvider =
        new Provider<TopBannerFragmentBinding.TopBannerFragmentSubcomponent.Builder>() { @Override public TopBannerFragmentBinding.TopBannerFragmentSubcomponent.Builder get() { return new TopBannerFragmentSubcomponentBuilder(); }}
  ;

  Provider<RecentFragmentBinding.RecentFragmentSubcomponent.Builder> recentFragmentBuilderProvider =
        new Provider<RecentFragmentBinding.RecentFragmentSubcomponent.Builder>() { @Override public RecentFragmentBinding.RecentFragmentSubcomponent.Builder get() { return new RecentFragmentSubcomponentBuilder(); }}
  ;

  Provider<PopularFragmentBinding.PopularFragmentSubcomponent.Builder> popularFragmentBuilderProvider =
        new Provider<PopularFragmentBinding.PopularFragmentSubcomponent.Builder>() { @Override public PopularFragmentBinding.PopularFragmentSubcomponent.Builder get() { return new PopularFragmentSubcomponentBuilder(); }}
  ;

  Provider<UsersRecipesFragmentBinding.UsersRecipesFragmentSubcomponent.Builder> usersRecipesFragmentBuilderProvider =
        new Provider<UsersRecipesFragmentBinding.UsersRecipesFragmentSubcomponent.Builder>() { @Override public UsersRecipesFragmentBinding.UsersRecipesFragmentSubcomponent.Builder get() { return new UsersRecipesFragmentSubcomponentBuilder(); }}
  ;

  /**
   * The map key is SearchFiltersDialogFragment, while the builder produced is
   * SearchFiltersFragmentSubcomponentBuilder, which carries its own SearchModule.
   */
  Provider<SearchFiltersDialogBinding.SearchFiltersDialogSubcomponent.Builder>
      searchFiltersFragmentBuilderProvider =
          new Provider<SearchFiltersDialogBinding.SearchFiltersDialogSubcomponent.Builder>() { @Override public SearchFiltersDialogBinding.SearchFiltersDialogSubcomponent.Builder get() { return new SearchFiltersFragmentSubcomponentBuilder(); }}
  ;

  Provider<GdprWarningDialogBinding.GdprWarningDialogSubcomponent.Builder>
      gdprWarningFragmentBuilderProvider =
          new Provider<GdprWarningDialogBinding.GdprWarningDialogSubcomponent.Builder>() { @Override public GdprWarningDialogBinding.GdprWarningDialogSubcomponent.Builder get() { return new GdprWarningFragmentSubcomponentBuilder(); }}
  ;

  /**
   * The dispatcher calls seedInstance with the activity being injected, then build(). build()
   * fills in a default module and refuses to build without the seeded activity.
   */
  private final class AuthActivitySubcomponentBuilder
      extends AuthActivityBinding.AuthActivitySubcomponent.Builder {
    private AuthActivityModule injector;

    private AuthActivity activity;

    private AuthActivitySubcomponentBuilder() {
    }

    @Override
    public void seedInstance(AuthActivity authActivity) {
      // A null activity fails here with NullPointerException before build() is reached.
      this.activity = Preconditions.checkNotNull(authActivity);
    }

    @Override
    public AndroidInjector<AuthActivity> build() {
      if (this.injector == null) {
        this.injector = new AuthActivityModule();
      }
      // Catches build() called without seedInstance. The message names the activity class, so the
      // failing screen is easy to spot.
      if (this.activity == null) {
        throw new IllegalStateException(AuthActivity.class.getCanonicalName() + " must be set");
      }
      // The impl reads both the module and the activity from this builder inside its own
      // initialize().
      return new AuthActivitySubcomponentImpl(this);
    }
  }

  /**
   * Its module is AppInviteModule, which supplies every module-based binding of MainActivity: base
   * activity, ad listener, drawer, lifecycle listener, navigator, Activity and view.
   */
  private final class MainActivitySubcomponentBuilder
      extends MainActivityBinding.MainActivitySubcomponent.Builder {
    private AppInviteModule injector;

    private MainActivity activity;

    private MainActivitySubcomponentBuilder() {
    }

    @Override
    public void seedInstance(MainActivity mainActivity) {
      this.activity = Preconditions.checkNotNull(mainActivity);
    }

    @Override
    public AndroidInjector<MainActivity> build() {
      if (this.injector == null) {
        this.injector = new AppInviteModule();
      }
      if (this.activity == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }
  }

  /**
   * Same seeding contract as the other activity builders, with CookbookModule as the default
   * module.
   */
  private final class CookbookActivitySubcomponentBuilder
      extends CookbookActivityBinding.CookbookActivitySubcomponent.Builder {
    private CookbookModule injector;

    private CookbookActivity activity;

    private CookbookActivitySubcomponentBuilder() {
    }

    @Override
    public void seedInstance(CookbookActivity cookbookActivity) {
      this.activity = Preconditions.checkNotNull(cookbookActivity);
    }

    @Override
    public AndroidInjector<CookbookActivity> build() {
      if (this.injector == null) {
        this.injector = new CookbookModule();
      }
      if (this.activity == null) {
        throw new IllegalStateException(CookbookActivity.class.getCanonicalName() + " must be set");
      }
      return new CookbookActivitySubcomponentImpl(this);
    }
  }

  /**
   * Same contract; CategoryModule supplies the base activity, ad listener and view bindings.
   */
  private final class CategoryActivitySubcomponentBuilder
      extends CategoryActivityBinding.CategoryActivitySubcomponent.Builder {
    private CategoryModule injector;

    private CategoryActivity activity;

    private CategoryActivitySubcomponentBuilder() {
    }

    @Override
    public void seedInstance(CategoryActivity categoryActivity) {
      this.activity = Preconditions.checkNotNull(categoryActivity);
    }

    @Override
    public AndroidInjector<CategoryActivity> build() {
      if (this.injector == null) {
        this.injector = new CategoryModule();
      }
      if (this.activity == null) {
        throw new IllegalStateException(CategoryActivity.class.getCanonicalName() + " must be set");
      }
      return new CategoryActivitySubcomponentImpl(this);
    }
  }

  /**
   * Same contract; SearchModule also provides the memoized SearchFiltersLocalDataSource for the
   * search screen.
   */
  private final class SearchActivitySubcomponentBuilder
      extends SearchActivityBinding.SearchActivitySubcomponent.Builder {
    private SearchModule injector;

    private SearchActivity activity;

    private SearchActivitySubcomponentBuilder() {
    }

    @Override
    public void seedInstance(SearchActivity searchActivity) {
      this.activity = Preconditions.checkNotNull(searchActivity);
    }

    @Override
    public AndroidInjector<SearchActivity> build() {
      if (this.injector == null) {
        this.injector = new SearchModule();
      }
      if (this.activity == null) {
        throw new IllegalStateException(SearchActivity.class.getCanonicalName() + " must be set");
      }
      return new SearchActivitySubcomponentImpl(this);
    }
  }

  /**
   * Same contract, with ToolsModule as the default module for the drawer-based tools screen.
   */
  private final class ToolsActivitySubcomponentBuilder
      extends ToolsActivityBinding.ToolsActivitySubcomponent.Builder {
    private ToolsModule injector;

    private ToolsActivity activity;

    private ToolsActivitySubcomponentBuilder() {
    }

    @Override
    public void seedInstance(ToolsActivity toolsActivity) {
      this.activity = Preconditions.checkNotNull(toolsActivity);
    }

    @Override
    public AndroidInjector<ToolsActivity> build() {
      if (this.injector == null) {
        this.injector = new ToolsModule();
      }
      if (this.activity == null) {
        throw new IllegalStateException(ToolsActivity.class.getCanonicalName() + " must be set");
      }
      return new ToolsActivitySubcomponentImpl(this);
    }
  }

  /**
   * Same contract; GdprModule supplies the view, navigator and Activity bindings used by the GDPR
   * presenter.
   */
  private final class GdprActivitySubcomponentBuilder
      extends GdprActivityBinding.GdprActivitySubcomponent.Builder {
    private GdprModule injector;

    private GdprActivity activity;

    private GdprActivitySubcomponentBuilder() {
    }

    @Override
    public void seedInstance(GdprActivity gdprActivity) {
      this.activity = Preconditions.checkNotNull(gdprActivity);
    }

    @Override
    public AndroidInjector<GdprActivity> build() {
      if (this.injector == null) {
        this.injector = new GdprModule();
      }
      if (this.activity == null) {
        throw new IllegalStateException(GdprActivity.class.getCanonicalName() + " must be set");
      }
      return new GdprActivitySubcomponentImpl(this);
    }
  }

  /**
   * Has no module, since the service impl needs only root providers.
   */
  private final class UpdateRecipesServiceSubcomponentBuilder
      extends UpdateRecipesServiceBinding.UpdateRecipesServiceSubcomponent.Builder {
    private UpdateRecipesService service;

    private UpdateRecipesServiceSubcomponentBuilder() {
    }

    @Override
    public void seedInstance(UpdateRecipesService updateRecipesService) {
      this.service = Preconditions.checkNotNull(updateRecipesService);
    }

    @Override
    public AndroidInjector<UpdateRecipesService> build() {
      // The seeded service is checked for presence but not passed on. The impl takes no arguments
      // and receives the service only when inject(...) is called.
      if (this.service == null) {
        throw new IllegalStateException(UpdateRecipesService.class.getCanonicalName() + " must be set");
      }
      return new UpdateRecipesServiceSubcomponentImpl();
    }
  }

  /**
   * Fragment builders follow the activity pattern. Here the module turns the fragment into a
   * BaseDaggerFragment and a Callbacks.TrackedView.
   */
  private final class SocialLoginFragmentSubcomponentBuilder
      extends SocialLoginFragmentBinding.SocialLoginFragmentSubcomponent.Builder {
    private SocialLoginFragmentModule injector;

    private SocialLoginFragment fragment;

    private SocialLoginFragmentSubcomponentBuilder() {
    }

    @Override
    public void seedInstance(SocialLoginFragment socialLoginFragment) {
      this.fragment = Preconditions.checkNotNull(socialLoginFragment);
    }

    @Override
    public AndroidInjector<SocialLoginFragment> build() {
      if (this.injector == null) {
        this.injector = new SocialLoginFragmentModule();
      }
      if (this.fragment == null) {
        throw new IllegalStateException(SocialLoginFragment.class.getCanonicalName() + " must be set");
      }
      return new SocialLoginFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Same fragment contract; TopBannerModule also supplies the TopBannerContract.View.
   */
  private final class TopBannerFragmentSubcomponentBuilder
      extends TopBannerFragmentBinding.TopBannerFragmentSubcomponent.Builder {
    private TopBannerModule injector;

    private TopBannerFragment fragment;

    private TopBannerFragmentSubcomponentBuilder() {
    }

    @Override
    public void seedInstance(TopBannerFragment topBannerFragment) {
      this.fragment = Preconditions.checkNotNull(topBannerFragment);
    }

    @Override
    public AndroidInjector<TopBannerFragment> build() {
      if (injector == null) {
        this.injector = new TopBannerModule();
      }
      if (fragment == null) {
        throw new IllegalStateException(TopBannerFragment.class.getCanonicalName() + " must be set");
      }
      return new TopBannerFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Same fragment contract; RecentModule is also passed to the adapter factory in the impl.
   */
  private final class RecentFragmentSubcomponentBuilder
      extends RecentFragmentBinding.RecentFragmentSubcomponent.Builder {
    private RecentModule injector;

    private RecentFragment fragment;

    private RecentFragmentSubcomponentBuilder() {
    }

    @Override
    public void seedInstance(RecentFragment recentFragment) {
      this.fragment = Preconditions.checkNotNull(recentFragment);
    }

    @Override
    public AndroidInjector<RecentFragment> build() {
      if (injector == null) {
        this.injector = new RecentModule();
      }
      if (fragment == null) {
        throw new IllegalStateException(RecentFragment.class.getCanonicalName() + " must be set");
      }
      return new RecentFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Same fragment contract; PopularModule also feeds PopularAdapterFactory.
   */
  private final class PopularFragmentSubcomponentBuilder
      extends PopularFragmentBinding.PopularFragmentSubcomponent.Builder {
    private PopularModule injector;

    private PopularFragment fragment;

    private PopularFragmentSubcomponentBuilder() {
    }

    @Override
    public void seedInstance(PopularFragment popularFragment) {
      this.fragment = Preconditions.checkNotNull(popularFragment);
    }

    @Override
    public AndroidInjector<PopularFragment> build() {
      if (injector == null) {
        this.injector = new PopularModule();
      }
      if (fragment == null) {
        throw new IllegalStateException(PopularFragment.class.getCanonicalName() + " must be set");
      }
      return new PopularFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Same fragment contract; UsersRecipesModule also feeds UsersRecipesAdapterFactory.
   */
  private final class UsersRecipesFragmentSubcomponentBuilder
      extends UsersRecipesFragmentBinding.UsersRecipesFragmentSubcomponent.Builder {
    private UsersRecipesModule injector;

    private UsersRecipesFragment fragment;

    private UsersRecipesFragmentSubcomponentBuilder() {
    }

    @Override
    public void seedInstance(UsersRecipesFragment usersRecipesFragment) {
      this.fragment = Preconditions.checkNotNull(usersRecipesFragment);
    }

    @Override
    public AndroidInjector<UsersRecipesFragment> build() {
      if (injector == null) {
        this.injector = new UsersRecipesModule();
      }
      if (fragment == null) {
        throw new IllegalStateException(UsersRecipesFragment.class.getCanonicalName() + " must be set");
      }
      return new UsersRecipesFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Holds two modules: SearchFiltersModule for the dialog's own bindings, and a SearchModule used
   * only to build the filters local data source. That SearchModule is created fresh here, not
   * taken from the SearchActivity subcomponent.
   */
  private final class SearchFiltersFragmentSubcomponentBuilder
      extends SearchFiltersDialogBinding.SearchFiltersDialogSubcomponent.Builder {
    private SearchFiltersModule injector;

    private SearchModule component;

    private SearchFiltersDialogFragment fragment;

    private SearchFiltersFragmentSubcomponentBuilder() {
    }

    @Override
    public void seedInstance(SearchFiltersDialogFragment searchFiltersDialogFragment) {
      this.fragment = Preconditions.checkNotNull(searchFiltersDialogFragment);
    }

    @Override
    public AndroidInjector<SearchFiltersDialogFragment> build() {
      if (injector == null) {
        this.injector = new SearchFiltersModule();
      }
      // Defaulted like the first module. Without it, UserSearchDataSourceFactory in the impl would
      // receive a null module.
      if (component == null) {
        this.component = new SearchModule();
      }
      if (fragment == null) {
        throw new IllegalStateException(SearchFiltersDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new SearchFiltersFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Same dialog-fragment contract; GdprWarningModule supplies the dialog binding and the
   * GdprWarningContract.View.
   */
  private final class GdprWarningFragmentSubcomponentBuilder
      extends GdprWarningDialogBinding.GdprWarningDialogSubcomponent.Builder {
    private GdprWarningModule injector;

    private GdprWarningDialogFragment fragment;

    private GdprWarningFragmentSubcomponentBuilder() {
    }

    @Override
    public void seedInstance(GdprWarningDialogFragment gdprWarningDialogFragment) {
      this.fragment = Preconditions.checkNotNull(gdprWarningDialogFragment);
    }

    @Override
    public AndroidInjector<GdprWarningDialogFragment> build() {
      if (injector == null) {
        this.injector = new GdprWarningModule();
      }
      if (fragment == null) {
        throw new IllegalStateException(GdprWarningDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new GdprWarningFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Turns the seeded activity into a BaseDaggerActivity, then into the
   * AdController.InterstitialView used by the base presenter. Both are memoized for this
   * subcomponent only, so each AuthActivity instance gets its own.
   */
  private final class AuthActivitySubcomponentImpl
      implements AuthActivityBinding.AuthActivitySubcomponent {
    private Provider<AuthActivity> authActivityProvider;

    private Provider<BaseDaggerActivity> baseActivityProvider;

    private Provider<AdController.InterstitialView> adListenerProvider;

    private AuthActivitySubcomponentImpl(AuthActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AuthActivitySubcomponentBuilder builder) {
      // Wraps the seeded activity; the next two providers build on it in this order.
      this.authActivityProvider = InstanceFactory.create(builder.activity);
      this.baseActivityProvider =
          DoubleCheck.provider(BaseActivityProvider.create(builder.injector, authActivityProvider));
      this.adListenerProvider =
          DoubleCheck.provider(ActivityProvider.create(builder.injector, baseActivityProvider));
    }

    @Override
    public void inject(AuthActivity arg0) {
      injectAuthActivity(arg0);
    }

    /**
     * Assigns three fields: the fragment injector, the interstitial base presenter and the GDPR
     * use case. Every object built with new here is new on each call.
     */
    private AuthActivity injectAuthActivity(AuthActivity instance) {
      // Same seven fragment entries as the other activity subcomponents, so any listed fragment
      // hosted here can be injected. The size hint 7 matches the seven puts.
      instance.fragmentInjector =
          DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((java.util.Map)
              MapBuilder.newMapBuilder(7)
                  .put(SocialLoginFragment.class, socialLoginFragmentBuilderProvider)
                  .put(TopBannerFragment.class, topBannerFragmentBuilderProvider)
                  .put(RecentFragment.class, recentFragmentBuilderProvider)
                  .put(PopularFragment.class, popularFragmentBuilderProvider)
                  .put(UsersRecipesFragment.class, usersRecipesFragmentBuilderProvider)
                  .put(SearchFiltersDialogFragment.class, searchFiltersFragmentBuilderProvider)
                  .put(GdprWarningDialogFragment.class, gdprWarningFragmentBuilderProvider)
                  .build());
      // The arguments are the ad view from this subcomponent, the shared tracker, InterstitialAds
      // over context and settings, a BillingUseCase, and ReservedUtil. The BillingUseCase wraps an
      // AdsFreeStore (encryption plus settings) and a PlayServicesChecker (context plus API
      // availability).
      instance.basePresenter =
          new InterstitialPresenter(
              adListenerProvider.get(),
              DaggerAppComponent.this.screenTracker.get(),
              new InterstitialAds(
                  DaggerAppComponent.this.context.get(), settingsStore.get()),
              new BillingUseCase(
                  new AdsFreeStore(
                      new StringEncryptor(encryption.get()), DaggerAppComponent.this.settingsStore.get()),
                  new PlayServicesChecker(context.get(), DaggerAppComponent.this.googleApiAvailability.get())),
              new ReservedUtil());
      // PreferencesHolder and ContextHolder feed the GDPR use case. The holder is new, but the
      // SettingsStore and ContextHolder under it are the app-wide singletons.
      instance.gdprUseCase =
          new GdprUseCase(new PreferencesHolder(settingsStore.get()), DaggerAppComponent.this.contextHolder.get());
      return instance;
    }
  }

  /**
   * Has the richest activity graph. Besides the base and ad-listener chain, it builds a drawer
   * chain for the web navigator, an Activity binding and the HomeContract.View, all from the same
   * MainActivity.
   */
  private final class MainActivitySubcomponentImpl
      implements MainActivityBinding.MainActivitySubcomponent {
    private Provider<MainActivity> mainActivityProvider;

    private Provider<BaseDaggerActivity> baseActivityProvider;

    private Provider<AdController.InterstitialView> adListenerProvider;

    private Provider<BaseDrawerDaggerActivity> drawerActivityProvider;

    private Provider<LifecycleCallbacks.LifecycleListener> lifecycleListenerProvider;

    private Provider<PrivacyPolicyNavigator> privacyPolicyNavigatorProvider;

    private Provider<Activity> activityProvider;

    private Provider<HomeContract.View> viewProvider;

    private AppInviteModule appInviteModule;

    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainActivitySubcomponentBuilder builder) {
      this.mainActivityProvider = InstanceFactory.create(builder.activity);
      this.baseActivityProvider =
          DoubleCheck.provider(BaseActivityProvider.create(builder.injector, mainActivityProvider));
      this.adListenerProvider =
          DoubleCheck.provider(ActivityProvider.create(builder.injector, baseActivityProvider));
      // The drawer activity comes straight from the seeded MainActivity; the lifecycle listener on
      // the next line is derived from this drawer binding.
      this.drawerActivityProvider =
          DoubleCheck.provider(BaseActivityFactory.create(builder.injector, mainActivityProvider));
      this.lifecycleListenerProvider =
          DoubleCheck.provider(DrawerActivityFactory.create(builder.injector, drawerActivityProvider));
      // The privacy policy navigator needs only the module, so it does not depend on the activity.
      this.privacyPolicyNavigatorProvider =
          DoubleCheck.provider(UtilityProvider.create(builder.injector));
      // Activity and HomeContract.View are both derived from the same MainActivity. They are
      // memoized separately, but both come from one seeded instance.
      this.activityProvider =
          DoubleCheck.provider(new HomeModule_ProvideActivityFactory(builder.injector, mainActivityProvider));
      this.viewProvider =
          DoubleCheck.provider(new MainActivityModule_ProvideInjectorFactory(builder.injector, mainActivityProvider));
      this.appInviteModule = builder.injector;
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    /**
     * Each call builds a new PurchaseManager with its own BillingClientWrapper and
     * BillingUpdateListener. BillingLogger.INSTANCE is the one logger, passed both into Security
     * and directly as an argument.
     */
    private PurchaseManager purchaseManager() {
      return new PurchaseManager(
          new BillingClientWrapper(
              DaggerAppComponent.this.context.get(), new BillingUpdateListener()),
          new Security(BillingLogger.INSTANCE),
           billingUseCase(),
          BillingLogger.INSTANCE,
           playServicesChecker());
    }

    /**
     * Called once for basePresenter and again inside purchaseManager(). The presenter and the
     * billing manager therefore hold two distinct BillingUseCase objects over the same Encryption
     * and SettingsStore singletons.
     */
    private BillingUseCase billingUseCase() {
      return new BillingUseCase(
          new AdsFreeStore(new StringEncryptor(encryption.get()), DaggerAppComponent.this.settingsStore.get()),
          playServicesChecker());
    }

    /**
     * A new checker per call; all of them wrap the one app-wide GoogleApiAvailability and context.
     */
    private PlayServicesChecker playServicesChecker() {
      return new PlayServicesChecker(
          DaggerAppComponent.this.context.get(), DaggerAppComponent.this.googleApiAvailability.get());
    }

    /**
     * Sets five fields. Order among them is free, since each reads only providers and helpers, not
     * the fields already set.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      instance.fragmentInjector =
          DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((java.util.Map)
              MapBuilder.newMapBuilder(7)
                  .put(SocialLoginFragment.class, socialLoginFragmentBuilderProvider)
                  .put(TopBannerFragment.class, topBannerFragmentBuilderProvider)
                  .put(RecentFragment.class, recentFragmentBuilderProvider)
                  .put(PopularFragment.class, popularFragmentBuilderProvider)
                  .put(UsersRecipesFragment.class, usersRecipesFragmentBuilderProvider)
                  .put(SearchFiltersDialogFragment.class, searchFiltersFragmentBuilderProvider)
                  .put(GdprWarningDialogFragment.class, gdprWarningFragmentBuilderProvider)
                  .build());
      instance.basePresenter =
          new InterstitialPresenter(
              adListenerProvider.get(),
              DaggerAppComponent.this.screenTracker.get(),
              new InterstitialAds(
                  DaggerAppComponent.this.context.get(), settingsStore.get()),
               billingUseCase(),
              new ReservedUtil());
      // Built after basePresenter, so purchaseManager() makes its own BillingUseCase and
      // PlayServicesChecker rather than reusing the ones handed to the presenter.
      instance.billingManager = purchaseManager();
      // The lifecycle listener comes from the drawer chain, and CustomTabsLauncher wraps the
      // memoized Activity binding.
      instance.navigator =
          new WebPagePresenter(
              lifecycleListenerProvider.get(),
              privacyPolicyNavigatorProvider.get(),
              new CustomTabsLauncher(activityProvider.get()));
      // The Activity provider is read twice here, for InviteHandler and StatusBarTinter, and
      // DoubleCheck gives both the same activity. provideGoogleApiClient is a plain static call
      // without a memoizing provider, so it runs again on every injection.
      instance.presenter =
          new HomePresenter(
              viewProvider.get(),
              DaggerAppComponent.this.contextHolder.get(),
              new InviteHandler(
                  activityProvider.get(),
                  HomeModule_ProvideGoogleApiClientFactory.provideGoogleApiClient(DaggerAppComponent.this.context.get()),
                  new AppInviteHelper(),
                  new LocaleStore(new LocaleChecker())),
              DaggerAppComponent.this.schedulerProvider.get(),
              new AndroidVersions(),
              new HomeConfig(),
              new HomeStrings(),
              new StatusBarTinter(activityProvider.get(), new AndroidVersions()),
              new AppContext(context.get()),
              new ScreenSizeUseCase(DaggerAppComponent.this.context.get()),
              new OrientationChecker(DaggerAppComponent.this.context.get()),
              new HomeDimens(),
              new GdprUseCase(new PreferencesHolder(settingsStore.get()), DaggerAppComponent.this.contextHolder.get()));
      return instance;
    }
  }

  /**
   * Mirrors MainActivity's graph: base, ad listener, drawer, lifecycle listener, navigator,
   * Activity and view, all from CookbookModule and the seeded activity.
   */
  private final class CookbookActivitySubcomponentImpl
      implements CookbookActivityBinding.CookbookActivitySubcomponent {
    private Provider<CookbookActivity> cookbookActivityProvider;

    private Provider<BaseDaggerActivity> baseActivityProvider;

    private Provider<AdController.InterstitialView> adListenerProvider;

    private Provider<BaseDrawerDaggerActivity> drawerActivityProvider;

    private Provider<LifecycleCallbacks.LifecycleListener> lifecycleListenerProvider;

    private Provider<PrivacyPolicyNavigator> privacyPolicyNavigatorProvider;

    private Provider<Activity> activityProvider;

    private Provider<CookbookContract.View> viewProvider;

    private CookbookActivitySubcomponentImpl(CookbookActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CookbookActivitySubcomponentBuilder builder) {
      this.cookbookActivityProvider = InstanceFactory.create(builder.activity);
      this.baseActivityProvider =
          DoubleCheck.provider(BaseActivityProvider.create(builder.injector, cookbookActivityProvider));
      this.adListenerProvider =
          DoubleCheck.provider(ActivityProvider.create(builder.injector, baseActivityProvider));
      this.drawerActivityProvider =
          DoubleCheck.provider(BaseActivityFactory.create(builder.injector, cookbookActivityProvider));
      this.lifecycleListenerProvider =
          DoubleCheck.provider(DrawerActivityFactory.create(builder.injector, drawerActivityProvider));
      this.privacyPolicyNavigatorProvider =
          DoubleCheck.provider(UtilityProvider.create(builder.injector));
      this.activityProvider =
          DoubleCheck.provider(new CookbookProvideActivityFactory(builder.injector, cookbookActivityProvider));
      this.viewProvider =
          DoubleCheck.provider(new CookbookProvideInjectorFactory(builder.injector, cookbookActivityProvider));
    }

    @Override
    public void inject(CookbookActivity cookbookActivity) {
      injectCookbookActivity(cookbookActivity);
    }

    /**
     * As in MainActivity, each call builds a new PurchaseManager whose BillingUseCase is distinct
     * from the one given to basePresenter.
     */
    private PurchaseManager purchaseManager() {
      return new PurchaseManager(
          new BillingClientWrapper(
              DaggerAppComponent.this.context.get(), new BillingUpdateListener()),
          new Security(BillingLogger.INSTANCE),
           billingUseCase(),
          BillingLogger.INSTANCE,
           playServicesChecker());
    }

    private BillingUseCase billingUseCase() {
      return new BillingUseCase(
          new AdsFreeStore(new StringEncryptor(encryption.get()), DaggerAppComponent.this.settingsStore.get()),
          playServicesChecker());
    }

    private PlayServicesChecker playServicesChecker() {
      return new PlayServicesChecker(
          DaggerAppComponent.this.context.get(), DaggerAppComponent.this.googleApiAvailability.get());
    }

    private CookbookActivity injectCookbookActivity(CookbookActivity instance) {
      // Cookbook screens can host the same seven fragments as every other activity subcomponent.
      instance.fragmentInjector =
          DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((java.util.Map)
              MapBuilder.newMapBuilder(7)
                  .put(SocialLoginFragment.class, socialLoginFragmentBuilderProvider)
                  .put(TopBannerFragment.class, topBannerFragmentBuilderProvider)
                  .put(RecentFragment.class, recentFragmentBuilderProvider)
                  .put(PopularFragment.class, popularFragmentBuilderProvider)
                  .put(UsersRecipesFragment.class, usersRecipesFragmentBuilderProvider)
                  .put(SearchFiltersDialogFragment.class, searchFiltersFragmentBuilderProvider)
                  .put(GdprWarningDialogFragment.class, gdprWarningFragmentBuilderProvider)
                  .build());
      instance.basePresenter =
          new InterstitialPresenter(
              adListenerProvider.get(),
              DaggerAppComponent.this.screenTracker.get(),
              new InterstitialAds(
                  DaggerAppComponent.this.context.get(), settingsStore.get()),
               billingUseCase(),
              new ReservedUtil());
      // Built by a separate call, so the billing objects inside differ from those in
      // basePresenter.
      instance.billingManager = purchaseManager();
      instance.navigator =
          new WebPagePresenter(
              lifecycleListenerProvider.get(),
              privacyPolicyNavigatorProvider.get(),
              new CustomTabsLauncher(activityProvider.get()));
      // The CoverImageLoader gets a new ContextHolder built from context, not the root
      // contextHolder singleton. OrientationChecker and ScreenSizeUseCase are also new objects for
      // this adapter.
      instance.cookbookAdapter =
          new CookbookAdapter(
              DaggerAppComponent.this.context.get(),
              new CoverImageLoader(new ContextHolder(context.get())),
              new OrientationChecker(DaggerAppComponent.this.context.get()),
              new ScreenSizeUseCase(DaggerAppComponent.this.context.get()));
      // CookbookLoader reads the app-wide database; the presenter receives the shared scheduler
      // provider to run that work.
      instance.presenter =
          new CookbookPresenter(
              viewProvider.get(),
              new CookbookLoader(appLocalDataSource.get()),
              DaggerAppComponent.this.schedulerProvider.get());
      return instance;
    }
  }

  /**
   * Has no drawer chain, so it gets no billing manager or web navigator. Its bindings stop at the
   * base activity, the ad listener and the CategoryContract.View.
   */
  private final class CategoryActivitySubcomponentImpl
      implements CategoryActivityBinding.CategoryActivitySubcomponent {
    private Provider<CategoryActivity> categoryActivityProvider;

    private Provider<BaseDaggerActivity> baseActivityProvider;

    private Provider<AdController.InterstitialView> adListenerProvider;

    private Provider<CategoryContract.View> viewProvider;

    private CategoryActivitySubcomponentImpl(CategoryActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CategoryActivitySubcomponentBuilder builder) {
      this.categoryActivityProvider = InstanceFactory.create(builder.activity);
      this.baseActivityProvider =
          DoubleCheck.provider(BaseActivityProvider.create(builder.injector, categoryActivityProvider));
      this.adListenerProvider =
          DoubleCheck.provider(ActivityProvider.create(builder.injector, baseActivityProvider));
      this.viewProvider =
          DoubleCheck.provider(new CategoryActivityProvider(builder.injector, categoryActivityProvider));
    }

    @Override
    public void inject(CategoryActivity categoryActivity) {
      injectCategoryActivity(categoryActivity);
    }

    private CategoryActivity injectCategoryActivity(CategoryActivity instance) {
      instance.fragmentInjector =
          DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((java.util.Map)
              MapBuilder.newMapBuilder(7)
                  .put(SocialLoginFragment.class, socialLoginFragmentBuilderProvider)
                  .put(TopBannerFragment.class, topBannerFragmentBuilderProvider)
                  .put(RecentFragment.class, recentFragmentBuilderProvider)
                  .put(PopularFragment.class, popularFragmentBuilderProvider)
                  .put(UsersRecipesFragment.class, usersRecipesFragmentBuilderProvider)
                  .put(SearchFiltersDialogFragment.class, searchFiltersFragmentBuilderProvider)
                  .put(GdprWarningDialogFragment.class, gdprWarningFragmentBuilderProvider)
                  .build());
      instance.basePresenter =
          new InterstitialPresenter(
              adListenerProvider.get(),
              DaggerAppComponent.this.screenTracker.get(),
              new InterstitialAds(
                  DaggerAppComponent.this.context.get(), settingsStore.get()),
              new BillingUseCase(
                  new AdsFreeStore(
                      new StringEncryptor(encryption.get()), DaggerAppComponent.this.settingsStore.get()),
                  new PlayServicesChecker(
                      context.get(), DaggerAppComponent.this.googleApiAvailability.get())),
              new ReservedUtil());
      // A new AndroidVersions per injection; nothing else in this graph shares it.
      instance.androidVersionsUseCase = new AndroidVersions();
      // GridSizeProvider reads the app-wide Resources; the image loader again wraps a fresh
      // ContextHolder.
      instance.categoryAdapter =
          new CategoryAdapter(
              DaggerAppComponent.this.context.get(),
              new TimeMapper(),
              new GridSizeProvider(DaggerAppComponent.this.resources.get()),
              new CoverImageLoader(new ContextHolder(context.get())));
      // CategoryRecipesSource and CategoryRepository both wrap the same database singleton. Only
      // the repository also gets the remote RecipeRepository and the scheduler.
      instance.presenter =
          new CategoryPresenter(
              viewProvider.get(),
              DaggerAppComponent.this.schedulerProvider.get(),
              new CategoryRecipesSource(appLocalDataSource.get()),
              new CategoryRepository(
                  appLocalDataSource.get(),
                  recipesRepository.get(),
                  DaggerAppComponent.this.schedulerProvider.get()));
      return instance;
    }
  }

  /**
   * Adds a memoized SearchFiltersLocalDataSource to the usual base, ad-listener and view bindings.
   */
  private final class SearchActivitySubcomponentImpl
      implements SearchActivityBinding.SearchActivitySubcomponent {
    private Provider<SearchActivity> searchActivityProvider;

    private Provider<BaseDaggerActivity> baseActivityProvider;

    private Provider<AdController.InterstitialView> adListenerProvider;

    private Provider<SearchContract.View> viewProvider;

    private Provider<SearchFiltersLocalDataSource> localDataSourceProvider;

    private SearchActivitySubcomponentImpl(SearchActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SearchActivitySubcomponentBuilder builder) {
      this.searchActivityProvider = InstanceFactory.create(builder.activity);
      this.baseActivityProvider =
          DoubleCheck.provider(BaseActivityProvider.create(builder.injector, searchActivityProvider));
      this.adListenerProvider =
          DoubleCheck.provider(ActivityProvider.create(builder.injector, baseActivityProvider));
      this.viewProvider =
          DoubleCheck.provider(new SearchActivityFactory(builder.injector, searchActivityProvider));
      // The module builds the data source from the root settingsStore provider itself, not a
      // value. Memoized per SearchActivity subcomponent, one search screen sees one data source.
      this.localDataSourceProvider =
          DoubleCheck.provider(UserSearchDataSourceFactory.create(builder.injector, settingsStore));
    }

    @Override
    public void inject(SearchActivity searchActivity) {
      injectSearchActivity(searchActivity);
    }

    private SearchActivity injectSearchActivity(SearchActivity instance) {
      instance.fragmentInjector =
          DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((java.util.Map)
              MapBuilder.newMapBuilder(7)
                  .put(SocialLoginFragment.class, socialLoginFragmentBuilderProvider)
                  .put(TopBannerFragment.class, topBannerFragmentBuilderProvider)
                  .put(RecentFragment.class, recentFragmentBuilderProvider)
                  .put(PopularFragment.class, popularFragmentBuilderProvider)
                  .put(UsersRecipesFragment.class, usersRecipesFragmentBuilderProvider)
                  .put(SearchFiltersDialogFragment.class, searchFiltersFragmentBuilderProvider)
                  .put(GdprWarningDialogFragment.class, gdprWarningFragmentBuilderProvider)
                  .build());
      instance.basePresenter =
          new InterstitialPresenter(
              adListenerProvider.get(),
              DaggerAppComponent.this.screenTracker.get(),
              new InterstitialAds(
                  DaggerAppComponent.this.context.get(), settingsStore.get()),
              new BillingUseCase(
                  new AdsFreeStore(
                      new StringEncryptor(encryption.get()), DaggerAppComponent.this.settingsStore.get()),
                  new PlayServicesChecker(
                      context.get(), DaggerAppComponent.this.googleApiAvailability.get())),
              new ReservedUtil());
      // ResourcesHolder wraps the app-wide Resources; this TimeMapper is separate from the one
      // given to RecipeSearchRepository below.
      instance.searchAdapter =
          new SearchRecipeAdapter(
              DaggerAppComponent.this.context.get(),
              new CoverImageLoader(new ContextHolder(context.get())),
              new ResourcesHolder(DaggerAppComponent.this.resources.get()),
              new TimeMapper());
      // The memoized filters data source is read twice, for RecipeSearchRepository and directly
      // for the presenter, and both get the same object. LocalSearchSource and
      // SearchQueryRepository wrap the same database singleton.
      instance.presenter =
          new SearchPresenter(
              viewProvider.get(),
              new RecipeSearchRepository(
                  appLocalDataSource.get(), localDataSourceProvider.get(), new TimeMapper()),
              new LocalSearchSource(appLocalDataSource.get()),
              new SearchQueryRepository(appLocalDataSource.get()),
              localDataSourceProvider.get(),
              DaggerAppComponent.this.schedulerProvider.get());
      return instance;
    }
  }

  /**
   * Same drawer-based shape as MainActivity, with ToolsModule providing every module binding.
   */
  private final class ToolsActivitySubcomponentImpl
      implements ToolsActivityBinding.ToolsActivitySubcomponent {
    private Provider<ToolsActivity> toolsActivityProvider;

    private Provider<BaseDaggerActivity> baseActivityProvider;

    private Provider<AdController.InterstitialView> adListenerProvider;

    private Provider<BaseDrawerDaggerActivity> drawerActivityProvider;

    private Provider<LifecycleCallbacks.LifecycleListener> lifecycleListenerProvider;

    private Provider<PrivacyPolicyNavigator> privacyPolicyNavigatorProvider;

    private Provider<Activity> activityProvider;

    private Provider<ToolsContract.View> viewProvider;

    private ToolsActivitySubcomponentImpl(ToolsActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ToolsActivitySubcomponentBuilder builder) {
      this.toolsActivityProvider = InstanceFactory.create(builder.activity);
      // The explicit this. prefix changes nothing: these read the same fields that the other
      // subcomponents read without it.
      this.baseActivityProvider =
          DoubleCheck.provider(BaseActivityProvider.create(builder.injector, this.toolsActivityProvider));
      this.adListenerProvider =
          DoubleCheck.provider(ActivityProvider.create(builder.injector, this.baseActivityProvider));
      this.drawerActivityProvider =
          DoubleCheck.provider(BaseActivityFactory.create(builder.injector, toolsActivityProvider));
      this.lifecycleListenerProvider =
          DoubleCheck.provider(DrawerActivityFactory.create(builder.injector, drawerActivityProvider));
      this.privacyPolicyNavigatorProvider =
          DoubleCheck.provider(UtilityProvider.create(builder.injector));
      this.activityProvider =
          DoubleCheck.provider(new ActivityFactory(builder.injector, toolsActivityProvider));
      this.viewProvider =
          DoubleCheck.provider(new ToolFragmentFactory(builder.injector, toolsActivityProvider));
    }

    @Override
    public void inject(ToolsActivity toolsActivity) {
      injectToolsActivity(toolsActivity);
    }

    /**
     * As elsewhere, this builds a new PurchaseManager with its own BillingUseCase and
     * PlayServicesChecker.
     */
    private PurchaseManager purchaseManager() {
      return new PurchaseManager(
          new BillingClientWrapper(
              DaggerAppComponent.this.context.get(), new BillingUpdateListener()),
          new Security(BillingLogger.INSTANCE),
           billingUseCase(),
          BillingLogger.INSTANCE,
           playServicesChecker());
    }

    private BillingUseCase billingUseCase() {
      return new BillingUseCase(
          new AdsFreeStore(new StringEncryptor(encryption.get()), DaggerAppComponent.this.settingsStore.get()),
          playServicesChecker());
    }

    private PlayServicesChecker playServicesChecker() {
      return new PlayServicesChecker(
          DaggerAppComponent.this.context.get(), DaggerAppComponent.this.googleApiAvailability.get());
    }

    private ToolsActivity injectToolsActivity(ToolsActivity instance) {
      instance.fragmentInjector =
          DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((java.util.Map)
              MapBuilder.newMapBuilder(7)
                  .put(SocialLoginFragment.class, socialLoginFragmentBuilderProvider)
                  .put(TopBannerFragment.class, topBannerFragmentBuilderProvider)
                  .put(RecentFragment.class, recentFragmentBuilderProvider)
                  .put(PopularFragment.class, popularFragmentBuilderProvider)
                  .put(UsersRecipesFragment.class, usersRecipesFragmentBuilderProvider)
                  .put(SearchFiltersDialogFragment.class, searchFiltersFragmentBuilderProvider)
                  .put(GdprWarningDialogFragment.class, gdprWarningFragmentBuilderProvider)
                  .build());
      instance.basePresenter =
          new InterstitialPresenter(
              adListenerProvider.get(),
              DaggerAppComponent.this.screenTracker.get(),
              new InterstitialAds(
                  DaggerAppComponent.this.context.get(), settingsStore.get()),
               billingUseCase(),
              new ReservedUtil());
      instance.billingManager = purchaseManager();
      instance.navigator =
          new WebPagePresenter(
              lifecycleListenerProvider.get(),
              privacyPolicyNavigatorProvider.get(),
              new CustomTabsLauncher(activityProvider.get()));
      // ToolsPresenter needs only the view binding from this subcomponent.
      instance.presenter = new ToolsPresenter(viewProvider.get());
      // orientationChecker() is called here and again on the next line, so the adapter and
      // configurationUseCase hold two different OrientationChecker objects over the same context.
      instance.toolsAdapter = new ToolsAdapter(DaggerAppComponent.this.context.get(), orientationChecker());
      instance.configurationUseCase = orientationChecker();
      return instance;
    }

    private OrientationChecker orientationChecker() {
      // A new checker per call, built over the app-wide context.
      return new OrientationChecker(DaggerAppComponent.this.context.get());
    }
  }

  /**
   * A factory with no builder, module or memoized providers. create() does not use its argument;
   * the returned injector works on whatever instance is passed to inject(), and every object is
   * rebuilt on each call.
   */
  private final class ProfileActivityInjector implements AndroidInjector.Factory<ProfileActivity> {
    @Override
    public AndroidInjector<ProfileActivity> create(ProfileActivity activity) {
      return new AndroidInjector<ProfileActivity>() {
        @Override
        public void inject(ProfileActivity instance) {
          // Built once per inject call and shared by basePresenter and billingManager. Here both
          // hold the same PlayServicesChecker and BillingUseCase, unlike the builder-based
          // activities.
          PlayServicesChecker playServicesChecker =
              new PlayServicesChecker(context.get(), googleApiAvailability.get());
          BillingUseCase billingUseCase = new BillingUseCase(
              new AdsFreeStore(new StringEncryptor(encryption.get()), settingsStore.get()), playServicesChecker);
          // An empty map, so no fragment can be injected through this activity's fragment
          // injector.
          instance.fragmentInjector =
              DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((java.util.Map)
                  MapBuilder.newMapBuilder(0).build());
          // The activity itself is passed as the interstitial view, where other screens use a
          // module-derived binding. This only compiles if ProfileActivity is an
          // AdController.InterstitialView.
          instance.basePresenter =
              new InterstitialPresenter(instance, screenTracker.get(),
                  new InterstitialAds(context.get(), settingsStore.get()), billingUseCase, new ReservedUtil());
          instance.billingManager =
              new PurchaseManager(
                  new BillingClientWrapper(context.get(), new BillingUpdateListener()),
                  new Security(BillingLogger.INSTANCE), billingUseCase, BillingLogger.INSTANCE, playServicesChecker);
          // The instance serves as both the lifecycle listener and the Activity for
          // CustomTabsLauncher. PrivacyPolicyNavigator is made directly with new instead of
          // through a module.
          instance.navigator =
              new WebPagePresenter(instance, new PrivacyPolicyNavigator(), new CustomTabsLauncher(instance));
        }
      };
    }
  }

  /**
   * Has no drawer chain, but keeps a navigator and an Activity binding because GdprPresenter opens
   * the privacy policy through CustomTabsLauncher.
   */
  private final class GdprActivitySubcomponentImpl
      implements GdprActivityBinding.GdprActivitySubcomponent {
    private Provider<GdprActivity> gdprActivityProvider;

    private Provider<BaseDaggerActivity> baseActivityProvider;

    private Provider<AdController.InterstitialView> adListenerProvider;

    private Provider<GdprContract.View> viewProvider;

    private Provider<PrivacyPolicyNavigator> privacyPolicyNavigatorProvider;

    private Provider<Activity> activityProvider;

    private GdprActivitySubcomponentImpl(GdprActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final GdprActivitySubcomponentBuilder builder) {
      this.gdprActivityProvider = InstanceFactory.create(builder.activity);
      this.baseActivityProvider =
          DoubleCheck.provider(BaseActivityProvider.create(builder.injector, gdprActivityProvider));
      this.adListenerProvider =
          DoubleCheck.provider(ActivityProvider.create(builder.injector, baseActivityProvider));
      this.viewProvider =
          DoubleCheck.provider(new GdprProvideInjectorFactory(builder.injector, gdprActivityProvider));
      // Needs only the module, as in the drawer screens; it is memoized per GDPR activity.
      this.privacyPolicyNavigatorProvider =
          DoubleCheck.provider(UtilityProvider.create(builder.injector));
      this.activityProvider =
          DoubleCheck.provider(new GdprProvideActivityFactory(builder.injector, gdprActivityProvider));
    }

    @Override
    public void inject(GdprActivity gdprActivity) {
      injectGdprActivity(gdprActivity);
    }

    private GdprActivity injectGdprActivity(GdprActivity instance) {
      instance.fragmentInjector =
          DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((java.util.Map)
              MapBuilder.newMapBuilder(7)
                  .put(SocialLoginFragment.class, socialLoginFragmentBuilderProvider)
                  .put(TopBannerFragment.class, topBannerFragmentBuilderProvider)
                  .put(RecentFragment.class, recentFragmentBuilderProvider)
                  .put(PopularFragment.class, popularFragmentBuilderProvider)
                  .put(UsersRecipesFragment.class, usersRecipesFragmentBuilderProvider)
                  .put(SearchFiltersDialogFragment.class, searchFiltersFragmentBuilderProvider)
                  .put(GdprWarningDialogFragment.class, gdprWarningFragmentBuilderProvider)
                  .build());
      instance.basePresenter =
          new InterstitialPresenter(
              adListenerProvider.get(),
              DaggerAppComponent.this.screenTracker.get(),
              new InterstitialAds(
                  DaggerAppComponent.this.context.get(), settingsStore.get()),
              new BillingUseCase(
                  new AdsFreeStore(
                      new StringEncryptor(encryption.get()), DaggerAppComponent.this.settingsStore.get()),
                  new PlayServicesChecker(
                      context.get(), DaggerAppComponent.this.googleApiAvailability.get())),
              new ReservedUtil());
      // The app-wide ContextHolder is passed both directly and inside GdprUseCase, so presenter
      // and use case share it.
      instance.presenter =
          new GdprPresenter(
              viewProvider.get(),
              DaggerAppComponent.this.contextHolder.get(),
              privacyPolicyNavigatorProvider.get(),
              new CustomTabsLauncher(activityProvider.get()),
              new GdprUseCase(
                  new PreferencesHolder(settingsStore.get()),
                  DaggerAppComponent.this.contextHolder.get()));
      // A fresh AndroidVersions per injection.
      instance.androidVersionsUseCase = new AndroidVersions();
      return instance;
    }
  }

  /**
   * Holds no state; it reads root providers only when inject(...) runs.
   */
  private final class UpdateRecipesServiceSubcomponentImpl
      implements UpdateRecipesServiceBinding.UpdateRecipesServiceSubcomponent {
    private UpdateRecipesServiceSubcomponentImpl() {
    }

    @Override
    public void inject(UpdateRecipesService updateRecipesService) {
      injectUpdateRecipesService(updateRecipesService);
    }

    private UpdateRecipesService injectUpdateRecipesService(UpdateRecipesService instance) {
      // RecipeUpdater gets the database, a RecentUpdateStore and the scheduler. RecentFragment's
      // presenter gets its own RecentUpdateStore, and both stores wrap the same SettingsStore
      // singleton.
      instance.updater =
          new RecipeUpdater(
              DaggerAppComponent.this.appLocalDataSource.get(),
              new RecentUpdateStore(
                  DaggerAppComponent.this.settingsStore.get()),
              DaggerAppComponent.this.schedulerProvider.get());
      return instance;
    }
  }

  /**
   * Fragment graph: the seeded fragment becomes a BaseDaggerFragment, then a Callbacks.TrackedView
   * for the tracking presenter. Both are memoized per fragment subcomponent.
   */
  private final class SocialLoginFragmentSubcomponentImpl
      implements SocialLoginFragmentBinding.SocialLoginFragmentSubcomponent {
    private Provider<SocialLoginFragment> socialLoginFragmentProvider;

    private Provider<BaseDaggerFragment> baseFragmentProvider;

    private Provider<Callbacks.TrackedView> callbackProvider;

    private SocialLoginFragmentSubcomponentImpl(SocialLoginFragmentSubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SocialLoginFragmentSubcomponentBuilder builder) {
      this.socialLoginFragmentProvider = InstanceFactory.create(builder.fragment);
      this.baseFragmentProvider =
          DoubleCheck.provider(FragmentFactory.create(builder.injector, socialLoginFragmentProvider));
      this.callbackProvider =
          DoubleCheck.provider(FragmentInterfaceFactory.create(builder.injector, baseFragmentProvider));
    }

    @Override
    public void inject(SocialLoginFragment socialLoginFragment) {
      injectSocialLoginFragment(socialLoginFragment);
    }

    private SocialLoginFragment injectSocialLoginFragment(SocialLoginFragment instance) {
      // Pairs this fragment's tracked view with the app-wide ScreenTracker.
      instance.basePresenter =
          new TrackingPresenter(callbackProvider.get(), DaggerAppComponent.this.screenTracker.get());
      // Built fresh here, but over the same SettingsStore and ContextHolder that AuthActivity's
      // GdprUseCase wraps.
      instance.gdprUseCase =
          new GdprUseCase(
              new PreferencesHolder(DaggerAppComponent.this.settingsStore.get()),
              DaggerAppComponent.this.contextHolder.get());
      return instance;
    }
  }

  /**
   * Adds a TopBannerContract.View binding to the tracking chain.
   */
  private final class TopBannerFragmentSubcomponentImpl
      implements TopBannerFragmentBinding.TopBannerFragmentSubcomponent {
    private Provider<TopBannerFragment> topBannerFragmentProvider;

    private Provider<BaseDaggerFragment> baseFragmentProvider;

    private Provider<Callbacks.TrackedView> callbackProvider;

    private Provider<TopBannerContract.View> viewProvider;

    private TopBannerFragmentSubcomponentImpl(TopBannerFragmentSubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final TopBannerFragmentSubcomponentBuilder builder) {
      this.topBannerFragmentProvider = InstanceFactory.create(builder.fragment);
      this.baseFragmentProvider =
          DoubleCheck.provider(FragmentFactory.create(builder.injector, topBannerFragmentProvider));
      this.callbackProvider =
          DoubleCheck.provider(FragmentInterfaceFactory.create(builder.injector, baseFragmentProvider));
      this.viewProvider =
          DoubleCheck.provider(new TopBannerModuleFactory(builder.injector, topBannerFragmentProvider));
    }

    @Override
    public void inject(TopBannerFragment topBannerFragment) {
      injectTopBannerFragment(topBannerFragment);
    }

    private TopBannerFragment injectTopBannerFragment(TopBannerFragment instance) {
      instance.basePresenter =
          new TrackingPresenter(callbackProvider.get(), DaggerAppComponent.this.screenTracker.get());
      // FeaturedLocalStore reads the database singleton; the image loader again wraps a fresh
      // ContextHolder built from context.
      instance.presenter =
          new TopBannerPresenter(
              viewProvider.get(),
              DaggerAppComponent.this.schedulerProvider.get(),
              new FeaturedLocalStore(appLocalDataSource.get()),
              new ScreenSizeUseCase(DaggerAppComponent.this.context.get()),
              new CoverImageLoader(new ContextHolder(context.get())));
      return instance;
    }
  }

  /**
   * Besides the tracking chain, keeps adapter-building factories as fields. The adapter is
   * memoized per subcomponent, so each RecentFragment instance gets its own adapter.
   */
  private final class RecentFragmentSubcomponentImpl
      implements RecentFragmentBinding.RecentFragmentSubcomponent {
    private Provider<RecentFragment> recentFragmentProvider;

    private Provider<BaseDaggerFragment> baseFragmentProvider;

    private Provider<Callbacks.TrackedView> callbackProvider;

    private Provider<RecentContract.RecentView> viewProvider;

    private ResourcesFactory resourcesFactory;

    private GlideModuleFactory contextImageLoaderFactory;

    private ImageLoaderFactory imageLoaderFactory;

    private Provider<HomeRecipesAdapter<RecentRecipeViewModel>> adapterProvider;

    private RecentFragmentSubcomponentImpl(RecentFragmentSubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final RecentFragmentSubcomponentBuilder builder) {
      this.recentFragmentProvider = InstanceFactory.create(builder.fragment);
      this.baseFragmentProvider =
          DoubleCheck.provider(FragmentFactory.create(builder.injector, recentFragmentProvider));
      this.callbackProvider =
          DoubleCheck.provider(FragmentInterfaceFactory.create(builder.injector, baseFragmentProvider));
      this.viewProvider =
          DoubleCheck.provider(new RecentInjectorFactory(builder.injector, recentFragmentProvider));
      // Each factory receives a root provider itself, not a value, so Resources and Context are
      // resolved only when the adapter is first built.
      this.resourcesFactory = ResourcesFactory.create(DaggerAppComponent.this.resources);
      this.contextImageLoaderFactory = GlideModuleFactory.create(DaggerAppComponent.this.context);
      this.imageLoaderFactory = ImageLoaderFactory.create(contextImageLoaderFactory);
      // RecentAdapterFactory combines the module, context, contextHolder, stats, resources, image
      // loader and two shared factories. The DoubleCheck wrapper makes one adapter per
      // subcomponent.
      this.adapterProvider =
          DoubleCheck.provider(
              new RecentAdapterFactory(
                  builder.injector,
                  DaggerAppComponent.this.context,
                  DaggerAppComponent.this.contextHolder,
                  RecipeStatsFactory.create(),
                  resourcesFactory,
                  imageLoaderFactory,
                  ParameterlessFactory.getInstance(),
                  SimpleFactory.create()));
    }

    @Override
    public void inject(RecentFragment recentFragment) {
      injectRecentFragment(recentFragment);
    }

    private RecentFragment injectRecentFragment(RecentFragment instance) {
      instance.basePresenter =
          new TrackingPresenter(callbackProvider.get(), DaggerAppComponent.this.screenTracker.get());
      // RecentLocalStore and RecentRepository both wrap the database singleton. The repository
      // also gets the remote RecipeRepository, and the scheduler is passed twice: into the
      // repository and to the presenter.
      instance.presenter =
          new RecentRecipesPresenter(
              viewProvider.get(),
              new RecentLocalStore(appLocalDataSource.get()),
              new RecentRepository(
                  appLocalDataSource.get(),
                  recipesRepository.get(),
                  DaggerAppComponent.this.schedulerProvider.get()),
              new RecentUpdateStore(settingsStore.get()),
              DaggerAppComponent.this.schedulerProvider.get());
      // Read from the memoized provider, so a second inject on this subcomponent would receive the
      // same adapter.
      instance.adapter = adapterProvider.get();
      return instance;
    }
  }

  /**
   * Same shape as the recent-recipes graph, with PopularModule and PopularModuleFactory supplying
   * the view and adapter bindings.
   */
  private final class PopularFragmentSubcomponentImpl
      implements PopularFragmentBinding.PopularFragmentSubcomponent {
    private Provider<PopularFragment> popularFragmentProvider;

    private Provider<BaseDaggerFragment> baseFragmentProvider;

    private Provider<Callbacks.TrackedView> callbackProvider;

    private Provider<PopularContract.PopularView> viewProvider;

    private ResourcesFactory resourcesFactory;

    private GlideModuleFactory contextImageLoaderFactory;

    private ImageLoaderFactory imageLoaderFactory;

    private Provider<HomeRecipesAdapter<PopularRecipeViewModel>> adapterProvider;

    private PopularFragmentSubcomponentImpl(PopularFragmentSubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PopularFragmentSubcomponentBuilder builder) {
      this.popularFragmentProvider = InstanceFactory.create(builder.fragment);
      this.baseFragmentProvider =
          DoubleCheck.provider(FragmentFactory.create(builder.injector, popularFragmentProvider));
      this.callbackProvider =
          DoubleCheck.provider(FragmentInterfaceFactory.create(builder.injector, baseFragmentProvider));
      this.viewProvider =
          DoubleCheck.provider(new PopularModuleFactory(builder.injector, popularFragmentProvider));
      this.resourcesFactory = ResourcesFactory.create(DaggerAppComponent.this.resources);
      this.contextImageLoaderFactory = GlideModuleFactory.create(DaggerAppComponent.this.context);
      this.imageLoaderFactory = ImageLoaderFactory.create(contextImageLoaderFactory);
      // ParameterlessFactory.getInstance() gives the same factory object that the recent and
      // user-recipes adapter factories receive.
      this.adapterProvider =
          DoubleCheck.provider(
              new PopularAdapterFactory(
                  builder.injector,
                  DaggerAppComponent.this.context,
                  DaggerAppComponent.this.contextHolder,
                  RecipeStatsFactory.create(),
                  resourcesFactory,
                  imageLoaderFactory,
                  ParameterlessFactory.getInstance(),
                  SimpleFactory.create()));
    }

    @Override
    public void inject(PopularFragment popularFragment) {
      injectPopularFragment(popularFragment);
    }

    private PopularFragment injectPopularFragment(PopularFragment instance) {
      instance.basePresenter =
          new TrackingPresenter(callbackProvider.get(), DaggerAppComponent.this.screenTracker.get());
      // Both the interactor and the repository wrap the database singleton and the scheduler.
      // ConnectivityChecker is built fresh over the app-wide context.
      instance.presenter =
          new PopularPresenter(
              viewProvider.get(),
              DaggerAppComponent.this.schedulerProvider.get(),
              new PopularRecipesInteractor(
                  appLocalDataSource.get(),
                  DaggerAppComponent.this.schedulerProvider.get()),
              new PopularRecipesRepository(
                  appLocalDataSource.get(),
                  recipesRepository.get(),
                  DaggerAppComponent.this.schedulerProvider.get()),
              new PopularUpdateStore(settingsStore.get()),
              new ConnectivityChecker(DaggerAppComponent.this.context.get()));
      // Memoized per popular-fragment subcomponent, like the recent adapter.
      instance.recipesAdapter = adapterProvider.get();
      return instance;
    }
  }

  /**
   * Same shape as the recent and popular graphs, with UsersRecipesModule and its factories.
   */
  private final class UsersRecipesFragmentSubcomponentImpl
      implements UsersRecipesFragmentBinding.UsersRecipesFragmentSubcomponent {
    private Provider<UsersRecipesFragment> usersRecipesFragmentProvider;

    private Provider<BaseDaggerFragment> baseFragmentProvider;

    private Provider<Callbacks.TrackedView> callbackProvider;

    private Provider<RecipeListContract.View> viewProvider;

    private ResourcesFactory resourcesFactory;

    private GlideModuleFactory contextImageLoaderFactory;

    private ImageLoaderFactory imageLoaderFactory;

    private Provider<HomeRecipesAdapter<UserRecipeViewModel>> adapterProvider;

    private UsersRecipesFragmentSubcomponentImpl(UsersRecipesFragmentSubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final UsersRecipesFragmentSubcomponentBuilder builder) {
      this.usersRecipesFragmentProvider = InstanceFactory.create(builder.fragment);
      this.baseFragmentProvider =
          DoubleCheck.provider(FragmentFactory.create(builder.injector, usersRecipesFragmentProvider));
      this.callbackProvider =
          DoubleCheck.provider(FragmentInterfaceFactory.create(builder.injector, baseFragmentProvider));
      this.viewProvider =
          DoubleCheck.provider(
              new UsersRecipesFragmentModuleFactory(
                  builder.injector, usersRecipesFragmentProvider));
      this.resourcesFactory = ResourcesFactory.create(DaggerAppComponent.this.resources);
      this.contextImageLoaderFactory = GlideModuleFactory.create(DaggerAppComponent.this.context);
      this.imageLoaderFactory = ImageLoaderFactory.create(contextImageLoaderFactory);
      this.adapterProvider =
          DoubleCheck.provider(
              new UsersRecipesAdapterFactory(
                  builder.injector,
                  DaggerAppComponent.this.context,
                  DaggerAppComponent.this.contextHolder,
                  RecipeStatsFactory.create(),
                  resourcesFactory,
                  imageLoaderFactory,
                  ParameterlessFactory.getInstance(),
                  SimpleFactory.create()));
    }

    @Override
    public void inject(UsersRecipesFragment usersRecipesFragment) {
      injectUsersRecipesFragment(usersRecipesFragment);
    }

    private UsersRecipesFragment injectUsersRecipesFragment(UsersRecipesFragment instance) {
      instance.basePresenter =
          new TrackingPresenter(callbackProvider.get(), DaggerAppComponent.this.screenTracker.get());
      // Only UsersRecipesInteractor reaches the database here; the remote RecipeRepository is not
      // passed in.
      instance.presenter =
          new UserRecipeListPresenter(
              viewProvider.get(),
              DaggerAppComponent.this.schedulerProvider.get(),
              new UsersRecipesInteractor(appLocalDataSource.get()));
      // One adapter per subcomponent, returned from the memoized provider.
      instance.adapter = adapterProvider.get();
      return instance;
    }
  }

  /**
   * Dialog graph: the seeded dialog becomes a BaseDaggerDialogFragment, then a
   * ListCallbacks.ListCallback for ScreenPresenter. It also gets a filters view and its own
   * filters data source.
   */
  private final class SearchFiltersFragmentSubcomponentImpl
      implements SearchFiltersDialogBinding.SearchFiltersDialogSubcomponent {
    private Provider<SearchFiltersDialogFragment> searchFiltersDialogFragmentProvider;

    private Provider<BaseDaggerDialogFragment> baseDialogFragmentProvider;

    private Provider<ListCallbacks.ListCallback> listCallbackProvider;

    private Provider<SearchFiltersView.SearchFiltersCheckboxView> viewProvider;

    private Provider<SearchFiltersLocalDataSource> searchFiltersLocalDataSourceProvider;

    private SearchFiltersFragmentSubcomponentImpl(SearchFiltersFragmentSubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SearchFiltersFragmentSubcomponentBuilder builder) {
      this.searchFiltersDialogFragmentProvider = InstanceFactory.create(builder.fragment);
      this.baseDialogFragmentProvider =
          DoubleCheck.provider(
              DialogFragmentProvider.create(builder.injector, searchFiltersDialogFragmentProvider));
      this.listCallbackProvider =
          DoubleCheck.provider(
              DialogFragmentContractProvider.create(builder.injector, baseDialogFragmentProvider));
      this.viewProvider =
          DoubleCheck.provider(
              new SearchFiltersFragmentFactory(
                  builder.injector, searchFiltersDialogFragmentProvider));
      // Built from the builder's own SearchModule and the root settingsStore provider. This
      // memoized data source is a different object from SearchActivity's, though both wrap the
      // same SettingsStore.
      this.searchFiltersLocalDataSourceProvider =
          DoubleCheck.provider(UserSearchDataSourceFactory.create(builder.component, settingsStore));
    }

    @Override
    public void inject(SearchFiltersDialogFragment searchFiltersDialogFragment) {
      injectSearchFiltersDialogFragment(searchFiltersDialogFragment);
    }

    private SearchFiltersDialogFragment injectSearchFiltersDialogFragment(
        SearchFiltersDialogFragment instance) {
      // ScreenPresenter takes the list callback, shared tracker, a new AndroidVersions and a new
      // ScreenSizeUseCase; the two dialog subcomponents build it the same way.
      instance.basePresenter =
          new ScreenPresenter(
              listCallbackProvider.get(),
              DaggerAppComponent.this.screenTracker.get(),
              new AndroidVersions(),
              new ScreenSizeUseCase(DaggerAppComponent.this.context.get()));
      // Both filter adapters are new per injection and only need the app-wide context.
      instance.timeAdapter = new TimesFilterAdapter(DaggerAppComponent.this.context.get());
      instance.difficultyAdapter = new DifficultyFilterAdapter(DaggerAppComponent.this.context.get());
      // The presenter gets the filters view and the data source memoized above.
      instance.presenter =
          new SearchFiltersPresenter(
              viewProvider.get(),
              searchFiltersLocalDataSourceProvider.get());
      return instance;
    }
  }

  /**
   * Same dialog chain as the search filters dialog, plus a GdprWarningContract.View binding and no
   * data source.
   */
  private final class GdprWarningFragmentSubcomponentImpl
      implements GdprWarningDialogBinding.GdprWarningDialogSubcomponent {
    private Provider<GdprWarningDialogFragment> gdprWarningDialogFragmentProvider;

    private Provider<BaseDaggerDialogFragment> baseDialogFragmentProvider;

    private Provider<ListCallbacks.ListCallback> listCallbackProvider;

    private Provider<GdprWarningContract.View> viewProvider;

    private GdprWarningFragmentSubcomponentImpl(GdprWarningFragmentSubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final GdprWarningFragmentSubcomponentBuilder builder) {
      this.gdprWarningDialogFragmentProvider = InstanceFactory.create(builder.fragment);
      this.baseDialogFragmentProvider =
          DoubleCheck.provider(
              DialogFragmentProvider.create(builder.injector, gdprWarningDialogFragmentProvider));
      this.listCallbackProvider =
          DoubleCheck.provider(
              DialogFragmentContractProvider.create(builder.injector, baseDialogFragmentProvider));
      this.viewProvider =
          DoubleCheck.provider(
              new GdprWarningModule_ProvideFragmentFactory(
                  builder.injector, gdprWarningDialogFragmentProvider));
    }

    @Override
    public void inject(GdprWarningDialogFragment gdprWarningDialogFragment) {
      injectGdprWarningDialogFragment(gdprWarningDialogFragment);
    }

    private GdprWarningDialogFragment injectGdprWarningDialogFragment(
        GdprWarningDialogFragment instance) {
      instance.basePresenter =
          new ScreenPresenter(
              listCallbackProvider.get(),
              DaggerAppComponent.this.screenTracker.get(),
              new AndroidVersions(),
              new ScreenSizeUseCase(DaggerAppComponent.this.context.get()));
      // The warning presenter needs only its view and the app-wide ContextHolder.
      instance.presenter =
          new GdprWarningPresenter(viewProvider.get(), DaggerAppComponent.this.contextHolder.get());
      return instance;
    }
  }
}
