/*
 * Shows the activity's credit cards in a list and wires the screen's buttons to click handlers.
 * The view is inflated through data binding in onCreateView. onViewCreated then observes the view
 * model, sets up the RecyclerView and builds the adapter from the current list and selected card.
 * The adapter is kept in a companion field, so the card list observers added in onStart and
 * onResume can refresh it. vmFactory must be assigned before viewModel is first read, because the
 * delegate asks for the factory at that point.
 */
package app.cards

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FragmentTags
import app.base.BaseFragment
import app.dialog.setDebouncedClickListener
import app.provider.ViewModelFactory
import creditcard.viewmodel.CreditCardViewModel
import jp.co.mivivio.model.CreditCard
import jp.seibugroup.club.R
import creditcardbinding.FragmentCreditCardBinding

class CreditCardFragment : BaseFragment() {

    /**
     * Set in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: FragmentCreditCardBinding
    var onSelectionChanged: ((Boolean) -> Unit)? = null
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * card list.
     */
    val viewModel: CreditCardViewModel by activityViewModels {
        this.vmFactory
    }
    lateinit var vmFactory: ViewModelFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_credit_card, container, false)
        val view = this.binding.root
        return view
    }

    override fun onStart() {
        super.onStart()
        // An empty list leaves the adapter untouched, so the rows it already shows stay on screen.
        this.viewModel.cardList.observe(this.viewLifecycleOwner) { cards: List<CreditCard> ->
            if (cards.isNotEmpty()) {
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        this.viewModel.cardList.observe(this.viewLifecycleOwner) { cards: List<CreditCard> ->
            if (cards.isNotEmpty()) {
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.viewModel.message.observe(this.viewLifecycleOwner, ButtonStateUpdater(this))
        this.viewModel.cardList.observe(this.viewLifecycleOwner, CardListUpdater(this)::invoke)
        val linearLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this.context)
        this.binding.recyclerView.setLayoutManager(linearLayoutManager)
        this.binding.recyclerView.setNestedScrollingEnabled(false)
        this.binding.recyclerView.setLayoutManager(LinearLayoutManager(this.context))
        this.binding.recyclerView.setHasFixedSize(true)
        val itemAnimator: RecyclerView.ItemAnimator = DefaultItemAnimator()
        this.binding.recyclerView.setItemAnimator(itemAnimator)
        val recyclerView: RecyclerView = this.binding.recyclerView
        val context: Context = recyclerView.context
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        recyclerView.addItemDecoration(divider)
        val creditCards: List<CreditCard>? = this.viewModel.cardList.value
        // indexOf gives -1 when the selected card is null or not in the list; the index is null
        // only when no list has loaded yet.
        val selectedIndex: Int? = if (creditCards != null) creditCards.indexOf(this.viewModel.selectedCard.value) else null
        val newAdapter: FragmentTags? =
            if (this.context != null) {
                val cl: Context = this.context as Context
                FragmentTags(cl, this.viewModel.cardList.value, selectedIndex)
            } else null
        // Assigned to the companion field, so every instance of this fragment shares one adapter
        // reference.
        adapter = newAdapter
        newAdapter?.onCardClick = CardClickHandler(this)
        newAdapter?.onCardSelected = SaveSelectedCardUpdater(this)
        this.binding.recyclerView.setAdapter(newAdapter)
        val checkedChangeHandler = ClickHandler(this, 2)
        this.binding.closeButton.setOnClickListener(checkedChangeHandler)
        val clickHandler = ClickHandler(this, 0)
        this.binding.backButton.setOnClickListener(clickHandler)
        val btnRegister: AppCompatButton = this.binding.registerButton
        val handler: (View) -> Unit = ListCountClickHandler(this)
        btnRegister.setDebouncedClickListener(handler)
        val clickHandler2 = ClickHandler(this, 0)
        // setOnClickListener replaces the listener set a few steps earlier on the same button.
        this.binding.backButton.setOnClickListener(clickHandler2)
        // Throws if the fragment is detached, unlike the adapter creation above, which checks the
        // context first.
        val spannable: SpannableString? = CreditCardViewModel.buildJumpIconText(this.context!!)
        this.binding.textLink.setText(spannable)
        val clickHandler3 = ClickHandler(this, 1)
        this.binding.textLink.setOnClickListener(clickHandler3)
    }

    companion object {
        // Shared so the card list observers can refresh the current list.
        var adapter: FragmentTags? = null
        val tags get() = adapter
    }
}
