/*
 * Wraps a lambda as a LiveData Observer whose equality and hash follow the wrapped function.
 */
package app.home.feed

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

open class FunctionObserver<T: Any>(private val function: (T?) -> Unit) :
    Observer<T>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) = function( value )

    /**
     * Two wrappers around the same lambda instance compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if( other is Observer<*> && other is FunctionAdapter){
            return function == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int = function.hashCode()
}
