package image.target

import android.graphics.drawable.Drawable

/**
 * onPlaceholderShown receives the loaded image; onResourceReady the placeholder when a load
 * starts, and onLoadFailed the error drawable. Only the loaded image is never null.
 */
interface DrawableCallbacks {
    fun onPlaceholderShown(drawable: Drawable)
    fun onLoadFailed(drawable: Drawable?)
    fun onResourceReady(drawable: Drawable?)
}
