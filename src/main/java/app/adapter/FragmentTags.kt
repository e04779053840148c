/*
 * Binds a list of credit cards into rows of item_credit_card and tracks the chosen row by its
 * position in selectedIndex. A tap on a row updates selectedIndex, reports the card through
 * onCardSelected and rebinds every row, so only the new row's radio button stays checked; the
 * delete view reports through onCardClick. Both callbacks are read at tap time, so they can be set
 * after the adapter is built.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import jp.co.mivivio.model.CreditCard
import jp.seibugroup.club.R

/**
 * The credit card list: a row per card with its masked number, expiry and logo. A tap on a row
 * selects that card (onCardSelected); its delete button goes to onCardClick.
 */
class FragmentTags(private val context: Context, cards: List<CreditCard>?, var selectedIndex: Int?) :
    RecyclerView.Adapter<FragmentTags.CardHolder>() {

    /**
     * A null list given to the constructor becomes an empty one, so the count is then 0.
     */
    var items: List<CreditCard> = cards ?: emptyList()
    var onCardClick: ((CreditCard) -> Unit)? = null
    var onCardSelected: ((CreditCard) -> Unit)? = null

    class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        val selected: RadioButton = view.findViewById(R.id.cardSelected)
        val logo: ImageView = view.findViewById(R.id.cardLogo)
        val number: TextView = view.findViewById(R.id.cardNumber)
        val expiry: TextView = view.findViewById(R.id.cardExpiry)
        val delete: View = view.findViewById(R.id.cardDelete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CardHolder(LayoutInflater.from(context).inflate(R.layout.item_credit_card, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val card = items[position]
        holder.number.text = card.creditCardNoMask
        // The expiry comes as YYYYMM and is shown as YYYY/MM.
        holder.expiry.text = card.creditCardValidityPeriod?.let { if (it.length == 6) "${it.take(4)}/${it.drop(4)}" else it }
        // Without a URL, the pending load is cancelled and the image is cleared, so a recycled row
        // neither keeps nor later receives the logo of the card it showed before.
        if (!card.creditCardImageURL.isNullOrBlank()) Picasso.with(context).load(card.creditCardImageURL).into(holder.logo)
        else { Picasso.with(context).cancelRequest(holder.logo); holder.logo.setImageDrawable(null) }
        holder.selected.isChecked = position == selectedIndex
        holder.itemView.setOnClickListener {
            selectedIndex = holder.adapterPosition
            onCardSelected?.invoke(card)
            notifyDataSetChanged()
        }
        holder.delete.setOnClickListener { onCardClick?.invoke(card) }
    }
}
