/*
 * Compares the current looper with the main one to tell whether the caller is on the main thread.
 */
package app.checks

import android.os.Looper
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

object Preconditions {
    /**
     * View events are observed on the main thread only: elsewhere the observer gets an
     * IllegalStateException and false is returned.
     */
    @JvmStatic
    fun checkObserver(observer: Observer<*>): Boolean {
        if (Looper.myLooper() == Looper.getMainLooper()) return true
        // The observer gets onSubscribe before onError because the Rx contract requires
        // onSubscribe to come first.
        observer.onSubscribe(Disposables.empty())
        observer.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
        return false
    }
}
