/*
 * Lists spots with a localized name and address, an image loaded by Glide, and info and map
 * buttons. Taps are reported by adapter position from the holder. The adapter's handlers then map
 * the position back to the Spot before calling onInfoClick or onMapClick.
 */
package ui.click

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ViewSpotInfoListItemBinding as SpotInfoItemBinding
import com.bumptech.glide.Glide
import jp.co.mivivio.model.Spot
import jp.seibugroup.club.R
import util.HttpClient

class SpotAdapter(
    private val onInfoClick: (Spot) -> Unit,
    private val onMapClick: (Spot) -> Unit,
) : ListAdapter<Spot, SpotAdapter.SpotViewHolder>(
    SpotDiffCallback()
) {
    override fun onBindViewHolder(holder: SpotViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpotViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_spot_info_list_item, parent, false)
        return SpotViewHolder(view, ::onInfoClickHandler, ::onMapClickHandler)
    }

    private fun onInfoClickHandler(position: Int) {
        onInfoClick(getItem(position))
    }

    private fun onMapClickHandler(position: Int) {
        onMapClick(getItem(position))
    }

    class SpotViewHolder(
        view: View,
        val onInfoClick: (position: Int) -> Unit,
        val onMapClick: (position: Int) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        /**
         * Unlike the amenity rows, the language is asked for on every bind rather than cached when
         * the holder is created.
         */
        private val languageUtility = HttpClient()
        /**
         * Listeners are attached once, when the binding is made. The position check drops taps on
         * rows being removed or on a list mid-update.
         */
        private val binding: SpotInfoItemBinding = SpotInfoItemBinding.bind(view).also {
            it.infoButton.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) onInfoClick(absoluteAdapterPosition)
            }
            it.mapButton.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) onMapClick(absoluteAdapterPosition)
            }
        }

        fun bind(spot: Spot) {
            // EN, for example, yields nameEn and addressEn; unlisted languages use the base name
            // and address.
            val (name, address) = when (languageUtility.getLanguage()) {
                Language.KO -> spot.nameKo to spot.addressKo
                Language.EN -> spot.nameEn to spot.addressEn
                Language.ZH_HANT -> spot.nameZhHant to spot.addressZhHant
                Language.ZH_HANS -> spot.nameZhHans to spot.addressZhHans
                else -> spot.name to spot.address
            }
            // Set as binding variables, so the layout's own expressions decide how they are shown.
            binding.name = name
            binding.address = address
            // Glide ties the request to the row's context and replaces any load still pending on
            // this recycled ImageView.
            Glide.with(itemView.context).load(spot.imageUrl).into(binding.imageView)
        }
    }
}
