/*
 * Context helpers that load drawables through AppCompat when its class is on the classpath, and
 * that find the Lifecycle behind a possibly wrapped context.
 */
package app.compat

import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.core.content.ContextCompat
import androidx.appcompat.content.res.AppCompatResources as CompatResources

/**
 * Computed once when the file's class loads, and any Throwable from the class lookup means
 * AppCompat is treated as absent.
 */
@JvmField
val isAppCompatAvailable = try {
    Class.forName(CompatResources::class.java.getName());
    true
} catch (e: Throwable) {
    false
}

fun Context.getDrawableCompat(resId: Int): Drawable {
    // A null drawable throws IllegalStateException instead of being returned.
    return checkNotNull(
        if (isAppCompatAvailable) {
            CompatResources.getDrawable(this, resId)
        } else {
            ContextCompat.getDrawable(this, resId)
        }
    )
}

fun Context.getLifecycle(): Lifecycle? {
    var context: Context = this
    // Follows baseContext through ContextWrapper layers and returns null at the first non-wrapper
    // that is not a LifecycleOwner.
    while (context !is LifecycleOwner) {
        if (context !is ContextWrapper) {
            return null
        }
        context = context.baseContext
    }
    return (context as LifecycleOwner).lifecycle
}
