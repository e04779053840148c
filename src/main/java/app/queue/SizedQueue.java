/*
 * Adds an element count to Queue, and CountedQueue and SizedQueueView build on it.
 */
package app.queue;

public interface SizedQueue<T> extends Queue<T> {

    int size();
}
