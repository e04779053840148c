package internaldisposables;

import io.reactivex.disposables.Disposable;

/**
 * A holder of disposables that one can be taken out of again.
 */
public interface DisposableContainer {

    /**
     * Takes the disposable out without disposing it; true if it was held.
     */
    boolean remove(Disposable disposable);
}
