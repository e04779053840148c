package article

import android.graphics.drawable.Drawable
import android.view.View
import article.ArticleAdapter.SectionItemViewHolder
import image.target.DrawableCallbacks

class SectionImageTarget(
  val holder: SectionItemViewHolder,
) : DrawableCallbacks {

  /**
   * Shows the image view again, undoing GONE left by a failed load on a recycled row.
   */
  override fun onResourceReady(result: Drawable) {
    holder.binding.image.apply {
      visibility = View.VISIBLE
      setImageDrawable(result)
    }
  }

  override fun onLoadFailed(drawable: Drawable?) {
    holder.binding.image.run {
      visibility = View.GONE
    }
  }

  /**
   * Nothing is done when the load starts, so the view keeps what it shows until the image comes.
   */
  override fun onPlaceholderShown(drawable: Drawable?) = Unit
}
