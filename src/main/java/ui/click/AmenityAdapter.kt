/*
 * Renders amenities as RecyclerView rows. Each row shows a title and description chosen by the
 * device language, plus a strip of card-type icons. ListAdapter diffs submitted lists through the
 * inline callback. The single view type is a layout id that is inflated directly, and each bind
 * hands the view model, service URL and amenity to the holder.
 */
package ui.click

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.IconBaseBinding
import jp.co.mivivio.model.Amenity
import jp.seibugroup.club.R
import garlenex.SpotDetailViewModel
import util.HttpClient

class AmenityAdapter(
    private val viewModel: SpotDetailViewModel,
    private val serviceUrl: String,
) : ListAdapter<Amenity, AmenityAdapter.BaseAmenityViewHolder>(object : DiffUtil.ItemCallback<Amenity>() {
    /**
     * Identity uses the same equality as contents, so an amenity with any changed field is diffed
     * as a removal plus an insertion rather than an in-place update.
     */
    override fun areItemsTheSame(oldItem: Amenity, newItem: Amenity): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Amenity, newItem: Amenity): Boolean {
        return oldItem == newItem
    }
}) {
    // The view type is a layout resource id, so it is inflated as is; getItemViewType only ever
    // returns one.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAmenityViewHolder {
        return AmenityViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
    }

    override fun onBindViewHolder(holder: BaseAmenityViewHolder, position: Int) {
        when (holder) {
            is AmenityViewHolder -> {
                getItem(position)?.let { amenity ->
                    holder.bind(viewModel, serviceUrl, amenity)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_amenity
    }

    // Sealed so the when in onBindViewHolder can only meet known holder types.
    sealed class BaseAmenityViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class AmenityViewHolder(view: View) : BaseAmenityViewHolder(view) {
        private val binding: IconBaseBinding = IconBaseBinding.bind(view)
        /**
         * Read once when the holder is created and reused for every later bind of this holder.
         */
        private val language = HttpClient().getLanguage()

        fun bind(viewModel: SpotDetailViewModel, serviceUrl: String, amenity: Amenity) {
            // For example, EN selects titleEn and commentEn; any language not listed falls back to
            // the base title and comment.
            val (title, comment) = when (language) {
                Language.KO -> amenity.titleKo to amenity.commentKo
                Language.EN -> amenity.titleEn to amenity.commentEn
                Language.ZH_HANT -> amenity.titleZhHant to amenity.commentZhHant
                Language.ZH_HANS -> amenity.titleZhHans to amenity.commentZhHans
                else -> amenity.title to amenity.comment
            }

            binding.feature.text = title
            binding.featureDescription.text = comment

            // One icon per card type that the amenity is available for
            (amenity.cardTypes ?: emptyList()).also { cardTypeList ->
                if (cardTypeList.isEmpty()) {
                    binding.container.visibility = View.GONE
                } else {
                    binding.container.visibility = View.VISIBLE
                    // Each icon is set both ways by exact match on its entry, since a recycled
                    // holder may still show icons from its previous amenity.
                    binding.icon4.visibility = if (cardTypeList.contains("ブルー")) View.VISIBLE else View.GONE
                    binding.icon1.visibility = if (cardTypeList.contains("セゾン")) View.VISIBLE else View.GONE
                    binding.icon6.visibility = if (cardTypeList.contains("セゾンゴールド")) View.VISIBLE else View.GONE
                    binding.icon3.visibility = if (cardTypeList.contains("ゴールド")) View.VISIBLE else View.GONE
                    binding.icon5.visibility = if (cardTypeList.contains("プラチナ")) View.VISIBLE else View.GONE
                    binding.icon2.visibility = if (cardTypeList.contains("ダイヤモンド")) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
