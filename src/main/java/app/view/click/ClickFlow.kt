/*
 * Turns clicks on an ImageView into an Observable that emits Unit per click: subscribing installs
 * a click listener and disposing removes it.
 */
package app.view.click

import android.view.View
import android.widget.ImageView
import io.reactivex.Observable
import app.checks.Preconditions
import io.reactivex.Observer as ObserverCallbacks
import io.reactivex.android.MainThreadDisposable as DisposableBase

class ClickFlow(private val view: ImageView) : Observable<Unit>() {

    override fun subscribeActual(observer: ObserverCallbacks<in Unit>) {
        if (!Preconditions.checkObserver(observer)) {
            return
        }
        val listener = ViewClickListener(view, observer)
        // The disposable is handed to the observer before the listener is set, so the observer can
        // dispose at any point.
        observer.onSubscribe(listener)
        view.setOnClickListener(listener)
    }

    private class ViewClickListener(
        private val targetView: View,
        private val emitter: ObserverCallbacks<in Unit>,
    ) : DisposableBase(), View.OnClickListener {

        override fun onDispose() {
            targetView.setOnClickListener(null)
        }

        override fun onClick(v: View) {
            // Clicks that arrive after disposal are not forwarded.
            if (!isDisposed) {
                emitter.onNext(Unit)
            }
        }
    }
}
