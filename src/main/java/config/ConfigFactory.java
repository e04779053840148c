/*
 * Serves two bindings from one class and chooses between them by id.
 */
package config;

import app.state.StateHolder;
import di.scope.ProviderFactory;

/**
 * Id 0 makes an activity's event bus (a new StateHolder on every get()); id 1 hands out the remote
 * module, which makes the HTTP client.
 */
public final class ConfigFactory implements ProviderFactory {
    public final int id;
    public final Object module;

    public ConfigFactory(int id, Object module) {
        this.id = id;
        this.module = module;
    }

    @Override
    public Object get() {
        // Any id other than 0 gets the module, always the same instance that was passed to the
        // constructor. Id 0 gets a fresh StateHolder on each call.
        return id == 0 ? new StateHolder() : module;
    }
}
