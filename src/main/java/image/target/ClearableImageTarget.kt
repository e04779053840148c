package image.target

import android.view.View

/**
 * An image target that can be cleared.
 */
interface ClearableImageTarget<T : View> : ImageViewTarget2<T> {

    /**
     * Clears this target.
     */
    fun clear()
}
