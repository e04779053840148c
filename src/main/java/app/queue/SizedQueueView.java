/*
 * Combines a sized queue with an RxJava Disposable, so the queue can be disposed.
 */
package app.queue;

import io.reactivex.disposables.Disposable;

public interface SizedQueueView<T> extends SizedQueue<T>, Disposable {
}
