/*
 * Describes an image load request as abstract properties: where the result goes (target and
 * listener), how it is decoded and sized, which bitmap config, color space and transformations
 * apply, and which network, disk and memory cache policies hold. Subclasses such as ImageRequest
 * supply the values.
 */
package request

import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.graphics.drawable.Drawable
import app.image.ImageConfigHolder
import coil.decode.Decoder
import coil.request.CachePolicy
import coil.size.Scale
import coil.size.SizeResolver
import image.target.DrawableCallbacks
import kotlinx.coroutines.CoroutineDispatcher

abstract class BaseRequest {

  /**
   * Callbacks for the request's start, cancel, error and success.
   */
  interface Listener {
    fun onStart()
    fun onCancel()
    fun onError()
    fun onSuccess()
  }

  abstract val target: DrawableCallbacks?
  abstract val dispatcher: CoroutineDispatcher
  abstract val placeholder: Drawable?
  abstract val errorDrawable: Drawable?
  abstract val listener: Listener?
  abstract val sizeResolver: SizeResolver?
  abstract val scale: Scale?
  abstract val decoder: Decoder?
  abstract val transformations: List<ImageConfigHolder>
  abstract val bitmapConfig: Bitmap.Config
  abstract val colorSpace: ColorSpace?
  abstract val allowHardware: Boolean
  abstract val allowRgb565: Boolean
  abstract val networkCachePolicy: CachePolicy
  abstract val diskCachePolicy: CachePolicy
  abstract val memoryCachePolicy: CachePolicy
  abstract val sizeLimit: Int
  abstract val cacheKey: String?
}
