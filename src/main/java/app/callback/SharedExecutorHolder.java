/*
 * Holds one CallbackExecutor, built with argument 1 when the class loads.
 */
package app.callback;

import executor.CallbackExecutor;

public final class SharedExecutorHolder {
    public static final CallbackExecutor sharedExecutor = new CallbackExecutor(1);
}
