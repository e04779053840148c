/*
 * Runs the top screen: a six-page pager driven by a bottom navigation bar, a side drawer, and
 * handlers that turn events from several activity-scoped view models into navigation requests on
 * the EventViewModel relay. selectTab maps a menu id to a page, sends pages whose item has
 * canOpenWithoutLogin false to the login page instead, and saves the result. switchTab then moves
 * the pager, asks for a version check and an unread count, and emits TopEvent.OnSwipe.
 * onActivityCreated wires the binding built in onCreateView and subscribes to each stream for the
 * view's lifetime. currentTab, pendingTab and loginTab carry tab state between selectTab, onResume
 * and the back-press callback.
 */
package app.topnav

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.LinearLayoutManager

import app.login.LoginEvent
import app.login.LoginViewModel
import app.base.BaseFragment
import bottomnav.TopNavigationItemSelectedListener
import garmeto.GarmeToFragment
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uber.autodispose.autoDispose
import app.coupon.CouponFragment
import app.databinding5.FragmentTopBinding
import dialog.VersionDismissListener
import drawer.DrawerListAdapter
import app.home.HomeFragment
import app.home2.PageAction as HomeAction
import app.event.PageEvent
import app.home2.HomeViewModel
import java.util.Calendar
import java.util.concurrent.TimeUnit
import jp.co.mivivio.feature.top.NonSwipeViewPager
import jp.seibugroup.club.R
import logging.Logger
import app.listeners.LoginFragment
import app.provider.EventViewModel
import app.prefs.PrefsStore
import app.provider.UiEvent as MainEvent
import app.provider.ViewModelFactory
import app.membership.MembershipFragment
import app.membership2.MembershipAction as MembershipEvent
import app.membership2.MembershipViewModel as MembershipInfoViewModel
import app.membership2.MembershipViewModel
import android.transition.Transition
import app.rank.parseMemberRank
import app.membership.laviewFlag
import app.membership.rankCodeAprilToDecember
import app.membership.rankCodeJanuaryToMarch
import app.session.SessionViewModel as ReviewViewModel
import app.util2.autoDisposable
import spot.SpotInfoFragment
import garlenex.SpotEvent
import garlenex.SpotInfoViewModel
import task.TopActionRunnable
import feature.top.TopAction
import feature.top.TopEvent
import feature.top.TopViewModel
import feature.top.requestUnreadNotificationCount
import io.reactivex.android.schedulers.AndroidSchedulers
import app.viewmodel.VersionInfoViewModel
import app.viewmodel.VersionState

class TopNavigationFragment : BaseFragment() {
    /**
     * One bottom-navigation entry: the menu id it answers to, whether it may open while the login
     * gate applies, and a factory that builds a new page fragment on every call.
     */
    private data class NavItem(
        @IdRes val id: Int,
        val canOpenWithoutLogin: Boolean,
        val fragmentCreator: () -> Fragment
    )

    companion object {
        /**
         * Array order is the pager order, so indexes here are page positions: home 0, spot 1,
         * reserve 2, coupon 3, member 4, login 5. The back handler treats the first entry as the
         * home tab, and onCreate finds loginTab by searching this array.
         */
        private val navItems = arrayOf(
            NavItem(
                R.id.home,
                true,
                { HomeFragment() }
            ),
            NavItem(
                R.id.spot,
                true,
                { SpotInfoFragment() }
            ),
            NavItem(
                R.id.reserve,
                false,
                {
                    // The reserve page always receives the same fixed arguments.
                    GarmeToFragment().apply {
                        arguments = (Bundle().apply {
                            putBoolean("is_spc", true)
                            putString("member_id", "")
                        })
                    }
                }
            ),
            NavItem(
                R.id.coupon,
                false,
                { CouponFragment() }
           ),
            NavItem(
                R.id.member,
                false,
                {
                    // The member page is told not to open its payment tab.
                    MembershipFragment().apply {
                        arguments = (Bundle().apply {
                            putBoolean("OPEN_PAYMENT_TAB", false)
                        })
                    }
                }
            ),
            NavItem(
                R.id.login,
                true,
                { LoginFragment.newInstance() }
            )
        )
    }

    /**
     * Assigned in onCreateView; every later lifecycle method and callback reads the views through
     * it.
     */
    lateinit var binding: FragmentTopBinding
    @get:JvmName("mainViewModelLazy")
    private val mainViewModel: EventViewModel by activityViewModels { vmFactory }
    @get:JvmName("topViewModelLazy")
    private val topViewModel: TopViewModel by activityViewModels { vmFactory }
    @get:JvmName("notificationViewModelLazy")
    private val notificationViewModel: HomeViewModel by activityViewModels { vmFactory }
    private val spotInfoViewModel: SpotInfoViewModel by activityViewModels { vmFactory }

    /**
     * Same view model class as membershipInfoViewModel, so both delegates resolve to one instance
     * in the activity's store.
     */
    private val menuViewModel: MembershipViewModel by activityViewModels { vmFactory }
    private val customerViewModel: LoginViewModel by activityViewModels { vmFactory }
    private val updateViewModel: VersionInfoViewModel by activityViewModels { vmFactory }

    /**
     * Must be assigned from outside before the first view model access, because the lazy delegates
     * read it.
     */
    lateinit var vmFactory: ViewModelFactory
    private lateinit var drawerListAdapter: DrawerListAdapter
    /**
     * Same class and store as mainViewModel, so this resolves to that same instance.
     */
    private val secondaryMainViewModel: EventViewModel by activityViewModels { vmFactory }

    private val membershipInfoViewModel: MembershipInfoViewModel by activityViewModels { vmFactory }
    val reviewViewModel: ReviewViewModel by activityViewModels{ vmFactory}

    var sharedElementView: View? = null
    private val handler = Handler()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_top_navigation,
            container,
            false
        )

        // A drawer row click pushes its action into topViewModel.actions, where the actions
        // subscription in onActivityCreated handles it.
        drawerListAdapter = DrawerListAdapter {
            getTopViewModel().actions.onNext(it.action)
        }

        binding.drawerBinding.recyclerView.adapter = drawerListAdapter
        binding.drawerBinding.recyclerView.setLayoutManager(
            LinearLayoutManager(requireContext())
        )

        // The exit transition and shared-element callback are set before the fragment is first
        // replaced. The OpenPage handler later excludes the tapped view from this transition.
        exitTransition =
            TransitionInflater.from(requireContext()).inflateTransition(R.transition.exit_transition)
        setExitSharedElementCallback(TopNavigationSharedElementCallback(this))

        return binding.root
    }

    /**
     * Back presses are handled in priority order: close the open drawer, leave the login page for
     * the last opened tab, return to home, and only then finish the activity.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.drawerLayout.isDrawerOpen(binding.drawerBinding.recyclerView)) {
                binding.drawerLayout.closeDrawer(binding.drawerBinding.recyclerView)
            } else if(binding.contentBinding.pager.currentItem == loginTab && navItems[currentTab].canOpenWithoutLogin ) {
                switchTab(binding.contentBinding.pager, currentTab)
            } else if(binding.contentBinding.bottomNavigation.selectedItemId != navItems.first().id) {
                // Selecting home through the bottom bar, rather than the pager, keeps the bar's
                // highlight and the shown page in step.
                binding.contentBinding.bottomNavigation.selectedItemId = navItems.first().id
            } else {
                activity?.finish()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback is a field that outlives the view and reads binding, so it is detached
        // here. onActivityCreated registers it again for the next view.
        backPressedCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        // Restores the saved tab on every resume. getInt falls back to 0, so currentTab is used
        // only when there is no context.
        switchTab(binding.contentBinding.pager,
            context?.getSharedPreferences("jp.co.mivivio.manager",
                Context.MODE_PRIVATE
            )?.getInt("CURRENT_TAB", 0) ?: currentTab)
        getTopViewModel().requestUnreadNotificationCount()
    }

    /**
     * Position of the last tab opened directly. When a tab is redirected to the login page,
     * currentTab is left as it was and the requested position goes to pendingTab.
     */
    var currentTab = 0
    var pendingTab = 0

    fun getNotificationViewModel(): HomeViewModel {
        return notificationViewModel
    }

    fun getMainViewModel(): EventViewModel {
        return mainViewModel
    }

    fun getTopViewModel(): TopViewModel {
        return topViewModel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // distinctUntilChanged drops repeated equal lists. Null or empty lists are ignored, so the
        // drawer keeps showing its last non-empty list.
        getTopViewModel().drawerItems.distinctUntilChanged().observe(
            viewLifecycleOwner
        ) {
            if (!it.isNullOrEmpty()) {
                drawerListAdapter.submitList(it)
            }
        }

        binding.contentBinding.menu.setOnClickListener(TopNavigationClickListener(this, 0))
        // Swaps the bell icon whenever the unread count changes; any count above 0 shows the
        // new-notification icon.
        getTopViewModel().asd.count
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY))
            .subscribe { unreadCount ->
                binding.contentBinding.notification.setImageResource(
                    if (unreadCount > 0) {
                        R.drawable.notification_new
                    } else {
                        R.drawable.notification_default
                    }
                )
            }
        binding.contentBinding.notification.setOnClickListener(TopNavigationClickListener(this, 1))
        binding.contentBinding.container.setOnClickListener(TopNavigationClickListener(this, 2))

        binding.contentBinding.pager.apply {
            // getInt defaults to 0, so savedTab is null only when the fragment has no context.
            var savedTab = this@TopNavigationFragment.context
                ?.getSharedPreferences("jp.co.mivivio.manager",
                    Context.MODE_PRIVATE
                )?.getInt("CURRENT_TAB", 0)
            this.setAdapter(TabPagerAdapter(this@TopNavigationFragment.childFragmentManager))
            // A limit of navItems.size - 1 (5 here) keeps all six pages alive, so switching tabs
            // never rebuilds a page.
            this.setOffscreenPageLimit(navItems.size - 1)
            this.setCurrentItem(savedTab ?: currentTab)
            // The bar's selection is set before its listener is attached, so this initial
            // selection does not reach TopNavigationItemSelectedListener.
            binding.contentBinding.bottomNavigation.selectedItemId = navItems[savedTab ?: currentTab].id
            binding.contentBinding.bottomNavigation.setOnNavigationItemSelectedListener(
                TopNavigationItemSelectedListener(this@TopNavigationFragment)
            )
        }

        // Forwards login results to the activity-level relay: success starts OTP with the customer
        // id, token and web flag, and a weak password sends only the customer id. Other login
        // events are ignored.
        customerViewModel.events
            .observeOn(AndroidSchedulers.mainThread()).autoDisposable(viewLifecycleOwner)
            .subscribe {
                when (it) {
                    is LoginEvent.Success -> {
                        getMainViewModel().events.relay.onNext(MainEvent.OTP(it.customerId, it.token, it.navigateWeb))
                    }
                    is LoginEvent.WeakPassword -> {
                        getMainViewModel().events.relay.onNext(MainEvent.WeakPassword(it.customerId))
                    }
                    else -> {}
                }
            }
        // throttleFirst keeps only the first action in each 500 ms window, so a double tap on a
        // drawer row acts once.
        getTopViewModel().actions.throttleFirst(500,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).autoDisposable(viewLifecycleOwner).subscribe {
            when (it) {
                is TopAction.Login -> {
                    getMainViewModel().events.relay.onNext(MainEvent.Login)
                }
                is TopAction.Logout -> {
                    getMainViewModel().events.relay.onNext(MainEvent.Logout)
                }
                is TopAction.Share -> {
                    // Drawer actions that lead to a tab select it through the bottom bar, so the
                    // bar's own listener switches the page.
                    binding.contentBinding.bottomNavigation.selectedItemId = R.id.spot
                }
                is TopAction.FillReservation -> {
                    binding.contentBinding.bottomNavigation.selectedItemId = R.id.reserve
                }
                is TopAction.Back -> {
                    binding.contentBinding.bottomNavigation.selectedItemId = R.id.coupon
                }
                is TopAction.ToArticleDetail -> {
                    binding.contentBinding.bottomNavigation.selectedItemId = R.id.home
                    // Selects home first, then posts the runnable 10 ms later on the main looper,
                    // after the current selection call has returned.
                    Handler().postDelayed(TopActionRunnable(this, 17, it), 10L)
                }
                else -> {}
            }
            // Runs after every action, including ones that no branch above handles, so the drawer
            // always closes.
            binding.drawerLayout.closeDrawer(binding.drawerBinding.recyclerView)
        }
        getTopViewModel().events.observeOn(AndroidSchedulers.mainThread()).autoDisposable(viewLifecycleOwner).subscribe {
            when (it) {
                is TopEvent.OnSwipe -> {
                    // switchTab sends OnSwipe(true) only for the home and member pages, so user
                    // info is refreshed only when one of those opens.
                    if (it.shouldCheckUserInfo) {
                        getNotificationViewModel().fetchUserInfo(childFragmentManager, false, null)
                    }
                }
                is TopEvent.OnLoggedout -> {
                    if(it.shouldNavigateToLoginPage) {
                        getMainViewModel().events.relay.onNext(MainEvent.Login)
                    }
                }
                else -> {}
            }
        }

        // Home-page navigation is throttled like drawer actions. Retry fetches user info again
        // with true as its second argument, while OnSwipe passes false.
        getNotificationViewModel().navigationEvents.throttleFirst(500,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).autoDisposable(viewLifecycleOwner).subscribe {
            when (it) {
                is HomeAction.Retry -> {
                    getNotificationViewModel().fetchUserInfo(childFragmentManager, true, null)
                }
                is HomeAction.ShowDetail -> {
                    Logger.log("ShowDetail : null")
                }
                is HomeAction.OpenPage -> {
                    val id = it.item.id
                    val view = it.v
                    Logger.log("OpenPage : id " + id + ", transitionName: " + view.transitionName)
                    (exitTransition as? Transition)?.excludeTarget(view, true)
                    // Stored in a public field, which outside code can read.
                    sharedElementView = view
                    getMainViewModel().events.relay.onNext(MainEvent.ArticleDetail(view, it.item.detail))
                }
                is HomeAction.Logout -> {
                    getMainViewModel().events.relay.onNext(MainEvent.Login)
                }
                // The my-page menu's card registration opens the card list (other entries name no screen)
                is HomeAction.OpenMyPage -> if (it.event == PageEvent.CardRegistration) getMainViewModel().events.relay.onNext(MainEvent.CreditCardRegis {})
                else -> {}

            }
        }

        // Membership events map one-to-one to relay events. NavigateToCardList and the
        // CardRegistration MyPage event both open card registration with an empty callback, while
        // GoToCreditCard passes its own emptyListCallback.
        menuViewModel.events.throttleFirst(500,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).autoDisposable(viewLifecycleOwner).subscribe {
            when (it) {
                is MembershipEvent.NavigateToTop -> {
                    getMainViewModel().events.relay.onNext(MainEvent.Tab)
                }
                is MembershipEvent.GoToCreditCard -> {
                    getMainViewModel().events.relay.onNext(MainEvent.CreditCardRegis(it.emptyListCallback))
                }
                is MembershipEvent.NavigateToCardList -> {
                    getMainViewModel().events.relay.onNext(MainEvent.CreditCardRegis {})
                }
                is MembershipEvent.MyPage -> if (it.event == PageEvent.CardRegistration) getMainViewModel().events.relay.onNext(MainEvent.CreditCardRegis {})
                is MembershipEvent.GoMemberPointFragment -> {
                    getMainViewModel().events.relay.onNext(MainEvent.MemberPoint(it.value, it.callback))
                }
                is MembershipEvent.GoBarcodeFragment -> {
                    getMainViewModel().events.relay.onNext(MainEvent.Barcode(it.isMoveFromMemberShip))
                }
                else -> {}
            }
        }

        spotInfoViewModel.events.relay.throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).autoDisposable(viewLifecycleOwner)
            .subscribe {
                when (it) {
                    is SpotEvent.ShowDetailEvent -> {
                        Logger.log("SpotInfoEvent.ShowDetail ${it.spot}")
                        val spotId = it.spot.code
                        // Only the spot's code goes to the detail screen, not the whole spot.
                        getMainViewModel().events.relay.onNext(MainEvent.ShowSpotDetail(spotId))
                    }
                    is SpotEvent.NavigateRouteEvent -> {
                        Logger.log("SpotInfoEvent.NavigateRoute ${it.spot}")
                        // A missing spot latitude or longitude becomes 0.0, while the origin
                        // coordinates pass through unchanged.
                        getMainViewModel().events.relay.onNext(
                            MainEvent.NavigateRoute(
                                it.fromLat,
                                it.fromLng,
                                it.spot.latitude?.toDouble() ?: 0.0,
                                it.spot.longitude?.toDouble() ?: 0.0
                            )
                        )
                    }
                    else -> {}
                }
            }

        // Calendar.MONTH is zero-based, so 3..11 covers April to December. In February, MONTH is
        // 1, so the January-to-March rank code is parsed.
        getNotificationViewModel().cardState.observe(viewLifecycleOwner) { cardInfo ->
            val month = Calendar.getInstance().get(Calendar.MONTH)
            val issueYM = when (month) {
                in 3..11 -> cardInfo.rankCodeAprilToDecember
                else -> cardInfo.rankCodeJanuaryToMarch
            }

            // A null parse result falls to the else branch, like ordinals outside 3 to 5.
            val grade = parseMemberRank(issueYM)
            // Only rank ordinals 3 to 5 have their own icon
            val icon: Int = when (grade?.ordinal) {
                3 -> R.drawable.ic_tab_ic_member_gold
                4 -> R.drawable.ic_tab_ic_member_platina
                5 -> R.drawable.tab_ic_member_diamond
                else -> if (cardInfo.laviewFlag == "1") {
                    R.drawable.tab_ic_member_laview
                } else {
                    R.drawable.ic_tab_ic_member_blue
                }
            }
            binding.contentBinding.memberType.setImageResource(icon)
        }

        // Version checks start from every switchTab call, and their results arrive here.
        updateViewModel
            .versionState
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(viewLifecycleOwner)
            .subscribe {
                when (it) {
                    is VersionState.NotLatest -> {
                        // Only updateType 1 shows the update dialog; NotLatest with any other type
                        // shows nothing.
                        if(it.updateType == 1) {
                            val builder = AlertDialog.Builder(requireActivity())
                            builder.setTitle(
                                R.string.version_update_title)
                            builder.setMessage(it.message)
                            builder.setPositiveButton(
                                android.R.string.yes,
                                TopDialogClickListener(this, 1))
                            builder.setOnDismissListener(
                                VersionDismissListener(this, 2))
                            builder.show()
                        }
                    }
                    is VersionState.MaintenanceMode -> {
                        // The maintenance dialog has no title and no dismiss listener, unlike the
                        // update dialog.
                        val builder = AlertDialog.Builder(requireActivity())
                        builder.setMessage(it.message)
                        builder.setPositiveButton(
                            android.R.string.yes,
                            TopDialogClickListener(this, 0))
                        builder.show()
                    }
                    else -> {/** do nothing */
                    }
                }
            }
        (activity as FragmentActivity).onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the field's initial 5 with the login item's actual index. It is -1 if no item
        // has R.id.login.
        loginTab = navItems.indexOfFirst { it.id == R.id.login }
    }

    /**
     * Opens the tab of a navigation item. While logged out, a tab that needs a login opens the
     * login tab instead. The tab shown is saved for the next start.
     */
    fun selectTab(@IdRes id: Int): Boolean {
        // Returns false without saving or switching when the id is not a navigation item.
        val position = navItems.indexOfFirst { it.id == id }
        if (position < 0) return false
        // Example: coupon (position 3, canOpenWithoutLogin false) while isRefreshing is not true
        // gives target 5. pendingTab becomes 3, 5 is saved, and the login page opens. Selecting
        // the login item itself also stores 5 in pendingTab.
        val target = if (navItems[position].canOpenWithoutLogin || getTopViewModel().isRefreshing.value == true) position else loginTab
        if (target == loginTab) pendingTab = position else currentTab = position
        PrefsStore.PreferencesProvider.getPreferences(requireContext()).edit {
            this.putInt("CURRENT_TAB", target)
        }
        switchTab(binding.contentBinding.pager, target)
        return true
    }

    /**
     * Every call triggers a version check and an unread-count request, whether from selectTab,
     * onResume or the back handler.
     */
    fun switchTab(pager: NonSwipeViewPager, position: Int) {
        updateViewModel.checkVersion()

        // Builds a new fragment from the factory only to read its class; the instance is not
        // attached to anything.
        val fragmentClass = navItems[position].fragmentCreator()::class
        // True only for the home and member pages, which makes the OnSwipe handler refresh user
        // info.
        val switchingToHome = fragmentClass == HomeFragment::class || fragmentClass == MembershipFragment::class

        getTopViewModel().events.onNext(TopEvent.OnSwipe(switchingToHome))

        getTopViewModel().requestUnreadNotificationCount()
        // false disables smooth scrolling, so the page changes at once.
        pager.setCurrentItem(position, false)
    }

    @SuppressLint("WrongConstant")
    class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * The pager always has one page per navigation item.
         */
        override fun getCount(): Int {
            return navItems.size
        }

        override fun getItem(position: Int): Fragment {
            // FragmentPagerAdapter calls this only when no fragment exists yet for the position.
            // With all pages kept offscreen, each page is normally built once per view.
            return navItems[position].fragmentCreator()
        }
    }

    /**
     * Overwritten in onCreate by the index searched for in navItems.
     */
    var loginTab = 5
}
