/*
 * Adds a fullness check to Queue so producers can test capacity before offering.
 */
package app.queue;

public interface BoundedQueue<T> extends Queue<T> {

    boolean isFull();
}
