/*
 * Hosts every screen in one container: the boot flow until the top navigation replaces it, then
 * screens pushed over it and popped by back. It subscribes to many view models' events, each
 * subscription tied to this activity's lifecycle. It turns those events into fragment pushes,
 * pops, web pages or external apps. Incoming intents become a deep link state that is collected
 * only once the top navigation shows, so a link arriving during boot waits until then.
 */
package jp.co.mivivio

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import api.ApiConfig
import app.boot.BootNavigationFragment
import app.cardform.CreditCardAgreementFragment
import app.cardform.CreditCardConfirmationFragment
import app.cardform.CreditCardEditorFragment
import app.deeplink.DismissDialogListener
import app.deeplink.ErrorDialogConfigurer
import app.deeplink.FadeInTask
import app.deeplink.NotifyStateTask
import app.deeplink.OpenPageTask
import app.deeplink.YesNoDialogConfigurer
import app.di.CardInputViewModel
import app.di.CardListState
import app.di.ChangePasswordState
import app.di.CreditCardEvent
import app.di.UserAgentViewModel
import creditcard.viewmodel.CreditCardEvent as CardListEvent
import creditcard.viewmodel.CreditCardViewModel
import app.di.CreditCardRegistrationConfirmationViewModel
import app.di.factory.NavEvent
import shared.AppViewModel as OtpViewModel
import app.dialog.BarDialogFragment
import app.dialog.ConfirmDialogFragment
import app.dialog.DialogEvent
import app.dialog.DialogViewModel
import app.listeners.LoginFragment
import app.login.LoginEvent
import app.login.LoginViewModel
import app.login.logout
import app.cards.CreditCardFragment
import app.membership.BarcodeFragment
import app.membership.MemberPointFragment
import app.membership.MembershipFragment
import jp.co.mivivio.feature.article.ArticleActivity
import app.model.UserInfo
import app.model.UserState
import app.otp.OtpFragment
import app.prefs.PrefsStore
import app.provider.EventViewModel
import app.provider.UiEvent
import app.provider.ViewModelFactory
import app.state.AppState
import app.topnav.TopNavigationFragment
import app.util2.autoDisposable
import base.BaseActivity
import build.BuildType
import app.coupon.vm.CouponViewModel
import feature.top.TopViewModel
import garlenex.NavigationEvent
import garlenex.SpotDetailViewModel
import garlenex.SpotInfoViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Timer
import javax.inject.Inject
import jp.co.mivivio.feature.webview.WebViewActivity
import jp.seibugroup.club.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import pool.ActionTypeCodes
import spot.SpotDetailFragment
import spot.SpotSearchFragment

/**
 * The app's screen host: the boot screens first, then the top navigation. Deep links, the pages
 * the screens ask for and the logout go through here.
 */
class MainActivity : BaseActivity() {

    /** A deep link: what it asks for and its query parameters. */
    data class IntentAction(val type: ActionTypeCodes, val param: Map<String, String>)

    /**
     * Set by the injection in BaseActivity.onCreate, which runs inside super.onCreate here, so the
     * lazy view models below can use it from onCreate on.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var appStateDispatcher: AppState

    @Inject
    lateinit var appData: PrefsStore

    @Inject
    lateinit var apiConfig: ApiConfig

    /**
     * Each view model is created on first access, in the store its supplier returns, through the
     * injected factory. Accessing one before injection throws.
     */
    val actionViewModel: EventViewModel by ViewModelLazy(EventViewModel::class, { ActivityStoreSupplier01(this)() }, { viewModelFactory }, { ActivityExtrasSupplier01(this)() })
    val sessionViewModel: TopViewModel by ViewModelLazy(TopViewModel::class, { ActivityStoreSupplier02(this)() }, { viewModelFactory }, { ActivityExtrasSupplier02(this)() })
    val spotViewModel: SpotInfoViewModel by ViewModelLazy(SpotInfoViewModel::class, { ActivityStoreSupplier03(this)() }, { viewModelFactory }, { ActivityExtrasSupplier03(this)() })
    val memberSettingsViewModel = ViewModelLazy(CouponViewModel::class, { ActivityStoreSupplier04(this)() }, { viewModelFactory }, { ActivityExtrasSupplier04(this)() })
    private val otpViewModel: OtpViewModel by ViewModelLazy(OtpViewModel::class, { ActivityStoreSupplier05(this)() }, { viewModelFactory }, { ActivityExtrasSupplier05(this)() })
    private val cardRegistrationViewModel: CreditCardRegistrationConfirmationViewModel by ViewModelLazy(CreditCardRegistrationConfirmationViewModel::class, { ActivityStoreSupplier06(this)() }, { viewModelFactory }, { ActivityExtrasSupplier06(this)() })
    private val spotDetailViewModel: SpotDetailViewModel by ViewModelLazy(SpotDetailViewModel::class, { ActivityStoreSupplier07(this)() }, { viewModelFactory }, { ActivityExtrasSupplier07(this)() })
    private val loginViewModel: LoginViewModel by ViewModelLazy(LoginViewModel::class, { ActivityStoreSupplier08(this)() }, { viewModelFactory }, { ActivityExtrasSupplier08(this)() })
    /**
     * Built by the activity's default factory, not by the injected one.
     */
    private val dialogViewModel: DialogViewModel by ViewModelLazy(DialogViewModel::class, { ActivityStoreSupplier09(this)() }, { defaultViewModelProviderFactory }, { ActivityExtrasSupplier09(this)() })
    private val cardListViewModel: CreditCardViewModel by ViewModelLazy(CreditCardViewModel::class, { ActivityStoreSupplier10(this)() }, { viewModelFactory }, { ActivityExtrasSupplier10(this)() })
    private val agreementViewModel: UserAgentViewModel by ViewModelLazy(UserAgentViewModel::class, { ActivityStoreSupplier11(this)() }, { viewModelFactory }, { ActivityExtrasSupplier11(this)() })
    private val cardInputViewModel: CardInputViewModel by ViewModelLazy(CardInputViewModel::class, { ActivityStoreSupplier12(this)() }, { viewModelFactory }, { ActivityExtrasSupplier12(this)() })

    /** The latest deep link; handled once the top screen shows, then set back to NONE. */
    val deepLinkQueue = MutableStateFlow(IntentAction(ActionTypeCodes.NONE, emptyMap()))
    /**
     * Null until the top navigation first shows. It is both the deep link collector and the sign
     * that the top screen is up.
     */
    private var deepLinkJob: Job? = null
    /**
     * A member id from an OPEN_LOGIN intent, held until the top screen shows so that the login
     * page can open over it.
     */
    private var pendingLoginId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens inside this call, before anything below touches a view model.
        super.onCreate(savedInstanceState)
        // Set before any fragment is created, so the boot and agreement screens read this app's
        // variant.
        BootNavigationFragment.BUILD_VARIANT = BuildType.APP.variant
        CreditCardAgreementFragment.BUILD_VARIANT = BuildType.APP.variant
        setContentView(R.layout.activity_main)

        // autoDisposable ends each subscription with the activity's lifecycle. observeOn moves
        // handling to the main thread, where the fragment transactions below are made.
        actionViewModel.eventBus.events
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(this)
            .subscribe { onUiEvent(it) }
        otpViewModel.navigationEvents
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(this)
            .subscribe {
                // A web page opens PAGE_DELAY_MS later on a new Timer's own thread, not on the
                // main thread.
                when (it) {
                    is NavEvent.NavigateToWeb -> Timer().schedule(OpenPageTask(this, it), PAGE_DELAY_MS)
                    is NavEvent.NavigateHome -> showTop()
                    is NavEvent.NavigateBack -> navigateBack()
                }
            }
        cardRegistrationViewModel.events
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(this)
            .subscribe {
                when (it) {
                    is CreditCardEvent.ShowMemberShip -> {
                        // The registration screen is popped first; the state notice follows 300 ms
                        // later.
                        navigateBack()
                        Timer().schedule(NotifyStateTask(this, it), PAGE_DELAY_MS)
                    }
                    is CreditCardEvent.Close -> navigateBack()
                    else -> {}
                }
            }
        // A card's registration: the card list's register button (the agreement first while no
        // card is registered), the agreement, the entry form
        Observable.merge(cardListViewModel.events, agreementViewModel.events, cardInputViewModel.events)
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(this)
            .subscribe {
                when (it) {
                    CardListEvent.LoadingEvent, CardListState.Empty -> pushFragment(CreditCardEditorFragment())
                    CardListEvent.LoadedEvent -> pushFragment(CreditCardAgreementFragment())
                    CardListEvent.DismissedEvent -> navigateBack()
                    is ChangePasswordState.OnNext -> actionViewModel.eventBus.events.post(UiEvent.CreditCardRegistrationConfirmation(it.changeConfirmPasswordCallback))
                }
            }
        spotDetailViewModel.events
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(this)
            .subscribe {
                when (it) {
                    is NavigationEvent.HotelBooking -> {
                        navigateBack()
                        // The booking event is passed to MainActivityDelayedEventSender in a
                        // coroutine that is cancelled if the activity is destroyed first.
                        lifecycleScope.launch { MainActivityDelayedEventSender(this@MainActivity, it).send() }
                    }
                    is NavigationEvent.BackEvent -> navigateBack()
                    is NavigationEvent.ToCoupon -> openWebPage(it.link, false)
                    else -> {}
                }
            }
        dialogViewModel.events
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(this)
            .subscribe {
                // Only a confirm on the dialog tagged LOGOUT_DIALOG is acted on; other answers and
                // other dialogs are ignored.
                if (it is DialogEvent.PositiveEvent && it.value == LOGOUT_DIALOG) MainActivityResetAction(this)()
            }
        // the login error dialog's page outside the app (a path under the API address)
        loginViewModel.events
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(this)
            .subscribe { if (it is LoginEvent.OpenExternalBrowser) openExternally(Uri.parse(apiConfig.baseUrl + it.url)) }

        // Only on a fresh start. After recreation, the fragment manager restores the screens
        // itself, and adding the boot screen again would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.main_container, BootNavigationFragment())
                .commit()
        }
        // This also runs after recreation, with the same intent.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stored so that intent later returns this intent rather than the launch intent.
        setIntent(intent)
        handleIntent(intent)
        // Once the top screen is up, an ACTION extra has to rebuild it so the home tab or the
        // pending login takes effect. Before then, the first showTop does this.
        if (deepLinkJob != null && intent.hasExtra("ACTION")) showTop()
    }

    /**
     * A link's route is its host and path (exampleapp://kiji?kcode=1 asks for ARTICLE_DETAIL);
     * a dynamic link's ACTION extra opens home or the login page.
     */
    private fun handleIntent(intent: Intent?) {
        val uri = intent?.data
        // Opaque URIs have no host or path, and their query names cannot be read, so only
        // hierarchical URIs become deep links.
        if (uri != null && uri.isHierarchical) {
            // For example, host "spot" with path "/detail/" gives "spot/detail"; a missing host or
            // path counts as "".
            val route = ((uri.host ?: "") + (uri.path ?: "")).trimEnd('/')
            // A parameter without a value maps to "", and a repeated name keeps its first value.
            // The queue is a StateFlow, so only the latest link is kept, and a link equal to the
            // current one is not delivered again.
            deepLinkQueue.tryEmit(
                IntentAction(ActionTypeCodes.of(route), uri.queryParameterNames.associateWith { uri.getQueryParameter(it) ?: "" })
            )
        }
        // OPEN_LOGIN without CUSTOMER_ID still opens the login page, with an empty id.
        when (intent?.getStringExtra("ACTION")) {
            "OPEN_HOME" -> openHomeTabNext()
            "OPEN_LOGIN" -> pendingLoginId = intent.getStringExtra("CUSTOMER_ID") ?: ""
        }
    }

    /**
     * Events arrive typed as Any, and the when has no else branch, so an unlisted event does
     * nothing. A route opens an external directions page built from both coordinate pairs, for
     * example origin=35.6,139.7.
     */
    private fun onUiEvent(event: Any) {
        when (event) {
            // Both rebuild the top screen from scratch, dropping any pushed screens.
            UiEvent.Unpin, UiEvent.Refresh -> showTop()
            UiEvent.Logout -> logout(withDialog = true)
            UiEvent.Login -> pushFragment(LoginFragment.newInstance())
            UiEvent.Close -> navigateBack()
            is UiEvent.OTP -> pushFragment(OtpFragment.newInstance(event.customerId, event.token, event.navigateWeb))
            is UiEvent.WeakPassword -> startActivity(
                WebViewActivity.createIntent(this, apiConfig.baseUrl + getString(R.string.weak_password), null, false, customerId = event.customerId)
            )
            is UiEvent.Membership -> pushFragment(MembershipFragment().apply { arguments = bundleOf("OPEN_PAYMENT_TAB" to event.openPaymentTab) }, "MEMBERSHIP_FRAGMENT")
            is UiEvent.ArticleDetail -> ArticleActivity.start(this, event.sharedView, event.article)
            is UiEvent.MemberPoint -> pushFragment(MemberPointFragment().apply {
                arguments = bundleOf("KEY_VALUE_POINT" to event.value)
                onValueSelected = event.callback
            })
            is UiEvent.Barcode -> pushFragment(BarcodeFragment().apply { arguments = bundleOf("KEY_TYPE_NAVIGATE" to event.isMoveFromMemberShip) })
            is UiEvent.CreditCardRegis -> pushFragment(CreditCardFragment().apply { onSelectionChanged = event.emptyListCallback }, "CREDIT_CARD_FRAGMENT")
            is UiEvent.CreditCardRegistrationConfirmation -> pushFragment(CreditCardConfirmationFragment().apply { onValidationResult = event.changeConfirmPasswordCallback })
            UiEvent.Search -> pushFragment(SpotSearchFragment())
            is UiEvent.ShowSpotDetail -> pushFragment(SpotDetailFragment().apply { arguments = bundleOf("spot_id" to event.id) })
            is UiEvent.NavigateRoute -> openExternally(
                Uri.parse("https://www.google.com/maps/dir/?api=1&origin=${event.fromLat},${event.fromLng}&destination=${event.destLat},${event.destLng}")
            )
        }
    }

    /**
     * Shows the top navigation in place of what shows now, fading in; deep links are handled from
     * then on.
     */
    private fun showTop() {
        // Pops every pushed screen at once, so nothing is left above the top screen when it
        // replaces the boot flow.
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val transaction = supportFragmentManager.beginTransaction()
        // Runs on the transaction before the replace, so whatever it sets up applies to this
        // commit.
        FadeInTask(transaction).run()
        // commitNow makes the top screen current before the login page is pushed over it below.
        transaction.replace(R.id.main_container, TopNavigationFragment()).commitNow()
        pendingLoginId?.let {
            // Cleared before the push so that a later showTop does not open the login page twice.
            pendingLoginId = null
            pushFragment(LoginFragment.newInstance(customerId = it))
        }
        if (deepLinkJob == null) {
            // Collecting a StateFlow delivers its current value first, so a link that arrived
            // before this point is handled now. The collector lives until the activity is
            // destroyed.
            deepLinkJob = lifecycleScope.launch { deepLinkQueue.collect { MainActivityActionHandler(this@MainActivity)(it) } }
        }
    }

    /** Shows the fragment over the current screen; back returns to it. */
    fun pushFragment(fragment: Fragment, tag: String? = null) {
        // add keeps the screen below alive under the new one, and the back stack entry lets
        // navigateBack remove it. The four animations are enter, exit, pop enter and pop exit.
        // commit is asynchronous, so the fragment is added after this method returns.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.pop_up, R.anim.fragment_fade_exit, R.anim.fragment_fade_enter, R.anim.pop_up_exit)
            .add(R.id.main_container, fragment, tag)
            .addToBackStack(null)
            .commit()
    }

    fun navigateBack() {
        // Also asynchronous; with an empty back stack, nothing happens.
        supportFragmentManager.popBackStack()
    }

    /** A screen shown over the top screen closes first (the top screen's tabs take every back press). */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() = if (supportFragmentManager.backStackEntryCount > 0) navigateBack() else super.onBackPressed()

    fun openWebPage(url: String, flag: Boolean) {
        startActivity(WebViewActivity.createIntent(this, url, null, flag))
    }

    /** Opens the page in another app; where none can, the error dialog says so. */
    private fun openExternally(uri: Uri) {
        try {
            // ACTION_VIEW lets the system pick an app for the URI; when no app can handle it,
            // startActivity throws.
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            BarDialogFragment.BarDialogFactory.show(supportFragmentManager, ERROR_DIALOG, ErrorDialogConfigurer(this), DismissDialogListener())
        }
    }

    /**
     * With the dialog, asks first. Logging out forgets the session token and the member's push
     * link, and shows the top screen again from its home tab.
     */
    fun logout(withDialog: Boolean) {
        if (withDialog) {
            // The answer comes back through dialogViewModel's events, matched on this tag.
            ConfirmDialogFragment.ConfirmDialogFactory.show(supportFragmentManager, LOGOUT_DIALOG, YesNoDialogConfigurer(this))
            return
        }
        // The stored member id is read before the session is cleared; when none is stored, an
        // empty id is sent.
        val userRepository = loginViewModel.userRepo
        // the member id the login linked to the Popinfo id
        val userId = PrefsStore.PreferencesProvider.getPreferences(this).getString("user_name", null) ?: ""
        // The server logout runs in a coroutine, and the local state below is cleared without
        // waiting for it.
        lifecycleScope.launch { loginViewModel.logout(userId) }
        appData.token = ""
        userRepository.logout()
        // Observers of the login state see a guest right away.
        appStateDispatcher.loginState.onNext(UserState(false, UserInfo.Guest))
        // edit applies asynchronously, so the tab index reaches storage later but can be read from
        // memory at once.
        openHomeTabNext()
        actionViewModel.reload()
    }

    /** The top screen opens its home tab the next time it shows. */
    private fun openHomeTabNext() = PrefsStore.PreferencesProvider.getPreferences(this).edit { putInt("CURRENT_TAB", 0) }

    /**
     * LOGOUT_DIALOG is both the confirm dialog's tag and the value its positive event carries.
     * PAGE_DELAY_MS spaces a page opening after a screen is popped.
     */
    companion object {
        private const val LOGOUT_DIALOG = "LOGOUT_DIALOG"
        private const val ERROR_DIALOG = "ERROR_DIALOG"
        private const val PAGE_DELAY_MS = 300L
    }
}
