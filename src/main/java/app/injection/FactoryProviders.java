/*
 * Wraps each injector factory in a javax.inject Provider so that it is only built when asked for.
 * Every provider keeps the one owner it was given at construction, and each get() creates a fresh
 * inner-class factory bound to that owner, so the factory reaches the owner's bindings. The
 * application component owns the providers for activities, the service and several fragments; an
 * activity subcomponent owns those for the fragments grouped under it. Nothing is cached: two
 * calls to get() give two distinct factories.
 */
package app.injection;

import dagger.android.AndroidInjector;
import javax.inject.Provider;

/*
 * The injector-factory providers of the dispatchers' maps: each hands out a new injector factory
 * of its owner, the component or an activity subcomponent.
 */

final class MainActivityFactoryProvider implements Provider<AndroidInjector.Factory<?>> {
    /**
     * Final and set once, so every factory this provider makes is bound to the same component
     * instance.
     */
    private final AppComponent owner;
    /**
     * A null owner is accepted here and only surfaces as a NullPointerException at the first
     * get().
     */
    MainActivityFactoryProvider(AppComponent owner) { this.owner = owner; }
    /**
     * The qualified owner.new creates the component's inner factory class, which keeps a reference
     * to owner; a new factory comes back on every call.
     */
    @Override public AndroidInjector.Factory<?> get() { return owner.new MainActivitySubcomponentFactory(); }
}

/**
 * Bound to the application component like the provider above; only the inner class it instantiates
 * differs.
 */
final class ArticleActivityFactoryProvider implements Provider<AndroidInjector.Factory<?>> {
    private final AppComponent owner;
    ArticleActivityFactoryProvider(AppComponent owner) { this.owner = owner; }
    @Override public AndroidInjector.Factory<?> get() { return owner.new ArticleActivityInjectorFactory(); }
}

/**
 * A fragment whose factory is an inner class of the application component itself, so creating it
 * needs no activity subcomponent instance.
 */
final class ArticleFragmentFactoryProvider implements Provider<AndroidInjector.Factory<?>> {
    private final AppComponent owner;
    ArticleFragmentFactoryProvider(AppComponent owner) { this.owner = owner; }
    @Override public AndroidInjector.Factory<?> get() { return owner.new ArticleFragmentInjectorFactory(); }
}

/**
 * The factory for this activity comes from the application component, while the two web-view
 * fragment providers further down are owned by AppComponent.WebViewActivitySubcomponent instead.
 */
final class WebViewActivityFactoryProvider implements Provider<AndroidInjector.Factory<?>> {
    private final AppComponent owner;
    WebViewActivityFactoryProvider(AppComponent owner) { this.owner = owner; }
    @Override public AndroidInjector.Factory<?> get() { return owner.new WebViewActivitySubcomponentFactory(); }
}

/**
 * Same shape for the point activity; its fragments' providers below take a point-activity
 * subcomponent as owner.
 */
final class PointActivityFactoryProvider implements Provider<AndroidInjector.Factory<?>> {
    private final AppComponent owner;
    PointActivityFactoryProvider(AppComponent owner) { this.owner = owner; }
    @Override public AndroidInjector.Factory<?> get() { return owner.new PointActivitySubcomponentFactory(); }
}

/**
 * The only service in this set; like the activities, its factory is an inner class of the
 * application component.
 */
final class MessagingServiceFactoryProvider implements Provider<AndroidInjector.Factory<?>> {
    private final AppComponent owner;
    MessagingServiceFactoryProvider(AppComponent owner) { this.owner = owner; }
    @Override public AndroidInjector.Factory<?> get() { return owner.new MessagingServiceInjectorFactory(); }
}

/**
 * Created straight from the application component, needing no activity subcomponent.
 */
final class OtpFragmentFactoryProvider implements Provider<AndroidInjector.Factory<?>> {
    private final AppComponent owner;
    OtpFragmentFactoryProvider(AppComponent owner) { this.owner = owner; }
    @Override public AndroidInjector.Factory<?> get() { return owner.new OtpFragmentInjectorFactory(); }
}

/**
 * First of four credit-card fragment providers; each creates its own inner factory class of the
 * application component, and they share nothing but that owner.
 */
final class CreditCardFormFragmentFactoryProvider implements Provider<AndroidInjector.Factory<?>> {
    private final AppComponent owner;
    CreditCardFormFragmentFactoryProvider(AppComponent owner) { this.owner = owner; }
    @Override public AndroidInjector.Factory<?> get() { return owner.new CreditCardFormFragmentInjectorFactory(); }
}

/**
 * Second credit-card provider, with the same owner and the same fresh-factory-per-call behavior.
 */
final class CreditCardAgreementFragmentFactoryProvider implements Provider<AndroidInjector.Factory<?>> {
    private final AppComponent owner;
    CreditCardAgreementFragmentFactoryProvider(AppComponent owner) { this.owner = owner; }
    @Override public AndroidInjector.Factory<?> get() { return owner.new CreditCardAgreementFragmentInjectorFactory(); }
}

/**
 * Third credit-card provider; a changed owner here would not affect the other three.
 */
final class CreditCardEditorFragmentFactoryProvider implements Provider<AndroidInjector.Factory<?>> {
    private final AppComponent owner;
    CreditCardEditorFragmentFactoryProvider(AppComponent owner) { this.owner = owner; }
    @Override public AndroidInjector.Factory<?> get() { return owner.new CreditCardEditorFragmentInjectorFactory(); }
}

/**
 * Fourth credit-card provider, again owned by the application component.
 */
final class CreditCardConfirmationFragmentFactoryProvider implements Provider<AndroidInjector.Factory<?>> {
    private final AppComponent owner;
    CreditCardConfirmationFragmentFactoryProvider(AppComponent owner) { this.owner = owner; }
    @Override public AndroidInjector.Factory<?> get() { return owner.new CreditCardConfirmationFragmentInjectorFactory(); }
}

/**
 * Password editor factory, owned by the application component.
 */
final class PasswordEditorFragmentFactoryProvider implements Provider<AndroidInjector.Factory<?>> {
    private final AppComponent owner;
    PasswordEditorFragmentFactoryProvider(AppComponent owner) { this.owner = owner; }
    @Override public AndroidInjector.Factory<?> get() { return owner.new PasswordEditorFragmentInjectorFactory(); }
}

/**
 * Member point factory, owned by the application component.
 */
final class MemberPointFragmentFactoryProvider implements Provider<AndroidInjector.Factory<?>> {
    private final AppComponent owner;
    MemberPointFragmentFactoryProvider(AppComponent owner) { this.owner = owner; }
    @Override public AndroidInjector.Factory<?> get() { return owner.new MemberPointFragmentInjectorFactory(); }
}

/**
 * Last provider owned by the application component; those below are owned by activity
 * subcomponents.
 */
final class BarcodeFragmentFactoryProvider implements Provider<AndroidInjector.Factory<?>> {
    private final AppComponent owner;
    BarcodeFragmentFactoryProvider(AppComponent owner) { this.owner = owner; }
    @Override public AndroidInjector.Factory<?> get() { return owner.new BarcodeFragmentInjectorFactory(); }
}

/**
 * First provider owned by an activity subcomponent: its owner has type
 * AppComponent.PointActivitySubcomponent, so its factories are bound to one point-activity
 * subcomponent instance rather than to the application component.
 */
final class PointShoppingFragmentFactoryProvider implements Provider<AndroidInjector.Factory<?>> {
    private final AppComponent.PointActivitySubcomponent owner;
    PointShoppingFragmentFactoryProvider(AppComponent.PointActivitySubcomponent owner) { this.owner = owner; }
    /**
     * Creates that subcomponent's ShoppingFragmentInjectorFactory; reaching another subcomponent
     * instance needs another provider built with it.
     */
    @Override public AndroidInjector.Factory<?> get() { return owner.new ShoppingFragmentInjectorFactory(); }
}

/**
 * LoginFragmentInjectorFactory here is the point subcomponent's inner class; the web-view and main
 * providers below create classes of the same simple name from their own owners, so the owner
 * decides which one is made.
 */
final class PointLoginFragmentFactoryProvider implements Provider<AndroidInjector.Factory<?>> {
    private final AppComponent.PointActivitySubcomponent owner;
    PointLoginFragmentFactoryProvider(AppComponent.PointActivitySubcomponent owner) { this.owner = owner; }
    @Override public AndroidInjector.Factory<?> get() { return owner.new LoginFragmentInjectorFactory(); }
}

/**
 * Owned by AppComponent.WebViewActivitySubcomponent, so this factory reaches that subcomponent's
 * bindings.
 */
final class WebViewFragmentFactoryProvider implements Provider<AndroidInjector.Factory<?>> {
    private final AppComponent.WebViewActivitySubcomponent owner;
    WebViewFragmentFactoryProvider(AppComponent.WebViewActivitySubcomponent owner) { this.owner = owner; }
    @Override public AndroidInjector.Factory<?> get() { return owner.new WebViewFragmentInjectorFactory(); }
}

/**
 * The web-view subcomponent's own login factory, separate from the point and main ones.
 */
final class WebViewLoginFragmentFactoryProvider implements Provider<AndroidInjector.Factory<?>> {
    private final AppComponent.WebViewActivitySubcomponent owner;
    WebViewLoginFragmentFactoryProvider(AppComponent.WebViewActivitySubcomponent owner) { this.owner = owner; }
    @Override public AndroidInjector.Factory<?> get() { return owner.new LoginFragmentInjectorFactory(); }
}

/**
 * From here to the end every provider is owned by AppComponent.MainActivitySubcomponent, so
 * fragment factories made from one owner instance all share that activity subcomponent.
 */
final class BootNavigationFragmentFactoryProvider implements Provider<AndroidInjector.Factory<?>> {
    private final AppComponent.MainActivitySubcomponent owner;
    BootNavigationFragmentFactoryProvider(AppComponent.MainActivitySubcomponent owner) { this.owner = owner; }
    @Override public AndroidInjector.Factory<?> get() { return owner.new BootNavigationFragmentInjectorFactory(); }
}

/**
 * Splash factory from the main activity subcomponent.
 */
final class SplashFragmentFactoryProvider implements Provider<AndroidInjector.Factory<?>> {
    private final AppComponent.MainActivitySubcomponent owner;
    SplashFragmentFactoryProvider(AppComponent.MainActivitySubcomponent owner) { this.owner = owner; }
    @Override public AndroidInjector.Factory<?> get() { return owner.new SplashFragmentInjectorFactory(); }
}

/**
 * The main subcomponent's login factory; it shares only its simple class name with the point and
 * web-view login factories.
 */
final class MainLoginFragmentFactoryProvider implements Provider<AndroidInjector.Factory<?>> {
    private final AppComponent.MainActivitySubcomponent owner;
    MainLoginFragmentFactoryProvider(AppComponent.MainActivitySubcomponent owner) { this.owner = owner; }
    @Override public AndroidInjector.Factory<?> get() { return owner.new LoginFragmentInjectorFactory(); }
}

/**
 * Spot detail factory from the main activity subcomponent.
 */
final class SpotDetailFragmentFactoryProvider implements Provider<AndroidInjector.Factory<?>> {
    private final AppComponent.MainActivitySubcomponent owner;
    SpotDetailFragmentFactoryProvider(AppComponent.MainActivitySubcomponent owner) { this.owner = owner; }
    @Override public AndroidInjector.Factory<?> get() { return owner.new SpotDetailFragmentInjectorFactory(); }
}

/**
 * Spot search factory from the main activity subcomponent.
 */
final class SpotSearchFragmentFactoryProvider implements Provider<AndroidInjector.Factory<?>> {
    private final AppComponent.MainActivitySubcomponent owner;
    SpotSearchFragmentFactoryProvider(AppComponent.MainActivitySubcomponent owner) { this.owner = owner; }
    @Override public AndroidInjector.Factory<?> get() { return owner.new SpotSearchFragmentInjectorFactory(); }
}

/**
 * Home factory from the main activity subcomponent.
 */
final class HomeFragmentFactoryProvider implements Provider<AndroidInjector.Factory<?>> {
    private final AppComponent.MainActivitySubcomponent owner;
    HomeFragmentFactoryProvider(AppComponent.MainActivitySubcomponent owner) { this.owner = owner; }
    @Override public AndroidInjector.Factory<?> get() { return owner.new HomeFragmentInjectorFactory(); }
}

/**
 * Spot info factory from the main activity subcomponent.
 */
final class SpotInfoFragmentFactoryProvider implements Provider<AndroidInjector.Factory<?>> {
    private final AppComponent.MainActivitySubcomponent owner;
    SpotInfoFragmentFactoryProvider(AppComponent.MainActivitySubcomponent owner) { this.owner = owner; }
    @Override public AndroidInjector.Factory<?> get() { return owner.new SpotInfoFragmentInjectorFactory(); }
}

/**
 * Factory from the main activity subcomponent, under the name GarmeTo.
 */
final class GarmeToFragmentFactoryProvider implements Provider<AndroidInjector.Factory<?>> {
    private final AppComponent.MainActivitySubcomponent owner;
    GarmeToFragmentFactoryProvider(AppComponent.MainActivitySubcomponent owner) { this.owner = owner; }
    @Override public AndroidInjector.Factory<?> get() { return owner.new GarmeToFragmentInjectorFactory(); }
}

/**
 * Coupon factory from the main activity subcomponent.
 */
final class CouponFragmentFactoryProvider implements Provider<AndroidInjector.Factory<?>> {
    private final AppComponent.MainActivitySubcomponent owner;
    CouponFragmentFactoryProvider(AppComponent.MainActivitySubcomponent owner) { this.owner = owner; }
    @Override public AndroidInjector.Factory<?> get() { return owner.new CouponFragmentInjectorFactory(); }
}

/**
 * Membership factory from the main activity subcomponent.
 */
final class MembershipFragmentFactoryProvider implements Provider<AndroidInjector.Factory<?>> {
    private final AppComponent.MainActivitySubcomponent owner;
    MembershipFragmentFactoryProvider(AppComponent.MainActivitySubcomponent owner) { this.owner = owner; }
    @Override public AndroidInjector.Factory<?> get() { return owner.new MembershipFragmentInjectorFactory(); }
}

/**
 * Top navigation factory from the main activity subcomponent.
 */
final class TopNavigationFragmentFactoryProvider implements Provider<AndroidInjector.Factory<?>> {
    private final AppComponent.MainActivitySubcomponent owner;
    TopNavigationFragmentFactoryProvider(AppComponent.MainActivitySubcomponent owner) { this.owner = owner; }
    @Override public AndroidInjector.Factory<?> get() { return owner.new TopNavigationFragmentInjectorFactory(); }
}

/**
 * Terms of use factory from the main activity subcomponent.
 */
final class TermsOfUseFragmentFactoryProvider implements Provider<AndroidInjector.Factory<?>> {
    private final AppComponent.MainActivitySubcomponent owner;
    TermsOfUseFragmentFactoryProvider(AppComponent.MainActivitySubcomponent owner) { this.owner = owner; }
    @Override public AndroidInjector.Factory<?> get() { return owner.new TermsOfUseFragmentInjectorFactory(); }
}

/**
 * Tutorial factory from the main activity subcomponent.
 */
final class TutorialFragmentFactoryProvider implements Provider<AndroidInjector.Factory<?>> {
    private final AppComponent.MainActivitySubcomponent owner;
    TutorialFragmentFactoryProvider(AppComponent.MainActivitySubcomponent owner) { this.owner = owner; }
    @Override public AndroidInjector.Factory<?> get() { return owner.new TutorialFragmentInjectorFactory(); }
}

/**
 * Version info factory from the main activity subcomponent.
 */
final class VersionInfoFragmentFactoryProvider implements Provider<AndroidInjector.Factory<?>> {
    private final AppComponent.MainActivitySubcomponent owner;
    VersionInfoFragmentFactoryProvider(AppComponent.MainActivitySubcomponent owner) { this.owner = owner; }
    @Override public AndroidInjector.Factory<?> get() { return owner.new VersionInfoFragmentInjectorFactory(); }
}

/**
 * Last main-subcomponent provider; it is separate from the four credit-card providers owned by the
 * application component, even though the names are alike.
 */
final class CreditCardFragmentFactoryProvider implements Provider<AndroidInjector.Factory<?>> {
    private final AppComponent.MainActivitySubcomponent owner;
    CreditCardFragmentFactoryProvider(AppComponent.MainActivitySubcomponent owner) { this.owner = owner; }
    /**
     * A new factory per call, bound to the main activity subcomponent passed in at construction.
     */
    @Override public AndroidInjector.Factory<?> get() { return owner.new CreditCardFragmentInjectorFactory(); }
}
