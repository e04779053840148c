package app.queue;

import ci.c_2;

/**
 * Joins SizedQueue with c_2 and adds no members of its own.
 */
public interface CountedQueue<T> extends SizedQueue<T>, c_2 {
}
