/*
 * Gives one-off events an RxJava Observable face: EventSource routes every emit alias and the
 * value setter into one abstract onNext, LiveEvent backs that with a PublishSubject that
 * subscribers attach to, and EventSourceWrapper forwards subscriptions and locked emissions to
 * another source.
 */
package app.event

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.PublishSubject

/**
 * A stream of one-off events: each emission reaches the observers subscribed at that moment, once,
 * and none is kept for later observers. Callers emit under several names; all do the same.
 */
abstract class EventSource<T> : Observable<T>() {
    abstract fun onNext(value: T)

    fun post(value: T) = onNext(value)
    fun emit(value: T) = onNext(value)
    fun send(value: T) = onNext(value)
    fun call(value: T) = onNext(value)
    fun push(value: T) = onNext(value)
    /**
     * Always returns true, since onNext reports no failure that could be passed on.
     */
    fun tryEmit(value: T): Boolean {
        onNext(value)
        return true
    }

    /** The last value set here; setting a value emits it. */
    var value: T? = null
        set(value) {
            field = value
            // A null assignment is still stored in the field but emits nothing.
            if (value != null) onNext(value)
        }
}

open class LiveEvent<T : Any> : EventSource<T>() {
    private val subject = PublishSubject.create<T>()

    override fun subscribeActual(observer: Observer<in T>) = subject.subscribe(observer)

    override fun onNext(value: T) = subject.onNext(value)
}

/** Serializes emissions from several threads into the wrapped source. */
class EventSourceWrapper<T>(private val source: EventSource<T>) : EventSource<T>() {
    override fun subscribeActual(observer: Observer<in T>) = source.subscribe(observer)

    /**
     * Locks on this wrapper, so only emissions made through it are ordered; calls made directly on
     * source bypass the lock.
     */
    @Synchronized
    override fun onNext(value: T) = source.onNext(value)
}
