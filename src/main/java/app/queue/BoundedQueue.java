package app.queue;

import reactive.e;

public interface BoundedQueue<T> extends e<T> {

    /**
     * Capacity check; implementations define the limit and what counts as full.
     */
    boolean isFull();
}
