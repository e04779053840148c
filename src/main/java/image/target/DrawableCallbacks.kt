package image.target

import android.graphics.drawable.Drawable

/**
 * Only onResourceReady is given a non-null drawable; the other two may receive null.
 */
interface DrawableCallbacks {
    fun onPlaceholderShown(drawable: Drawable?)
    fun onLoadFailed(drawable: Drawable?)
    fun onResourceReady(drawable: Drawable)
}
