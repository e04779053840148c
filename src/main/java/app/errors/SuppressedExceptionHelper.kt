package app.errors

import strategy.DefaultStrategy
import strategy.Strategy
import java.lang.reflect.Method

/**
 * Adds suppressed exceptions through reflection and provides the default [Strategy].
 */
open class SuppressedExceptionHelper {
    // Null when Throwable has no public addSuppressed(Throwable).
    object AddSuppressedMethodHolder {
        /**
         * Looked up once, when the holder is first used, not on every call.
         */
        val ADD_SUPPRESSED_METHOD: Method? = try {
            Throwable::class.java.getMethod(
                "addSuppressed",
                Throwable::class.java
            )
        } catch (e: NoSuchMethodException) {
            null
        }
    }

    open fun createStrategy(): Strategy =
        DefaultStrategy()

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When the method is missing, the exception is dropped. Errors from the call come wrapped
        // in InvocationTargetException.
        val addSuppressed = AddSuppressedMethodHolder.ADD_SUPPRESSED_METHOD
        if (addSuppressed != null) {
            addSuppressed.invoke(cause, exception)
        }
    }
}
