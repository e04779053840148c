/*
 * Concrete image request. Its constructor supplies the target, dispatcher, size limit, bitmap and
 * cache settings, and the placeholder and error drawables, while lifecycle, cache key, size
 * resolver, scale, decoder, color space and listener are fixed at null.
 */
package request

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.lifecycle.Lifecycle
import app.compat.getDrawableCompat
import app.image.ImageConfigHolder
import coil.decode.Decoder
import coil.request.CachePolicy
import coil.size.Scale
import coil.size.SizeResolver
import image.target.DrawableCallbacks
import kotlinx.coroutines.CoroutineDispatcher

class ImageRequest(

  val context: Context,
  val data: Any?,
  override val target: DrawableCallbacks?,
  override val sizeLimit: Int,
  override val dispatcher: CoroutineDispatcher,
  override val transformations: List<ImageConfigHolder>,
  override val bitmapConfig: Bitmap.Config,
  override val networkCachePolicy: CachePolicy,
  override val diskCachePolicy: CachePolicy,
  override val memoryCachePolicy: CachePolicy,
  override val allowHardware: Boolean,
  override val allowRgb565: Boolean,
  val placeholderDrawable: Drawable?,
  val error: Drawable?,

  ) : BaseRequest() {

  val lifecycle: Lifecycle? = null
  override val cacheKey: String? = null
  override val sizeResolver: SizeResolver? = null
  override val scale: Scale? = null
  override val decoder: Decoder? = null
  override val colorSpace: ColorSpace? = null

  /**
   * 0 means no resource; the placeholder getter only resolves ids other than 0.
   */
  @DrawableRes
  val placeholderResId: Int = 0

  @DrawableRes
  val errorResId: Int = 0

  override val listener: BaseRequest.Listener? = null

  // Falls back to the resource id when no drawable was given.
  override val placeholder: Drawable?
    get() = placeholderDrawable ?: if (placeholderResId != 0) context.getDrawableCompat(placeholderResId) else null

  /**
   * Computed on each read: the error drawable passed in wins, otherwise a non-zero errorResId is
   * resolved through the context, otherwise the result is null.
   */
  override val errorDrawable: Drawable?
    get() = error ?: if (errorResId != 0) context.getDrawableCompat(errorResId) else null
}
