package reactive;

import io.reactivex.CompletableObserver;

/**
 * A source that accepts an {@link Emitter}.
 */
public interface Consumer {

	/**
	 * In SafeSubscriberBase, other failures surface as NullPointerException.
	 */
	void subscribe(CompletableObserver observer);

}
