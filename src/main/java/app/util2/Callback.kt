/*
 * A single-method, argument-less callback that a Kotlin lambda can implement through fun
 * interface.
 */
package app.util2

fun interface Callback {
    fun onResult()
}
