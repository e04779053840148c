/*
 * An RxJava observer that passes each item to a lambda and ignores both errors and completion, so
 * a failing stream simply stops delivering items.
 */
package app.rx

import io.reactivex.observers.DisposableObserver

/** Hands each item to [consumer]; errors and completion end the subscription quietly. */
class SafeSubscriber<T : Any>(private val consumer: (T) -> Unit) : DisposableObserver<T>() {
    override fun onNext(t: T) = consumer(t)

    override fun onError(e: Throwable) = Unit

    override fun onComplete() = Unit
}
