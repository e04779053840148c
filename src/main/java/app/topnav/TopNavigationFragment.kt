package app.topnav

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.l_2
import androidx.annotation.IdRes
import androidx.appcompat.app.b_2
import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.q
import androidx.fragment.app.x
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.y0_2
import androidx.recyclerview.widget.o_2

import app.login.LoginEvent
import app.login.LoginViewModel
import app.base.BaseFragment
import bottomnav.TopNavigationItemSelectedListener
import garmeto.GarmeToFragment
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uber.autodispose.autoDispose
import app.coupon.CouponFragment
import app.databinding5.FragmentTopBinding
import destination.Destination
import dialog.VersionDismissListener
import drawer.DrawerListAdapter
import app.home.HomeFragment
import homefeed.HomeAction
import app.home2.HomeViewModel
import java.util.Calendar
import java.util.concurrent.TimeUnit
import jp.co.mivivio.feature.top.NonSwipeViewPager
import jp.seibugroup.club.R
import logging.Logger
import app.listeners.LoginFragment
import app.provider.EventViewModel
import main.MainEvent
import app.provider.ViewModelFactory
import app.membership.MembershipFragment
import membership.MembershipEvent
import membership.MembershipInfoViewModel
import app.membership2.MembershipViewModel
import q1.n_2
import rank.parseMemberRank
import review.ReviewViewModel
import app.util2.autoDisposable
import spot.SpotInfoFragment
import garlenex.SpotEvent
import garlenex.SpotInfoViewModel
import task.TopActionRunnable
import feature.top.TopAction
import feature.top.TopEvent
import feature.top.TopViewModel
import app.viewmodel.VersionInfoViewModel
import app.viewmodel.VersionState

/**
 * One entry per bottom-nav tab. The array order is the pager index, index 0 (home) is the fallback
 * tab, and back handling and loginTab both expect the login entry last.
 */
class TopNavigationFragment : BaseFragment() {
    /**
     * fragmentCreator is a factory, so every call builds a new Fragment. canOpenWithoutLogin marks
     * tabs the back handler may return to from the login page.
     */
    private data class NavItem(
        @IdRes val id: Int,
        val canOpenWithoutLogin: Boolean,
        val fragmentCreator: () -> Fragment
    )

    companion object {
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
                    GarmeToFragment().apply {
                        V(Bundle().apply {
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
                    MembershipFragment().apply {
                        V(Bundle().apply {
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

    private lateinit var binding: FragmentTopBinding
    /**
     * These delegates read vmFactory lazily on first access, so it must be assigned before any of
     * these properties is used. All are activity-scoped, so other fragments of the same activity
     * share the instances.
     */
    private val mainViewModel: EventViewModel by activityViewModels { vmFactory }
    private val topViewModel: TopViewModel by activityViewModels { vmFactory }
    private val notificationViewModel: HomeViewModel by activityViewModels { vmFactory }
    private val spotInfoViewModel: SpotInfoViewModel by activityViewModels { vmFactory }

    private val menuViewModel: MembershipViewModel by activityViewModels { vmFactory }
    private val customerViewModel: LoginViewModel by activityViewModels { vmFactory }
    private val updateViewModel: VersionInfoViewModel by activityViewModels { vmFactory }

    lateinit var vmFactory: ViewModelFactory
    private lateinit var drawerListAdapter: DrawerListAdapter
    private val secondaryMainViewModel: EventViewModel by activityViewModels { vmFactory }

    private val membershipInfoViewModel: MembershipInfoViewModel by activityViewModels { vmFactory }
    val reviewViewModel: ReviewViewModel by activityViewModels{ vmFactory}

    var sharedElementView: View? = null
    private val handler = Handler()
    private val delayedTask = androidx.activity.d_2(20, this)

    override fun A(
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

        drawerListAdapter = DrawerListAdapter {
            getTopViewModel().actions.c(it.action)
        }

        binding.drawerBinding.drawerList.adapter = drawerListAdapter
        binding.drawerBinding.drawerList.g(
            o_2(R())
        )

        h().j =
            TransitionInflater.from(R()).inflateTransition(R.transition.exit_transition)
        h().o = TopNavigationSharedElementCallback(this)

        return binding.J
    }

    /**
     * The checks run in order and the first match handles the press, so the activity finishes only
     * when no earlier step applies.
     */
    val backPressedCallback = object : l_2(true) {
        override fun b() {
            if (DrawerLayout.j(binding.drawerBinding.drawerList)) {
                binding.drawerLayout.b(binding.drawerBinding.drawerList)
            } else if(binding.contentBinding.pager.currentItem == loginTab && navItems[currentTab].canOpenWithoutLogin ) {
                switchTab(binding.contentBinding.pager, currentTab)
            } else if(binding.contentBinding.bottomNav.selectedItemId != navItems.last().id) {
                binding.contentBinding.bottomNav.selectedItemId = navItems.last().id
            } else {
                i()?.finish()
            }
        }
    }

    override fun C() {
        super.C()
        backPressedCallback.e()
    }

    override fun H() {
        super.H()
        // CURRENT_TAB defaults to 0 when the key is missing. currentTab is used only when there is
        // no context to read preferences from.
        switchTab(binding.contentBinding.pager,
            k()?.getSharedPreferences("jp.co.mivivio.manager",
                Context.MODE_PRIVATE
            )?.getInt("CURRENT_TAB", 0) ?: currentTab)
        // Refreshes the notification badge every time this runs.
        getTopViewModel().fetchUnreadCount()
    }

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

    override fun w(savedInstanceState: Bundle?) {
        super.w(savedInstanceState)

        y0_2.a(getTopViewModel().drawerItems).e(
            p()
        ) {
            // Null or empty lists are ignored, so the drawer keeps its previous items.
            if (!it.isNullOrEmpty()) {
                drawerListAdapter.i(it)
            }
        }

        binding.contentBinding.menuButton.setOnClickListener(TopNavigationClickListener(this, 0))
        getTopViewModel().unreadCount.count
            .e(p9.a_2.a())
            .autoDispose(AndroidLifecycleScopeProvider.from(p(), Lifecycle.Event.ON_DESTROY))
            .subscribe { unreadCount ->
                binding.contentBinding.notificationButton.setImageResource(
                    if (unreadCount > 0) {
                        R.drawable.notification_new
                    } else {
                        R.drawable.notification_default
                    }
                )
            }
        binding.contentBinding.notificationButton.setOnClickListener(TopNavigationClickListener(this, 1))
        binding.contentBinding.accountButton.setOnClickListener(TopNavigationClickListener(this, 2))

        binding.contentBinding.pager.apply {
            var savedTab = this@TopNavigationFragment.k()
                ?.getSharedPreferences("jp.co.mivivio.manager",
                    Context.MODE_PRIVATE
                )?.getInt("CURRENT_TAB", 0)
            // Every page is a new fragment from fragmentCreator.
            this.setAdapter(TabPagerAdapter(this@TopNavigationFragment.j()))
            // With 6 tabs the limit is 5, so every page stays alive on each side of any tab and
            // switching never rebuilds one.
            this.setOffscreenPageLimit(navItems.size - 1)
            this.setCurrentItem(savedTab ?: currentTab)
            // The saved index must lie within navItems, or this indexing throws. It is set before
            // the listener is attached, so restoring the tab does not run the selection listener.
            binding.contentBinding.bottomNav.selectedItemId = navItems[savedTab ?: currentTab].id
            binding.contentBinding.bottomNav.setOnNavigationItemSelectedListener(
                TopNavigationItemSelectedListener(this@TopNavigationFragment)
            )
        }
        binding.contentBinding.drawerButton.setOnClickListener(TopNavigationClickListener(this, 3))

        customerViewModel.events
            .l(p9.a_2.a()).autoDisposable(p())
            .subscribe {
                when (it) {
                    is LoginEvent.Success -> {
                        // Login results are forwarded to the activity-level event stream. Other
                        // login events are dropped here.
                        getMainViewModel().events.relay.c(MainEvent.OTP(it.customerId, it.token, it.navigateWeb))
                    }
                    is LoginEvent.WeakPassword -> {
                        getMainViewModel().events.relay.c(MainEvent.WeakPassword(it.customerId))
                    }
                    else -> {}
                }
            }
        getTopViewModel().actions.u(500,TimeUnit.MILLISECONDS).l(p9.a_2.a()).autoDisposable(p()).subscribe {
            when (it) {
                is TopAction.Login -> {
                    getMainViewModel().events.relay.c(MainEvent.Sync())
                }
                is TopAction.Logout -> {
                    getMainViewModel().events.relay.c(MainEvent.Refresh())
                }
                is TopAction.OpenSettings -> {
                    getMainViewModel().events.relay.c(MainEvent.ShowSettings(it.isLoggedIn))
                }
                is TopAction.OpenHelp -> {
                    getMainViewModel().events.relay.c(MainEvent.ShowHelp(it.isLoggedIn))
                }
                is TopAction.OpenTerms -> {
                    getMainViewModel().events.relay.c(MainEvent.ShowTerms)
                }
                is TopAction.OpenPrivacyPolicy -> {
                    getMainViewModel().events.relay.c(MainEvent.ShowPrivacyPolicy)
                }
                is TopAction.OpenFaq -> {
                    getMainViewModel().events.relay.c(MainEvent.ShowFaq)
                }
                is TopAction.OpenContact -> {
                    getMainViewModel().events.relay.c(MainEvent.ShowContact)
                }
                is TopAction.OpenLicenses -> {
                    getMainViewModel().events.relay.c(MainEvent.ShowLicenses)
                }
                is TopAction.OpenAbout -> {
                    getMainViewModel().events.relay.c(MainEvent.ShowAbout)
                }
                is TopAction.OpenAccount -> {
                    getMainViewModel().events.relay.c(MainEvent.ShowAccount)
                }
                is TopAction.OpenWithdrawal -> {
                    getMainViewModel().events.relay.c(MainEvent.ShowWithdrawal)
                }
                is TopAction.OpenPointHistory -> {
                    getMainViewModel().events.relay.c(MainEvent.ShowPointHistory)
                }
                is TopAction.SelectSpotTab -> {
                    binding.contentBinding.bottomNav.selectedItemId = R.id.spot
                }
                is TopAction.SelectHomeTab -> {
                    binding.contentBinding.bottomNav.selectedItemId = R.id.home
                    // Besides selecting the nav item, the pager is moved to index 0 directly.
                    switchTab(binding.contentBinding.pager, 0)
                }
                is TopAction.SelectCouponTab -> {
                    binding.contentBinding.bottomNav.selectedItemId = R.id.coupon
                }
                is TopAction.OpenFromHome -> {
                    binding.contentBinding.bottomNav.selectedItemId = R.id.home
                    // Home is selected first, and the action is handed to TopActionRunnable 10 ms
                    // later.
                    Handler().postDelayed(TopActionRunnable(this, 17, it), 10L)
                }
                else -> {}
            }
            // Runs after every action, including tab selections, so the drawer always closes.
            binding.drawerLayout.b(binding.drawerBinding.drawerList)
        }
        getTopViewModel().events.l(p9.a_2.a()).autoDisposable(p()).subscribe {
            when (it) {
                is TopEvent.OnSwipe -> {
                    if (it.switchingToHome) {
                        // Home data is reloaded only when the target tab counts as home in
                        // switchTab.
                        getNotificationViewModel().load(C, false, null)
                    }
                }
                is TopEvent.OnLoggedout -> {
                    if(it.shouldNavigateToLoginPage) {
                        getMainViewModel().events.relay.c(MainEvent.ShowLogin(""))
                    }
                }
                else -> {}
            }
        }

        getNotificationViewModel().actions.u(500,TimeUnit.MILLISECONDS) .l(p9.a_2.a()).autoDisposable(p()).subscribe {
            when (it) {
                is HomeAction.NavigateToTop -> {
                    getMainViewModel().events.relay.c(MainEvent.Refresh())
                }
                is HomeAction.ShowDetail -> {
                    Logger.log("ShowDetail : null")
                }
                is HomeAction.ShowMemberCard -> {
                    getMainViewModel().events.relay.c(MainEvent.ShowMemberCard)
                }
                is HomeAction.ShowPayment -> {
                    getMainViewModel().events.relay.c(MainEvent.ShowPayment)
                }
                is HomeAction.ShowStampCard -> {
                    getMainViewModel().events.relay.c(MainEvent.ShowStampCard)
                }
                is HomeAction.OpenPage -> {
                    val id = it.item.id
                    val view = it.sharedView
                    // The view is stored before OpenDetail is sent, so sharedElementView already
                    // holds it when that event is handled.
                    Logger.log("OpenPage : id " + id + ", transitionName: " + view.transitionName)
                    (S?.j as? n_2)?.s(view)
                    sharedElementView = view
                    getMainViewModel().events.relay.c(MainEvent.OpenDetail(view, it.item.detail))
                }
                is HomeAction.NavigateToLogin -> {
                    getMainViewModel().events.relay.c(MainEvent.ShowLogin(""))
                }
                is HomeAction.ShowNews -> {
                    getMainViewModel().events.relay.c(MainEvent.ShowNews)
                }
                is HomeAction.ShowUsageHistory -> {
                    getMainViewModel().events.relay.c(MainEvent.ShowUsageHistory)
                }
                is HomeAction.Navigate -> {
                    when (val destination = it.destination) {
                        is Destination.Link -> {
                            getMainViewModel().events.relay.c(MainEvent.OpenLink(destination.target))
                        }
                        Destination.Notices -> {
                            getMainViewModel().events.relay.c(MainEvent.ShowNotices)
                        }
                        Destination.Points -> {
                            getMainViewModel().events.relay.c(MainEvent.ShowPoints)
                        }
                        Destination.Cards -> {
                            getMainViewModel().events.relay.c(MainEvent.ShowCards)
                        }
                        Destination.Benefits -> {
                            getMainViewModel().events.relay.c(MainEvent.ShowBenefits)
                        }
                        Destination.Stores -> {
                            getMainViewModel().events.relay.c(MainEvent.ShowStores)
                        }
                        Destination.Campaigns -> {
                            getMainViewModel().events.relay.c(MainEvent.ShowCampaigns)
                        }
                        Destination.Profile -> {
                            getMainViewModel().events.relay.c(MainEvent.ShowProfile)
                        }
                        Destination.Tickets -> {
                            // The stored ticket count decides between the list and the entry screen
                            val ticketCount = k()
                                ?.getSharedPreferences("jp.co.mivivio.manager",
                                    Context.MODE_PRIVATE
                                )?.getInt("DT_NUM_LIST", -1) ?: 0
                            if (ticketCount > 0) {
                                getMainViewModel().events.relay.c(MainEvent.ShowTicketList)
                            } else {
                                getMainViewModel().events.relay.c(MainEvent.ShowTicketEntry)
                            }
                        }
                        else -> {}
                    }
                }
                is HomeAction.ShowTab -> {
                    // Tab index 0 is home. From any other tab the pager moves to the login tab
                    // before Tab is sent.
                    if (currentTab != 0) {
                        switchTab(binding.contentBinding.pager, loginTab)
                    }
                    getMainViewModel().events.relay.c(MainEvent.Tab)
                }
                else -> {}

            }
        }

        menuViewModel.events.u(500,TimeUnit.MILLISECONDS) .l(p9.a_2.a()).autoDisposable(p()).subscribe {
            when (it) {
                is MembershipEvent.BackToTab -> {
                    getMainViewModel().events.relay.c(MainEvent.Tab)
                }
                is MembershipEvent.LoggedOut -> {
                    // The saved tab is also reset to 0, so the next pass through the
                    // preference-reading path opens home and not the tab used before logout.
                    switchTab(binding.contentBinding.pager, 0)

                    R().getSharedPreferences("jp.co.mivivio.manager",
                        Context.MODE_PRIVATE
                    ).edit {
                        this.putInt("CURRENT_TAB", 0)
                    }

                    getMainViewModel().reload()
                }
                is MembershipEvent.ShowList -> {
                    getMainViewModel().events.relay.c(MainEvent.ShowList(it.emptyListCallback))
                }
                is MembershipEvent.RegisterTicket -> {
                    getMainViewModel().events.relay.c(MainEvent.ShowTicketEntry)
                }
                is MembershipEvent.ShowCode -> {
                    getMainViewModel().events.relay.c(MainEvent.ShowCode(it.value, it.format))
                }
                is MembershipEvent.ShowPaymentSettings -> {
                    getMainViewModel().events.relay.c(MainEvent.ShowPaymentSettings)
                }
                is MembershipEvent.Navigate -> {
                    when (val destination = it.destination) {
                        is Destination.Link -> {
                            getMainViewModel().events.relay.c(MainEvent.OpenLink(destination.target))
                        }
                        Destination.Points -> {
                            getMainViewModel().events.relay.c(MainEvent.ShowPoints)
                        }
                        Destination.Cards -> {
                            getMainViewModel().events.relay.c(MainEvent.ShowCards)
                        }
                        Destination.Benefits -> {
                            getMainViewModel().events.relay.c(MainEvent.ShowBenefits)
                        }
                        Destination.Stores -> {
                            getMainViewModel().events.relay.c(MainEvent.ShowStores)
                        }
                        Destination.Campaigns -> {
                            getMainViewModel().events.relay.c(MainEvent.ShowCampaigns)
                        }
                        Destination.Profile -> {
                            getMainViewModel().events.relay.c(MainEvent.ShowProfile)
                        }
                        Destination.Tickets -> {
                            getMainViewModel().events.relay.c(MainEvent.ShowTicketEntry)
                        }
                        else -> {}
                    }
                }
                is MembershipEvent.Charge -> {
                    getMainViewModel().events.relay.c(MainEvent.Charge(it.enabled))
                }
                else -> {}
            }
        }

        spotInfoViewModel.events.relay.u(500, TimeUnit.MILLISECONDS).l(p9.a_2.a()).autoDisposable(p())
            .subscribe {
                when (it) {
                    is SpotEvent.ShowDetailEvent -> {
                        Logger.log("SpotInfoEvent.ShowDetail ${it.spot}")
                        // Coordinates missing from the spot are sent as 0.0.
                        val spotId = it.spot.id ?: ""
                        getMainViewModel().events.relay.c(MainEvent.ShowSpotDetail(spotId))
                    }
                    is SpotEvent.NavigateRouteEvent -> {
                        Logger.log("SpotInfoEvent.NavigateRoute ${it.spot}")
                        getMainViewModel().events.relay.c(
                            MainEvent.NavigateRoute(
                                it.title,
                                it.address,
                                it.spot.latitude?.toDouble() ?: 0.0,
                                it.spot.longitude?.toDouble() ?: 0.0
                            )
                        )
                    }
                    else -> {}
                }
            }

        getNotificationViewModel().cardInfo.e(p()) { cardInfo ->
            val month = Calendar.getInstance().get(Calendar.MONTH)
            val issueYM = when (month) {
                in 3..11 -> cardInfo.rankCodeAprilToDecember
                else -> cardInfo.rankCodeJanuaryToMarch
            }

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
            binding.contentBinding.memberRankImage.setImageResource(icon)
        }

        updateViewModel
            .state
            .l(p9.a_2.a())
            .autoDisposable(this)
            .subscribe {
                when (it) {
                    is VersionState.NotLatest -> {
                        // Only updateType 1 shows a dialog. Other update types pass without any
                        // prompt.
                        if(it.updateType == 1) {
                            val builder = b_2.a_2(Q())
                            builder.a.d =
                                builder.a.a.getText(R.string.version_update_title)
                            builder.a.f = it.message
                            builder.b(
                                android.R.string.yes,
                                TopDialogClickListener(this, 1))
                            builder.a.n =
                                VersionDismissListener(this, 2)
                            builder.d()
                        }
                    }
                    is VersionState.MaintenanceMode -> {
                        // The maintenance dialog is always shown, with only a message and no
                        // title.
                        val builder = b_2.a_2(Q())
                        builder.a.f = it.message
                        builder.b(
                            android.R.string.yes,
                            TopDialogClickListener(this, 0))
                        builder.d()
                    }
                    else -> {/** do nothing */
                    }
                }
            }
        (i() as FragmentActivity).onBackPressedDispatcher?.a(p(), backPressedCallback)
    }

    override fun z(savedInstanceState: Bundle?) {
        super.z(savedInstanceState)
        // loginTab is resolved from navItems here. With the array above it stays 5, the index of
        // the login entry, matching the default below.
        loginTab = navItems.indexOfFirst { it.id == R.id.login }
    }

    /**
     * Every tab switch also triggers a version check and a refresh of the unread count.
     */
    fun switchTab(pager: NonSwipeViewPager, position: Int) {
        updateViewModel.checkVersion()

        // A new instance is built only to read its class. Home and membership both count as
        // switching to home.
        val fragmentClass = navItems[position].fragmentCreator()::class
        val switchingToHome = fragmentClass == HomeFragment::class || fragmentClass == MembershipFragment::class

        // OnSwipe is published before the pager moves.
        getTopViewModel().events.c(TopEvent.OnSwipe(switchingToHome))

        getTopViewModel().fetchUnreadCount()
        pager.E = false
        pager.t(position, 0, false, false)
    }

    @SuppressLint("WrongConstant")
    class TabPagerAdapter(fm: q) : x(fm) {
        override fun c(): Int {
            return navItems.size
        }

        override fun t(position: Int): Fragment {
            // Returns a new fragment on every call.
            return navItems[position].fragmentCreator()
        }
    }

    /**
     * Default index of the login entry, overwritten once navItems is searched.
     */
    var loginTab = 5
}
