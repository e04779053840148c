package image.target

import android.view.View
import android.widget.ImageView

/**
 * An image target that loads images into an [android.widget.ImageView].
 */
interface ImageViewTarget2<T : View> : DrawableCallbacks {
    /**
     * T is not tied to this property, which is always an ImageView.
     */
    val imageView: ImageView
}
