package reactive;

import io.reactivex.disposables.Disposable;

/**
 * Callbacks for receiving push-based notifications.
 * 
 * @param <T>
 *            the value type
 */
public interface ObserverCallbacks<T> {

	/**
	 * Provides the {@link Disposable} of the current subscription.
	 * 
	 * @param b
	 *            the Disposable instance to use
	 */
	abstract void onSubscribe(Disposable b);
	
	/**
	 * Provides a new item.
	 * 
	 * @param t
	 *            the item
	 */
	abstract void onNext(T t);

	/**
	 * Signals an error.
	 * 
	 * @param e
	 *            the exception encountered
	 */
	abstract void onError(Throwable e);

	/**
	 * Signals completion.
	 */
	abstract void onComplete();
}
