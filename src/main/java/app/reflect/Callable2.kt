/*
 * Describes a reflective member that can be invoked with an argument array and exposes its
 * parameter and return types. The default checkArguments compares only the argument count with the
 * parameter count and throws IllegalArgumentException when they differ.
 */
package app.reflect

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Type

internal interface Callable2<out M : Member> {
    val member: M

    val parameterTypes: List<Type>

    val returnType: Type

    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    fun call(args: Array<Any?>): Any?

    fun checkArguments(args: Array<Any?>) {
        val parameterSize = parameterTypes.size
        val argumentSize = args.size
        if (parameterSize != argumentSize) {
            throw IllegalArgumentException(
                "Callable expects $parameterSize arguments, but $argumentSize were provided."
            )
        }
    }
}
