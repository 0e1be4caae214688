/*
 * Builds the app's object graph. A builder gathers five module objects. The private constructor
 * runs initialize once to wire every shared provider, and inject fills PrepApplication from those
 * providers. Most providers are wrapped in DoubleCheck, so each yields one instance for the life
 * of this component, created on the first get. Activities and fragments are served by nested
 * builder and subcomponent pairs, reached through a class-keyed map that feeds the two
 * DispatchingAndroidInjector instances given to the application. Every subcomponent reads the
 * outer component's provider fields directly, so initialize must finish before any of them
 * injects.
 */
package com.pelnenix.prep.common.app.di.component;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.pelnenix.prep.common.app.PrepApplication;
import com.pelnenix.prep.common.app.PrepApplication_MembersInjector;
import com.pelnenix.prep.common.app.SignInNotifier;
import com.pelnenix.prep.common.app.SignInNotifier_Factory;
import com.pelnenix.prep.common.app.di.AboutActivityModule;
import com.pelnenix.prep.common.app.di.AccountServiceFactory;
import com.pelnenix.prep.common.app.di.AnalyticsServiceFactory;
import com.pelnenix.prep.common.app.di.AppBuildConfigFactory;
import com.pelnenix.prep.common.app.di.AppLifeCycleFactory;
import com.pelnenix.prep.common.app.di.AppModule;
import com.pelnenix.prep.common.app.di.AppModule2;
import com.pelnenix.prep.common.app.di.AuthServicesFactory;
import com.pelnenix.prep.common.app.di.BffAdapterFactory;
import com.pelnenix.prep.common.app.di.ContextFactory;
import com.pelnenix.prep.common.app.di.CookieManagerFactory;
import com.pelnenix.prep.common.app.di.DeckActivityModule;
import com.pelnenix.prep.common.app.di.DispatcherProvider;
import com.pelnenix.prep.common.app.di.DispatcherProviderFactory;
import com.pelnenix.prep.common.app.di.EditorActivityModule;
import com.pelnenix.prep.common.app.di.EditorFragmentModule;
import com.pelnenix.prep.common.app.di.EditorPageModule;
import com.pelnenix.prep.common.app.di.EventBusFactory;
import com.pelnenix.prep.common.app.di.FeatureFragmentModule;
import com.pelnenix.prep.common.app.di.FlipperActivityModule;
import com.pelnenix.prep.common.app.di.HomeActivityModule;
import com.pelnenix.prep.common.app.di.HomeFragmentModule;
import com.pelnenix.prep.common.app.di.HooksManagerFactory;
import com.pelnenix.prep.common.app.di.LicensesActivityModule;
import com.pelnenix.prep.common.app.di.MoreFragmentModule;
import com.pelnenix.prep.common.app.di.PageTrackAnalyticsFactory;
import com.pelnenix.prep.common.app.di.PersistentStorageFactory;
import com.pelnenix.prep.common.app.di.SubscriptionManagerFactory;
import com.pelnenix.prep.common.app.di.UserServiceFactory;
import com.pelnenix.prep.common.util.ApplicationLifeCycle;
import com.pelnenix.prep.common.util.ApplicationLifeCycleFactory;
import com.pelnenix.prep.data.CardDaoFactory;
import com.pelnenix.prep.data.DatabaseModule;
import com.pelnenix.prep.data.DeckDaoFactory;
import com.pelnenix.prep.data.DecksDatabaseFactory;
import com.pelnenix.prep.data.DeckRepository;
import com.pelnenix.prep.data.ProgressRepositoryFactory;
import com.pelnenix.prep.data.RecentActivityRepository;
import com.pelnenix.prep.data.SessionRepositoryFactory;
import com.pelnenix.prep.data.StudyRepositoryFactory;
import com.pelnenix.prep.data.UserDataCleaner;
import com.pelnenix.prep.data.UserIdStore;
import com.pelnenix.prep.data.UserIdStoreFactory;
import com.pelnenix.prep.data.db.DeckDao;
import com.pelnenix.prep.data.db.DecksDatabase;
import com.pelnenix.prep.data.db.recent.RecentDeckDao;
import com.pelnenix.prep.data.model.DeckDataModule;
import com.pelnenix.prep.data.model.DeckDataModule_ProvideDeckRemoteDataSource$app_productionReleaseFactory;
import com.pelnenix.prep.data.model.DeckDataModule_ProvideRecentActivityRemoteDataSource$app_productionReleaseFactory;
import com.pelnenix.prep.features.deck.DeckActivity;
import com.pelnenix.prep.features.deck.DeckActivity_MembersInjector;
import com.pelnenix.prep.features.deck.DeckViewModelFactory;
import com.pelnenix.prep.features.editor.DeckDetailsFragment;
import com.pelnenix.prep.features.editor.DeckDetailsFragmentMembersInjector;
import com.pelnenix.prep.features.editor.EditorActivity;
import com.pelnenix.prep.features.editor.EditorActivityMembersInjector;
import com.pelnenix.prep.features.editor.EditorFragment;
import com.pelnenix.prep.features.editor.EditorMembersInjector;
import com.pelnenix.prep.features.editor.EditorViewModelFactory;
import com.pelnenix.prep.features.flipper.FlipperActivity;
import com.pelnenix.prep.features.flipper.FlipperActivityInjector;
import com.pelnenix.prep.features.flipper.FlipperAnalytics;
import com.pelnenix.prep.features.flipper.FlipperViewModelFactory;
import com.pelnenix.prep.features.home.HomeActivity;
import com.pelnenix.prep.features.home.HomeActivityMembersInjector;
import com.pelnenix.prep.features.home.HomeFragment;
import com.pelnenix.prep.features.home.HomeActivity_MembersInjector;
import com.pelnenix.prep.features.home.HomeViewModelFactory;
import com.pelnenix.prep.features.home.HomeViewModelFactory2;
import com.pelnenix.prep.features.more.MoreFragment;
import com.pelnenix.prep.features.more.MoreFragmentMembersInjector;
import com.pelnenix.prep.features.more.MoreViewModelFactory;
import com.pelnenix.prep.features.more.about.AboutActivity;
import com.pelnenix.prep.features.more.about.AboutActivityMembersInjector;
import com.pelnenix.prep.features.more.about.LicensesActivity;
import com.pelnenix.prep.features.more.support.SupportHelper;
import com.pelnenix.prep.features.more.support.SupportHelperFactory;
import com.pelnenix.prep.features.search.SearchDeckRepository;
import com.pelnenix.prep.features.search.SearchDeckRepositoryFactory;
import com.pelnenix.prep.features.search.SearchFragment;
import com.pelnenix.prep.features.search.SearchFragmentMembersInjector;
import com.pelnenix.prep.features.search.SearchModule;
import com.pelnenix.prep.features.search.SearchModuleProvidesFactory;
import com.pelnenix.prep.features.search.SearchViewModelFactory;
import com.pelnenix.prep.features.search.SearchViewModelFactoryFactory;
import com.pelnenix.sdk.analytics.AdobeTracker;
import com.pelnenix.sdk.analytics.AnalyticsManager;
import com.pelnenix.sdk.appconfig.AppSettings;
import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.appconfig.ClientInfoFactory;
import com.pelnenix.sdk.auth.AccountUserService;
import com.pelnenix.sdk.auth.AuthSessionManager;
import com.pelnenix.sdk.auth.AuthSessionManager_Factory;
import com.pelnenix.sdk.auth.UserService;
import com.pelnenix.sdk.auth.api.AuthServices;
import com.pelnenix.sdk.auth.hooks.HooksManager;
import com.pelnenix.sdk.foundations.AppLifeCycle;
import com.pelnenix.sdk.foundations.PelnenixActivityMembersInjector;
import com.pelnenix.sdk.i.subscription.SubscriptionManager;
import com.pelnenix.sdk.prefs.PreferenceStore;
import com.pelnenix.sdk.utils.PelnenixCookieManager;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * The DoubleCheck providers are singletons only within one instance of this class. A second
 * instance built from another builder creates its own copies of every memoized object.
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * Provider fields are assigned only in initialize and never reassigned. inject and every nested
   * subcomponent read them, so all screens share the memoized objects behind them.
   */
  private Provider<AdobeTracker> analyticsProvider;

  private Provider<SubscriptionManager> networkMonitorProvider;

  private Provider<DeckDao> deckLocalDataSourceProvider;

  private Provider<DecksDatabase> decksDatabaseProvider;

  private Provider<ClientInfo> requestManagerProvider;

  private Provider<AppSettings> networkProvider;

  /**
   * Kept as the factory itself, without a DoubleCheck wrapper, so this class does not memoize what
   * it supplies. Both remote data-source factories and the search module factory take it as an
   * input.
   */
  private BffAdapterFactory recentActivityModule;

  /**
   * Also unwrapped, so whether each get yields a new object is up to the factory. Its only reader
   * here is the session repository factory, which is memoized.
   */
  private DeckDataModule_ProvideRecentActivityRemoteDataSource$app_productionReleaseFactory
      recentActivityRemoteDataSource;

  /**
   * Unwrapped factory combining searchModule with recentActivityModule. Its only reader is the
   * memoized cardsPresenterProvider.
   */
  private SearchModuleProvidesFactory featureModule;

  /**
   * Built from the same module and inputs as recentActivityRemoteDataSource, and read only by the
   * study repository factory.
   */
  private DeckDataModule_ProvideDeckRemoteDataSource$app_productionReleaseFactory
      deckRemoteDataSource;

  private Provider<AuthServices> authServicesProvider;

  private Provider<RecentDeckDao> deckLocalSourceProvider;

  private Provider<RecentActivityRepository> deckRepositoryProvider;

  private Provider<SearchDeckRepository> cardsPresenterProvider;

  private Provider<SearchViewModelFactory> courseServiceProvider;

  private Provider<AnalyticsManager> analyticsServiceProvider;

  private Provider<PreferenceStore> feedbackServiceProvider;

  private Provider<SupportHelper> moreViewModelProvider;

  private Provider<DeckRepository> deckRepositoryProviderAlt;

  private Provider<HooksManager> authStoreProvider;

  private Provider<ApplicationLifeCycle> applicationLifeCycleProvider;

  private Provider<AuthSessionManager> authenticatorProvider;

  private Provider<UserService> userServiceProvider;

  private Provider<AccountUserService> authSessionProvider;

  private Provider<PelnenixCookieManager> cookieManagerProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<UserIdStore> localDataSourceProvider;

  private Provider<Context> contextProvider;

  /**
   * One builder provider per injectable screen, each keyed by class in map(). Each returns a new
   * builder on every get, because a builder holds the single instance it was seeded with and
   * cannot be reused for another target.
   */
  private Provider<HomeActivityModule.HomeActivitySubcomponent.Builder>
      homeActivitySubcomponentBuilderProvider;

  private Provider<FeatureFragmentModule.FeatureFragmentSubcomponent.Builder>
      courseFragmentSubcomponentBuilderProvider;

  private Provider<HomeFragmentModule.HomeFragmentSubcomponent.Builder>
      homeFragmentSubcomponentBuilderProvider;

  private Provider<MoreFragmentModule.MoreFragmentSubcomponent.Builder>
      moreFragmentSubcomponentBuilderProvider;

  private Provider<DeckActivityModule.DeckActivitySubcomponent.Builder>
      deckActivitySubcomponentBuilderProvider;

  private Provider<FlipperActivityModule.FlipperActivitySubcomponent.Builder>
      flipperActivitySubcomponentBuilderProvider;

  private Provider<EditorActivityModule.EditorActivitySubcomponent.Builder>
      editorActivitySubcomponentBuilderProvider2;

  private Provider<EditorFragmentModule.EditorFragmentSubcomponent.Builder>
      editorFragmentSubcomponentBuilderProvider;

  private Provider<EditorPageModule.EditorPageSubcomponent.Builder>
      editorPageSubcomponentBuilderProvider;

  private Provider<AboutActivityModule.AboutActivitySubcomponent.Builder>
      aboutActivitySubcomponentBuilderProvider;

  private Provider<LicensesActivityModule.LicensesActivitySubcomponent.Builder>
      licensesActivitySubcomponentBuilderProvider;

  private Provider<DispatcherProvider> preferencesProvider;

  private Provider<UserDataCleaner> repositoryProvider;

  private Provider<SignInNotifier> appUtilsProvider;

  private Provider<AppLifeCycle> appLifeCycleProvider;

  /**
   * Private, so instances come only from AppComponentBuilder.build. That method guarantees
   * appModule2 is set and fills the other four modules before initialize reads them.
   */
  private AppComponentImpl(AppComponentBuilder builder) {
    this.initialize(builder);
  }

  /**
   * Callers must pass an AppModule2 through appModule on the returned builder before calling
   * build, or build throws IllegalStateException.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  // Subcomponent builder for each injectable activity and fragment class
  @SuppressWarnings("unchecked")
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map() {
    // Builds a new map on each call, presized for its 11 entries. Values are cast to raw Provider
    // to fit the wildcard value type. The pairings do not follow the field names:
    // DeckDetailsFragment uses the editor-fragment builder and EditorFragment the editor-page
    // builder. For example, a SearchFragment lookup finds
    // courseFragmentSubcomponentBuilderProvider, whose get returns a new
    // CourseFragmentSubcomponentBuilder. The injector then seeds that builder, builds a
    // CourseFragmentSubcomponentImpl and calls inject on it.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(
      11)
        .put(HomeActivity.class, (Provider) homeActivitySubcomponentBuilderProvider)
        .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
        .put(SearchFragment.class, (Provider) courseFragmentSubcomponentBuilderProvider)
        .put(MoreFragment.class, (Provider) moreFragmentSubcomponentBuilderProvider)
        .put(DeckActivity.class, (Provider) deckActivitySubcomponentBuilderProvider)
        .put(FlipperActivity.class, (Provider) flipperActivitySubcomponentBuilderProvider)
        .put(EditorActivity.class, (Provider) editorActivitySubcomponentBuilderProvider2)
        .put(DeckDetailsFragment.class, (Provider) editorFragmentSubcomponentBuilderProvider)
        .put(EditorFragment.class, (Provider) editorPageSubcomponentBuilderProvider)
        .put(AboutActivity.class, (Provider) aboutActivitySubcomponentBuilderProvider)
        .put(LicensesActivity.class, (Provider) licensesActivitySubcomponentBuilderProvider)
        .build();
  }

  /**
   * Activity and fragment classes sit in the same map. The other three map arguments are empty, so
   * only these class keys are consulted. Each call creates a new map and a new injector.
   */
  private DispatchingAndroidInjector<Activity> activityInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        map(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
  }

  /**
   * Same inputs as activityInjector, but typed for androidx Fragment. The shared map is what lets
   * fragment classes such as HomeFragment and SearchFragment resolve here.
   */
  private DispatchingAndroidInjector<Fragment> fragmentInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        map(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
  }

  /**
   * Runs once from the constructor, and the order of the steps matters. Each factory's create
   * receives the current value of the provider fields passed to it, so a provider must be assigned
   * above any line that passes it in. For instance, moving the userServiceProvider assignment
   * below authenticatorProvider would hand AuthSessionManager_Factory a null. The wrapped objects
   * are built on their first get, not here.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponentBuilder builder) {

    this.authStoreProvider = DoubleCheck.provider(HooksManagerFactory.create(builder.appModule2));

    // This provider and the next three are exactly the inputs of authenticatorProvider, so all
    // four must stay above it.
    this.userServiceProvider = DoubleCheck.provider(UserServiceFactory.create(builder.appModule2));

    this.authSessionProvider =
        DoubleCheck.provider(AccountServiceFactory.create(builder.appModule2));

    this.cookieManagerProvider =
        DoubleCheck.provider(CookieManagerFactory.create(builder.appModule2));

    this.eventBusProvider = DoubleCheck.provider(EventBusFactory.create(builder.appModule2));

    // Its only reader is injectPrepApplication. That first get builds one AuthSessionManager from
    // the four memoized inputs above, constructing any of them not yet created.
    this.authenticatorProvider =
        DoubleCheck.provider(
            AuthSessionManager_Factory.create(
                userServiceProvider, authSessionProvider, cookieManagerProvider, eventBusProvider));

    // Given to PrepApplication as its SDK settings; nothing else in this component reads it.
    this.networkMonitorProvider =
        DoubleCheck.provider(SubscriptionManagerFactory.create(builder.appModule2));

    // Takes no module. PrepApplication and HomeActivity both receive this single memoized
    // ApplicationLifeCycle.
    this.applicationLifeCycleProvider =
        DoubleCheck.provider(ApplicationLifeCycleFactory.create());

    // Raw Provider whose get delegates to createBuilder, so every call still yields a fresh
    // HomeActivitySubcomponentBuilder. The unchecked assignment is covered by the method's
    // SuppressWarnings.
    this.homeActivitySubcomponentBuilderProvider =
        new javax.inject.Provider() {
          @Override
          public Object get() {
            return createBuilder();
          }

          public HomeActivitySubcomponentBuilder createBuilder() {
            return new HomeActivitySubcomponentBuilder();
          }
        };

    // Typed form of the same pattern: each get returns a new HomeFragmentSubcomponentBuilder.
    this.homeFragmentSubcomponentBuilderProvider =
        new Provider<HomeFragmentModule.HomeFragmentSubcomponent.Builder>() {
          @Override
          public HomeFragmentModule.HomeFragmentSubcomponent.Builder get() {
            return new HomeFragmentSubcomponentBuilder();
          }
        };

    // SearchFragment is served by this provider, registered under FeatureFragmentModule.
    this.courseFragmentSubcomponentBuilderProvider =
        new javax.inject.Provider<FeatureFragmentModule.FeatureFragmentSubcomponent.Builder>() {
          @Override
          public FeatureFragmentModule.FeatureFragmentSubcomponent.Builder get() {
            return new CourseFragmentSubcomponentBuilder();
          }
        };

    this.moreFragmentSubcomponentBuilderProvider =
        new javax.inject.Provider() {
          @Override
          public Object get() {
            return createBuilder();
          }

          public MoreFragmentSubcomponentBuilder createBuilder() {
            return new MoreFragmentSubcomponentBuilder();
          }
        };

    this.deckActivitySubcomponentBuilderProvider =
        new javax.inject.Provider() {
          @Override
          public Object get() {
            return createBuilder();
          }

          public DeckActivitySubcomponentBuilder createBuilder() {
            return new DeckActivitySubcomponentBuilder();
          }
        };

    this.flipperActivitySubcomponentBuilderProvider =
        new javax.inject.Provider() {
          @Override
          public Object get() {
            return createBuilder();
          }

          public FlipperActivitySubcomponentBuilder createBuilder() {
            return new FlipperActivitySubcomponentBuilder();
          }
        };

    this.editorActivitySubcomponentBuilderProvider2 =
        new javax.inject.Provider() {
          @Override
          public Object get() {
            return createBuilder();
          }

          public EditorActivitySubcomponentBuilder createBuilder() {
            return new EditorActivitySubcomponentBuilder();
          }
        };

    // Mapped to DeckDetailsFragment in map(), even though it is named for the editor fragment.
    this.editorFragmentSubcomponentBuilderProvider =
        new javax.inject.Provider<EditorFragmentModule.EditorFragmentSubcomponent.Builder>() {
          @Override
          public EditorFragmentModule.EditorFragmentSubcomponent.Builder get() {
            return new EditorFragmentSubcomponentBuilder();
          }
        };

    // Mapped to EditorFragment. Its get returns an EditorDialogSubcomponentBuilder, which extends
    // the EditorPageModule builder.
    this.editorPageSubcomponentBuilderProvider =
        new javax.inject.Provider<EditorPageModule.EditorPageSubcomponent.Builder>() {
          @Override
          public EditorPageModule.EditorPageSubcomponent.Builder get() {
            return new EditorDialogSubcomponentBuilder();
          }
        };

    this.aboutActivitySubcomponentBuilderProvider =
        new javax.inject.Provider() {
          @Override
          public Object get() {
            return createBuilder();
          }

          public AboutSubcomponentBuilder createBuilder() {
            return new AboutSubcomponentBuilder();
          }
        };

    this.licensesActivitySubcomponentBuilderProvider =
        new javax.inject.Provider() {
          @Override
          public Object get() {
            return createBuilder();
          }

          public LicensesSubcomponentBuilder createBuilder() {
            return new LicensesSubcomponentBuilder();
          }
        };

    // First reader of builder.appModule, which build always creates with its no-arg constructor.
    // This provider must come before the user-id store, database and ClientInfo providers that
    // take it.
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.appModule));

    // Built from the application context. Its only reader is the progress repository below.
    this.localDataSourceProvider =
        DoubleCheck.provider(UserIdStoreFactory.create(contextProvider));

    // One database per component, shared by the card DAO and the deck DAO providers built from it
    // further down.
    this.decksDatabaseProvider =
        DoubleCheck.provider(DecksDatabaseFactory.create(builder.databaseModule, contextProvider));

    // The same memoized DispatcherProvider goes to the progress repository, both deck repositories
    // and HomeViewModelFactory.
    this.preferencesProvider =
        DoubleCheck.provider(DispatcherProviderFactory.create(builder.appModule));

    // Held as Provider<UserDataCleaner>. It is placed after all four of its inputs (user service,
    // user-id store, database and dispatcher) so none is null when captured.
    this.repositoryProvider =
        DoubleCheck.provider(
            ProgressRepositoryFactory.create(
                userServiceProvider,
                localDataSourceProvider,
                decksDatabaseProvider,
                preferencesProvider));

    // Depends on repositoryProvider, so it must follow it. PrepApplication and
    // HomeViewModelFactory both receive this one SignInNotifier.
    this.appUtilsProvider =
        DoubleCheck.provider(SignInNotifier_Factory.create(authStoreProvider, repositoryProvider));

    // Separate from applicationLifeCycleProvider: this AppLifeCycle comes from appModule2 and is
    // set on every activity's base fields.
    this.appLifeCycleProvider =
        DoubleCheck.provider(AppLifeCycleFactory.create(builder.appModule2));

    // Page-track analytics for the activity base fields. It is separate from
    // analyticsServiceProvider, which feeds the view-model factories.
    this.analyticsProvider =
        DoubleCheck.provider(PageTrackAnalyticsFactory.create(builder.appModule2));

    // Read by ClientInfoFactory on the next assignment and by each activity's build-config field,
    // so it must precede requestManagerProvider.
    this.networkProvider = DoubleCheck.provider(AppBuildConfigFactory.create(builder.appModule2));

    // Needs contextProvider and networkProvider, both already assigned. The resulting ClientInfo
    // is passed to each activity as its foundation configuration.
    this.requestManagerProvider =
        DoubleCheck.provider(ClientInfoFactory.create(contextProvider, networkProvider));

    // Read only by HomeViewModelFactory.
    this.authServicesProvider =
        DoubleCheck.provider(AuthServicesFactory.create(builder.appModule2));

    // The same AnalyticsManager reaches SearchViewModelFactory, FlipperAnalytics and every
    // per-screen view-model factory.
    analyticsServiceProvider =
        DoubleCheck.provider(AnalyticsServiceFactory.create(builder.appModule2));

    // Must be assigned before the two remote data sources and the search module factory that take
    // it.
    this.recentActivityModule = BffAdapterFactory.create(builder.appModule2);

    // Combines deckDataModule with the adapter factory and the user service. Its only reader is
    // the session repository.
    this.recentActivityRemoteDataSource =
        DeckDataModule_ProvideRecentActivityRemoteDataSource$app_productionReleaseFactory.create(
            builder.deckDataModule, recentActivityModule, userServiceProvider);

    // Uses the same memoized database as the deck DAO below, so both DAOs come from one
    // DecksDatabase instance.
    this.deckLocalSourceProvider =
        DoubleCheck.provider(CardDaoFactory.create(builder.databaseModule, decksDatabaseProvider));

    // Pairs the recent-activity remote source with the card DAO and the dispatcher. Because this
    // provider is memoized while its remote source is not, the repository keeps whatever object it
    // received on its first get.
    this.deckRepositoryProvider =
        DoubleCheck.provider(
            SessionRepositoryFactory.create(
                recentActivityRemoteDataSource, deckLocalSourceProvider, preferencesProvider));

    // Must follow recentActivityModule, which it takes alongside searchModule.
    this.featureModule = SearchModuleProvidesFactory.create(builder.searchModule, recentActivityModule);

    this.cardsPresenterProvider =
        DoubleCheck.provider(SearchDeckRepositoryFactory.create(featureModule));

    // Memoized, so every SearchFragment injection receives the same SearchViewModelFactory. Other
    // screens instead get a new view-model factory per injection.
    this.courseServiceProvider =
        DoubleCheck.provider(
            SearchViewModelFactoryFactory.create(analyticsServiceProvider, cardsPresenterProvider));

    // Read only by MoreFragment injection.
    this.feedbackServiceProvider =
        DoubleCheck.provider(PersistentStorageFactory.create(builder.appModule2));

    // Shared SupportHelper built from the context and user service. MoreFragment and AboutActivity
    // both receive this one instance.
    this.moreViewModelProvider =
        DoubleCheck.provider(
            SupportHelperFactory.create(contextProvider, userServiceProvider));

    this.deckRemoteDataSource =
        DeckDataModule_ProvideDeckRemoteDataSource$app_productionReleaseFactory.create(
            builder.deckDataModule, recentActivityModule, userServiceProvider);

    this.deckLocalDataSourceProvider =
        DoubleCheck.provider(DeckDaoFactory.create(builder.databaseModule, decksDatabaseProvider));

    // Last assignment. It pairs the deck remote source with the deck DAO and the dispatcher, and
    // is read by the deck, flipper and three editor subcomponents.
    this.deckRepositoryProviderAlt =
        DoubleCheck.provider(
            StudyRepositoryFactory.create(
                deckRemoteDataSource, deckLocalDataSourceProvider, preferencesProvider));
  }

  /**
   * The component's only member-injection entry point. Activities and fragments are reached
   * through the dispatching injectors it installs on the application.
   */
  @Override
  public void inject(PrepApplication prepApplication) {
    injectPrepApplication(prepApplication);
  }

  /**
   * Each setter pulls from a provider, so the first call builds the memoized objects behind them.
   * That includes AuthSessionManager and the progress repository with all their inputs. The two
   * dispatching injectors are created anew here rather than cached.
   */
  private PrepApplication injectPrepApplication(PrepApplication instance) {
    PrepApplication_MembersInjector.setAuthHooksManager(instance, authStoreProvider.get());
    PrepApplication_MembersInjector.setSuperAuthBridge(instance, authenticatorProvider.get());
    PrepApplication_MembersInjector.setSdkSettings(instance, networkMonitorProvider.get());
    PrepApplication_MembersInjector.setApplicationLifeCycle(
        instance, applicationLifeCycleProvider.get());
    // The same 11-entry map backs both injectors, so activity and fragment lookups resolve against
    // one table.
    PrepApplication_MembersInjector.setActivityInjector(instance, activityInjector());
    PrepApplication_MembersInjector.setFragmentInjector(instance, fragmentInjector());
    PrepApplication_MembersInjector.setUserDataCleaner(instance, repositoryProvider.get());
    PrepApplication_MembersInjector.setSignInNotifier(instance, appUtilsProvider.get());
    return instance;
  }

  /**
   * Every nested builder follows this pattern. seedInstance stores the target after a null check,
   * and build refuses to run until that has happened. The subcomponent it returns reads nothing
   * from the builder; inject is handed the target again.
   */
  private final class EditorActivitySubcomponentBuilder
      extends EditorActivityModule.EditorActivitySubcomponent.Builder {
    private EditorActivity editorActivity;

    @Override
    public EditorActivityModule.EditorActivitySubcomponent build() {
      // Enforces the order seedInstance then build. Calling build first throws
      // IllegalStateException naming EditorActivity.
      if (editorActivity == null) {
        throw new IllegalStateException(EditorActivity.class.getCanonicalName() + " must be set");
      }
      return new EditorActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EditorActivity instance) {
      // A null instance fails here in Preconditions.checkNotNull, before build could see it.
      this.editorActivity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Holds no state of its own. Every dependency comes from the outer component's providers, so the
   * memoized objects are shared across all editor activities.
   */
  private final class EditorActivitySubcomponentImpl
      implements EditorActivityModule.EditorActivitySubcomponent {

    private EditorActivitySubcomponentImpl(EditorActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(EditorActivity editorActivity) {
      injectEditorActivity(editorActivity);
    }

    /**
     * Builds a new EditorViewModelFactory on each call, though its three arguments are the
     * memoized analytics manager and both deck repositories. The same construction appears for
     * DeckDetailsFragment and EditorFragment.
     */
    private EditorViewModelFactory getEditorViewModelFactory() {
      return new EditorViewModelFactory(
          analyticsServiceProvider.get(),
          deckRepositoryProviderAlt.get(),
          deckRepositoryProvider.get());
    }

    /**
     * The six PelnenixActivityMembersInjector setters are the base-activity fields. Every activity
     * subcomponent here fills them in this same order, and any screen-specific setters follow
     * after.
     */
    private EditorActivity injectEditorActivity(EditorActivity instance) {
      PelnenixActivityMembersInjector.setAppLifeCycle(instance, appLifeCycleProvider.get());
      PelnenixActivityMembersInjector.setPageTrackAnalytics(instance, analyticsProvider.get());
      PelnenixActivityMembersInjector.setEventBus(instance, eventBusProvider.get());
      PelnenixActivityMembersInjector.setUserService(instance, userServiceProvider.get());
      PelnenixActivityMembersInjector.setFoundationConfiguration(
          instance, requestManagerProvider.get());
      PelnenixActivityMembersInjector.setAppBuildConfig(instance, networkProvider.get());
      EditorActivityMembersInjector.injectViewModelFactory(
          instance, getEditorViewModelFactory());
      return instance;
    }
  }

  private final class HomeActivitySubcomponentBuilder
      extends HomeActivityModule.HomeActivitySubcomponent.Builder {
    private HomeActivity homeActivity;

    @Override
    public HomeActivityModule.HomeActivitySubcomponent build() {
      if (homeActivity == null) {
        throw new IllegalStateException(HomeActivity.class.getCanonicalName() + " must be set");
      }
      // The returned subcomponent takes nothing from the builder; it reads the outer providers on
      // each inject.
      return new HomeActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HomeActivity instance) {
      this.homeActivity = Preconditions.checkNotNull(instance);
    }
  }

  private final class HomeActivitySubcomponentImpl
      implements HomeActivityModule.HomeActivitySubcomponent {
    private HomeActivitySubcomponentImpl(HomeActivitySubcomponentBuilder builder) {}

    /**
     * Takes six inputs, including SignInNotifier and AuthServices, which no other view-model
     * factory here receives. A new factory is built for each HomeActivity injection.
     */
    private HomeViewModelFactory getHomeViewModelFactory() {
      return new HomeViewModelFactory(
          userServiceProvider.get(),
          authServicesProvider.get(),
          analyticsServiceProvider.get(),
          deckRepositoryProvider.get(),
          appUtilsProvider.get(),
          preferencesProvider.get());
    }

    @Override
    public void inject(HomeActivity homeActivity) {
      injectHomeActivity(homeActivity);
    }

    /**
     * Besides the shared base fields, HomeActivity receives the ApplicationLifeCycle singleton
     * also given to PrepApplication, then its own view-model factory.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      PelnenixActivityMembersInjector.setAppLifeCycle(instance, appLifeCycleProvider.get());
      PelnenixActivityMembersInjector.setPageTrackAnalytics(instance, analyticsProvider.get());
      PelnenixActivityMembersInjector.setEventBus(instance, eventBusProvider.get());
      PelnenixActivityMembersInjector.setUserService(instance, userServiceProvider.get());
      PelnenixActivityMembersInjector.setFoundationConfiguration(
          instance, requestManagerProvider.get());
      PelnenixActivityMembersInjector.setAppBuildConfig(instance, networkProvider.get());
      HomeActivityMembersInjector.setApplicationLifeCycle(
          instance, applicationLifeCycleProvider.get());
      HomeActivityMembersInjector.setViewModelFactory(
          instance, getHomeViewModelFactory());
      return instance;
    }
  }

  /**
   * Builds the subcomponent for SearchFragment, registered under FeatureFragmentModule.
   */
  private final class CourseFragmentSubcomponentBuilder
      extends FeatureFragmentModule.FeatureFragmentSubcomponent.Builder {
    private SearchFragment searchFragment;

    @Override
    public FeatureFragmentModule.FeatureFragmentSubcomponent build() {
      if (searchFragment == null) {
        throw new IllegalStateException(SearchFragment.class.getCanonicalName() + " must be set");
      }
      return new CourseFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SearchFragment instance) {
      this.searchFragment = Preconditions.checkNotNull(instance);
    }
  }

  private final class CourseFragmentSubcomponentImpl
      implements FeatureFragmentModule.FeatureFragmentSubcomponent {
    private CourseFragmentSubcomponentImpl(CourseFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(SearchFragment searchFragment) {
      injectSearchFragment(searchFragment);
    }

    /**
     * Sets only one field, the memoized SearchViewModelFactory, so no factory is built per
     * injection here.
     */
    private SearchFragment injectSearchFragment(SearchFragment instance) {
      SearchFragmentMembersInjector.injectViewModelFactory(instance, courseServiceProvider.get());
      return instance;
    }
  }

  /**
   * HomeFragment's builder; the same seed-then-build check applies.
   */
  private final class HomeFragmentSubcomponentBuilder
      extends HomeFragmentModule.HomeFragmentSubcomponent.Builder {
    private HomeFragment homeFragment;

    @Override
    public HomeFragmentModule.HomeFragmentSubcomponent build() {
      if (homeFragment == null) {
        throw new IllegalStateException(HomeFragment.class.getCanonicalName() + " must be set");
      }
      return new HomeFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HomeFragment instance) {
      this.homeFragment = Preconditions.checkNotNull(instance);
    }
  }

  private final class HomeFragmentSubcomponentImpl
      implements HomeFragmentModule.HomeFragmentSubcomponent {
    private HomeFragmentSubcomponentImpl(HomeFragmentSubcomponentBuilder builder) {}

    /**
     * The factory takes only the analytics manager; a new one is made per HomeFragment injection.
     */
    private HomeViewModelFactory2 getHomeViewModelFactory2() {
      return new HomeViewModelFactory2(analyticsServiceProvider.get());
    }

    @Override
    public void inject(HomeFragment homeFragment) {
      injectHomeFragment(homeFragment);
    }

    /**
     * The factory is set through HomeActivity_MembersInjector.injectFactory, which accepts the
     * HomeFragment instance.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      HomeActivity_MembersInjector.injectFactory(instance, getHomeViewModelFactory2());
      return instance;
    }
  }

  /**
   * MoreFragment's builder, looked up through moreFragmentSubcomponentBuilderProvider.
   */
  private final class MoreFragmentSubcomponentBuilder
      extends MoreFragmentModule.MoreFragmentSubcomponent.Builder {
    private MoreFragment moreFragment;

    @Override
    public MoreFragmentModule.MoreFragmentSubcomponent build() {
      if (moreFragment == null) {
        throw new IllegalStateException(MoreFragment.class.getCanonicalName() + " must be set");
      }
      return new MoreFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MoreFragment instance) {
      this.moreFragment = Preconditions.checkNotNull(instance);
    }
  }

  private final class MoreFragmentSubcomponentImpl
      implements MoreFragmentModule.MoreFragmentSubcomponent {
    private MoreFragmentSubcomponentImpl(MoreFragmentSubcomponentBuilder builder) {}

    /**
     * A fresh MoreViewModelFactory per injection, wrapping the shared analytics manager.
     */
    private MoreViewModelFactory getMoreViewModelFactory() {
      return new MoreViewModelFactory(analyticsServiceProvider.get());
    }

    @Override
    public void inject(MoreFragment moreFragment) {
      injectMoreFragment(moreFragment);
    }

    /**
     * Sets three fields: a new view-model factory, the memoized PreferenceStore, and the
     * SupportHelper singleton that AboutActivity also receives.
     */
    private MoreFragment injectMoreFragment(MoreFragment instance) {
      MoreFragmentMembersInjector.injectPresenter(instance, getMoreViewModelFactory());
      MoreFragmentMembersInjector.injectAnalyticsHelper(instance, feedbackServiceProvider.get());
      MoreFragmentMembersInjector.injectListener(instance, moreViewModelProvider.get());
      return instance;
    }
  }

  /**
   * DeckActivity's builder; build throws if seedInstance was not called first.
   */
  private final class DeckActivitySubcomponentBuilder
      extends DeckActivityModule.DeckActivitySubcomponent.Builder {
    private DeckActivity deckActivity;

    @Override
    public DeckActivityModule.DeckActivitySubcomponent build() {
      if (deckActivity == null) {
        throw new IllegalStateException(DeckActivity.class.getCanonicalName() + " must be set");
      }
      return new DeckActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DeckActivity instance) {
      this.deckActivity = Preconditions.checkNotNull(instance);
    }
  }

  private final class DeckActivitySubcomponentImpl
      implements DeckActivityModule.DeckActivitySubcomponent {
    private DeckActivitySubcomponentImpl(DeckActivitySubcomponentBuilder builder) {}

    /**
     * Arguments go in this order: DeckRepository, then RecentActivityRepository, analytics and
     * user service. This differs from the editor factory's order, and a new factory is built per
     * injection.
     */
    private DeckViewModelFactory getSessionViewModelFactory() {
      return new DeckViewModelFactory(
          deckRepositoryProviderAlt.get(),
          deckRepositoryProvider.get(),
          analyticsServiceProvider.get(),
          userServiceProvider.get());
    }

    @Override
    public void inject(DeckActivity deckActivity) {
      injectSessionActivity(deckActivity);
    }

    /**
     * Sets the base fields, then the view-model factory through
     * DeckActivity_MembersInjector.setViewModel.
     */
    private DeckActivity injectSessionActivity(DeckActivity instance) {
      PelnenixActivityMembersInjector.setAppLifeCycle(instance, appLifeCycleProvider.get());
      PelnenixActivityMembersInjector.setPageTrackAnalytics(instance, analyticsProvider.get());
      PelnenixActivityMembersInjector.setEventBus(instance, eventBusProvider.get());
      PelnenixActivityMembersInjector.setUserService(instance, userServiceProvider.get());
      PelnenixActivityMembersInjector.setFoundationConfiguration(
          instance, requestManagerProvider.get());
      PelnenixActivityMembersInjector.setAppBuildConfig(instance, networkProvider.get());
      DeckActivity_MembersInjector.setViewModel(
          instance, getSessionViewModelFactory());

      return instance;
    }
  }

  /**
   * Builder for DeckDetailsFragment, registered under EditorFragmentModule.
   */
  private final class EditorFragmentSubcomponentBuilder
      extends EditorFragmentModule.EditorFragmentSubcomponent.Builder {
    private DeckDetailsFragment deckDetailsFragment;

    @Override
    public EditorFragmentModule.EditorFragmentSubcomponent build() {
      if (deckDetailsFragment == null) {
        throw new IllegalStateException(
            DeckDetailsFragment.class.getCanonicalName() + " must be set");
      }
      return new EditorFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DeckDetailsFragment instance) {
      this.deckDetailsFragment = Preconditions.checkNotNull(instance);
    }
  }

  private final class EditorFragmentSubcomponentImpl
      implements EditorFragmentModule.EditorFragmentSubcomponent {
    private EditorFragmentSubcomponentImpl(EditorFragmentSubcomponentBuilder builder) {}

    /**
     * Same three arguments as the EditorActivity version, in the same order, giving this fragment
     * its own factory instance.
     */
    private EditorViewModelFactory getEditorViewModelFactory() {
      return new EditorViewModelFactory(
          analyticsServiceProvider.get(),
          deckRepositoryProviderAlt.get(),
          deckRepositoryProvider.get());
    }

    @Override
    public void inject(DeckDetailsFragment deckDetailsFragment) {
      injectEditorFragment(deckDetailsFragment);
    }

    /**
     * Fragments get none of the base-activity fields; only the view-model factory is set.
     */
    private DeckDetailsFragment injectEditorFragment(DeckDetailsFragment instance) {
      DeckDetailsFragmentMembersInjector.injectViewModelFactory(
          instance, getEditorViewModelFactory());

      return instance;
    }
  }

  /**
   * Builder for EditorFragment, registered under EditorPageModule and paired with
   * editorPageSubcomponentBuilderProvider in map().
   */
  private final class EditorDialogSubcomponentBuilder
      extends EditorPageModule.EditorPageSubcomponent.Builder {
    private EditorFragment editorFragment;

    @Override
    public EditorPageModule.EditorPageSubcomponent build() {
      if (editorFragment == null) {
        throw new IllegalStateException(EditorFragment.class.getCanonicalName() + " must be set");
      }
      return new EditorDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EditorFragment instance) {
      this.editorFragment = Preconditions.checkNotNull(instance);
    }
  }

  private final class EditorDialogSubcomponentImpl
      implements EditorPageModule.EditorPageSubcomponent {

    private EditorDialogSubcomponentImpl(EditorDialogSubcomponentBuilder builder) {}

    private EditorViewModelFactory getEditorViewModelFactory() {
      return new EditorViewModelFactory(
          analyticsServiceProvider.get(),
          deckRepositoryProviderAlt.get(),
          deckRepositoryProvider.get());
    }

    @Override
    public void inject(EditorFragment editorFragment) {
      injectEditorFragment(editorFragment);
    }

    /**
     * EditorFragment gets the same kind of editor factory as EditorActivity and
     * DeckDetailsFragment, with a separate instance on each injection.
     */
    private EditorFragment injectEditorFragment(EditorFragment instance) {
      EditorMembersInjector.setViewModel(instance, getEditorViewModelFactory());

      return instance;
    }
  }

  /**
   * FlipperActivity's builder, with the same null and order checks as the others.
   */
  private final class FlipperActivitySubcomponentBuilder
      extends FlipperActivityModule.FlipperActivitySubcomponent.Builder {
    private FlipperActivity flipperActivity;

    @Override
    public FlipperActivityModule.FlipperActivitySubcomponent build() {
      if (flipperActivity == null) {
        throw new IllegalStateException(
            FlipperActivity.class.getCanonicalName() + " must be set");
      }
      return new FlipperActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FlipperActivity instance) {
      this.flipperActivity = Preconditions.checkNotNull(instance);
    }
  }

  private final class FlipperActivitySubcomponentImpl
      implements FlipperActivityModule.FlipperActivitySubcomponent {
    private FlipperActivitySubcomponentImpl(FlipperActivitySubcomponentBuilder builder) {}

    /**
     * Builds a fresh FlipperAnalytics as its second argument, so each flipper injection also gets
     * its own analytics wrapper around the shared manager.
     */
    private FlipperViewModelFactory getFlipperViewModelFactory() {
      return new FlipperViewModelFactory(
          deckRepositoryProviderAlt.get(),
          getFlipperAnalytics(),
          deckRepositoryProvider.get(),
          userServiceProvider.get());
    }

    private FlipperAnalytics getFlipperAnalytics() {
      return new FlipperAnalytics(analyticsServiceProvider.get());
    }

    @Override
    public void inject(FlipperActivity flipperActivity) {
      injectFlipperActivity(flipperActivity);
    }

    /**
     * Sets the base fields, then the flipper view-model factory through FlipperActivityInjector.
     */
    private FlipperActivity injectFlipperActivity(FlipperActivity instance) {
      PelnenixActivityMembersInjector.setAppLifeCycle(instance, appLifeCycleProvider.get());
      PelnenixActivityMembersInjector.setPageTrackAnalytics(instance, analyticsProvider.get());
      PelnenixActivityMembersInjector.setEventBus(instance, eventBusProvider.get());
      PelnenixActivityMembersInjector.setUserService(instance, userServiceProvider.get());
      PelnenixActivityMembersInjector.setFoundationConfiguration(
          instance, requestManagerProvider.get());
      PelnenixActivityMembersInjector.setAppBuildConfig(instance, networkProvider.get());
      FlipperActivityInjector.setViewModelFactory(
          instance, getFlipperViewModelFactory());

      return instance;
    }
  }

  /**
   * AboutActivity's builder; a null seed or a missing seed fails before any injection.
   */
  private final class AboutSubcomponentBuilder
      extends AboutActivityModule.AboutActivitySubcomponent.Builder {
    private AboutActivity aboutActivity;

    @Override
    public AboutActivityModule.AboutActivitySubcomponent build() {
      if (aboutActivity == null) {
        throw new IllegalStateException(AboutActivity.class.getCanonicalName() + " must be set");
      }
      return new AboutSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AboutActivity instance) {
      this.aboutActivity = Preconditions.checkNotNull(instance);
    }
  }

  private final class AboutSubcomponentImpl
      implements AboutActivityModule.AboutActivitySubcomponent {

    private AboutSubcomponentImpl(AboutSubcomponentBuilder builder) {}

    @Override
    public void inject(AboutActivity aboutActivity) {
      injectAboutActivity(aboutActivity);
    }

    /**
     * After the base fields, AboutActivity gets the SupportHelper singleton it shares with
     * MoreFragment.
     */
    private AboutActivity injectAboutActivity(AboutActivity instance) {
      PelnenixActivityMembersInjector.setAppLifeCycle(instance, appLifeCycleProvider.get());
      PelnenixActivityMembersInjector.setPageTrackAnalytics(instance, analyticsProvider.get());
      PelnenixActivityMembersInjector.setEventBus(instance, eventBusProvider.get());
      PelnenixActivityMembersInjector.setUserService(instance, userServiceProvider.get());
      PelnenixActivityMembersInjector.setFoundationConfiguration(
          instance, requestManagerProvider.get());
      PelnenixActivityMembersInjector.setAppBuildConfig(instance, networkProvider.get());
      AboutActivityMembersInjector.injectSupportHelper(instance, moreViewModelProvider.get());
      return instance;
    }
  }

  /**
   * LicensesActivity's builder, same pattern as the rest.
   */
  private final class LicensesSubcomponentBuilder
      extends LicensesActivityModule.LicensesActivitySubcomponent.Builder {
    private LicensesActivity licensesActivity;

    @Override
    public LicensesActivityModule.LicensesActivitySubcomponent build() {
      if (licensesActivity == null) {
        throw new IllegalStateException(LicensesActivity.class.getCanonicalName() + " must be set");
      }
      return new LicensesSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LicensesActivity instance) {
      this.licensesActivity = Preconditions.checkNotNull(instance);
    }
  }

  private final class LicensesSubcomponentImpl
      implements LicensesActivityModule.LicensesActivitySubcomponent {

    private LicensesSubcomponentImpl(LicensesSubcomponentBuilder builder) {}

    @Override
    public void inject(LicensesActivity licensesActivity) {
      injectLicensesActivity(licensesActivity);
    }

    /**
     * Sets only the six base fields; LicensesActivity takes nothing screen-specific.
     */
    private LicensesActivity injectLicensesActivity(LicensesActivity instance) {
      PelnenixActivityMembersInjector.setAppLifeCycle(instance, appLifeCycleProvider.get());
      PelnenixActivityMembersInjector.setPageTrackAnalytics(instance, analyticsProvider.get());
      PelnenixActivityMembersInjector.setEventBus(instance, eventBusProvider.get());
      PelnenixActivityMembersInjector.setUserService(instance, userServiceProvider.get());
      PelnenixActivityMembersInjector.setFoundationConfiguration(
          instance, requestManagerProvider.get());
      PelnenixActivityMembersInjector.setAppBuildConfig(instance, networkProvider.get());
      return instance;
    }
  }

  /**
   * Collects the modules for the component. Only appModule2 has a setter, so appModule,
   * databaseModule, deckDataModule and searchModule always come from their no-arg constructors in
   * build.
   */
  public static final class AppComponentBuilder {
    private AppModule appModule;

    private DatabaseModule databaseModule;

    private DeckDataModule deckDataModule;

    private AppModule2 appModule2;

    private SearchModule searchModule;

    private AppComponentBuilder() {}

    /**
     * Checks appModule2 first and throws IllegalStateException if it was never set. It then fills
     * each missing module with a default and hands itself to the private constructor, whose
     * initialize reads these fields. Calling build twice yields two separate components, each with
     * its own singletons.
     */
    public AppComponent build() {
      if (appModule2 == null) {
        throw new IllegalStateException(AppModule2.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (deckDataModule == null) {
        this.deckDataModule = new DeckDataModule();
      }
      if (searchModule == null) {
        this.searchModule = new SearchModule();
      }
      return new AppComponentImpl(this);
    }

    /**
     * Sets appModule2, the required module, not appModule. A null argument fails at once in
     * Preconditions.checkNotNull, and the builder is returned for chaining.
     */
    public AppComponentBuilder appModule(AppModule2 appModule2) {
      this.appModule2 = Preconditions.checkNotNull(appModule2);
      return this;
    }
  }
}
