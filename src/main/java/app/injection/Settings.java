/*
 * Supplies settings to the component through ProviderFactory singletons: each class exposes one
 * shared INSTANCE, and its get() either returns a fixed value or builds a new object on every
 * call.
 */
package app.injection;

import app.prefs.AppDataConfig;
import build.BuildType;
import di.scope.ProviderFactory;
import dispatch.ServiceRegistry;
import order.OrderClient;

/*
 * The component's constant sources: the app's settings.
 */

/** The API server's base URL: the system property api_base_url, else this machine's server. */
final class StringFactory implements ProviderFactory<String> {
    /**
     * The class has no fields, so sharing one instance gives every caller the same behavior.
     */
    static final StringFactory INSTANCE = new StringFactory();
    /**
     * Looked up on every call; when api_base_url is unset, the fixed default given after the comma
     * is returned.
     */
    @Override public String get() { return System.getProperty("api_base_url", "http://127.0.0.1:8089/"); }
}

/** The preferences' settings. */
final class DbSettingsFactory implements ProviderFactory<AppDataConfig> {
    static final DbSettingsFactory INSTANCE = new DbSettingsFactory();
    /**
     * Each call builds a separate AppDataConfig; this factory keeps none of them.
     */
    @Override public AppDataConfig get() { return new AppDataConfig(); }
}

/** The API key; the API takes none. */
final class KeyFactory implements ProviderFactory<String> {
    static final KeyFactory INSTANCE = new KeyFactory();
    @Override public String get() { return ""; }
}

/** What the app's web views add to their user agent. */
final class BaseUrlFactory implements ProviderFactory<String> {
    static final BaseUrlFactory INSTANCE = new BaseUrlFactory();
    /**
     * A fixed string, the same on every call.
     */
    @Override public String get() { return "ClubApp/1.2.11"; }
}

/** The variant this app is built as. */
final class AppBuildTypeFactory implements ProviderFactory<BuildType> {
    static final AppBuildTypeFactory INSTANCE = new AppBuildTypeFactory();
    /**
     * Always APP; this factory gives no other BuildType.
     */
    @Override public BuildType get() { return BuildType.APP; }
}

/** The spot view models' service registry. */
final class TimeSourceFactory implements ProviderFactory<ServiceRegistry> {
    static final TimeSourceFactory INSTANCE = new TimeSourceFactory();
    /**
     * A new ServiceRegistry on every call, not one shared instance.
     */
    @Override public ServiceRegistry get() { return new ServiceRegistry(); }
}

/** The order view model's client. */
final class OrderClientFactory implements ProviderFactory<OrderClient> {
    static final OrderClientFactory INSTANCE = new OrderClientFactory();
    /**
     * Likewise a fresh OrderClient per call.
     */
    @Override public OrderClient get() { return new OrderClient(); }
}
