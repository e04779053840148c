package reactive;

import io.reactivex.CompletableObserver;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Base for sources that hand the subscription to {@link #subscribeActual(Emitter)}.
 * Unexpected errors are reported and passed on wrapped in a NullPointerException.
 */
public abstract class SafeSubscriberBase implements Consumer {

	@Override
	public final void subscribe(CompletableObserver observer) {
		// A NullPointerException passes out unchanged; any other Throwable is checked, logged,
		// then thrown as the cause of a new NullPointerException.
		try {
			subscribeActual(observer);
		} catch (NullPointerException ex) {
			throw ex;
		} catch (Throwable exc) {
			Exceptions.throwIfFatal(exc);
			RxJavaPlugins.onError(exc);
			NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
			npe.initCause(exc);
			throw npe;
		}
	}

	public abstract void subscribeActual(final CompletableObserver observer);

}
