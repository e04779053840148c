/*
 * Adapts a plain callback into a LiveData Observer that forwards each value, and takes its
 * equality and hash from the wrapped function.
 */
package app.link

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * LiveDataの値をコールバック関数に渡すObserver。
 * 同じコールバック関数を持つObserver同士は等しいとみなす。
 */
class CallbackObserver(val callback: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = callback

    override fun onChanged(value: Any?) {
        callback(value)
    }

    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter)
            /**
             * Matches any Observer that exposes the same function delegate, not only a
             * CallbackObserver.
             */
            callback == other.getFunctionDelegate()
        else false


    override fun hashCode(): Int = callback.hashCode()
}
