/*
 * Turns an EditText's editor actions into an Observable of TextViewEditorActionEvent. Each
 * subscription installs its own listener on the view, replacing any earlier one, so only the
 * latest subscriber receives actions. The handled predicate decides per action both whether it is
 * emitted and whether the TextView treats it as consumed. Disposing the subscription removes the
 * listener from the view.
 */
package app.textview

import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import io.reactivex.Observable
import app.checks.Preconditions
import io.reactivex.android.MainThreadDisposable
import io.reactivex.Observer as ObserverCallbacks

class TextViewEditorActionObservable internal constructor(
        editText: EditText,
        private val handled: (TextViewEditorActionEvent) -> Boolean
) : Observable<TextViewEditorActionEvent>() {
    private val view = editText

    override fun subscribeActual(observer: ObserverCallbacks<in TextViewEditorActionEvent>) {
        // If the observer check fails, nothing is installed and no onSubscribe happens.
        if (!Preconditions.checkObserver(observer)) {
            return
        }

        val listener = EditorActionListener(
                view,
                observer,
                handled
        )
        // Passed to onSubscribe before the listener is attached, so the observer can dispose
        // before any action is delivered.
        observer.onSubscribe(listener)
        view.setOnEditorActionListener(listener)
    }

    private class EditorActionListener(
            private val view: TextView,
            private val emitter: ObserverCallbacks<in TextViewEditorActionEvent>,
            private val handled: (TextViewEditorActionEvent) -> Boolean
    ) : MainThreadDisposable(),
            TextView.OnEditorActionListener {
        override fun onDispose() {
            view.setOnEditorActionListener(null)
        }

        override fun onEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
            val event = TextViewEditorActionEvent(view, actionId, keyEvent)
            try {
                // Emits and consumes the action only while subscribed and when handled returns
                // true; otherwise false lets the TextView apply its default handling.
                if (!isDisposed && handled(event)) {
                    emitter.onNext(event)
                    return true
                }
            } catch (e: Exception) {
                // An exception thrown by handled ends the stream with onError and detaches the
                // listener, and the action is reported as not consumed.
                emitter.onError(e)
                dispose()
            }

            return false
        }
    }
}
