/*
 * Minimal queue contract that the other queue interfaces here extend.
 */
package app.queue;

public interface Queue<T> {

    void clear();

    boolean isEmpty();

    boolean offer(T item);

    T poll();
}
