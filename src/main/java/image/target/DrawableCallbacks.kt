package image.target

import android.graphics.drawable.Drawable

/**
 * onResourceReady receives the loaded image; onPlaceholderShown the placeholder when a load
 * starts, and onLoadFailed the error drawable. Only the loaded image is never null.
 */
interface DrawableCallbacks {
    fun onResourceReady(drawable: Drawable)
    fun onLoadFailed(drawable: Drawable?)
    fun onPlaceholderShown(drawable: Drawable?)
}
