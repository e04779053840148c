package app.queue;

import disposables.b_2;

/**
 * Combines SizedQueue with b_2 and declares no members of its own.
 */
public interface SizedQueueView<T> extends SizedQueue<T>, b_2 {
}
