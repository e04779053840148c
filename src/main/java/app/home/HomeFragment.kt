/*
 * Shows the home screen's main list and nested article list from a HomeViewModel scoped to the
 * host activity, toggling header views by firstTimeState and opening popups in response to scroll
 * events. onCreateView builds the adapters and stops the view model's refresh timer.
 * onActivityCreated wires the LiveData observers and two Rx subscriptions, then starts the home
 * info fetch. The navigationEvents subject is both fed here (article taps, popup clicks) and
 * consumed here for article-detail scrolling. The dataLoaded and loginPending flags carry state
 * from callbacks into onResume, which marks the login and reports a login or unlogin event.
 */
package app.home

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import app.base.BaseFragment
import app.binding.TooltipsBinding
import app.event.PageEvent
import app.home.feed.ArticleAdapter
import app.home.feed.HomeAdapter
import app.home2.homeInfoFetchCoroutine
import app.home2.HomeViewModel
import app.home2.NavigationEvent
import app.home2.PageAction
import app.home2.ScrollAction
import ui.decoration.SpaceItemDecoration as ItemSpacingDecoration
import app.popup.ListPopup
import app.popup.PointStatusPopup
import app.provider.ViewModelFactory
import app.util2.AutoDisposeHelper
import creditcard.model.MyPageItem
import jp.iridge.popinfo.sdk.Popinfo
import jp.seibugroup.club.R
import popup.LoginPopup
import java.util.concurrent.TimeUnit

class HomeFragment : BaseFragment() {
    /**
     * Must be assigned before viewModel is first read, at the start of onCreateView, because the
     * delegate calls this factory lambda on first access.
     */
    lateinit var vmFactory: ViewModelFactory
    lateinit var binding: TooltipsBinding
    private lateinit var adapter: HomeAdapter
    private lateinit var articleListAdapter: ArticleAdapter


    /**
     * Scoped to the host activity, so this instance, with its timer and subjects, outlives this
     * fragment's view.
     */
    val viewModel: HomeViewModel by activityViewModels { vmFactory }

    /**
     * Popups opened from scroll events are kept here so dismissPopups can close them; each is null
     * while none is open.
     */
    private var dropdownPopup: LoginPopup? = null
    private var listPopup: ListPopup? = null
    private var infoPopup: PointStatusPopup? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The timer lives in the activity-scoped view model, so it is cancelled each time a new
        // view is built.
        val timer = viewModel.refreshTimer
        if (timer != null) {
            timer.cancel()
        }

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_home,
            container,
            false
        )

        // Opening an article stops the refresh timer and sets loginPending, which the next onResume()
        // consumes.
        articleListAdapter = ArticleAdapter(viewModel, viewLifecycleOwner) { view, item ->
            viewModel.navigationEvents.onNext(PageAction.OpenPage(view, item))
            viewModel.refreshTimer?.cancel()
            loginPending = true
        }
        // articleListAdapter has to exist first because HomeAdapter takes it.
        adapter = HomeAdapter(viewModel, articleListAdapter, viewLifecycleOwner)
        binding.tooltipList.setAdapter(adapter)
        val spacingPx = resources.getDimensionPixelSize(R.dimen.dp2)
        val decoration = ItemSpacingDecoration(spacingPx, 0, 1)
        binding.tooltipList.addItemDecoration(decoration)
        // Any emission, true or false, counts as loaded; onResume uses this to decide whether to
        // report at once.
        viewModel.refreshingState.observe(viewLifecycleOwner) {
            dataLoaded = true
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (loginPending) {
            viewModel.loggedInState.value = true
            loginPending = false
        }
        if (dataLoaded) {
            trackFooterLoginEvent()
        } else {
            // Before the first refreshingState value arrives, reporting waits one second. isAdded
            // stops requireContext from throwing if the fragment was detached meanwhile.
            Handler(Looper.getMainLooper()).postDelayed({
                if (isAdded) trackFooterLoginEvent()
            }, 1000)
        }
    }


    /**
     * Turns true on a refreshingState emission and is read only in onResume.
     */
    private var dataLoaded = false
    /**
     * Set when an article is opened; the next onResume marks loggedInState true and clears it.
     */
    private var loginPending = false
    override fun onStop() {
        super.onStop()
        // Popups are dismissed and dropped so none stays shown after onStop().
        dismissPopups()
    }

    /**
     * Each reference is nulled after dismiss, so a second call finds nothing to close.
     */
    private fun dismissPopups() {
        dropdownPopup?.dismiss()
        dropdownPopup = null
        listPopup?.dismiss()
        listPopup = null
        infoPopup?.dismiss()
        infoPopup = null
    }


    private fun trackFooterLoginEvent() {
        // A null or false refreshingState sends the unlogin event name.
        if (viewModel.refreshingState.value == true) {
            Popinfo.trackEvent(requireContext(), "app.footerhomelogin", null)
        } else {
            Popinfo.trackEvent(requireContext(), "app.footerhomeunlogin", null)
        }
    }

    override fun onActivityCreated(saved: Bundle?) {
        super.onActivityCreated(saved)
        Popinfo.start(context)
        // Observe first-time/view visibility
        viewModel.firstTimeState.distinctUntilChanged().observe(viewLifecycleOwner) { state ->
            when (state) {
                // 0 shows contents and tooltip3 to tooltip5, 1 shows contents and tooltip1 to
                // tooltip2, 2 hides both sets, and any other value changes nothing. Both hide
                // helpers also hide contents, so each branch shows it again afterwards.
                0 -> {
                    hideMemberViews()
                    binding.contents.visibility = View.VISIBLE
                    binding.tooltip3.visibility = View.VISIBLE
                    binding.tooltip4.visibility = View.VISIBLE
                    binding.tooltip5.visibility = View.VISIBLE
                    binding.contents.setOnClickListener(DialogButtonListener(this, 0))
                }

                1 -> {
                    hideGuestViews()
                    binding.contents.visibility = View.VISIBLE
                    binding.tooltip1.visibility = View.VISIBLE
                    binding.tooltip2.visibility = View.VISIBLE
                    binding.contents.setOnClickListener(DialogButtonListener(this, 1))
                }

                2 -> {
                    hideMemberViews()
                    hideGuestViews()
                }
            }
        }
        // Observe article list and render
        viewModel.articleItems.distinctUntilChanged().observe(viewLifecycleOwner) { items ->
            dismissPopups()
            // Every distinct change closes open popups first, but a null or empty list keeps the
            // previously submitted items on screen.
            if (items != null && items.isNotEmpty()) {
                articleListAdapter.submitList(items)
            }
        }
        viewModel.homeItems.distinctUntilChanged().observe(viewLifecycleOwner) { items ->
            if (items != null && items.isNotEmpty()) {
                adapter.submitList(items)
            }
        }
        // throttleFirst passes only the first event in each one-second window, so rapid taps open
        // one popup. Handling moves to the main thread because it builds views, and the
        // subscription ends at ON_DESTROY of viewLifecycleOwner.
        AutoDisposeHelper.scopeUntilDestroy(
            viewModel.scrollEvents
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()),
            viewLifecycleOwner
        ).subscribe { event ->
            when (event) {
                is NavigationEvent.ShowAuthFlow -> {
                    val anchor = event.anchor
                    context?.let {
                        val popup = LoginPopup(it, anchor)
                        popup.onLoginClick = {
                            viewModel.navigationEvents.onNext(PageAction.Logout)
                        }
                        popup.onSignUpClick = {
                            viewModel.navigationEvents.onNext(PageAction.Dismiss)
                        }
                        // Shown below the anchor, start-aligned and shifted down by dp12.
                        popup.showAsDropDown(
                            anchor,
                            0,
                            anchor.resources.getDimensionPixelOffset(R.dimen.dp12),
                            Gravity.START
                        )
                        dropdownPopup = popup
                    }
                }

                is NavigationEvent.TotalPoint -> {
                    val anchor = event.anchor
                    val card = viewModel.cardState.value
                    context?.let {
                        // With no cardState value yet, the tap shows nothing.
                        if (card != null) {
                            val popup = PointStatusPopup(it, card)
                            popup.showBelowAnchor(anchor)
                            infoPopup = popup
                        }
                    }
                }

                is NavigationEvent.MyPage -> {
                    val anchor = event.anchor
                    // flag is true only when the stored "flag_credit" equals "1". A missing key
                    // reads as "0", and a missing context gives false.
                    val flag = context?.let { ctx ->
                        val prefs = ctx.getSharedPreferences(
                            "jp.co.mivivio.manager",
                            Context.MODE_PRIVATE
                        )
                        val raw = prefs.getString("flag_credit", "0")
                        raw == "1"
                    } ?: false
                    // The order of additions is the menu order. Example: flag true and errorState
                    // false give five entries (toggle, 0008, card registration, 0009, 0012); flag
                    // false with errorState true gives seven.
                    val items = mutableListOf<MyPageItem>()
                    val reader = viewModel.rp

                    items += MyPageItem(
                        reader.getString(
                            R.string.MSG_2_002_0007
                        ),
                        PageEvent.Toggle(flag),
                        true
                    )
                    if( viewModel.errorState.value == true) {
                        items +=  MyPageItem(reader.getString(R.string.MSG_2_002_0028), PageEvent.Item28, true)
                    }
                    items += MyPageItem(reader.getString(R.string.MSG_2_002_0008), PageEvent.Item08, true)
                    // A null loadingState counts as false for this entry's third argument.
                    items += MyPageItem(
                        reader.getString(R.string.credit_card_registration),
                        PageEvent.CardRegistration,
                        viewModel.loadingState.value ==true
                    )
                    items +=MyPageItem(reader.getString(R.string.MSG_2_002_0009), PageEvent.Item09, true)
                    items += MyPageItem(reader.getString(R.string.MSG_2_002_0012), PageEvent.Item12, true)
                    if (!flag) items +=  MyPageItem(reader.getString(R.string.MSG_2_002_0013), PageEvent.Item13, true)
                    val list =  items.toList()
                    context?.let {
                         val popup = ListPopup(it, list) { item ->
                            viewModel.navigationEvents.onNext(PageAction.OpenMyPage(item.event))
                        }
                        popup.show(anchor)
                       listPopup = popup
                    }
                }
            }
        }

        // Handle detail navigation
        AutoDisposeHelper.scopeUntilDestroy(
            viewModel.navigationEvents
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()),
            viewLifecycleOwner
        ).subscribe { action ->
            when (action) {
                is PageAction.ToArticleDetail -> {
                    // Only ToArticleDetail is acted on. The 500 ms throttle drops further actions
                    // arriving within half a second of one that passed.
                    val code = action.kCode
                    // Defaults to 3 when no item matches; with duplicate ids the last match wins.
                    // articleItems must already hold a value or the !! throws.
                    var index = 3
                    val currentItems = viewModel.articleItems.value!!
                    currentItems.forEachIndexed { i, it ->
                        if (it.id == code) index = i
                    }
                    viewModel.detailEvents.onNext(ScrollAction.ScrollToArticle(index))
                    // launchWhenResumed holds the scroll until the fragment is resumed. It targets
                    // the first home row with the article layout, and indexOfFirst's -1, when no
                    // such row exists, is clamped to 0, the top.
                    lifecycleScope.launchWhenResumed {
                        binding.tooltipList.smoothScrollToPosition(viewModel.homeItems.value.orEmpty().indexOfFirst { it.layoutId == R.layout.fragment_home_article }.coerceAtLeast(0))
                    }
                }
                else -> {}
            }
        }

        // Any emission scrolls to the top, whatever its value.
        viewModel.scrollTopTrigger.observe(viewLifecycleOwner) {
            binding.tooltipList.scrollToPosition(0)
        }
        // Launched in viewModelScope, so the fetch is not cancelled with this view, only when the
        // view model is cleared, and each onActivityCreated starts another one.
        viewModel.viewModelScope.launch {
            viewModel.homeInfoFetchCoroutine()
        }
    }

    /**
     * Hides contents plus tooltip3 to tooltip5, the views state 0 shows.
     */
    fun hideGuestViews() {
        binding.contents.visibility = View.GONE
        binding.tooltip3.visibility = View.GONE
        binding.tooltip4.visibility = View.GONE
        binding.tooltip5.visibility = View.GONE
    }

    /**
     * Hides contents plus tooltip1 and tooltip2, the views state 1 shows.
     */
    fun hideMemberViews() {
        binding.contents.visibility = View.GONE
        binding.tooltip1.visibility = View.GONE
        binding.tooltip2.visibility = View.GONE
    }
}
