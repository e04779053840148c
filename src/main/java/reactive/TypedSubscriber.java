package reactive;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * A {@link Subscriber} accepted by {@link FlowableBase#subscribeChecked(TypedSubscriber)}.
 */
public interface TypedSubscriber<T> extends Subscriber<T> {

	/**
	 * Same contract as Subscriber.onSubscribe, declared again unchanged.
	 */
	@Override
	abstract void onSubscribe(Subscription s);

}
