package reactive;

import database.DatabaseUtil;
import errors.ErrorHandler;
import flowables.BufferedFlowable;
import logging.ErrorLogger;
import operators.Operator;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/**
 * Base publisher that routes subscriptions to {@link #subscribeActual(Subscriber)}.
 * 
 * @param <T>
 *            the type of item emitted
 */
public abstract class FlowableBase<T> implements Publisher<T> {
	/**
	 * Default buffer size.
	 * <p>
	 * It is configurable by the "rx2.buffer-size" system parameter and has a
	 * default of 128.
	 */
	public static final int BUFFER_SIZE;

	static {
		// Integer.getInteger falls back to 128 when the property is unset or not a number; zero or
		// negative values become 1.
		BUFFER_SIZE = Math.max(1, Integer.getInteger("rx2.buffer-size", 128));
	}

	/**
	 * Does the actual work of subscribing the given subscriber.
	 * 
	 * @param subscriber
	 *            the subscriber
	 */
	public abstract void subscribeActual(Subscriber<? super T> subscriber);

	/**
	 * Wraps this publisher in a {@link BufferedFlowable} using the given operator
	 * and the default buffer size.
	 * 
	 * @param operator
	 *            the operator to use
	 * @return the new instance
	 */
	public final BufferedFlowable buffer(final Operator operator) {
		int bufferSize1 = FlowableBase.BUFFER_SIZE;
		// The size is checked before any BufferedFlowable is built.
		DatabaseUtil.checkSize(bufferSize1);
		return new BufferedFlowable<>(this, operator, bufferSize1);
	}

	/**
	 * Subscribes the given {@code Subscriber}, which has to be a {@link TypedSubscriber}.
	 * 
	 * @param subscriber
	 *            the {@code Subscriber} to subscribe with
	 */
	@Override
	public final void subscribe(final Subscriber<? super T> subscriber) {
			// Any Subscriber that is not a TypedSubscriber fails here with ClassCastException
			// before subscribeActual runs.
			subscribeChecked((TypedSubscriber<? super T>) subscriber);
	}

	/**
	 * Calls {@link #subscribeActual(Subscriber)}; unexpected errors are reported and
	 * passed on wrapped in a {@link NullPointerException}.
	 * 
	 * @param subscriber the subscriber
	 */
	public final void subscribeChecked(TypedSubscriber<? super T> subscriber) {
		// A NullPointerException is rethrown as is; other Throwables are checked and logged, then
		// wrapped in a NullPointerException, with the original kept as its cause.
		try {
			subscribeActual(subscriber);
		} catch (NullPointerException ex) {
			throw ex;
		} catch (Throwable exc) {
			ErrorHandler.check(exc);
			ErrorLogger.log(exc);
			NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
			npe.initCause(exc);
			throw npe;
		}
	}

}
