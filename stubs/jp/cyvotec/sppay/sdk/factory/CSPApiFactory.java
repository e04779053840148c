// Stands in for the payment SDK's jp.cyvotec.sppay.sdk.factory.CSPApiFactory (the SDK is not served).
package jp.cyvotec.sppay.sdk.factory;

/** Gives a new instance of an SDK call. */
public final class CSPApiFactory {
    private CSPApiFactory() {
    }

    public static <T> T getApi(Class<T> api) {
        try {
            return api.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(api.getName(), e);
        }
    }
}
