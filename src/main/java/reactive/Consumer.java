package reactive;

import emitters.Emitter;

/**
 * A source that accepts an {@link Emitter}.
 */
public interface Consumer {

	/**
	 * In SafeSubscriberBase, other failures surface as NullPointerException.
	 */
	void subscribe(Emitter observer);

}
