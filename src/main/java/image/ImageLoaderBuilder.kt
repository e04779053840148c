/*
 * Wraps Coil behind one shared loader. load copies every setting of the app's request onto a Coil
 * request and enqueues it. Coil then reports the start, a failure or a success back to the
 * request's target. Loading is asynchronous, so load returns before the image arrives.
 */
package image

import android.graphics.drawable.Drawable
import coil.Coil
import image.target.DrawableCallbacks
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import request.ImageRequest

/**
 * Loads the image of an [ImageRequest] with Coil and reports it to the request's target.
 */
object ImageLoaderBuilder {

    /**
     * What a request starts from. A sizeLimit of 0 keeps the image's own size; otherwise it is the
     * largest width and height the image is decoded to.
     */
    class Defaults(
        val sizeLimit: Int = 0,
        val dispatcher: CoroutineDispatcher = Dispatchers.IO,
        val allowHardware: Boolean = true,
        val allowRgb565: Boolean = false,
        val placeholderDrawable: Drawable? = null,
        val error: Drawable? = null
    )

    class ImageLoader {
        private val defaults = Defaults()

        fun defaults() = defaults

        fun load(request: ImageRequest) {
            // A null target still loads the image, but nothing receives the outcome.
            val target: DrawableCallbacks? = request.target
            // The request's context selects Coil's process-wide loader. A size is set only for a
            // positive limit; for example, 300 decodes the image to at most 300 by 300, while 0 or
            // less leaves sizing to Coil.
            Coil.imageLoader(request.context).enqueue(
                coil.request.ImageRequest.Builder(request.context)
                    .data(request.data)
                    .dispatcher(request.dispatcher)
                    .bitmapConfig(request.bitmapConfig)
                    .allowHardware(request.allowHardware)
                    .allowRgb565(request.allowRgb565)
                    .networkCachePolicy(request.networkCachePolicy)
                    .diskCachePolicy(request.diskCachePolicy)
                    .memoryCachePolicy(request.memoryCachePolicy)
                    .placeholder(request.placeholder)
                    .error(request.errorDrawable)
                    .apply { if (request.sizeLimit > 0) size(request.sizeLimit) }
                    .target(
                        onStart = { target?.onPlaceholderShown(it) },
                        onError = { target?.onLoadFailed(it) },
                        onSuccess = { target?.onResourceReady(it) }
                    )
                    .build()
            )
        }
    }

    /**
     * One loader serves the whole process, created when this object is first used.
     */
    private val imageLoader = ImageLoader()

    fun imageLoader() = imageLoader
}
