/*
 * Assembles the app's object graph by hand. The constructor builds root providers in dependency
 * order: context, preferences, network client, API, repositories and configuration. inject then
 * gives an SpcApp a class-keyed dispatching injector and an AppState. The nested Factory classes
 * check the instance's type and null-ness in create, then return an injector whose inject assigns
 * fields on that instance. The MainActivity, PointActivity and WebViewActivity subcomponents each
 * get a new ScopeHolder, add their own fragment factories to the 14 root ones, and build view
 * model factories over the shared root repositories. Injectors that set a child injector or view
 * model factory build new maps on each call, but read the same provider fields.
 */
package app.injection;

import android.content.Context;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Collections;
import java.util.Map;

import app.viewmodel.NoticeViewModel;
import app.viewmodel.VersionInfoViewModel;
import app.viewmodel.WebViewModel;
import api.ApiConfig;
import article.view.ArticleFragment;
import app.login.LoginViewModel;
import auth.LoginViewModelFactory;
import drawer.TopDrawerItemProvider;
import app.boot.BootNavigationFragment;
import app.boot.SplashFragment;
import garmeto.GarmeToFragment;
import app.cardform.CreditCardAgreementFragment;
import app.cardform.CreditCardConfirmationFragment;
import app.cardform.CreditCardEditorFragment;
import cardform.CreditCardFormFragment;
import dispatch.ServiceRegistry;
import dagger.internal.DaggerCollections;
import build.BuildType;
import config.ConfigFactory;
import app.coupon.CouponFragment;
import app.coupon.vm.CouponViewModel;
import coupons.CouponViewModelFactory;
import app.cards.CreditCardFragment;
import app.home2.HomeViewModel;
import dashboard.HomeViewModelFactory;
import app.state.AppState;
import app.state.StateHolder;
import app.home.HomeFragment;
import app.di.CardInputViewModel;
import app.di.CreditCardListViewModel;
import app.di.CreditCardListViewModelFactory;
import app.di.CreditCardRegistrationConfirmationViewModel;
import app.di.UserAgentViewModel;
import app.info.TermsOfUseFragment;
import app.info.TutorialFragment;
import app.info.VersionInfoFragment;
import jp.co.mivivio.MainActivity;
import jp.co.mivivio.SpcApp;
import jp.co.mivivio.fcm.SpcMessagingService;
import jp.co.mivivio.feature.article.ArticleActivity;
import jp.co.mivivio.feature.point.PointActivity;
import jp.co.mivivio.feature.webview.WebViewActivity;
import jp.co.mivivio.feature.webview.WebViewFragment;
import strings.DefaultStringProvider;
import app.listeners.LoginFragment;
import app.membership.BarcodeFragment;
import app.membership.MemberPointFragment;
import app.membership.MembershipFragment;
import app.membership.PasswordEditorFragment;
import creditcard.viewmodel.CreditCardViewModel;
import okhttp3.OkHttpClient;
import order.OrderClient;
import ordering.OrderViewModel;
import app.otp.OtpFragment;
import app.membership2.BarcodeViewModel;
import app.membership2.CardNumberViewModel;
import app.membership2.MembershipViewModel;
import point.PointFactory;
import app.membership2.PointViewModel;
import pointscreen.PointScreenViewModel;
import app.prefs.AppDataConfig;
import app.prefs.EncryptedPrefsStore;
import prefs.PrefsFactory;
import provision.CachedProvider;
import dagger.internal.InstanceFactory;
import interceptor.AppInterceptor;
import repository.RepositoryFactory;
import app.util2.ResourceReader;
import scopes.ScopeHolder;
import app.session.SessionViewModel;
import shared.AppViewModel;
import shared.SharedFactory;
import shopping.ShoppingFragment;
import spot.SpotDetailFragment;
import spot.SpotInfoFragment;
import spot.SpotSearchFragment;
import garlenex.SpotDetailViewModel;
import garlenex.SpotInfoViewModel;
import garlenex.SpotListViewModel;
import app.boot2.BootViewModel;
import repository.RepositoryProvider;
import javax.inject.Provider;
import app.topnav.TopNavigationFragment;
import feature.top.TopViewModel;
import app.provider.EventViewModel;
import viewmodel.SingleDependencyFactory;
import app.provider.ViewModelFactory;

/**
 * Application-wide dependency graph; hands out injectors for the activities,
 * fragments and the messaging service.
 */
public final class AppComponent implements AndroidInjector {
    /**
     * The Context passed to the constructor. MainActivitySubcomponent.inject reads this field
     * directly to build an EncryptedPrefsStore; every other binding reaches the context through
     * contextProvider.
     */
    public final Context context;
    /**
     * Fields 107 to 120 hold the 14 injector factory objects that every createActivityInjector map
     * registers under their classes. The constructor builds each around this component before it
     * assigns any provider field below.
     */
    public MainActivityFactoryProvider mainActivityInjectorFactory;
    public ArticleActivityFactoryProvider articleActivityInjectorFactory;
    public ArticleFragmentFactoryProvider pageInjectorFactory;
    public WebViewActivityFactoryProvider webViewActivityInjectorFactory;
    public PointActivityFactoryProvider pointActivityInjectorFactory;
    public MessagingServiceFactoryProvider messagingServiceInjectorFactory;
    public OtpFragmentFactoryProvider otpFragmentInjectorFactory;
    public CreditCardFormFragmentFactoryProvider creditCardFormFragmentInjectorFactory;
    public CreditCardAgreementFragmentFactoryProvider creditCardAgreementFragmentInjectorFactory;
    public CreditCardEditorFragmentFactoryProvider creditCardEditorFragmentInjectorFactory;
    public CreditCardConfirmationFragmentFactoryProvider creditCardConfirmationFragmentInjectorFactory;
    public PasswordEditorFragmentFactoryProvider passwordEditorFragmentInjectorFactory;
    public MemberPointFragmentFactoryProvider memberPointFragmentInjectorFactory;
    public BarcodeFragmentFactoryProvider barcodeFragmentInjectorFactory;
    /**
     * Root providers start here. Some are wrapped by CachedProvider.of and others are plain
     * factory objects. The subcomponents pass these same instances into their own view model
     * providers.
     */
    public Provider<String> stringProvider;
    /**
     * Source of the AppState object. It is assigned to SpcApp, MainActivity and
     * SpcMessagingService as appStateDispatcher, and is a dependency of most view model providers
     * in the subcomponents.
     */
    public Provider<AppState> dbProvider;
    /**
     * Built by InstanceFactory.create over the constructor's context, so each get returns that
     * same Context object. It is assigned only after the explicit null check.
     */
    public Provider<Context> contextProvider;
    /**
     * Supplies the AppDataConfig. prefsStoreProvider uses it, and MainActivitySubcomponent.inject
     * also uses it when it builds an EncryptedPrefsStore.
     */
    public Provider<AppDataConfig> dbSettingsProvider;
    /**
     * A plain PrefsFactory over context and database settings, not wrapped by CachedProvider.of.
     * The member, point, login, store and card repositories all take it as their first dependency.
     */
    public PrefsFactory prefsStoreProvider;
    public Provider<String> keyProvider;
    /**
     * API configuration built from stringProvider and keyProvider. Besides feeding apiProvider, it
     * is read at injection time by MainActivity, WebViewActivity, WebViewFragment and
     * GarmeToFragment, and by CouponViewModelFactory.
     */
    public Provider<ApiConfig> apiConfigProvider;
    public Provider<OkHttpClient> networkClientProvider;
    /**
     * The PointFactory that most repositories depend on. memberRepository, pointRepository,
     * loginRepository, spotRepository, storeRepository, campaignRepository, cardRepository and
     * versionRepository all take it; appStateRepository does not.
     */
    public PointFactory apiProvider;
    public PrefsFactory memberRepository;
    /**
     * Built from context and dbProvider only, with no API dependency. It feeds the app, login, top
     * and home view model providers.
     */
    public PrefsFactory appStateRepository;
    public Provider<String> baseUrlProvider;
    public PrefsFactory pointRepository;
    public Provider<ResourceReader> resourceReaderProvider;
    /**
     * A RepositoryFactory over prefs store, API and context. It is shared by the login,
     * point-screen, session, boot, top and home view model providers across the three activity
     * subcomponents.
     */
    public RepositoryFactory loginRepository;
    /**
     * Built from localModule and context. Only spotRepository and campaignRepository read it.
     */
    public Provider<RepositoryProvider> databaseProvider;
    public RepositoryFactory spotRepository;
    public PrefsFactory storeRepository;
    /**
     * Supplies a ServiceRegistry. Only MainActivitySubcomponent uses it, in its spot list and spot
     * info view model providers.
     */
    public Provider<ServiceRegistry> timeSourceProvider;
    /**
     * Supplies a TopDrawerItemProvider built over resourceReaderProvider. Only
     * topViewModelProvider in MainActivitySubcomponent uses it.
     */
    public Provider<TopDrawerItemProvider> bannerLoaderProvider;
    public RepositoryFactory campaignRepository;
    public PrefsFactory cardRepository;
    /**
     * Read only by the order view model provider in MainActivitySubcomponent.
     */
    public Provider<OrderClient> orderClientProvider;
    public SingleDependencyFactory versionRepository;
    /**
     * Read only by WebViewActivitySubcomponent.inject, which fills the activity's appBuildType.
     */
    public Provider<BuildType> buildTypeProvider;

    /**
     * Assigns every field in dependency order. Each provider is built from fields assigned above
     * it, so moving a line above one of its dependencies would hand a null into that factory.
     * localModule is used only for databaseProvider; remoteModule is used only for the network
     * client and apiProvider.
     */
    public AppComponent(DefaultStringProvider localModule, AppInterceptor remoteModule, Context context) {
        this.context = context;
        // The injector factory objects come first and each receives this component. At this point
        // none of the provider fields below has been assigned yet.
        mainActivityInjectorFactory = new MainActivityFactoryProvider(this);
        articleActivityInjectorFactory = new ArticleActivityFactoryProvider(this);
        pageInjectorFactory = new ArticleFragmentFactoryProvider(this);
        webViewActivityInjectorFactory = new WebViewActivityFactoryProvider(this);
        pointActivityInjectorFactory = new PointActivityFactoryProvider(this);
        messagingServiceInjectorFactory = new MessagingServiceFactoryProvider(this);
        otpFragmentInjectorFactory = new OtpFragmentFactoryProvider(this);
        creditCardFormFragmentInjectorFactory = new CreditCardFormFragmentFactoryProvider(this);
        creditCardAgreementFragmentInjectorFactory = new CreditCardAgreementFragmentFactoryProvider(this);
        creditCardEditorFragmentInjectorFactory = new CreditCardEditorFragmentFactoryProvider(this);
        creditCardConfirmationFragmentInjectorFactory = new CreditCardConfirmationFragmentFactoryProvider(this);
        passwordEditorFragmentInjectorFactory = new PasswordEditorFragmentFactoryProvider(this);
        memberPointFragmentInjectorFactory = new MemberPointFragmentFactoryProvider(this);
        barcodeFragmentInjectorFactory = new BarcodeFragmentFactoryProvider(this);
        // The shared factory classes take a trailing integer argument. The same class appears with
        // different dependencies and integers for different bindings, so a binding is identified
        // by its dependency list together with that integer.
        stringProvider = CachedProvider.of(StringFactory.INSTANCE);
        // dbProvider needs only stringProvider, so it can be built before the context check below.
        dbProvider = CachedProvider.of(new SingleDependencyFactory(stringProvider, 2));
        // Explicit null check placed before the first use of context. InstanceFactory.create and
        // every context-dependent provider after it rely on a non-null context, so a null one
        // fails construction here with this message.
        if (context == null) {
            throw new NullPointerException("instance cannot be null");
        }
        contextProvider = InstanceFactory.create(context);
        dbSettingsProvider = CachedProvider.of(DbSettingsFactory.INSTANCE);
        // Must follow dbSettingsProvider, its second dependency. The repositories later take this
        // prefs store as their first dependency.
        prefsStoreProvider = new PrefsFactory(contextProvider, dbSettingsProvider, 0);
        keyProvider = CachedProvider.of(KeyFactory.INSTANCE);
        // Needs both stringProvider and keyProvider, which are assigned above it.
        apiConfigProvider = CachedProvider.of(new PrefsFactory(stringProvider, keyProvider, 6));
        networkClientProvider = CachedProvider.of(new ConfigFactory(1, remoteModule));
        // Needs contextProvider, apiConfigProvider and networkClientProvider, so it must come
        // after all three. Most repository providers below in turn need apiProvider.
        apiProvider = new PointFactory(remoteModule, contextProvider, apiConfigProvider, networkClientProvider);
        memberRepository = new PrefsFactory(prefsStoreProvider, apiProvider, 5);
        // Pairs contextProvider with dbProvider; both are assigned earlier, so this line can sit
        // anywhere after them.
        appStateRepository = new PrefsFactory(contextProvider, dbProvider, 3);
        baseUrlProvider = CachedProvider.of(BaseUrlFactory.INSTANCE);
        pointRepository = new PrefsFactory(prefsStoreProvider, apiProvider, 1);
        resourceReaderProvider = CachedProvider.of(new SingleDependencyFactory(contextProvider, 3));
        // loginRepository takes three dependencies: prefs store, API and context.
        loginRepository = new RepositoryFactory(prefsStoreProvider, apiProvider, contextProvider, 2);
        // The only use of localModule. databaseProvider must precede spotRepository and
        // campaignRepository, which read it.
        databaseProvider = CachedProvider.of(new PrefsFactory(localModule, contextProvider));
        // spotRepository combines databaseProvider, apiProvider and dbProvider.
        spotRepository = new RepositoryFactory(databaseProvider, apiProvider, dbProvider, 1);
        storeRepository = new PrefsFactory(prefsStoreProvider, apiProvider, 4);
        timeSourceProvider = CachedProvider.of(TimeSourceFactory.INSTANCE);
        // bannerLoaderProvider depends on resourceReaderProvider, so it must stay below that line.
        bannerLoaderProvider = CachedProvider.of(new SingleDependencyFactory(resourceReaderProvider, 4));
        campaignRepository = new RepositoryFactory(databaseProvider, apiProvider, contextProvider, 0);
        // cardRepository is built from prefs store and API with trailing integer 2.
        // MainActivitySubcomponent builds a second PrefsFactory with these same three arguments
        // for its registration-confirmation binding.
        cardRepository = new PrefsFactory(prefsStoreProvider, apiProvider, 2);
        orderClientProvider = CachedProvider.of(OrderClientFactory.INSTANCE);
        // A SingleDependencyFactory over apiProvider alone. Only the version-info view model
        // provider in MainActivitySubcomponent reads it.
        versionRepository = new SingleDependencyFactory(apiProvider, 1);
        buildTypeProvider = CachedProvider.of(AppBuildTypeFactory.INSTANCE);
    }

    /**
     * Injects the application object: a new root dispatching injector for its androidInjector, and
     * the AppState from dbProvider for appStateDispatcher. The cast throws ClassCastException for
     * anything other than SpcApp.
     */
    @Override
    public final void inject(Object instance) {
        SpcApp spcApp = (SpcApp) instance;
        spcApp.androidInjector = createActivityInjector();
        spcApp.appStateDispatcher = dbProvider.get();
    }

    /**
     * Builds a new DispatchingAndroidInjector from a new LinkedHashMap on every call. The expected
     * size 14 matches the 14 puts. Lookup is by the instance's exact class, so a class with no
     * entry here cannot be injected through this injector. inject above uses it, and so do the
     * root fragment injectors and the ArticleFragment and ArticleActivity injectors.
     */
    public final DispatchingAndroidInjector<Object> createActivityInjector() {
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(14);
        map.put(MainActivity.class, mainActivityInjectorFactory);
        map.put(ArticleActivity.class, articleActivityInjectorFactory);
        map.put(ArticleFragment.class, pageInjectorFactory);
        map.put(WebViewActivity.class, webViewActivityInjectorFactory);
        map.put(PointActivity.class, pointActivityInjectorFactory);
        map.put(SpcMessagingService.class, messagingServiceInjectorFactory);
        map.put(OtpFragment.class, otpFragmentInjectorFactory);
        map.put(CreditCardFormFragment.class, creditCardFormFragmentInjectorFactory);
        map.put(CreditCardAgreementFragment.class, creditCardAgreementFragmentInjectorFactory);
        map.put(CreditCardEditorFragment.class, creditCardEditorFragmentInjectorFactory);
        map.put(CreditCardConfirmationFragment.class, creditCardConfirmationFragmentInjectorFactory);
        map.put(PasswordEditorFragment.class, passwordEditorFragmentInjectorFactory);
        map.put(MemberPointFragment.class, memberPointFragmentInjectorFactory);
        map.put(BarcodeFragment.class, barcodeFragmentInjectorFactory);
        // The map always holds 14 entries at this point, so the unmodifiable-view branch is taken.
        // The dispatching injector therefore receives a read-only map.
        Map injectorFactories = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
        // No string-keyed factories are registered, so all lookups go through the class-keyed map
        // above.
        Map stringKeyedFactories = Collections.emptyMap();
        return DispatchingAndroidInjector_Factory.newInstance(injectorFactories, stringKeyedFactories);
    }

    /**
     * Injector for BarcodeFragment. Its seven provider fields are initialised per injector
     * instance, and the factory below makes a new injector for each fragment. These wrappers are
     * therefore not shared between fragments, though the repositories they wrap are the
     * component's shared fields.
     */
    public final class BarcodeFragmentInjector implements AndroidInjector {
        /**
         * appViewModelProvider takes five root fields: context, member and app-state repositories,
         * dbProvider and prefs store.
         */
        public SharedFactory appViewModelProvider = SharedFactory.forAppViewModel(AppComponent.this.contextProvider, AppComponent.this.memberRepository, AppComponent.this.appStateRepository, AppComponent.this.dbProvider, AppComponent.this.prefsStoreProvider);
        public PrefsFactory userAgentViewModelProvider = PrefsFactory.forUserAgentViewModel(AppComponent.this.dbProvider, AppComponent.this.baseUrlProvider);
        public SingleDependencyFactory cardInputViewModelProvider = SingleDependencyFactory.forCardInputViewModel(AppComponent.this.contextProvider);
        /**
         * Uses the root cardRepository field directly, together with dbProvider and
         * contextProvider.
         */
        public RepositoryFactory registrationConfirmationViewModelProvider = RepositoryFactory.forRegistrationConfirmationViewModel(AppComponent.this.cardRepository, AppComponent.this.dbProvider, AppComponent.this.contextProvider);
        public PrefsFactory cardNumberViewModelProvider = PrefsFactory.forCardNumberViewModel(AppComponent.this.contextProvider, AppComponent.this.memberRepository);
        public PrefsFactory pointViewModelProvider = PrefsFactory.forPointViewModel(AppComponent.this.contextProvider, AppComponent.this.pointRepository);
        /**
         * barcodeViewModelProvider takes four dependencies: dbProvider, resourceReaderProvider,
         * pointRepository and contextProvider.
         */
        public PointFactory barcodeViewModelProvider = PointFactory.forBarcodeViewModel(AppComponent.this.dbProvider, AppComponent.this.resourceReaderProvider, AppComponent.this.pointRepository, AppComponent.this.contextProvider);

        /**
         * Sets childInjector to the root dispatching injector, so fragments nested under a
         * BarcodeFragment resolve only against the 14 root classes. It then sets vmFactory to a
         * ViewModelFactory over eight view model bindings.
         */
        @Override
        public final void inject(Object instance) {
            BarcodeFragment fragment = (BarcodeFragment) instance;
            fragment.childInjector = AppComponent.this.createActivityInjector();
            Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(8);
            map.put(AppViewModel.class, appViewModelProvider);
            // CreditCardListViewModel is the one entry served by the shared INSTANCE constant
            // rather than a field of this injector.
            map.put(CreditCardListViewModel.class, CreditCardListViewModelFactory.INSTANCE);
            map.put(UserAgentViewModel.class, userAgentViewModelProvider);
            map.put(CardInputViewModel.class, cardInputViewModelProvider);
            map.put(CreditCardRegistrationConfirmationViewModel.class, registrationConfirmationViewModelProvider);
            map.put(CardNumberViewModel.class, cardNumberViewModelProvider);
            map.put(PointViewModel.class, pointViewModelProvider);
            map.put(BarcodeViewModel.class, barcodeViewModelProvider);
            // With eight entries always present, ViewModelFactory receives a read-only map.
            Map viewModelProviders = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
            fragment.vmFactory = new ViewModelFactory(viewModelProviders);
        }
    }

    /**
     * create rejects a non-BarcodeFragment through the cast, and a null through the getClass call.
     * It then returns a new injector, so each call builds new view model provider wrappers.
     */
    public final class BarcodeFragmentInjectorFactory implements AndroidInjector.Factory {
        @Override
        public final AndroidInjector create(Object instance) {
            // getClass() rejects a null instance
            ((BarcodeFragment) instance).getClass();
            return new BarcodeFragmentInjector();
        }
    }

    /**
     * Injector for MemberPointFragment with the same eight view model bindings as the
     * BarcodeFragment injector, initialised afresh for each injector instance.
     */
    public final class MemberPointFragmentInjector implements AndroidInjector {
        public SharedFactory appViewModelProvider = SharedFactory.forAppViewModel(AppComponent.this.contextProvider, AppComponent.this.memberRepository, AppComponent.this.appStateRepository, AppComponent.this.dbProvider, AppComponent.this.prefsStoreProvider);
        public PrefsFactory userAgentViewModelProvider = PrefsFactory.forUserAgentViewModel(AppComponent.this.dbProvider, AppComponent.this.baseUrlProvider);
        public SingleDependencyFactory cardInputViewModelProvider = SingleDependencyFactory.forCardInputViewModel(AppComponent.this.contextProvider);
        public RepositoryFactory registrationConfirmationViewModelProvider = RepositoryFactory.forRegistrationConfirmationViewModel(AppComponent.this.cardRepository, AppComponent.this.dbProvider, AppComponent.this.contextProvider);
        public PrefsFactory cardNumberViewModelProvider = PrefsFactory.forCardNumberViewModel(AppComponent.this.contextProvider, AppComponent.this.memberRepository);
        public PrefsFactory pointViewModelProvider = PrefsFactory.forPointViewModel(AppComponent.this.contextProvider, AppComponent.this.pointRepository);
        public PointFactory barcodeViewModelProvider = PointFactory.forBarcodeViewModel(AppComponent.this.dbProvider, AppComponent.this.resourceReaderProvider, AppComponent.this.pointRepository, AppComponent.this.contextProvider);

        /**
         * Child injections under a MemberPointFragment go through the root map. LoginFragment and
         * the fragments registered only by activity subcomponents have no entry there.
         */
        @Override
        public final void inject(Object instance) {
            MemberPointFragment fragment = (MemberPointFragment) instance;
            fragment.childInjector = AppComponent.this.createActivityInjector();
            Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(8);
            map.put(AppViewModel.class, appViewModelProvider);
            map.put(CreditCardListViewModel.class, CreditCardListViewModelFactory.INSTANCE);
            map.put(UserAgentViewModel.class, userAgentViewModelProvider);
            map.put(CardInputViewModel.class, cardInputViewModelProvider);
            map.put(CreditCardRegistrationConfirmationViewModel.class, registrationConfirmationViewModelProvider);
            map.put(CardNumberViewModel.class, cardNumberViewModelProvider);
            map.put(PointViewModel.class, pointViewModelProvider);
            map.put(BarcodeViewModel.class, barcodeViewModelProvider);
            Map viewModelProviders = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
            fragment.vmFactory = new ViewModelFactory(viewModelProviders);
        }
    }

    /**
     * Casts, null-checks through getClass, and returns a new injector for each
     * MemberPointFragment.
     */
    public final class MemberPointFragmentInjectorFactory implements AndroidInjector.Factory {
        @Override
        public final AndroidInjector create(Object instance) {
            ((MemberPointFragment) instance).getClass();
            return new MemberPointFragmentInjector();
        }
    }

    /**
     * Injector for PasswordEditorFragment. Its provider set and eight-entry map repeat the other
     * root fragment injectors, and its providers are rebuilt per injector instance.
     */
    public final class PasswordEditorFragmentInjector implements AndroidInjector {
        public SharedFactory appViewModelProvider = SharedFactory.forAppViewModel(AppComponent.this.contextProvider, AppComponent.this.memberRepository, AppComponent.this.appStateRepository, AppComponent.this.dbProvider, AppComponent.this.prefsStoreProvider);
        public PrefsFactory userAgentViewModelProvider = PrefsFactory.forUserAgentViewModel(AppComponent.this.dbProvider, AppComponent.this.baseUrlProvider);
        public SingleDependencyFactory cardInputViewModelProvider = SingleDependencyFactory.forCardInputViewModel(AppComponent.this.contextProvider);
        public RepositoryFactory registrationConfirmationViewModelProvider = RepositoryFactory.forRegistrationConfirmationViewModel(AppComponent.this.cardRepository, AppComponent.this.dbProvider, AppComponent.this.contextProvider);
        public PrefsFactory cardNumberViewModelProvider = PrefsFactory.forCardNumberViewModel(AppComponent.this.contextProvider, AppComponent.this.memberRepository);
        public PrefsFactory pointViewModelProvider = PrefsFactory.forPointViewModel(AppComponent.this.contextProvider, AppComponent.this.pointRepository);
        public PointFactory barcodeViewModelProvider = PointFactory.forBarcodeViewModel(AppComponent.this.dbProvider, AppComponent.this.resourceReaderProvider, AppComponent.this.pointRepository, AppComponent.this.contextProvider);

        /**
         * Writes childInjector from the root map and vmFactory from this injector's eight
         * bindings. Both are new objects on every call.
         */
        @Override
        public final void inject(Object instance) {
            PasswordEditorFragment fragment = (PasswordEditorFragment) instance;
            fragment.childInjector = AppComponent.this.createActivityInjector();
            Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(8);
            map.put(AppViewModel.class, appViewModelProvider);
            map.put(CreditCardListViewModel.class, CreditCardListViewModelFactory.INSTANCE);
            map.put(UserAgentViewModel.class, userAgentViewModelProvider);
            map.put(CardInputViewModel.class, cardInputViewModelProvider);
            map.put(CreditCardRegistrationConfirmationViewModel.class, registrationConfirmationViewModelProvider);
            map.put(CardNumberViewModel.class, cardNumberViewModelProvider);
            map.put(PointViewModel.class, pointViewModelProvider);
            map.put(BarcodeViewModel.class, barcodeViewModelProvider);
            Map viewModelProviders = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
            fragment.vmFactory = new ViewModelFactory(viewModelProviders);
        }
    }

    /**
     * Casts, null-checks through getClass, and returns a new injector for each
     * PasswordEditorFragment.
     */
    public final class PasswordEditorFragmentInjectorFactory implements AndroidInjector.Factory {
        @Override
        public final AndroidInjector create(Object instance) {
            ((PasswordEditorFragment) instance).getClass();
            return new PasswordEditorFragmentInjector();
        }
    }

    /**
     * Injector for CreditCardConfirmationFragment. It carries the same eight bindings, but the
     * fragment field it writes is named viewModelFactory rather than vmFactory.
     */
    public final class CreditCardConfirmationFragmentInjector implements AndroidInjector {
        public SharedFactory appViewModelProvider = SharedFactory.forAppViewModel(AppComponent.this.contextProvider, AppComponent.this.memberRepository, AppComponent.this.appStateRepository, AppComponent.this.dbProvider, AppComponent.this.prefsStoreProvider);
        public PrefsFactory userAgentViewModelProvider = PrefsFactory.forUserAgentViewModel(AppComponent.this.dbProvider, AppComponent.this.baseUrlProvider);
        public SingleDependencyFactory cardInputViewModelProvider = SingleDependencyFactory.forCardInputViewModel(AppComponent.this.contextProvider);
        public RepositoryFactory registrationConfirmationViewModelProvider = RepositoryFactory.forRegistrationConfirmationViewModel(AppComponent.this.cardRepository, AppComponent.this.dbProvider, AppComponent.this.contextProvider);
        public PrefsFactory cardNumberViewModelProvider = PrefsFactory.forCardNumberViewModel(AppComponent.this.contextProvider, AppComponent.this.memberRepository);
        public PrefsFactory pointViewModelProvider = PrefsFactory.forPointViewModel(AppComponent.this.contextProvider, AppComponent.this.pointRepository);
        public PointFactory barcodeViewModelProvider = PointFactory.forBarcodeViewModel(AppComponent.this.dbProvider, AppComponent.this.resourceReaderProvider, AppComponent.this.pointRepository, AppComponent.this.contextProvider);

        /**
         * Only the root classes are reachable from this fragment's childInjector. The view model
         * map is built anew each time this method runs.
         */
        @Override
        public final void inject(Object instance) {
            CreditCardConfirmationFragment fragment = (CreditCardConfirmationFragment) instance;
            fragment.childInjector = AppComponent.this.createActivityInjector();
            Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(8);
            map.put(AppViewModel.class, appViewModelProvider);
            map.put(CreditCardListViewModel.class, CreditCardListViewModelFactory.INSTANCE);
            map.put(UserAgentViewModel.class, userAgentViewModelProvider);
            map.put(CardInputViewModel.class, cardInputViewModelProvider);
            map.put(CreditCardRegistrationConfirmationViewModel.class, registrationConfirmationViewModelProvider);
            map.put(CardNumberViewModel.class, cardNumberViewModelProvider);
            map.put(PointViewModel.class, pointViewModelProvider);
            map.put(BarcodeViewModel.class, barcodeViewModelProvider);
            Map viewModelProviders = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
            // This fragment and CreditCardFormFragment expose the factory as viewModelFactory. The
            // other root fragment injectors write vmFactory.
            fragment.viewModelFactory = new ViewModelFactory(viewModelProviders);
        }
    }

    /**
     * Casts, null-checks through getClass, and returns a new injector for each
     * CreditCardConfirmationFragment.
     */
    public final class CreditCardConfirmationFragmentInjectorFactory implements AndroidInjector.Factory {
        @Override
        public final AndroidInjector create(Object instance) {
            ((CreditCardConfirmationFragment) instance).getClass();
            return new CreditCardConfirmationFragmentInjector();
        }
    }

    /**
     * Injector for CreditCardEditorFragment. It uses the same eight-binding set, initialised for
     * each injector instance.
     */
    public final class CreditCardEditorFragmentInjector implements AndroidInjector {
        public SharedFactory appViewModelProvider = SharedFactory.forAppViewModel(AppComponent.this.contextProvider, AppComponent.this.memberRepository, AppComponent.this.appStateRepository, AppComponent.this.dbProvider, AppComponent.this.prefsStoreProvider);
        public PrefsFactory userAgentViewModelProvider = PrefsFactory.forUserAgentViewModel(AppComponent.this.dbProvider, AppComponent.this.baseUrlProvider);
        public SingleDependencyFactory cardInputViewModelProvider = SingleDependencyFactory.forCardInputViewModel(AppComponent.this.contextProvider);
        public RepositoryFactory registrationConfirmationViewModelProvider = RepositoryFactory.forRegistrationConfirmationViewModel(AppComponent.this.cardRepository, AppComponent.this.dbProvider, AppComponent.this.contextProvider);
        public PrefsFactory cardNumberViewModelProvider = PrefsFactory.forCardNumberViewModel(AppComponent.this.contextProvider, AppComponent.this.memberRepository);
        public PrefsFactory pointViewModelProvider = PrefsFactory.forPointViewModel(AppComponent.this.contextProvider, AppComponent.this.pointRepository);
        public PointFactory barcodeViewModelProvider = PointFactory.forBarcodeViewModel(AppComponent.this.dbProvider, AppComponent.this.resourceReaderProvider, AppComponent.this.pointRepository, AppComponent.this.contextProvider);

        /**
         * Assigns the root child injector, then builds an eight-entry map keyed by view model
         * class and wraps it in a ViewModelFactory for vmFactory.
         */
        @Override
        public final void inject(Object instance) {
            CreditCardEditorFragment fragment = (CreditCardEditorFragment) instance;
            fragment.childInjector = AppComponent.this.createActivityInjector();
            Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(8);
            map.put(AppViewModel.class, appViewModelProvider);
            map.put(CreditCardListViewModel.class, CreditCardListViewModelFactory.INSTANCE);
            map.put(UserAgentViewModel.class, userAgentViewModelProvider);
            map.put(CardInputViewModel.class, cardInputViewModelProvider);
            map.put(CreditCardRegistrationConfirmationViewModel.class, registrationConfirmationViewModelProvider);
            map.put(CardNumberViewModel.class, cardNumberViewModelProvider);
            map.put(PointViewModel.class, pointViewModelProvider);
            map.put(BarcodeViewModel.class, barcodeViewModelProvider);
            Map viewModelProviders = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
            fragment.vmFactory = new ViewModelFactory(viewModelProviders);
        }
    }

    /**
     * Casts, null-checks through getClass, and returns a new injector for each
     * CreditCardEditorFragment.
     */
    public final class CreditCardEditorFragmentInjectorFactory implements AndroidInjector.Factory {
        @Override
        public final AndroidInjector create(Object instance) {
            ((CreditCardEditorFragment) instance).getClass();
            return new CreditCardEditorFragmentInjector();
        }
    }

    /**
     * Injector for CreditCardAgreementFragment. Its provider wrappers are built when the injector
     * is constructed, not when inject is called.
     */
    public final class CreditCardAgreementFragmentInjector implements AndroidInjector {
        public SharedFactory appViewModelProvider = SharedFactory.forAppViewModel(AppComponent.this.contextProvider, AppComponent.this.memberRepository, AppComponent.this.appStateRepository, AppComponent.this.dbProvider, AppComponent.this.prefsStoreProvider);
        public PrefsFactory userAgentViewModelProvider = PrefsFactory.forUserAgentViewModel(AppComponent.this.dbProvider, AppComponent.this.baseUrlProvider);
        public SingleDependencyFactory cardInputViewModelProvider = SingleDependencyFactory.forCardInputViewModel(AppComponent.this.contextProvider);
        public RepositoryFactory registrationConfirmationViewModelProvider = RepositoryFactory.forRegistrationConfirmationViewModel(AppComponent.this.cardRepository, AppComponent.this.dbProvider, AppComponent.this.contextProvider);
        public PrefsFactory cardNumberViewModelProvider = PrefsFactory.forCardNumberViewModel(AppComponent.this.contextProvider, AppComponent.this.memberRepository);
        public PrefsFactory pointViewModelProvider = PrefsFactory.forPointViewModel(AppComponent.this.contextProvider, AppComponent.this.pointRepository);
        public PointFactory barcodeViewModelProvider = PointFactory.forBarcodeViewModel(AppComponent.this.dbProvider, AppComponent.this.resourceReaderProvider, AppComponent.this.pointRepository, AppComponent.this.contextProvider);

        /**
         * A CreditCardAgreementFragment receives the root child injector and an eight-binding
         * vmFactory. PointScreen, Session, Login and the other MainActivity-only view models are
         * not bound here.
         */
        @Override
        public final void inject(Object instance) {
            CreditCardAgreementFragment fragment = (CreditCardAgreementFragment) instance;
            fragment.childInjector = AppComponent.this.createActivityInjector();
            Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(8);
            map.put(AppViewModel.class, appViewModelProvider);
            map.put(CreditCardListViewModel.class, CreditCardListViewModelFactory.INSTANCE);
            map.put(UserAgentViewModel.class, userAgentViewModelProvider);
            map.put(CardInputViewModel.class, cardInputViewModelProvider);
            map.put(CreditCardRegistrationConfirmationViewModel.class, registrationConfirmationViewModelProvider);
            map.put(CardNumberViewModel.class, cardNumberViewModelProvider);
            map.put(PointViewModel.class, pointViewModelProvider);
            map.put(BarcodeViewModel.class, barcodeViewModelProvider);
            Map viewModelProviders = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
            fragment.vmFactory = new ViewModelFactory(viewModelProviders);
        }
    }

    /**
     * Casts, null-checks through getClass, and returns a new injector for each
     * CreditCardAgreementFragment.
     */
    public final class CreditCardAgreementFragmentInjectorFactory implements AndroidInjector.Factory {
        @Override
        public final AndroidInjector create(Object instance) {
            ((CreditCardAgreementFragment) instance).getClass();
            return new CreditCardAgreementFragmentInjector();
        }
    }

    /**
     * Injector for CreditCardFormFragment. It uses the same eight bindings and writes the factory
     * into viewModelFactory.
     */
    public final class CreditCardFormFragmentInjector implements AndroidInjector {
        public SharedFactory appViewModelProvider = SharedFactory.forAppViewModel(AppComponent.this.contextProvider, AppComponent.this.memberRepository, AppComponent.this.appStateRepository, AppComponent.this.dbProvider, AppComponent.this.prefsStoreProvider);
        public PrefsFactory userAgentViewModelProvider = PrefsFactory.forUserAgentViewModel(AppComponent.this.dbProvider, AppComponent.this.baseUrlProvider);
        public SingleDependencyFactory cardInputViewModelProvider = SingleDependencyFactory.forCardInputViewModel(AppComponent.this.contextProvider);
        public RepositoryFactory registrationConfirmationViewModelProvider = RepositoryFactory.forRegistrationConfirmationViewModel(AppComponent.this.cardRepository, AppComponent.this.dbProvider, AppComponent.this.contextProvider);
        public PrefsFactory cardNumberViewModelProvider = PrefsFactory.forCardNumberViewModel(AppComponent.this.contextProvider, AppComponent.this.memberRepository);
        public PrefsFactory pointViewModelProvider = PrefsFactory.forPointViewModel(AppComponent.this.contextProvider, AppComponent.this.pointRepository);
        public PointFactory barcodeViewModelProvider = PointFactory.forBarcodeViewModel(AppComponent.this.dbProvider, AppComponent.this.resourceReaderProvider, AppComponent.this.pointRepository, AppComponent.this.contextProvider);

        /**
         * Builds the root child injector and a new eight-entry view model map on every call.
         * Requesting an unlisted view model class from this factory finds no provider in the map.
         */
        @Override
        public final void inject(Object instance) {
            CreditCardFormFragment fragment = (CreditCardFormFragment) instance;
            fragment.childInjector = AppComponent.this.createActivityInjector();
            Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(8);
            map.put(AppViewModel.class, appViewModelProvider);
            map.put(CreditCardListViewModel.class, CreditCardListViewModelFactory.INSTANCE);
            map.put(UserAgentViewModel.class, userAgentViewModelProvider);
            map.put(CardInputViewModel.class, cardInputViewModelProvider);
            map.put(CreditCardRegistrationConfirmationViewModel.class, registrationConfirmationViewModelProvider);
            map.put(CardNumberViewModel.class, cardNumberViewModelProvider);
            map.put(PointViewModel.class, pointViewModelProvider);
            map.put(BarcodeViewModel.class, barcodeViewModelProvider);
            Map viewModelProviders = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
            fragment.viewModelFactory = new ViewModelFactory(viewModelProviders);
        }
    }

    /**
     * Casts, null-checks through getClass, and returns a new injector for each
     * CreditCardFormFragment.
     */
    public final class CreditCardFormFragmentInjectorFactory implements AndroidInjector.Factory {
        @Override
        public final AndroidInjector create(Object instance) {
            ((CreditCardFormFragment) instance).getClass();
            return new CreditCardFormFragmentInjector();
        }
    }

    /**
     * Injector for OtpFragment, with the eight shared bindings initialised for each injector
     * instance.
     */
    public final class OtpFragmentInjector implements AndroidInjector {
        public SharedFactory appViewModelProvider = SharedFactory.forAppViewModel(AppComponent.this.contextProvider, AppComponent.this.memberRepository, AppComponent.this.appStateRepository, AppComponent.this.dbProvider, AppComponent.this.prefsStoreProvider);
        public PrefsFactory userAgentViewModelProvider = PrefsFactory.forUserAgentViewModel(AppComponent.this.dbProvider, AppComponent.this.baseUrlProvider);
        public SingleDependencyFactory cardInputViewModelProvider = SingleDependencyFactory.forCardInputViewModel(AppComponent.this.contextProvider);
        public RepositoryFactory registrationConfirmationViewModelProvider = RepositoryFactory.forRegistrationConfirmationViewModel(AppComponent.this.cardRepository, AppComponent.this.dbProvider, AppComponent.this.contextProvider);
        public PrefsFactory cardNumberViewModelProvider = PrefsFactory.forCardNumberViewModel(AppComponent.this.contextProvider, AppComponent.this.memberRepository);
        public PrefsFactory pointViewModelProvider = PrefsFactory.forPointViewModel(AppComponent.this.contextProvider, AppComponent.this.pointRepository);
        public PointFactory barcodeViewModelProvider = PointFactory.forBarcodeViewModel(AppComponent.this.dbProvider, AppComponent.this.resourceReaderProvider, AppComponent.this.pointRepository, AppComponent.this.contextProvider);

        /**
         * Sets OtpFragment's childInjector from the root map and vmFactory from this injector's
         * providers.
         */
        @Override
        public final void inject(Object instance) {
            OtpFragment fragment = (OtpFragment) instance;
            fragment.childInjector = AppComponent.this.createActivityInjector();
            Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(8);
            map.put(AppViewModel.class, appViewModelProvider);
            map.put(CreditCardListViewModel.class, CreditCardListViewModelFactory.INSTANCE);
            map.put(UserAgentViewModel.class, userAgentViewModelProvider);
            map.put(CardInputViewModel.class, cardInputViewModelProvider);
            map.put(CreditCardRegistrationConfirmationViewModel.class, registrationConfirmationViewModelProvider);
            map.put(CardNumberViewModel.class, cardNumberViewModelProvider);
            map.put(PointViewModel.class, pointViewModelProvider);
            map.put(BarcodeViewModel.class, barcodeViewModelProvider);
            Map viewModelProviders = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
            fragment.vmFactory = new ViewModelFactory(viewModelProviders);
        }
    }

    /**
     * Casts, null-checks through getClass, and returns a new injector for each OtpFragment.
     */
    public final class OtpFragmentInjectorFactory implements AndroidInjector.Factory {
        @Override
        public final AndroidInjector create(Object instance) {
            ((OtpFragment) instance).getClass();
            return new OtpFragmentInjector();
        }
    }

    /**
     * Sets only appStateDispatcher, from dbProvider, on the messaging service. No child injector
     * or view model factory is built for it.
     */
    public final class MessagingServiceInjector implements AndroidInjector {
        @Override
        public final void inject(Object instance) {
            ((SpcMessagingService) instance).appStateDispatcher = AppComponent.this.dbProvider.get();
        }
    }

    /**
     * Casts to SpcMessagingService, null-checks through getClass, and returns a new injector.
     */
    public final class MessagingServiceInjectorFactory implements AndroidInjector.Factory {
        @Override
        public final AndroidInjector create(Object instance) {
            ((SpcMessagingService) instance).getClass();
            return new MessagingServiceInjector();
        }
    }

    /**
     * Per-activity graph for PointActivity. It owns a StateHolder source built from the
     * ScopeHolder it is given, adds ShoppingFragment and LoginFragment factories to the 14 root
     * ones, and exposes 11 view model bindings. Its nested fragment injectors call back into this
     * object, so fragments injected through it share stateHolderProvider and every view model
     * provider field with the activity.
     */
    public final class PointActivitySubcomponent implements AndroidInjector {
        /**
         * These two factory objects receive this subcomponent rather than the root component.
         */
        public PointShoppingFragmentFactoryProvider shoppingFragmentInjectorFactory = new PointShoppingFragmentFactoryProvider(this);
        public PointLoginFragmentFactoryProvider loginFragmentInjectorFactory = new PointLoginFragmentFactoryProvider(this);
        /**
         * The eight bindings shared with the root fragment injectors, initialised once per
         * subcomponent instance.
         */
        public SharedFactory appViewModelProvider = SharedFactory.forAppViewModel(AppComponent.this.contextProvider, AppComponent.this.memberRepository, AppComponent.this.appStateRepository, AppComponent.this.dbProvider, AppComponent.this.prefsStoreProvider);
        public PrefsFactory userAgentViewModelProvider = PrefsFactory.forUserAgentViewModel(AppComponent.this.dbProvider, AppComponent.this.baseUrlProvider);
        public SingleDependencyFactory cardInputViewModelProvider = SingleDependencyFactory.forCardInputViewModel(AppComponent.this.contextProvider);
        public RepositoryFactory registrationConfirmationViewModelProvider = RepositoryFactory.forRegistrationConfirmationViewModel(AppComponent.this.cardRepository, AppComponent.this.dbProvider, AppComponent.this.contextProvider);
        public PrefsFactory cardNumberViewModelProvider = PrefsFactory.forCardNumberViewModel(AppComponent.this.contextProvider, AppComponent.this.memberRepository);
        public PrefsFactory pointViewModelProvider = PrefsFactory.forPointViewModel(AppComponent.this.contextProvider, AppComponent.this.pointRepository);
        public PointFactory barcodeViewModelProvider = PointFactory.forBarcodeViewModel(AppComponent.this.dbProvider, AppComponent.this.resourceReaderProvider, AppComponent.this.pointRepository, AppComponent.this.contextProvider);
        /**
         * Assigned in the constructor because they depend on the ScopeHolder argument or on other
         * fields of this subcomponent.
         */
        public Provider<StateHolder> stateHolderProvider;
        public SingleDependencyFactory eventViewModelProvider;
        public PrefsFactory pointScreenViewModelProvider;
        public LoginViewModelFactory loginViewModelProvider;

        /**
         * stateHolderProvider must be set before eventViewModelProvider, which takes it as its
         * only dependency. The login and point-screen providers read the root loginRepository and
         * dbProvider through locals.
         */
        public PointActivitySubcomponent(ScopeHolder scopeHolder) {
            // Wraps a ConfigFactory over this subcomponent's ScopeHolder. Each PointActivity
            // subcomponent therefore has its own StateHolder source, not the root component's.
            stateHolderProvider = CachedProvider.of(new ConfigFactory(0, scopeHolder));
            eventViewModelProvider = new SingleDependencyFactory(stateHolderProvider, 0);
            RepositoryFactory loginRepository = AppComponent.this.loginRepository;
            Provider<AppState> dbProvider = AppComponent.this.dbProvider;
            // pointScreenViewModelProvider pairs loginRepository with dbProvider.
            pointScreenViewModelProvider = new PrefsFactory(loginRepository, dbProvider, 9);
            // LoginViewModelFactory takes six root fields: login repository, context, app-state
            // and member repositories, dbProvider and prefs store.
            loginViewModelProvider = new LoginViewModelFactory(loginRepository, AppComponent.this.contextProvider, AppComponent.this.appStateRepository, AppComponent.this.memberRepository, dbProvider, AppComponent.this.prefsStoreProvider);
        }

        /**
         * Gives PointActivity a 16-entry dispatching injector and an 11-binding view model
         * factory, both built new on this call.
         */
        @Override
        public final void inject(Object instance) {
            PointActivity activity = (PointActivity) instance;
            activity.androidInjector = createActivityInjector();
            activity.vmFactory = createViewModelFactory();
        }

        /**
         * Copies the 14 root factory fields and then adds this subcomponent's two, so the expected
         * size 16 matches the puts. ShoppingFragment and LoginFragment resolve through this map,
         * not through the root one.
         */
        public final DispatchingAndroidInjector<Object> createActivityInjector() {
            Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(16);
            AppComponent component = AppComponent.this;
            map.put(MainActivity.class, component.mainActivityInjectorFactory);
            map.put(ArticleActivity.class, component.articleActivityInjectorFactory);
            map.put(ArticleFragment.class, component.pageInjectorFactory);
            map.put(WebViewActivity.class, component.webViewActivityInjectorFactory);
            map.put(PointActivity.class, component.pointActivityInjectorFactory);
            map.put(SpcMessagingService.class, component.messagingServiceInjectorFactory);
            map.put(OtpFragment.class, component.otpFragmentInjectorFactory);
            map.put(CreditCardFormFragment.class, component.creditCardFormFragmentInjectorFactory);
            map.put(CreditCardAgreementFragment.class, component.creditCardAgreementFragmentInjectorFactory);
            map.put(CreditCardEditorFragment.class, component.creditCardEditorFragmentInjectorFactory);
            map.put(CreditCardConfirmationFragment.class, component.creditCardConfirmationFragmentInjectorFactory);
            map.put(PasswordEditorFragment.class, component.passwordEditorFragmentInjectorFactory);
            map.put(MemberPointFragment.class, component.memberPointFragmentInjectorFactory);
            map.put(BarcodeFragment.class, component.barcodeFragmentInjectorFactory);
            map.put(ShoppingFragment.class, shoppingFragmentInjectorFactory);
            map.put(LoginFragment.class, loginFragmentInjectorFactory);
            // Always 16 entries, so the injector gets a read-only view.
            Map injectorFactories = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
            Map stringKeyedFactories = Collections.emptyMap();
            return DispatchingAndroidInjector_Factory.newInstance(injectorFactories, stringKeyedFactories);
        }

        /**
         * The eight shared bindings plus EventViewModel, PointScreenViewModel and LoginViewModel
         * make 11 entries. The map and ViewModelFactory are new on each call but point at the same
         * provider fields.
         */
        public final ViewModelFactory createViewModelFactory() {
            Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(11);
            map.put(AppViewModel.class, appViewModelProvider);
            map.put(CreditCardListViewModel.class, CreditCardListViewModelFactory.INSTANCE);
            map.put(UserAgentViewModel.class, userAgentViewModelProvider);
            map.put(CardInputViewModel.class, cardInputViewModelProvider);
            map.put(CreditCardRegistrationConfirmationViewModel.class, registrationConfirmationViewModelProvider);
            map.put(CardNumberViewModel.class, cardNumberViewModelProvider);
            map.put(PointViewModel.class, pointViewModelProvider);
            map.put(BarcodeViewModel.class, barcodeViewModelProvider);
            map.put(EventViewModel.class, eventViewModelProvider);
            map.put(PointScreenViewModel.class, pointScreenViewModelProvider);
            map.put(LoginViewModel.class, loginViewModelProvider);
            Map viewModelProviders = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
            return new ViewModelFactory(viewModelProviders);
        }

        /**
         * Gives a LoginFragment hosted under PointActivity this subcomponent's 16-entry child
         * injector and 11-binding factory. PointScreenViewModel is available to it, and
         * SessionViewModel is not.
         */
        public final class LoginFragmentInjector implements AndroidInjector {
            @Override
            public final void inject(Object instance) {
                LoginFragment fragment = (LoginFragment) instance;
                PointActivitySubcomponent subcomponent = PointActivitySubcomponent.this;
                fragment.childInjector = subcomponent.createActivityInjector();
                fragment.viewModelFactory = subcomponent.createViewModelFactory();
            }
        }

        /**
         * Casts, null-checks through getClass, and returns a new LoginFragment injector bound to
         * this subcomponent.
         */
        public final class LoginFragmentInjectorFactory implements AndroidInjector.Factory {
            @Override
            public final AndroidInjector create(Object instance) {
                ((LoginFragment) instance).getClass();
                return new LoginFragmentInjector();
            }
        }

        /**
         * ShoppingFragment receives the same child injector contents and view model bindings as
         * the activity. It shares the activity's stateHolderProvider, so EventViewModel instances
         * built for either read the same StateHolder source.
         */
        public final class ShoppingFragmentInjector implements AndroidInjector {
            @Override
            public final void inject(Object instance) {
                ShoppingFragment fragment = (ShoppingFragment) instance;
                PointActivitySubcomponent subcomponent = PointActivitySubcomponent.this;
                fragment.childInjector = subcomponent.createActivityInjector();
                fragment.viewModelFactory = subcomponent.createViewModelFactory();
            }
        }

        /**
         * Casts, null-checks through getClass, and returns a new ShoppingFragment injector bound
         * to this subcomponent.
         */
        public final class ShoppingFragmentInjectorFactory implements AndroidInjector.Factory {
            @Override
            public final AndroidInjector create(Object instance) {
                ((ShoppingFragment) instance).getClass();
                return new ShoppingFragmentInjector();
            }
        }
    }

    /**
     * Each create call makes a new ScopeHolder and a new subcomponent, so every PointActivity
     * injection gets its own stateHolderProvider. The qualified new ties the subcomponent to this
     * root component's fields.
     */
    public final class PointActivitySubcomponentFactory implements AndroidInjector.Factory {
        @Override
        public final AndroidInjector create(Object instance) {
            ((PointActivity) instance).getClass();
            // The same integer is passed to ScopeHolder in all three activity subcomponent
            // factories.
            ScopeHolder scopeHolder = new ScopeHolder(15);
            return AppComponent.this.new PointActivitySubcomponent(scopeHolder);
        }
    }

    /**
     * Per-activity graph for WebViewActivity, laid out like the PointActivity one. It registers
     * WebViewFragment and LoginFragment, and binds SessionViewModel where the PointActivity graph
     * binds PointScreenViewModel.
     */
    public final class WebViewActivitySubcomponent implements AndroidInjector {
        public WebViewFragmentFactoryProvider webViewFragmentInjectorFactory = new WebViewFragmentFactoryProvider(this);
        public WebViewLoginFragmentFactoryProvider loginFragmentInjectorFactory = new WebViewLoginFragmentFactoryProvider(this);
        public SharedFactory appViewModelProvider = SharedFactory.forAppViewModel(AppComponent.this.contextProvider, AppComponent.this.memberRepository, AppComponent.this.appStateRepository, AppComponent.this.dbProvider, AppComponent.this.prefsStoreProvider);
        public PrefsFactory userAgentViewModelProvider = PrefsFactory.forUserAgentViewModel(AppComponent.this.dbProvider, AppComponent.this.baseUrlProvider);
        public SingleDependencyFactory cardInputViewModelProvider = SingleDependencyFactory.forCardInputViewModel(AppComponent.this.contextProvider);
        public RepositoryFactory registrationConfirmationViewModelProvider = RepositoryFactory.forRegistrationConfirmationViewModel(AppComponent.this.cardRepository, AppComponent.this.dbProvider, AppComponent.this.contextProvider);
        public PrefsFactory cardNumberViewModelProvider = PrefsFactory.forCardNumberViewModel(AppComponent.this.contextProvider, AppComponent.this.memberRepository);
        public PrefsFactory pointViewModelProvider = PrefsFactory.forPointViewModel(AppComponent.this.contextProvider, AppComponent.this.pointRepository);
        public PointFactory barcodeViewModelProvider = PointFactory.forBarcodeViewModel(AppComponent.this.dbProvider, AppComponent.this.resourceReaderProvider, AppComponent.this.pointRepository, AppComponent.this.contextProvider);
        /**
         * Constructor-assigned fields; all but loginViewModelProvider depend on the state holder
         * built from the ScopeHolder.
         */
        public Provider<StateHolder> stateHolderProvider;
        public SingleDependencyFactory eventViewModelProvider;
        public RepositoryFactory sessionViewModelProvider;
        public LoginViewModelFactory loginViewModelProvider;

        /**
         * The state holder is kept in a raw local so the same CachedProvider instance goes into
         * stateHolderProvider, eventViewModelProvider and sessionViewModelProvider.
         */
        public WebViewActivitySubcomponent(ScopeHolder scopeHolder) {
            Provider stateHolder = CachedProvider.of(new ConfigFactory(0, scopeHolder));
            stateHolderProvider = stateHolder;
            eventViewModelProvider = new SingleDependencyFactory(stateHolder, 0);
            RepositoryFactory loginRepository = AppComponent.this.loginRepository;
            // sessionViewModelProvider combines the state holder, loginRepository and the root
            // baseUrlProvider, with trailing integer 9.
            sessionViewModelProvider = new RepositoryFactory(stateHolder, loginRepository, AppComponent.this.baseUrlProvider, 9);
            loginViewModelProvider = new LoginViewModelFactory(loginRepository, AppComponent.this.contextProvider, AppComponent.this.appStateRepository, AppComponent.this.memberRepository, AppComponent.this.dbProvider, AppComponent.this.prefsStoreProvider);
        }

        /**
         * Besides the child injector and view model factory, WebViewActivity receives the build
         * type and the API config. Both are read from root providers each time this method runs.
         */
        @Override
        public final void inject(Object instance) {
            WebViewActivity activity = (WebViewActivity) instance;
            activity.androidInjector = createActivityInjector();
            AppComponent component = AppComponent.this;
            activity.appBuildType = component.buildTypeProvider.get();
            activity.vmFactory = createViewModelFactory();
            activity.apiConfig = component.apiConfigProvider.get();
        }

        /**
         * 14 root entries plus WebViewFragment and LoginFragment, matching the expected size 16.
         * LoginFragment here maps to this subcomponent's own factory object.
         */
        public final DispatchingAndroidInjector<Object> createActivityInjector() {
            Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(16);
            AppComponent component = AppComponent.this;
            map.put(MainActivity.class, component.mainActivityInjectorFactory);
            map.put(ArticleActivity.class, component.articleActivityInjectorFactory);
            map.put(ArticleFragment.class, component.pageInjectorFactory);
            map.put(WebViewActivity.class, component.webViewActivityInjectorFactory);
            map.put(PointActivity.class, component.pointActivityInjectorFactory);
            map.put(SpcMessagingService.class, component.messagingServiceInjectorFactory);
            map.put(OtpFragment.class, component.otpFragmentInjectorFactory);
            map.put(CreditCardFormFragment.class, component.creditCardFormFragmentInjectorFactory);
            map.put(CreditCardAgreementFragment.class, component.creditCardAgreementFragmentInjectorFactory);
            map.put(CreditCardEditorFragment.class, component.creditCardEditorFragmentInjectorFactory);
            map.put(CreditCardConfirmationFragment.class, component.creditCardConfirmationFragmentInjectorFactory);
            map.put(PasswordEditorFragment.class, component.passwordEditorFragmentInjectorFactory);
            map.put(MemberPointFragment.class, component.memberPointFragmentInjectorFactory);
            map.put(BarcodeFragment.class, component.barcodeFragmentInjectorFactory);
            map.put(WebViewFragment.class, webViewFragmentInjectorFactory);
            map.put(LoginFragment.class, loginFragmentInjectorFactory);
            Map injectorFactories = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
            Map stringKeyedFactories = Collections.emptyMap();
            return DispatchingAndroidInjector_Factory.newInstance(injectorFactories, stringKeyedFactories);
        }

        /**
         * Eleven bindings: the eight shared ones, EventViewModel, SessionViewModel and
         * LoginViewModel. PointScreenViewModel is not bound here.
         */
        public final ViewModelFactory createViewModelFactory() {
            Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(11);
            map.put(AppViewModel.class, appViewModelProvider);
            map.put(CreditCardListViewModel.class, CreditCardListViewModelFactory.INSTANCE);
            map.put(UserAgentViewModel.class, userAgentViewModelProvider);
            map.put(CardInputViewModel.class, cardInputViewModelProvider);
            map.put(CreditCardRegistrationConfirmationViewModel.class, registrationConfirmationViewModelProvider);
            map.put(CardNumberViewModel.class, cardNumberViewModelProvider);
            map.put(PointViewModel.class, pointViewModelProvider);
            map.put(BarcodeViewModel.class, barcodeViewModelProvider);
            map.put(EventViewModel.class, eventViewModelProvider);
            map.put(SessionViewModel.class, sessionViewModelProvider);
            map.put(LoginViewModel.class, loginViewModelProvider);
            Map viewModelProviders = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
            return new ViewModelFactory(viewModelProviders);
        }

        /**
         * Under WebViewActivity, a LoginFragment's factory binds SessionViewModel and has no
         * PointScreenViewModel. LoginFragment is keyed in three subcomponent maps, and which set a
         * fragment gets depends on the injector that dispatches it.
         */
        public final class LoginFragmentInjector implements AndroidInjector {
            @Override
            public final void inject(Object instance) {
                LoginFragment fragment = (LoginFragment) instance;
                WebViewActivitySubcomponent subcomponent = WebViewActivitySubcomponent.this;
                fragment.childInjector = subcomponent.createActivityInjector();
                fragment.viewModelFactory = subcomponent.createViewModelFactory();
            }
        }

        /**
         * Casts, null-checks through getClass, and returns a new LoginFragment injector bound to
         * this WebViewActivity subcomponent.
         */
        public final class LoginFragmentInjectorFactory implements AndroidInjector.Factory {
            @Override
            public final AndroidInjector create(Object instance) {
                ((LoginFragment) instance).getClass();
                return new LoginFragmentInjector();
            }
        }

        /**
         * Sets childInjector and vmFactory from this subcomponent. It also reads the root
         * apiConfigProvider through appComponent(), since the subcomponent holds no API config
         * field of its own.
         */
        public final class WebViewFragmentInjector implements AndroidInjector {
            @Override
            public final void inject(Object instance) {
                WebViewFragment fragment = (WebViewFragment) instance;
                WebViewActivitySubcomponent subcomponent = WebViewActivitySubcomponent.this;
                fragment.childInjector = subcomponent.createActivityInjector();
                fragment.vmFactory = subcomponent.createViewModelFactory();
                fragment.apiConfig = subcomponent.appComponent().apiConfigProvider.get();
            }
        }

        /**
         * Casts, null-checks through getClass, and returns a new WebViewFragment injector.
         */
        public final class WebViewFragmentInjectorFactory implements AndroidInjector.Factory {
            @Override
            public final AndroidInjector create(Object instance) {
                ((WebViewFragment) instance).getClass();
                return new WebViewFragmentInjector();
            }
        }

        /**
         * Returns the enclosing root component. Nested fragment injectors use it to reach
         * root-only providers such as apiConfigProvider.
         */
        final AppComponent appComponent() {
            return AppComponent.this;
        }
    }

    /**
     * Creates a new ScopeHolder and WebViewActivity subcomponent for each activity instance passed
     * in.
     */
    public final class WebViewActivitySubcomponentFactory implements AndroidInjector.Factory {
        @Override
        public final AndroidInjector create(Object instance) {
            ((WebViewActivity) instance).getClass();
            ScopeHolder scopeHolder = new ScopeHolder(15);
            return AppComponent.this.new WebViewActivitySubcomponent(scopeHolder);
        }
    }

    /**
     * Only sets childInjector, to the root map. ArticleFragment gets no view model factory from
     * this graph.
     */
    public final class ArticleFragmentInjector implements AndroidInjector {
        @Override
        public final void inject(Object instance) {
            ((ArticleFragment) instance).childInjector = AppComponent.this.createActivityInjector();
        }
    }

    /**
     * Casts, null-checks through getClass, and returns a new ArticleFragment injector.
     */
    public final class ArticleFragmentInjectorFactory implements AndroidInjector.Factory {
        @Override
        public final AndroidInjector create(Object instance) {
            ((ArticleFragment) instance).getClass();
            return new ArticleFragmentInjector();
        }
    }

    /**
     * ArticleActivity receives only a root-level androidInjector. It has no subcomponent, so its
     * own fragments resolve against the 14 root classes.
     */
    public final class ArticleActivityInjector implements AndroidInjector {
        @Override
        public final void inject(Object instance) {
            ((ArticleActivity) instance).androidInjector = AppComponent.this.createActivityInjector();
        }
    }

    /**
     * Casts, null-checks through getClass, and returns a new ArticleActivity injector.
     */
    public final class ArticleActivityInjectorFactory implements AndroidInjector.Factory {
        @Override
        public final AndroidInjector create(Object instance) {
            ((ArticleActivity) instance).getClass();
            return new ArticleActivityInjector();
        }
    }

    /**
     * Per-activity graph for MainActivity. It adds 15 fragment factories to the 14 root ones, and
     * holds 24 view model bindings built from a ScopeHolder-backed state holder and the root
     * repositories. Every nested fragment injector calls back into this object, so all those
     * fragments share its provider fields and the activity's StateHolder source.
     */
    public final class MainActivitySubcomponent implements AndroidInjector {
        /**
         * Each of these 15 factory objects is built around this subcomponent, and
         * createActivityInjector keys them by fragment class.
         */
        public BootNavigationFragmentFactoryProvider bootNavigationFragmentInjectorFactory = new BootNavigationFragmentFactoryProvider(this);
        public SplashFragmentFactoryProvider splashFragmentInjectorFactory = new SplashFragmentFactoryProvider(this);
        public MainLoginFragmentFactoryProvider loginFragmentInjectorFactory = new MainLoginFragmentFactoryProvider(this);
        public SpotDetailFragmentFactoryProvider spotDetailFragmentInjectorFactory = new SpotDetailFragmentFactoryProvider(this);
        public SpotSearchFragmentFactoryProvider spotSearchFragmentInjectorFactory = new SpotSearchFragmentFactoryProvider(this);
        public HomeFragmentFactoryProvider homeFragmentInjectorFactory = new HomeFragmentFactoryProvider(this);
        public SpotInfoFragmentFactoryProvider spotInfoFragmentInjectorFactory = new SpotInfoFragmentFactoryProvider(this);
        public GarmeToFragmentFactoryProvider garmeToFragmentInjectorFactory = new GarmeToFragmentFactoryProvider(this);
        public CouponFragmentFactoryProvider couponFragmentInjectorFactory = new CouponFragmentFactoryProvider(this);
        public MembershipFragmentFactoryProvider membershipFragmentInjectorFactory = new MembershipFragmentFactoryProvider(this);
        public TopNavigationFragmentFactoryProvider topNavigationFragmentInjectorFactory = new TopNavigationFragmentFactoryProvider(this);
        public TermsOfUseFragmentFactoryProvider termsOfUseFragmentInjectorFactory = new TermsOfUseFragmentFactoryProvider(this);
        public TutorialFragmentFactoryProvider tutorialFragmentInjectorFactory = new TutorialFragmentFactoryProvider(this);
        public VersionInfoFragmentFactoryProvider versionInfoFragmentInjectorFactory = new VersionInfoFragmentFactoryProvider(this);
        public CreditCardFragmentFactoryProvider creditCardFragmentInjectorFactory = new CreditCardFragmentFactoryProvider(this);
        /**
         * The first three view model providers are field initializers. The rest are assigned in
         * the constructor, after these initializers have run.
         */
        public SharedFactory appViewModelProvider = SharedFactory.forAppViewModel(AppComponent.this.contextProvider, AppComponent.this.memberRepository, AppComponent.this.appStateRepository, AppComponent.this.dbProvider, AppComponent.this.prefsStoreProvider);
        public PrefsFactory userAgentViewModelProvider = PrefsFactory.forUserAgentViewModel(AppComponent.this.dbProvider, AppComponent.this.baseUrlProvider);
        public SingleDependencyFactory cardInputViewModelProvider = SingleDependencyFactory.forCardInputViewModel(AppComponent.this.contextProvider);
        public RepositoryFactory registrationConfirmationViewModelProvider;
        public PrefsFactory cardNumberViewModelProvider;
        public PrefsFactory pointViewModelProvider;
        public PointFactory barcodeViewModelProvider;
        public Provider<StateHolder> stateHolderProvider;
        public SingleDependencyFactory eventViewModelProvider;
        public RepositoryFactory bootViewModelProvider;
        public LoginViewModelFactory loginViewModelProvider;
        public PrefsFactory spotDetailViewModelProvider;
        public PrefsFactory spotListViewModelProvider;
        public PointFactory topViewModelProvider;
        public HomeViewModelFactory homeViewModelProvider;
        public SharedFactory spotInfoViewModelProvider;
        public RepositoryFactory reviewViewModelProvider;
        public SingleDependencyFactory orderViewModelProvider;
        public RepositoryFactory membershipViewModelProvider;
        public SingleDependencyFactory webViewModelProvider;
        public SingleDependencyFactory noticeViewModelProvider;
        public RepositoryFactory versionInfoViewModelProvider;
        public RepositoryFactory mainViewModelProvider;

        /**
         * The state holder is assigned before the event, spot detail, spot list and spot info
         * providers, and the provider registered under SessionViewModel, all of which take it. The
         * root fields are copied into locals only to shorten the calls.
         */
        public MainActivitySubcomponent(ScopeHolder scopeHolder) {
            // Builds a new PrefsFactory with the same prefs store, API and integer arguments as
            // the root cardRepository instead of reading that field. This binding therefore wraps
            // its own factory object.
            registrationConfirmationViewModelProvider = RepositoryFactory.forRegistrationConfirmationViewModel(new PrefsFactory(AppComponent.this.prefsStoreProvider, AppComponent.this.apiProvider, 2), AppComponent.this.dbProvider, AppComponent.this.contextProvider);
            cardNumberViewModelProvider = PrefsFactory.forCardNumberViewModel(AppComponent.this.contextProvider, AppComponent.this.memberRepository);
            pointViewModelProvider = PrefsFactory.forPointViewModel(AppComponent.this.contextProvider, AppComponent.this.pointRepository);
            barcodeViewModelProvider = PointFactory.forBarcodeViewModel(AppComponent.this.dbProvider, AppComponent.this.resourceReaderProvider, AppComponent.this.pointRepository, AppComponent.this.contextProvider);
            Provider stateHolder = CachedProvider.of(new ConfigFactory(0, scopeHolder));
            stateHolderProvider = stateHolder;
            eventViewModelProvider = new SingleDependencyFactory(stateHolder, 0);
            RepositoryFactory loginRepository = AppComponent.this.loginRepository;
            RepositoryFactory spotRepository = AppComponent.this.spotRepository;
            Provider<AppState> dbProvider = AppComponent.this.dbProvider;
            // bootViewModelProvider combines the login and spot repositories with dbProvider.
            bootViewModelProvider = new RepositoryFactory(loginRepository, spotRepository, dbProvider, 3);
            Provider<Context> contextProvider = AppComponent.this.contextProvider;
            PrefsFactory appStateRepository = AppComponent.this.appStateRepository;
            PrefsFactory memberRepository = AppComponent.this.memberRepository;
            PrefsFactory prefsStoreProvider = AppComponent.this.prefsStoreProvider;
            loginViewModelProvider = new LoginViewModelFactory(loginRepository, contextProvider, appStateRepository, memberRepository, dbProvider, prefsStoreProvider);
            PrefsFactory storeRepository = AppComponent.this.storeRepository;
            // spotDetailViewModelProvider pairs the root storeRepository with this subcomponent's
            // state holder.
            spotDetailViewModelProvider = new PrefsFactory(storeRepository, stateHolder, 11);
            Provider<ServiceRegistry> timeSourceProvider = AppComponent.this.timeSourceProvider;
            // spotListViewModelProvider combines the state holder with the ServiceRegistry source.
            spotListViewModelProvider = new PrefsFactory(stateHolder, timeSourceProvider, 12);
            Provider<TopDrawerItemProvider> bannerLoaderProvider = AppComponent.this.bannerLoaderProvider;
            // Takes the banner loader, dbProvider, loginRepository and appStateRepository.
            topViewModelProvider = new PointFactory(bannerLoaderProvider, dbProvider, loginRepository, appStateRepository, 1);
            Provider<ResourceReader> resourceReaderProvider = AppComponent.this.resourceReaderProvider;
            RepositoryFactory campaignRepository = AppComponent.this.campaignRepository;
            PrefsFactory cardRepository = AppComponent.this.cardRepository;
            // homeViewModelProvider takes eight dependencies: resource reader, dbProvider, and the
            // campaign, login, spot, card and app-state repositories, plus context.
            homeViewModelProvider = new HomeViewModelFactory(resourceReaderProvider, dbProvider, campaignRepository, loginRepository, spotRepository, cardRepository, appStateRepository, contextProvider);
            // spotInfoViewModelProvider takes five dependencies: the store repository, state
            // holder, ServiceRegistry source, spot repository and dbProvider.
            spotInfoViewModelProvider = new SharedFactory(storeRepository, stateHolder, timeSourceProvider, spotRepository, dbProvider, 1);
            Provider<String> baseUrlProvider = AppComponent.this.baseUrlProvider;
            // Takes the same three dependencies as WebViewActivitySubcomponent's
            // sessionViewModelProvider (state holder, loginRepository, baseUrlProvider), but with
            // trailing integer 8 instead of 9. createViewModelFactory registers it under
            // SessionViewModel.
            reviewViewModelProvider = new RepositoryFactory(stateHolder, loginRepository, baseUrlProvider, 8);
            Provider<OrderClient> orderClientProvider = AppComponent.this.orderClientProvider;
            // orderViewModelProvider depends only on orderClientProvider.
            orderViewModelProvider = new SingleDependencyFactory(orderClientProvider, 5);
            // membershipViewModelProvider combines dbProvider, the resource reader and
            // cardRepository.
            membershipViewModelProvider = new RepositoryFactory(dbProvider, resourceReaderProvider, cardRepository, 5);
            webViewModelProvider = new SingleDependencyFactory(baseUrlProvider, 6);
            noticeViewModelProvider = new SingleDependencyFactory(resourceReaderProvider, 7);
            SingleDependencyFactory versionRepository = AppComponent.this.versionRepository;
            // versionInfoViewModelProvider takes spotRepository, versionRepository and dbProvider.
            versionInfoViewModelProvider = new RepositoryFactory(spotRepository, versionRepository, dbProvider, 6);
            // mainViewModelProvider takes dbProvider, context and cardRepository;
            // createViewModelFactory registers it under CreditCardViewModel.
            mainViewModelProvider = new RepositoryFactory(dbProvider, contextProvider, cardRepository, 4);
        }

        /**
         * Fills five MainActivity fields: androidInjector, viewModelFactory, appStateDispatcher,
         * appData and apiConfig.
         */
        @Override
        public final void inject(Object instance) {
            MainActivity activity = (MainActivity) instance;
            activity.androidInjector = createActivityInjector();
            activity.viewModelFactory = createViewModelFactory();
            AppComponent component = AppComponent.this;
            activity.appStateDispatcher = component.dbProvider.get();
            AppDataConfig dbSettings = component.dbSettingsProvider.get();
            Context context = component.context;
            // A new EncryptedPrefsStore is created on every injection from the constructor's
            // context and the current dbSettings value. It is not taken from prefsStoreProvider.
            activity.appData = new EncryptedPrefsStore(context, dbSettings);
            activity.apiConfig = component.apiConfigProvider.get();
        }

        /**
         * 14 root entries plus this subcomponent's 15 fragment factories make 29, the expected
         * size. LoginFragment here maps to this subcomponent's own factory.
         */
        public final DispatchingAndroidInjector<Object> createActivityInjector() {
            Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(29);
            AppComponent component = AppComponent.this;
            map.put(MainActivity.class, component.mainActivityInjectorFactory);
            map.put(ArticleActivity.class, component.articleActivityInjectorFactory);
            map.put(ArticleFragment.class, component.pageInjectorFactory);
            map.put(WebViewActivity.class, component.webViewActivityInjectorFactory);
            map.put(PointActivity.class, component.pointActivityInjectorFactory);
            map.put(SpcMessagingService.class, component.messagingServiceInjectorFactory);
            map.put(OtpFragment.class, component.otpFragmentInjectorFactory);
            map.put(CreditCardFormFragment.class, component.creditCardFormFragmentInjectorFactory);
            map.put(CreditCardAgreementFragment.class, component.creditCardAgreementFragmentInjectorFactory);
            map.put(CreditCardEditorFragment.class, component.creditCardEditorFragmentInjectorFactory);
            map.put(CreditCardConfirmationFragment.class, component.creditCardConfirmationFragmentInjectorFactory);
            map.put(PasswordEditorFragment.class, component.passwordEditorFragmentInjectorFactory);
            map.put(MemberPointFragment.class, component.memberPointFragmentInjectorFactory);
            map.put(BarcodeFragment.class, component.barcodeFragmentInjectorFactory);
            map.put(BootNavigationFragment.class, bootNavigationFragmentInjectorFactory);
            map.put(SplashFragment.class, splashFragmentInjectorFactory);
            map.put(LoginFragment.class, loginFragmentInjectorFactory);
            map.put(SpotDetailFragment.class, spotDetailFragmentInjectorFactory);
            map.put(SpotSearchFragment.class, spotSearchFragmentInjectorFactory);
            map.put(HomeFragment.class, homeFragmentInjectorFactory);
            map.put(SpotInfoFragment.class, spotInfoFragmentInjectorFactory);
            map.put(GarmeToFragment.class, garmeToFragmentInjectorFactory);
            map.put(CouponFragment.class, couponFragmentInjectorFactory);
            map.put(MembershipFragment.class, membershipFragmentInjectorFactory);
            map.put(TopNavigationFragment.class, topNavigationFragmentInjectorFactory);
            map.put(TermsOfUseFragment.class, termsOfUseFragmentInjectorFactory);
            map.put(TutorialFragment.class, tutorialFragmentInjectorFactory);
            map.put(VersionInfoFragment.class, versionInfoFragmentInjectorFactory);
            map.put(CreditCardFragment.class, creditCardFragmentInjectorFactory);
            // All 29 entries are present, so the dispatching injector receives an unmodifiable
            // view.
            Map injectorFactories = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
            Map stringKeyedFactories = Collections.emptyMap();
            return DispatchingAndroidInjector_Factory.newInstance(injectorFactories, stringKeyedFactories);
        }

        /**
         * Holds 24 bindings. CreditCardListViewModel uses a shared singleton factory and
         * CouponViewModel one over the API config; every other entry is a provider field of this
         * subcomponent.
         */
        public final ViewModelFactory createViewModelFactory() {
            Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(24);
            map.put(AppViewModel.class, appViewModelProvider);
            map.put(CreditCardListViewModel.class, CreditCardListViewModelFactory.INSTANCE);
            map.put(UserAgentViewModel.class, userAgentViewModelProvider);
            map.put(CardInputViewModel.class, cardInputViewModelProvider);
            map.put(CreditCardRegistrationConfirmationViewModel.class, registrationConfirmationViewModelProvider);
            map.put(CardNumberViewModel.class, cardNumberViewModelProvider);
            map.put(PointViewModel.class, pointViewModelProvider);
            map.put(BarcodeViewModel.class, barcodeViewModelProvider);
            map.put(EventViewModel.class, eventViewModelProvider);
            map.put(BootViewModel.class, bootViewModelProvider);
            map.put(LoginViewModel.class, loginViewModelProvider);
            map.put(SpotDetailViewModel.class, spotDetailViewModelProvider);
            map.put(SpotListViewModel.class, spotListViewModelProvider);
            map.put(TopViewModel.class, topViewModelProvider);
            map.put(HomeViewModel.class, homeViewModelProvider);
            map.put(SpotInfoViewModel.class, spotInfoViewModelProvider);
            // SessionViewModel is served here by the provider built with trailing integer 8, not
            // by a field named after the session.
            map.put(SessionViewModel.class, reviewViewModelProvider);
            map.put(OrderViewModel.class, orderViewModelProvider);
            map.put(MembershipViewModel.class, membershipViewModelProvider);
            map.put(WebViewModel.class, webViewModelProvider);
            map.put(NoticeViewModel.class, noticeViewModelProvider);
            map.put(VersionInfoViewModel.class, versionInfoViewModelProvider);
            // A new CouponViewModelFactory is constructed on every createViewModelFactory call,
            // while the other entries reuse field instances.
            map.put(CouponViewModel.class, new CouponViewModelFactory(AppComponent.this.apiConfigProvider));
            // CreditCardViewModel maps to mainViewModelProvider.
            map.put(CreditCardViewModel.class, mainViewModelProvider);
            // All 24 entries are always present, so the read-only branch is taken.
            Map viewModelProviders = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
            return new ViewModelFactory(viewModelProviders);
        }

        /**
         * CreditCardFragment gets the 29-entry child injector and the 24-binding vmFactory, both
         * rebuilt on each inject call.
         */
        public final class CreditCardFragmentInjector implements AndroidInjector {
            @Override
            public final void inject(Object instance) {
                CreditCardFragment fragment = (CreditCardFragment) instance;
                MainActivitySubcomponent subcomponent = MainActivitySubcomponent.this;
                fragment.childInjector = subcomponent.createActivityInjector();
                fragment.vmFactory = subcomponent.createViewModelFactory();
            }
        }

        /**
         * Casts, null-checks through getClass, and returns a new CreditCardFragment injector.
         */
        public final class CreditCardFragmentInjectorFactory implements AndroidInjector.Factory {
            @Override
            public final AndroidInjector create(Object instance) {
                ((CreditCardFragment) instance).getClass();
                return new CreditCardFragmentInjector();
            }
        }

        /**
         * VersionInfoFragment draws its view models from the same provider fields as MainActivity,
         * including the version-info provider.
         */
        public final class VersionInfoFragmentInjector implements AndroidInjector {
            @Override
            public final void inject(Object instance) {
                VersionInfoFragment fragment = (VersionInfoFragment) instance;
                MainActivitySubcomponent subcomponent = MainActivitySubcomponent.this;
                fragment.childInjector = subcomponent.createActivityInjector();
                fragment.vmFactory = subcomponent.createViewModelFactory();
            }
        }

        /**
         * Casts, null-checks through getClass, and returns a new VersionInfoFragment injector.
         */
        public final class VersionInfoFragmentInjectorFactory implements AndroidInjector.Factory {
            @Override
            public final AndroidInjector create(Object instance) {
                ((VersionInfoFragment) instance).getClass();
                return new VersionInfoFragmentInjector();
            }
        }

        /**
         * TutorialFragment gets this subcomponent's child injector and full view model factory.
         */
        public final class TutorialFragmentInjector implements AndroidInjector {
            @Override
            public final void inject(Object instance) {
                TutorialFragment fragment = (TutorialFragment) instance;
                MainActivitySubcomponent subcomponent = MainActivitySubcomponent.this;
                fragment.childInjector = subcomponent.createActivityInjector();
                fragment.vmFactory = subcomponent.createViewModelFactory();
            }
        }

        /**
         * Casts, null-checks through getClass, and returns a new TutorialFragment injector.
         */
        public final class TutorialFragmentInjectorFactory implements AndroidInjector.Factory {
            @Override
            public final AndroidInjector create(Object instance) {
                ((TutorialFragment) instance).getClass();
                return new TutorialFragmentInjector();
            }
        }

        /**
         * TermsOfUseFragment receives the same two objects as the other MainActivity fragments,
         * built anew for each injection.
         */
        public final class TermsOfUseFragmentInjector implements AndroidInjector {
            @Override
            public final void inject(Object instance) {
                TermsOfUseFragment fragment = (TermsOfUseFragment) instance;
                MainActivitySubcomponent subcomponent = MainActivitySubcomponent.this;
                fragment.childInjector = subcomponent.createActivityInjector();
                fragment.vmFactory = subcomponent.createViewModelFactory();
            }
        }

        /**
         * Casts, null-checks through getClass, and returns a new TermsOfUseFragment injector.
         */
        public final class TermsOfUseFragmentInjectorFactory implements AndroidInjector.Factory {
            @Override
            public final AndroidInjector create(Object instance) {
                ((TermsOfUseFragment) instance).getClass();
                return new TermsOfUseFragmentInjector();
            }
        }

        /**
         * TopNavigationFragment's child injector lists all 15 MainActivity fragments, so fragments
         * it hosts resolve through this subcomponent.
         */
        public final class TopNavigationFragmentInjector implements AndroidInjector {
            @Override
            public final void inject(Object instance) {
                TopNavigationFragment fragment = (TopNavigationFragment) instance;
                MainActivitySubcomponent subcomponent = MainActivitySubcomponent.this;
                fragment.childInjector = subcomponent.createActivityInjector();
                fragment.vmFactory = subcomponent.createViewModelFactory();
            }
        }

        /**
         * Casts, null-checks through getClass, and returns a new TopNavigationFragment injector.
         */
        public final class TopNavigationFragmentInjectorFactory implements AndroidInjector.Factory {
            @Override
            public final AndroidInjector create(Object instance) {
                ((TopNavigationFragment) instance).getClass();
                return new TopNavigationFragmentInjector();
            }
        }

        /**
         * MembershipFragment shares the activity's membership provider field through
         * createViewModelFactory.
         */
        public final class MembershipFragmentInjector implements AndroidInjector {
            @Override
            public final void inject(Object instance) {
                MembershipFragment fragment = (MembershipFragment) instance;
                MainActivitySubcomponent subcomponent = MainActivitySubcomponent.this;
                fragment.childInjector = subcomponent.createActivityInjector();
                fragment.vmFactory = subcomponent.createViewModelFactory();
            }
        }

        /**
         * Casts, null-checks through getClass, and returns a new MembershipFragment injector.
         */
        public final class MembershipFragmentInjectorFactory implements AndroidInjector.Factory {
            @Override
            public final AndroidInjector create(Object instance) {
                ((MembershipFragment) instance).getClass();
                return new MembershipFragmentInjector();
            }
        }

        /**
         * CouponFragment receives a factory whose CouponViewModel entry is a new
         * CouponViewModelFactory built during this call.
         */
        public final class CouponFragmentInjector implements AndroidInjector {
            @Override
            public final void inject(Object instance) {
                CouponFragment fragment = (CouponFragment) instance;
                MainActivitySubcomponent subcomponent = MainActivitySubcomponent.this;
                fragment.childInjector = subcomponent.createActivityInjector();
                fragment.vmFactory = subcomponent.createViewModelFactory();
            }
        }

        /**
         * Casts, null-checks through getClass, and returns a new CouponFragment injector.
         */
        public final class CouponFragmentInjectorFactory implements AndroidInjector.Factory {
            @Override
            public final AndroidInjector create(Object instance) {
                ((CouponFragment) instance).getClass();
                return new CouponFragmentInjector();
            }
        }

        /**
         * GarmeToFragment also receives the API config from the component-wide source.
         */
        public final class GarmeToFragmentInjector implements AndroidInjector {
            @Override
            public final void inject(Object instance) {
                GarmeToFragment fragment = (GarmeToFragment) instance;
                MainActivitySubcomponent subcomponent = MainActivitySubcomponent.this;
                fragment.childInjector = subcomponent.createActivityInjector();
                fragment.vmFactory = subcomponent.createViewModelFactory();
                // get() is called on each injection, so each GarmeToFragment reads
                // apiConfigProvider at the moment it is injected.
                fragment.apiConfig = subcomponent.appComponent().apiConfigProvider.get();
            }
        }

        /**
         * Casts, null-checks through getClass, and returns a new GarmeToFragment injector.
         */
        public final class GarmeToFragmentInjectorFactory implements AndroidInjector.Factory {
            @Override
            public final AndroidInjector create(Object instance) {
                ((GarmeToFragment) instance).getClass();
                return new GarmeToFragmentInjector();
            }
        }

        /**
         * SpotInfoFragment shares the activity's spot info provider, which reads this
         * subcomponent's state holder.
         */
        public final class SpotInfoFragmentInjector implements AndroidInjector {
            @Override
            public final void inject(Object instance) {
                SpotInfoFragment fragment = (SpotInfoFragment) instance;
                MainActivitySubcomponent subcomponent = MainActivitySubcomponent.this;
                fragment.childInjector = subcomponent.createActivityInjector();
                fragment.vmFactory = subcomponent.createViewModelFactory();
            }
        }

        /**
         * Casts, null-checks through getClass, and returns a new SpotInfoFragment injector.
         */
        public final class SpotInfoFragmentInjectorFactory implements AndroidInjector.Factory {
            @Override
            public final AndroidInjector create(Object instance) {
                ((SpotInfoFragment) instance).getClass();
                return new SpotInfoFragmentInjector();
            }
        }

        /**
         * HomeFragment receives the 24-binding factory, whose HomeViewModel entry uses the
         * eight-dependency provider.
         */
        public final class HomeFragmentInjector implements AndroidInjector {
            @Override
            public final void inject(Object instance) {
                HomeFragment fragment = (HomeFragment) instance;
                MainActivitySubcomponent subcomponent = MainActivitySubcomponent.this;
                fragment.childInjector = subcomponent.createActivityInjector();
                fragment.vmFactory = subcomponent.createViewModelFactory();
            }
        }

        /**
         * Casts, null-checks through getClass, and returns a new HomeFragment injector.
         */
        public final class HomeFragmentInjectorFactory implements AndroidInjector.Factory {
            @Override
            public final AndroidInjector create(Object instance) {
                ((HomeFragment) instance).getClass();
                return new HomeFragmentInjector();
            }
        }

        /**
         * SpotSearchFragment gets the same view model factory contents, including the spot list
         * binding over the shared state holder.
         */
        public final class SpotSearchFragmentInjector implements AndroidInjector {
            @Override
            public final void inject(Object instance) {
                SpotSearchFragment fragment = (SpotSearchFragment) instance;
                MainActivitySubcomponent subcomponent = MainActivitySubcomponent.this;
                fragment.childInjector = subcomponent.createActivityInjector();
                fragment.vmFactory = subcomponent.createViewModelFactory();
            }
        }

        /**
         * Casts, null-checks through getClass, and returns a new SpotSearchFragment injector.
         */
        public final class SpotSearchFragmentInjectorFactory implements AndroidInjector.Factory {
            @Override
            public final AndroidInjector create(Object instance) {
                ((SpotSearchFragment) instance).getClass();
                return new SpotSearchFragmentInjector();
            }
        }

        /**
         * SpotDetailFragment's factory resolves SpotDetailViewModel through the provider built
         * from storeRepository and the state holder.
         */
        public final class SpotDetailFragmentInjector implements AndroidInjector {
            @Override
            public final void inject(Object instance) {
                SpotDetailFragment fragment = (SpotDetailFragment) instance;
                MainActivitySubcomponent subcomponent = MainActivitySubcomponent.this;
                fragment.childInjector = subcomponent.createActivityInjector();
                fragment.vmFactory = subcomponent.createViewModelFactory();
            }
        }

        /**
         * Casts, null-checks through getClass, and returns a new SpotDetailFragment injector.
         */
        public final class SpotDetailFragmentInjectorFactory implements AndroidInjector.Factory {
            @Override
            public final AndroidInjector create(Object instance) {
                ((SpotDetailFragment) instance).getClass();
                return new SpotDetailFragmentInjector();
            }
        }

        /**
         * The third LoginFragment injector. Under MainActivity its factory holds all 24 bindings,
         * including BootViewModel and HomeViewModel, which the Point and WebView graphs do not
         * bind.
         */
        public final class LoginFragmentInjector implements AndroidInjector {
            @Override
            public final void inject(Object instance) {
                LoginFragment fragment = (LoginFragment) instance;
                MainActivitySubcomponent subcomponent = MainActivitySubcomponent.this;
                fragment.childInjector = subcomponent.createActivityInjector();
                fragment.viewModelFactory = subcomponent.createViewModelFactory();
            }
        }

        /**
         * Casts, null-checks through getClass, and returns a new LoginFragment injector bound to
         * this MainActivity subcomponent.
         */
        public final class LoginFragmentInjectorFactory implements AndroidInjector.Factory {
            @Override
            public final AndroidInjector create(Object instance) {
                ((LoginFragment) instance).getClass();
                return new LoginFragmentInjector();
            }
        }

        /**
         * SplashFragment receives only the 29-entry child injector and no view model factory.
         */
        public final class SplashFragmentInjector implements AndroidInjector {
            @Override
            public final void inject(Object instance) {
                ((SplashFragment) instance).childInjector = MainActivitySubcomponent.this.createActivityInjector();
            }
        }

        /**
         * Casts, null-checks through getClass, and returns a new SplashFragment injector.
         */
        public final class SplashFragmentInjectorFactory implements AndroidInjector.Factory {
            @Override
            public final AndroidInjector create(Object instance) {
                ((SplashFragment) instance).getClass();
                return new SplashFragmentInjector();
            }
        }

        /**
         * BootNavigationFragment gets the full factory, whose BootViewModel entry depends on the
         * login and spot repositories.
         */
        public final class BootNavigationFragmentInjector implements AndroidInjector {
            @Override
            public final void inject(Object instance) {
                BootNavigationFragment fragment = (BootNavigationFragment) instance;
                MainActivitySubcomponent subcomponent = MainActivitySubcomponent.this;
                fragment.childInjector = subcomponent.createActivityInjector();
                fragment.vmFactory = subcomponent.createViewModelFactory();
            }
        }

        /**
         * Casts, null-checks through getClass, and returns a new BootNavigationFragment injector.
         */
        public final class BootNavigationFragmentInjectorFactory implements AndroidInjector.Factory {
            @Override
            public final AndroidInjector create(Object instance) {
                ((BootNavigationFragment) instance).getClass();
                return new BootNavigationFragmentInjector();
            }
        }

        /**
         * Gives nested injectors such as GarmeToFragment's access to the enclosing root
         * component's fields.
         */
        final AppComponent appComponent() {
            return AppComponent.this;
        }
    }

    /**
     * Each create call builds a new ScopeHolder and MainActivity subcomponent. Every injected
     * MainActivity therefore has its own state holder and its own provider field instances.
     */
    public final class MainActivitySubcomponentFactory implements AndroidInjector.Factory {
        @Override
        public final AndroidInjector create(Object instance) {
            ((MainActivity) instance).getClass();
            ScopeHolder scopeHolder = new ScopeHolder(15);
            return AppComponent.this.new MainActivitySubcomponent(scopeHolder);
        }
    }
}
