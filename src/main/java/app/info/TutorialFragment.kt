/*
 * Pages through tutorial images in a ViewPager2 with a page indicator, and emits an event on the
 * activity-scoped NoticeViewModel when the use-app button on a page is pressed. onActivityCreated
 * first observes viewModel.notices, then builds the item list from one of two resource arrays and
 * stores it in notices. That store triggers the observer, which sets the indicator count and
 * installs a new adapter. The adapter flags the final page through isLast, and each view holder
 * wires its button to the shared click callback.
 */
package app.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseFragment
import othersbinding.FragmentTutorialBinding as TutorialBinding
import othersbinding.ViewTutorialItemBinding as TutorialItemBinding
import app.provider.ViewModelFactory
import app.tutorial.TutorialItem
import app.viewmodel.NoticeViewModel
import javax.inject.Inject
import jp.seibugroup.club.R

class TutorialFragment : BaseFragment() {
    companion object {
        const val INITIAL_INDEX = 0
    }

    private val viewModel: NoticeViewModel by activityViewModels { vmFactory }

    lateinit var binding: TutorialBinding

    @Inject
    lateinit var vmFactory: ViewModelFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tutorial, container, false)

        // ページの変化を受け取る
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // ページが選択されると引数に配置変更後のindexが入る
                binding.indicator.setCurrentIndicator(position)
            }
        })

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs for every new list, replacing the adapter and the indicator count together so the
        // two stay in step.
        viewModel.notices.observe(viewLifecycleOwner) { notices ->
            binding.indicator.setIndicatorCount(notices.size)
            val adapter = TutorialAdapter(notices, TutorialEventEmitter(this))
            binding.viewPager.adapter = adapter
        }

        val items = ArrayList<TutorialItem>()
        val resourceReader = viewModel.resourceProvider
        // The !! throws if the provider returns null for the array; null elements are caught by
        // the !! inside the loop.
        var imageResIds = resourceReader.getResourceIds(R.array.tutorials)!!
        // English tutorial images unless the language type is 1
        if (viewModel.refreshInterval != 1) {
            imageResIds = resourceReader.getResourceIds(R.array.tutorials_en)!!
        }
        for (imageResId in imageResIds) {
            items.add(TutorialItem(imageResId!!))
        }
        // The observer registered above receives this list once the view lifecycle is active,
        // which builds the pages.
        viewModel.notices.value = items
    }

    /**
     * A function object handed to the adapter, so a press on any page's button emits on this
     * fragment's view model; it holds a reference to the fragment.
     */
    class TutorialEventEmitter(private val fragment: TutorialFragment) : () -> Unit {

        override fun invoke() {
            fragment.viewModel.events.emit(Any())
        }
    }

    class TutorialAdapter(
        private val items: List<TutorialItem>,
        private val onClickUseApp: () -> Unit
    ) : RecyclerView
    .Adapter<TutorialViewHolder>() {

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: TutorialViewHolder, position: Int) {
            // Out-of-range positions return early and leave the holder showing whatever it was
            // last bound to.
            if (position < 0 || itemCount <= position) return

            val item: TutorialItem = items[position]
            // True only for the final position; for three items only position 2.
            val isLast: Boolean = position == items.lastIndex

            holder.binding.imageResId = item.imageResId
            holder.binding.isLast = isLast
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): TutorialViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_tutorial_item, parent, false)

            // Every holder receives the same callback passed to the adapter.
            return TutorialViewHolder(view, onClickUseApp)
        }
    }

    class TutorialViewHolder(
        view: View,
        onClickUseApp: () -> Unit
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Binds to the view already inflated by onCreateViewHolder rather than inflating again.
         */
        val binding: TutorialItemBinding = TutorialItemBinding.bind(view)

        init {
            binding.useAppButton.setOnClickListener {
                onClickUseApp()
            }
        }
    }
}
