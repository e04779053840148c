/*
 * Shows an article in a RecyclerView: the first row is a main item with title and description, and
 * each later row is a section item with an optional image, label, title, text and tappable text. A
 * row's layout resource id doubles as its view type, so onCreateViewHolder inflates the layout
 * that getItemViewType picked. Section holders get a SectionClickHandler bound to this adapter,
 * which maps a tapped position back to its item in currentList and passes it to onItemClick.
 */
package article

import android.graphics.Bitmap
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.text.PrefixedItem as ArticleMainItem
import app.text.ReferencedItem as ArticleSectionItem
import app.text.IdentifiedItem
import articlebinding.ViewMainItemBinding
import articlebinding.ViewSectionItemBinding
import image.ImageLoaderBuilder
import jp.seibugroup.club.R
import coil.request.CachePolicy
import request.ImageRequest

class ArticleAdapter(
  val onItemClick: (ArticleSectionItem) -> Unit
) : ListAdapter<IdentifiedItem, ArticleAdapter.ArticleViewHolder>(ArticleDiffCallback()) {

  /**
   * Position alone decides the type, so the list must hold an ArticleMainItem at index 0 and
   * ArticleSectionItems everywhere else; onBindViewHolder casts on that basis and fails otherwise.
   */
  override fun getItemViewType(position: Int): Int {
    return when (position) {
      0 -> R.layout.view_main_item
      else -> R.layout.view_section_item
    }
  }

  override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {

    if (holder is MainItemViewHolder) {
      with(getItem(position)) {
        this as ArticleMainItem
        // Turns the two-character sequence backslash-n in stored text into real line breaks, so
        // "A\\nB" shows as two lines.
        val prefix = prefix.replace("\\n", "\n")
        holder.binding.apply {
          title = prefix
          text = description.replace("\\n", "\n")
        }
      }
    } else if (holder is SectionItemViewHolder) {
      with(getItem(position)) {
        this as ArticleSectionItem

        // Reset first because holders are reused, so a row without a label does not keep the
        // previous row's title.
        holder.binding.title = null
        if (title != null) {
          holder.binding.image.let { view ->
            val imageLoader = ImageLoaderBuilder.imageLoader()
            val defaults = imageLoader.defaults()

            // The image loads with title as its data. SectionImageTarget makes the view visible
            // only when the drawable arrives and hides it on failure. Hardware bitmaps are used
            // from API 26 (O); earlier versions use ARGB_8888.
            imageLoader.load(
              ImageRequest(
                context = view.context,
                data = title,
                target = SectionImageTarget(holder),
                sizeLimit = defaults.sizeLimit,
                dispatcher = defaults.dispatcher,
                transformations = emptyList(),
                bitmapConfig = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Bitmap.Config.HARDWARE
                  else Bitmap.Config.ARGB_8888,
                networkCachePolicy = CachePolicy.ENABLED,
                diskCachePolicy = CachePolicy.ENABLED,
                memoryCachePolicy = CachePolicy.ENABLED,
                allowHardware = defaults.allowHardware,
                allowRgb565 = defaults.allowRgb565,
                placeholderDrawable = defaults.placeholderDrawable,
                error = defaults.error
              )
            )
          }

          label?.let {
            holder.binding.apply {
              title = it
            }
          }
        } else holder.binding.image.visibility = View.GONE

        // Each optional field sets visibility in both branches, because a recycled view may still
        // carry the opposite state from an earlier row.
        if (code.isNullOrEmpty()) {
          holder.binding.contentTitleView.visibility = View.GONE
        } else {
          holder.binding.contentTitleView.visibility = View.VISIBLE
          holder.binding.apply {
            contentTitle = code
          }
        }

        if (subtitle.isNullOrEmpty()) {
          holder.binding.contentTextView.visibility = View.GONE
        } else {
          holder.binding.contentTextView.visibility = View.VISIBLE
          holder.binding.apply {
            contentText = subtitle.replace("\\n", "\n")
          }
        }

        if (imageUrl.isNullOrEmpty()) {
          holder.binding.textView.visibility = View.GONE
        } else {
          holder.binding.textView.visibility = View.VISIBLE
          holder.binding.apply {
            text = imageUrl
          }
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder {
    // viewType is the layout resource id returned by getItemViewType, so it can be inflated
    // directly.
    val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
    return when (viewType) {
      R.layout.view_main_item -> MainItemViewHolder(view)
      R.layout.view_section_item -> SectionItemViewHolder(view, SectionClickHandler(this))
      else -> throw IllegalArgumentException("invalid viewType : $viewType")
    }
  }

  /**
   * Common base type so onCreateViewHolder can return either holder kind.
   */
  abstract class ArticleViewHolder(view: View) : RecyclerView.ViewHolder(view)

  class MainItemViewHolder(
    view: View
  ) : ArticleViewHolder(view) {
    val binding: ViewMainItemBinding = ViewMainItemBinding.bind(view)
  }

  class SectionItemViewHolder(
    view: View,
    onClick: SectionClickHandler
  ) : ArticleViewHolder(view) {
    val binding: ViewSectionItemBinding = ViewSectionItemBinding.bind(view)

    init {
      binding.textView.setOnClickListener {
        // adapterPosition is NO_POSITION when the holder has no current place in the adapter;
        // clicks at that moment are ignored.
        if (adapterPosition != RecyclerView.NO_POSITION) onClick(adapterPosition)
      }
    }

    companion object {
      const val VIEW_TYPE = 0
    }
  }
}
