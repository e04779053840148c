/*
 * Combines a sized queue with a Reactive Streams Subscription in a single type.
 */
package app.queue;

import org.reactivestreams.Subscription;

public interface CountedQueue<T> extends SizedQueue<T>, Subscription {
}
