/*
 * Lets a repository call report its start, a result, an error with its code, or a cancel to one
 * listener. onStart has an empty body, so implementers need not override it.
 */
package callback;

import app.error.ErrorMessage;

/**
 * Receives the outcome of a repository call. Implementers override onResult(Any or Any?) and
 * onError(ErrorMessage, String or String?), so the types stay Java's.
 */
public interface Callback {

    default void onStart() {
    }

    void onResult(Object result);

    /**
     * code is the server's result code, or "000" when the error carries none.
     */
    void onError(ErrorMessage error, String code);

    void onCancel();

    default void onErrorDefault(ErrorMessage error) {
        onError(error, "000");
    }
}
