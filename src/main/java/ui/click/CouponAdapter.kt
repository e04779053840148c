/*
 * Shows coupons as RecyclerView rows with a marked title and comment, plus a button that sends the
 * tapped coupon to the spot detail view model as a user action. The layout id doubles as the view
 * type and is inflated directly in onCreateViewHolder, so there is one holder type.
 */
package ui.click

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ItemCouponBinding as CouponItemBinding
import jp.co.mivivio.model.Coupon
import jp.seibugroup.club.R
import garlenex.SpotDetailAction
import garlenex.SpotDetailViewModel

class CouponAdapter(
    private val viewModel: SpotDetailViewModel
) : ListAdapter<Coupon, CouponAdapter.BaseCouponViewHolder>(object : DiffUtil.ItemCallback<Coupon>() {
    /**
     * Full equality serves as identity, so an edited coupon is diffed as a removal plus an
     * insertion rather than an update.
     */
    override fun areItemsTheSame(oldItem: Coupon, newItem: Coupon): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Coupon, newItem: Coupon): Boolean {
        return oldItem == newItem
    }
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCouponViewHolder {
        return CouponViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
    }

    override fun onBindViewHolder(holder: BaseCouponViewHolder, position: Int) {
        when (holder) {
            is CouponViewHolder -> {
                getItem(position)?.let { coupon ->
                    holder.bind(this.viewModel, coupon)
                }
            }
        }
    }

    // Only view type; onCreateViewHolder inflates it as a layout.
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_coupon
    }

    sealed class BaseCouponViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class CouponViewHolder(view: View) : BaseCouponViewHolder(view) {
        companion object {
            const val DEFAULT_VALUE = 0
        }

        private val binding: CouponItemBinding = CouponItemBinding.bind(view)
        fun bind(viewModel: SpotDetailViewModel, coupon: Coupon) {
            binding.title.text = "※ ${coupon.title}"

            binding.comment.text = "※ ${coupon.comment}"

            // Set again on every bind so the listener captures the coupon now in this row, not one
            // from before the holder was recycled.
            binding.button.setOnClickListener {
                viewModel.dispatch(SpotDetailAction.UserAction.OnClickCoupon(coupon))
            }
        }
    }
}
