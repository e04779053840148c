/*
 * A search screen that shares a spot list view model with its host activity, shows that model's
 * items in a list with dividers, and reports the chosen spot back as events. onCreate builds the
 * adapter, onCreateView attaches it to the inflated layout, and onActivityCreated wires the close
 * button, the keyboard search action, the clear button and the items observer. Picking a row posts
 * a move event and then a close event.
 */
package spot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.DividerItemDecoration
import app.databinding3.SearchBaseBinding
import app.dialog.hideKeyboard
import app.provider.UiEvent
import app.provider.ViewModelFactory
import app.textview.TextViewEditorActionObservable
import app.util2.AutoDisposeHelper
import app.view.click.ClickFlow
import article.view.ClickListener
import app.base.BaseFragment
import javax.inject.Inject
import jp.seibugroup.club.R
import garlenex.SpotEvent
import garlenex.SpotListViewModel
import ui.click.SearchAdapter

class SpotSearchFragment : BaseFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }
    @Inject
    lateinit var vmFactory: ViewModelFactory

    /**
     * The model comes from the activity's store, so others using that store see the same instance
     * and its state.
     */
    val viewModel: SpotListViewModel
            by createViewModelLazy(SpotListViewModel::class, {
                requireActivity().viewModelStore
            }, {
                requireActivity().defaultViewModelCreationExtras
            }, {
                vmFactory
            })

    lateinit var binding : SearchBaseBinding

    lateinit var adapter: SearchAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<SearchBaseBinding>(inflater, R.layout.fragment_spot_search, container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.viewModel = viewModel

        // The adapter already exists here because onCreate runs before onCreateView.
        binding.list.adapter = adapter
        binding.list.addItemDecoration(DividerItemDecoration(binding.list.context, DividerItemDecoration.VERTICAL))
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.close.setOnClickListener(ClickListener(5, this))

        (AutoDisposeHelper.scopeUntilDestroy(
            TextViewEditorActionObservable(binding.text) { event ->
                if (event.actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(this)
                    true
                } else false
            }, viewLifecycleOwner)).subscribe()

        AutoDisposeHelper.scopeUntilDestroy(ClickFlow(binding.clear), viewLifecycleOwner)
            .subscribe {
                // Both values are posted, so the empty list and blank query reach observers
                // asynchronously rather than right away.
                viewModel.items.postValue(emptyList())
                viewModel.query.postValue("")
            }

        // Tied to the view lifecycle, so a recreated view adds a fresh observer without keeping
        // the old one.
        viewModel.items.observe(viewLifecycleOwner) { items ->
            adapter.submitList(items)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each row pick posts the move with the row's code before the close.
        adapter = SearchAdapter { event ->
            viewModel.spotEvents.bus.post(SpotEvent.MoveTo(event.code))
            viewModel.uiEvents.bus.post(UiEvent.Close)
        }
    }
}
