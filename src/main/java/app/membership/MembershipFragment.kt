/*
 * Drives the membership screen: it shows the member card, member codes, point balances and a
 * payment code, and switches between point card mode and payment mode. Most state lives in
 * activity-scoped view models shared with other screens. This fragment writes flags and LiveData
 * values into those view models and redraws its views from their observers. Setup happens in
 * onActivityCreated, which wires listeners, captures the window brightness and registers every
 * observer. After that, lifecycle callbacks and view-model events decide when a payment code is
 * requested again, when the point choice is reset and how bright and capture-protected the window
 * is.
 */
package app.membership

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import app.dialog.ToastDialogFragment
import app.dialog.setDebouncedClickListener as setSafeClickListener
import creditcard.model.CardDisplayInfo
import creditcard.model.MyPageItem
import app.di.CreditCardRegistrationConfirmationViewModel
import creditcard.viewmodel.CreditCardViewModel
import app.delegate.BrightnessHolder
import app.format.formatCardNumber
import app.home2.HomeViewModel
import app.model.CardKind
import app.model.PointType
import app.membership2.BarcodeViewModel
import app.membership2.MembershipAction
import app.membership2.MembershipViewModel
import app.membership2.PointViewModel
import app.membership2.PopupAction
import app.model.DataResult
import app.event.PageEvent
import app.popup.MemberInfoPopup
import app.popup.MenuPopup
import app.provider.ViewModelFactory
import app.rank.MemberRank
import app.util2.scopeUntilDestroy as bindToLifecycle
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.load
import com.squareup.picasso.Picasso
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.mivivio.model.CreditCard
import jp.iridge.popinfo.sdk.Popinfo
import jp.seibugroup.club.R
import app.databinding4.ActionBindingBase as FragmentMembershipBinding
import app.membership2.parsePoint
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale

class MembershipFragment : BaseFragment() {

    /**
     * All six view models are obtained at activity scope, so other fragments of the same activity
     * see the same instances. Each delegate's factoryProducer reads vmFactory, so vmFactory must
     * be assigned before any of them is first read.
     */
    private val viewModel: MembershipViewModel by activityViewModels(factoryProducer = { vmFactory })
    private val membershipViewModel: HomeViewModel by activityViewModels(factoryProducer = { vmFactory })
    val detailViewModel: PointViewModel by activityViewModels(factoryProducer = { vmFactory })
    val cardViewModel: CreditCardViewModel by activityViewModels(factoryProducer = { vmFactory })
    private val paymentViewModel: BarcodeViewModel by activityViewModels(factoryProducer = { vmFactory })
    private val pointCardViewModel: CreditCardRegistrationConfirmationViewModel by activityViewModels(factoryProducer = { vmFactory })

    /**
     * Assigned in onCreateView; methods that touch views must not run before it.
     */
    lateinit var binding: FragmentMembershipBinding
    /**
     * Built in onCreateView with a GIF decoder so the animated drawable in membershipCode.guard
     * can play.
     */
    lateinit var gifImageLoader: ImageLoader

    lateinit var vmFactory: ViewModelFactory

    /**
     * Dismissed and cleared in onStop together with tooltipPopup.
     */
    var infoPopup: MenuPopup? = null

    var tooltipPopup: MemberInfoPopup? = null

    /**
     * Captured from the window in onActivityCreated, before onResume can raise the brightness. It
     * is written back on pause, on stop, in payment mode and before a credit check.
     */
    private var NORMAL_BRIGHTNESS: Float by BrightnessHolder()

    /**
     * Full window brightness, applied in onResume while viewModel.state is true.
     */
    @JvmField val defaultBrightness = 1.0f
    val normalBrightness get() = NORMAL_BRIGHTNESS
    val mainViewModel get() = viewModel

    /**
     * Stays false through the first onResume, so a payment code is requested on resume only from
     * the second resume onward.
     */
    var hasResumed = false

    // Screen lifecycle flags
    @JvmField
    var skipNextRefresh = false
    @JvmField
    var hasPendingCardUpdate = false
    /**
     * Set by observeCreditCheck. Once true, the login branch of showMembershipDialog no longer
     * runs the credit-status handling.
     */
    var isCreditChecked = false
    /**
     * Instance-level rather than view-level, so member codes are generated once per fragment
     * instance even if the view is recreated.
     */
    private var isFirstLoad = true
    @JvmField
    var isPendingPaymentNav = false
    @JvmField
    var hasNavigated = false
    /** The member code is shown over the screen (a back key closes it). */
    @JvmField
    var isStatusLoaded = false

    /**
     * A constant true, so in onPause only skipNextRefresh decides whether the point choice is
     * reset.
     */
    private val canRefresh = true
    @JvmField
    var isCardListLoaded = false
    var pendingCount = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_membership,
            container,
            false
        )

        // The view lifecycle owner lets the bound LiveData stop updating once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.cardNumberViewModel = viewModel
        binding.headerViewModel = detailViewModel

        gifImageLoader = ImageLoader.Builder(requireContext())
            .componentRegistry { add(GifDecoder()) }
            .build()

        // Resets the shared point state and clears FLAG_SECURE before the view is shown.
        // setKeepScreenOn dereferences activity, which is attached at this point.
        resetState()
        viewModel.refreshingState.value = false
        viewModel.loggedInState.value = false

        // A new back stack listener is added each time the view is created.
        fragmentManager?.addOnBackStackChangedListener(MembershipBackStackListener(this))

        binding.membershipCode.guard.load(R.drawable.loop_icon, gifImageLoader)

        return binding.root

    }

    override fun onResume() {
        super.onResume()

        // Reports a tracking event named after the current mode. PAYMENT and any other kind report
        // nothing.
        if (viewModel.cardKind.value == CardKind.NO_CREDIT) {
            Popinfo.trackEvent(activity, "app.paymententry", null)
        } else if (viewModel.cardKind.value == CardKind.POINT_CARD) {
            Popinfo.trackEvent(activity, "app.pointcard", null)
        }

        if (viewModel.state.value == true) {
            setScreenBrightness(defaultBrightness)
        }

        // Skipped on the first resume, because onActivityCreated already drives the first code
        // request. Later resumes renew the code only while this fragment is the last one in the
        // activity's fragment list.
        if (hasResumed) {
            if (isMembershipFragmentOnTop()) {
                requestPaymentCode()
            }
        }

        // Re-attached on every resume because onPause may have detached it.
        binding.membershipTab.radioGroup.setOnCheckedChangeListener(PointTypeCheckedChangeListener(this))

        hasResumed = true
    }

    override fun onPause() {
        super.onPause()

        // Restores the brightness captured in onActivityCreated, undoing the full brightness set
        // in onResume.
        setScreenBrightness(NORMAL_BRIGHTNESS)

        // Unless a reload asked to keep it, leaving the screen resets the point choice to
        // SOME_POINTS with 0 points, disables the use-point field, and unchecks the toggle and the
        // limited-point box. The radio listener is removed here and restored in onResume.
        if (!skipNextRefresh && canRefresh) {
            selectSomePointsOption()
            viewModel.usePoint.postValue("0")
            binding.membershipTab.tvUsePoint.isEnabled = false
            binding.membershipTab.radioGroup.setOnCheckedChangeListener(null)
            binding.membershipTab.toggle.isChecked = false
            binding.membershipTab.cbLimitedPoint.isChecked = false
        }
    }

    override fun onStop() {
        super.onStop()

        infoPopup?.dismiss()
        infoPopup = null

        tooltipPopup?.dismiss()
        tooltipPopup = null

        // Restores brightness again so the window is left at its captured level even if onPause
        // did not leave it there.
        setScreenBrightness(NORMAL_BRIGHTNESS)
    }

    /**
     * Does nothing when the fragment is detached or its activity is not an AppCompatActivity. The
     * attributes are written back to the window because changing the returned object alone does
     * not apply them.
     */
    fun setScreenBrightness(value: Float) {
        val activity = activity as? AppCompatActivity ?: return
        val attrs = activity.window.attributes
        attrs.screenBrightness = value
        activity.window.attributes = attrs
    }

    /**
     * The first argument becomes the okButton background colour and the second its text colour.
     * Both are colour resource ids resolved through the activity, which must be attached.
     */
    fun applyPaymentButtonColors(selectedBackground: Int, deselectedBackground: Int) {
        binding.okButton.setBackgroundColor(
            ContextCompat.getColor(activity!!, selectedBackground)
        )
        binding.okButton.setTextColor(
            ContextCompat.getColor(activity!!, deselectedBackground)
        )
    }

    /**
     * Same as applyPaymentButtonColors but for cancelButton. The mode methods call the two helpers
     * with swapped colour pairs so only one button looks selected.
     */
    fun applyPointButtonColors(selectedBackground: Int, deselectedBackground: Int) {
        binding.cancelButton.setBackgroundColor(
            ContextCompat.getColor(activity!!, selectedBackground)
        )
        binding.cancelButton.setTextColor(
            ContextCompat.getColor(activity!!, deselectedBackground)
        )
    }

    /**
     * Does nothing unless the member is registered. cardKind becomes PAYMENT when hasCreditCard is
     * true and NO_CREDIT otherwise, for example NO_CREDIT when hasCreditCard is still null.
     * Brightness is restored, the tab scrolls to the top, the payment button is highlighted, the
     * view model refreshes and FLAG_SECURE is cleared.
     */
    fun applyPaymentMode() {
        val isRegistered = viewModel.isRegistered.value == true
        if (isRegistered) {
            val hasCards = viewModel.hasCreditCard.value == true
            if (hasCards) {
                viewModel.cardKind.value = CardKind.PAYMENT
            } else {
                viewModel.cardKind.value = CardKind.NO_CREDIT
            }

            setScreenBrightness(NORMAL_BRIGHTNESS)

            binding.membershipTab.scrollView.fullScroll(View.FOCUS_UP)
            applyPaymentButtonColors(R.color.button_normal, R.color.white)
            applyPointButtonColors(R.color.background_above_keyboard, R.color.text_black_01)

            viewModel.refresh()
            setKeepScreenOn(false)
        }
    }

    /**
     * Does nothing unless the member is registered. It switches to POINT_CARD, highlights the
     * point button and sets FLAG_SECURE on the window. A new payment code is requested only when
     * force is true. onActivityCreated passes false, and its own setup requests the code.
     */
    fun applyPointCardMode(force: Boolean) {
        val isRegistered = viewModel.isRegistered.value == true
        if (isRegistered) {
            viewModel.cardKind.value = CardKind.POINT_CARD

            binding.membershipTab.scrollView.fullScroll(View.FOCUS_UP)
            applyPointButtonColors(R.color.button_normal, R.color.white)
            applyPaymentButtonColors(R.color.background_above_keyboard, R.color.text_black_01)

            if (force) {
                requestPaymentCode()
            }

            setKeepScreenOn(true)
        }
    }

    fun formatPoints(value: String): String {
        val number = value.toDouble()
        val formatted = NumberFormat.getNumberInstance(Locale.US).format(number)
        return "$formatted" + "P"
    }

    /**
     * The card list is observed with the parent fragment's view lifecycle, so it is skipped when
     * there is no parent. The credit check runs only while a context is attached. onComplete is
     * handed to CreditStatusCallback.
     */
    fun loadCreditCards(onComplete: () -> Unit) {
        val parent = parentFragment
        if (parent != null) {
            cardViewModel.creditCards.observe(parent.viewLifecycleOwner, CreditCardListObserver(this))
        }
        val context = context
        if (context != null) {
            viewModel.checkCreditStatus(fragmentManager, context, CreditStatusCallback(this, onComplete))
        }
    }

    /**
     * Requires an attached context. postValue lets the selection reach selectedCard observers on
     * the main thread.
     */
    fun selectSavedCreditCard(result: DataResult<List<CreditCard>>) {
        val context = context!!
        val prefs = context.getSharedPreferences("jp.co.mivivio.manager", Context.MODE_PRIVATE)
        val savedCardNo = prefs.getString("CREDIT_CARD_NO_MASK_ITEM", "") ?: ""
        // The saved card's registration code (KESSAI_METHOD_NO) is compared with each card's and the
        // first match is selected. With no match the current selection stays as it is.
        val card = result.data.firstOrNull { it.paymentMethodRegistrationCode == savedCardNo }
        if (card != null) {
            cardViewModel.selectedCard.postValue(card)
        }
    }

    /**
     * Restores brightness and blocks the login branch of showMembershipDialog before emitting the
     * CheckCredit action. When the action's callback reports true, the member is treated as having
     * no card and the mode drops to NO_CREDIT.
     */
    fun observeCreditCheck() {
        setScreenBrightness(NORMAL_BRIGHTNESS)
        isCreditChecked = true
        viewModel.actions.onNext(MembershipAction.CheckCredit { result: Boolean ->
            if (result) {
                viewModel.hasCreditCard.value = false
                viewModel.cardKind.value = CardKind.NO_CREDIT
            }
        })
    }

    /**
     * The amount is chosen in order. If refreshingState is true and ALL_POINT is selected, it is
     * totalPoint when loggedInState is true and expiry otherwise, with "0" if memberInfo is null.
     * Otherwise, if refreshingState is true or null, it is the current usePoint text. It is "0"
     * only when refreshingState is false, as onCreateView sets it.
     */
    fun requestPaymentCode() {
        val amount = when {
            viewModel.refreshingState.value == true &&
                    viewModel.pointType.value == PointType.ALL_POINT -> {
                if (viewModel.loggedInState.value == true) {
                    viewModel.memberInfo.value?.totalPoint ?: "0"
                } else {
                    viewModel.memberInfo.value?.expiry ?: "0"
                }
            }
            viewModel.refreshingState.value != false -> {
                viewModel.usePoint.value.toString()
            }
            else -> "0"
        }

        paymentViewModel.updateBarcode(
            fragmentManager,
            "99",
            "99",
            amount,
            PaymentCodeErrorCallback(this),
            PaymentCodeSuccessCallback(this),
            null
        )

        // The code timer starts right after the barcode request, without waiting for either
        // callback.
        viewModel.startCodeTimer()
    }

    // Toggles FLAG_SECURE on the activity window.
    fun setKeepScreenOn(isOn: Boolean) {
        if (isOn) {
            activity!!.window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        } else {
            activity!!.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    /**
     * Writes the view-model value before checking the radio button, so a listener that reads
     * pointType on the change sees SOME_POINTS.
     */
    fun selectSomePointsOption() {
        viewModel.pointType.value = PointType.SOME_POINTS
        binding.membershipTab.radioGroup.check(R.id.radioSomePoints)
    }

    /**
     * Everything after fetchUserInfo runs in its callback, so the branches below see the freshly
     * fetched member info. The login branch runs only when forLogin is true, the tagged fragment
     * exists, the member is registered, and neither a pending payment navigation nor a credit
     * check is in progress.
     */
    fun showMembershipDialog(forLogin: Boolean) {

        membershipViewModel.fetchUserInfo(fragmentManager, false) {

            if (forLogin) {
                val isCardFragmentVisible = fragmentManager?.findFragmentByTag("MEMBERSHIP_FRAGMENT") != null &&
                        viewModel.isRegistered.value == true
                if (isCardFragmentVisible && !isPendingPaymentNav && !isCreditChecked) {
                    val navPrefs = context!!.getSharedPreferences("jp.co.mivivio.manager", Context.MODE_PRIVATE)
                    // This flag defaults to false, so the tab switch happens only after something
                    // else has stored true. It is then cleared so it happens once.
                    if (navPrefs.getBoolean("first_time_navigate_membership", false)) {
                        membershipViewModel.selectedTab.postValue(2)
                        val editor = context!!.getSharedPreferences("jp.co.mivivio.manager", Context.MODE_PRIVATE).edit()
                        editor.putBoolean("first_time_navigate_membership", false)
                        editor.apply()
                    }

                    // Creditstatus "1" checks the card registration and "3" loads the card list.
                    // "2" clears hasCreditCard, moves PAYMENT mode down to NO_CREDIT and renews
                    // the code. Any other value, including null, does nothing here.
                    val creditStatus = viewModel.memberInfo.value?.creditStatus
                    if (creditStatus == "1") {
                        pointCardViewModel.checkRegistration(
                            fragmentManager,
                            context!!,
                            CreditRegistrationCallback(this)
                        )
                    } else if (creditStatus == "3") {
                        loadCreditCards(CreditCardsLoadedCallback(this))
                    } else if (creditStatus == "2") {
                        viewModel.hasCreditCard.value = false
                        if (viewModel.cardKind.value == CardKind.PAYMENT) {
                            viewModel.cardKind.value = CardKind.NO_CREDIT
                        }
                        requestPaymentCode()
                    }
                }
            }

            // Unlike the login branch, this runs on every fetch. This method only reads the
            // tooltip flag, which defaults to true, so the toast appears on each call until
            // another part of the app stores false.
            val prefs = context!!.getSharedPreferences("jp.co.mivivio.manager", Context.MODE_PRIVATE)
            val isFirstTime = prefs.getBoolean("FIRST_TIME_TOOLTIP_MEMBERSHIP", true)

            if (isFirstTime) {
                val manager = fragmentManager
                if (manager != null) {
                    val bundle = Bundle()
                    bundle.putString("KEY_TITLE_TOAST", getString(R.string.MSG_22_001_020))
                    val dialog = ToastDialogFragment()
                    dialog.arguments = bundle
                    dialog.show(manager, "MEMBERSHIP_FRAGMENT")
                }
            }
        }
    }

    /**
     * Unchecking the toggle happens after the reset, so its checked-change listener sees the reset
     * view-model state.
     */
    fun resetPaymentToggle() {
        resetState()
        binding.membershipTab.toggle.isChecked = false
    }

    /**
     * pointType returns to DEFAULT rather than SOME_POINTS, and usePoint is posted, so its
     * observer formats "0" as "0P" on the next main-thread pass.
     */
    fun resetState() {
        viewModel.state.value = false
        viewModel.isExpanded.value = false
        viewModel.pointType.value = PointType.DEFAULT
        viewModel.refresh()
        viewModel.usePoint.postValue("0")
        setKeepScreenOn(false)
    }

    /**
     * True only when this fragment is the last one added to the activity's support fragment
     * manager. Any fragment added after it, such as a dialog, makes this false.
     */
    fun isMembershipFragmentOnTop(): Boolean {
        return activity?.supportFragmentManager?.fragments?.lastOrNull() is MembershipFragment
    }

    companion object

    fun closeScreen() = activity?.onBackPressed()

    /** Fetches the member again and renews the payment code. */
    fun reload() {
        showMembershipDialog(false)
        requestPaymentCode()
    }

    /** Runs a reload for a logged-in member, letting the next pause reset the point choice again. */
    fun withReload(reload: () -> Unit) {
        if (viewModel.isRegistered.value == true) {
            skipNextRefresh = false
            reload()
        }
    }

    /**
     * Runs once the view exists. It sets the initial point choice and mode, wires all listeners,
     * captures brightness and registers every observer. The stored tab preference is checked last,
     * so it can override the mode chosen here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        selectSomePointsOption()

        // With OPEN_PAYMENT_TAB the mode is decided after the credit-status check through
        // OpenPaymentTabCallback. Without it the screen starts in point card mode without forcing
        // a code request.
        if (arguments?.getBoolean("OPEN_PAYMENT_TAB") ?: false) {
            val context = context
            if (context != null) {
                viewModel.checkCreditStatus(fragmentManager, context, OpenPaymentTabCallback(this))
            }
        } else {
            applyPointCardMode(false)
        }

        // Every click listener receives this fragment and an integer, and some integers repeat
        // across listener types.
        binding.btnMenu.setOnClickListener(MembershipClickListener(this, 7))
        binding.membershipCode.btnReload.setOnClickListener(MembershipClickListener(this, 8))
        binding.okButton.setOnClickListener(MembershipClickListener(this, 1))
        binding.cancelButton.setOnClickListener(MembershipClickListener(this, 2))
        binding.membershipTab.toggle.setOnCheckedChangeListener(MembershipCheckedChangeListener(this, 0))
        binding.membershipTab.btnPointInfo.setOnClickListener(MembershipClickListener(this, 9))
        binding.membershipTab.cbLimitedPoint.setOnCheckedChangeListener(MembershipCheckedChangeListener(this, 1))
        binding.membershipTab.radioGroup.setOnCheckedChangeListener(PointTypeCheckedChangeListener(this))
        binding.membershipTab.btnChangeCard.setOnClickListener(MembershipClickListener(this, 11))
        binding.membershipTab.btnPointHistory.setOnClickListener(MembershipClickListener(this, 12))
        binding.paymentMethod.btnAddPaymentMethod.setOnClickListener(MembershipClickListener(this, 3))
        binding.paymentMethod.tvPaymentMethod.text = cardViewModel.getPaymentMethodName(context!!)
        binding.paymentMethod.tvPaymentMethod.setOnClickListener(MembershipClickListener(this, 4))
        binding.membershipTab.btnCardList.setOnClickListener(MembershipClickListener(this, 10))
        binding.membershipCode.btnInfo.setOnClickListener(MembershipClickListener(this, 0))
        binding.membershipTab.ivPaymentQrCode.setOnClickListener(MembershipClickListener(this, 6))
        // This button gets the debounced click helper, imported under the name
        // setSafeClickListener, instead of a plain click listener.
        binding.membershipTab.btnDisplayPaymentCode.setSafeClickListener(DisplayPaymentCodeClickAction(this))
        binding.membershipTab.tvUsePoint.setOnClickListener(MembershipClickListener(this, 5))

        setKeepScreenOn(false)

        // The mode button colours are set again here because applyPointCardMode above does nothing
        // for unregistered members. This block runs only for registered members.
        if (fragmentManager?.findFragmentByTag("MEMBERSHIP_FRAGMENT") != null &&
            viewModel.isRegistered.value == true
        ) {
            showMembershipDialog(true)
            if (viewModel.cardKind.value == CardKind.POINT_CARD) {
                setKeepScreenOn(true)
                applyPointButtonColors(R.color.button_normal, R.color.white)
                applyPaymentButtonColors(R.color.background_above_keyboard, R.color.text_black_01)
            } else {
                applyPaymentButtonColors(R.color.button_normal, R.color.white)
                applyPointButtonColors(R.color.background_above_keyboard, R.color.text_black_01)
            }
        }

        // Read after FLAG_SECURE is cleared but before onResume can raise the brightness. The
        // value can be the window's no-override setting rather than a level.
        NORMAL_BRIGHTNESS = activity!!.window.attributes.screenBrightness

        // Seeds the payment flags from any card already selected. Payment is enabled only for a
        // card whose cardStatus is "0". The selectedCard observer below keeps both flags current.
        viewModel.hasSelectedCard.value = cardViewModel.selectedCard.value != null
        viewModel.isPaymentEnabled.value = if (cardViewModel.selectedCard.value == null) {
            false
        } else {
            cardViewModel.selectedCard.value!!.cardStatus == "0"
        }

        // Actions are moved to the main thread before views are touched. bindToLifecycle receives
        // the view lifecycle owner.
        viewModel.actions
            .observeOn(AndroidSchedulers.mainThread())
            .bindToLifecycle(viewLifecycleOwner)
            .subscribe { action ->
                if (action is MembershipAction.CodeVisibility) {
                    val codeVisibility = if (action.isVisible) View.VISIBLE else View.GONE
                    binding.membershipTab.ivCard.visibility = codeVisibility
                    // The card image over the member-code view stays hidden whatever the action
                    // says. The payment QR code is shown only in POINT_CARD mode.
                    binding.membershipCode.ivCard.visibility = View.GONE
                    binding.membershipTab.tvMemberNo.visibility = codeVisibility
                    binding.membershipCode.tvMemberNo.visibility = codeVisibility
                    binding.membershipCode.guard.visibility = codeVisibility
                    binding.membershipTab.ivPaymentBarcode.visibility = codeVisibility
                    binding.membershipCode.ivQrCode.visibility = codeVisibility
                    if (viewModel.cardKind.value == CardKind.POINT_CARD) {
                        binding.membershipTab.ivPaymentQrCode.visibility = codeVisibility
                    } else {
                        binding.membershipTab.ivPaymentQrCode.visibility = View.GONE
                    }
                    binding.membershipCode.ivBarcode.visibility = codeVisibility
                }
            }

        viewModel.popupActions
            .observeOn(AndroidSchedulers.mainThread())
            .bindToLifecycle(viewLifecycleOwner)
            .subscribe { action ->
                if (action is PopupAction.ShowPointStatusPopup) {
                    // The status popup is shown only when a context and member info both exist. It
                    // is not stored in tooltipPopup.
                    val info = viewModel.memberInfo.value
                    val context = context
                    if (context != null && info != null) {
                        MemberInfoPopup(context, info).show(null)
                    }
                } else if (action is PopupAction.ShowMyPagePopup) {
                    val membershipViewModel = viewModel
                    val context = context
                    // The credit flag comes from preferences, where only the string "1" counts as
                    // having credit, and a missing value reads as "0". With credit the menu has
                    // six items, and without it a seventh is appended.
                    var hasCredit = false
                    if (context != null) {
                        val prefs = context.getSharedPreferences("jp.co.mivivio.manager", Context.MODE_PRIVATE)
                        val flag = prefs.getString("flag_credit", "0")
                        hasCredit = (flag ?: "0") == "1"
                    }
                    val resources = membershipViewModel.resourceProvider
                    val items = ArrayList<MyPageItem>()
                    items.add(MyPageItem(resources.getString(R.string.MSG_2_002_0007), PageEvent.Toggle(hasCredit), true))
                    items.add(MyPageItem(resources.getString(R.string.MSG_2_002_0008), PageEvent.Item08, true))
                    items.add(MyPageItem(resources.getString(R.string.credit_card_registration), PageEvent.CardRegistration, true))
                    items.add(MyPageItem(resources.getString(R.string.MSG_2_002_0009), PageEvent.Item09, true))
                    items.add(MyPageItem(resources.getString(R.string.MSG_2_002_0011), PageEvent.Item11, true))
                    items.add(MyPageItem(resources.getString(R.string.MSG_2_002_0012), PageEvent.Item12, true))
                    if (!hasCredit) {
                        items.add(MyPageItem(resources.getString(R.string.MSG_2_002_0013), PageEvent.Item13, true))
                    }
                    val menuItems = items.toList()
                    val popupContext = this.context
                    if (popupContext != null) {
                        MenuPopup(popupContext, menuItems, MenuItemClickCallback(this)).show(null)
                    }
                }
            }

        viewModel.memberInfo.observe(viewLifecycleOwner) { info: CardDisplayInfo ->
            // April to December uses the current rank code, January to March the previous one.
            val month = Calendar.getInstance().get(Calendar.MONTH)
            // Calendar.MONTH is zero-based, so 3 is April and 11 is December. In February the
            // month is 1, so previousRankCode is used.
            val rankCode = if (month in 3..11) info.rankCode else info.previousRankCode
            val isPremium = info.isPremium
            // Ranks are matched by their ordinal in MemberRank.
            val rankOrdinal = MemberRank.fromCode(rankCode)?.ordinal

            // A special card ("1") uses its own image and ignores rank. Otherwise ordinals 3, 4
            // and 5 pick a rank image, with a premium variant for each. For example, ordinal 4
            // with isPremium gives card_05. Any other ordinal, including an unknown code, falls
            // back to card_10 or card_01 by designFlag.
            if (info.specialCardFlag == "1") {
                if (isPremium) {
                    binding.membershipTab.ivCard.setImageResource(R.drawable.card_09)
                } else {
                    binding.membershipTab.ivCard.setImageResource(R.drawable.card_07)
                }
            } else {
                binding.membershipTab.ivCard.setImageResource(
                    when (rankOrdinal) {
                        3 -> if (isPremium) R.drawable.card_03 else R.drawable.card_02
                        4 -> if (isPremium) R.drawable.card_05 else R.drawable.card_04
                        5 -> if (isPremium) R.drawable.card_08 else R.drawable.card_06
                        else -> if (info.designFlag == "1") R.drawable.card_10 else R.drawable.card_01
                    }
                )
            }

            // The member-code card uses a shorter mapping. Ordinal 5 and special cards fall back
            // to card_01 here.
            binding.membershipCode.ivCard.setImageResource(
                when (rankOrdinal) {
                    3 -> if (isPremium) R.drawable.card_03 else R.drawable.card_02
                    4 -> if (isPremium) R.drawable.card_05 else R.drawable.card_04
                    else -> R.drawable.card_01
                }
            )

            val memberNo = info.memberNo
            val memberNoSuffix = info.memberNoSuffix
            binding.membershipTab.tvMemberNo.text = memberNo
            binding.membershipTab.tvMemberNoSuffix.text = memberNoSuffix
            binding.membershipCode.tvMemberNo.text = memberNo
            binding.membershipCode.tvMemberNoSuffix.text = memberNoSuffix

            // Seeds totalPoint with the raw expiry value. When the limited-point box is checked
            // this is replaced below. With two postValue calls before the main thread runs,
            // observers see only the last one.
            detailViewModel.totalPoint.postValue(viewModel.memberInfo.value?.expiry)

            val memberCode = memberNo + memberNoSuffix
            // Payment and member codes are generated from memberNo plus memberNoSuffix only on the
            // first emission. Later member updates change the text but not the code images.
            if (isFirstLoad) {
                isFirstLoad = false
                viewModel.generatePaymentCode(memberCode)
                viewModel.exportCodeAsBitmap(memberCode, viewModel.memberQrCode, MembershipViewModel.BarcodeFormat.QR_CODE)
                viewModel.exportCodeAsBitmap(memberCode, viewModel.memberBarcode, MembershipViewModel.BarcodeFormat.CODABAR)
            }

            // Each point field goes through parsePoint before formatting. A missing field leaves
            // its text null rather than showing "0P".
            val expiring = viewModel.memberInfo.value?.expiringPoint?.let {
                detailViewModel.parsePoint(it).toString()
            }
            viewModel.expiringPoint.postValue(expiring)

            val year = Calendar.getInstance().get(Calendar.YEAR)
            binding.membershipTab.tvExpiration.text = context?.let {
                String.format(it.getString(R.string.expiration_current_year), year)
            }
            binding.membershipTab.tvExpiringPoint.text = expiring?.let { formatPoints(it) }

            val normalPoint = viewModel.memberInfo.value?.expiry?.let {
                detailViewModel.parsePoint(it).toString()
            }
            binding.membershipTab.tvNormalPoint.text = normalPoint?.let { formatPoints(it) }

            val limitedPoint = viewModel.memberInfo.value?.limitedPoint?.let {
                detailViewModel.parsePoint(it).toString()
            }
            binding.membershipTab.tvLimitedPoint.text = limitedPoint?.let { formatPoints(it) }

            binding.membershipTab.layoutPoint.visibility = View.VISIBLE
            binding.membershipTab.layoutLimitedPoint.visibility = View.GONE
            // A non-zero limited balance swaps the plain point layout for the limited-point
            // layout. If the limited box is checked, the total becomes normal plus limited, so
            // "1200" and "300" give 1500. The total is skipped when either value is not an
            // integer.
            if (limitedPoint != null && limitedPoint != "0" && limitedPoint != "") {
                binding.membershipTab.layoutPoint.visibility = View.GONE
                binding.membershipTab.layoutLimitedPoint.visibility = View.VISIBLE
                if (binding.membershipTab.cbLimitedPoint.isChecked) {
                    var total: Int? = null
                    val limited = limitedPoint.toIntOrNull()
                    if (limited != null && normalPoint != null) {
                        val normal = normalPoint.toIntOrNull()
                        if (normal != null) {
                            total = normal + limited
                        }
                    }
                    if (total != null) {
                        detailViewModel.totalPoint.postValue(total.toString())
                    }
                }
            }
        }

        viewModel.paymentQrCode.observe(viewLifecycleOwner) {
            binding.membershipTab.ivPaymentQrCode.setImageBitmap(it)
        }

        viewModel.paymentBarcode.observe(viewLifecycleOwner) {
            binding.membershipTab.ivPaymentBarcode.setImageBitmap(it)
        }

        viewModel.memberBarcode.observe(viewLifecycleOwner) {
            binding.membershipCode.ivBarcode.setImageBitmap(it)
        }

        viewModel.memberQrCode.observe(viewLifecycleOwner) {
            binding.membershipCode.ivQrCode.setImageBitmap(it)
        }

        // A selected card enables payment only when its cardStatus is "0". Any other status shows
        // the card error layout. A null card disables payment and hides the error.
        cardViewModel.selectedCard.observe(viewLifecycleOwner) { card: CreditCard? ->
            if (card != null) {
                viewModel.hasSelectedCard.value = true
                binding.membershipTab.tvCreditCardNumber.text = formatCardNumber(card.cardNo ?: "")
                val context = context
                if (context != null) {
                    binding.membershipTab.tvCreditCardNumber.setTextColor(
                        ContextCompat.getColor(context, R.color.text_disable)
                    )
                }
                // The brand image is loaded by Picasso into the brand view from the card's URL.
                Picasso.with(this.context).load(card.brandImageUrl).into(binding.membershipTab.ivCreditCardBrand)
                val status = card.cardStatus
                binding.membershipTab.layoutCardError.visibility = if (status != "0") View.VISIBLE else View.GONE
                viewModel.isPaymentEnabled.value = status == "0" && viewModel.hasSelectedCard.value == true
            } else {
                viewModel.hasSelectedCard.value = false
                binding.membershipTab.layoutCardError.visibility = View.GONE
                viewModel.isPaymentEnabled.value = false
            }
        }

        viewModel.usePoint.observe(viewLifecycleOwner) {
            binding.membershipTab.tvUsePoint.text = formatPoints(it)
        }

        // toInt throws on a value that is not a plain integer. The use-point option is enabled
        // only for a non-zero total and a memberStatus other than "20". Otherwise both the flag
        // and the field are disabled.
        detailViewModel.totalPoint.observe(viewLifecycleOwner) {
            binding.membershipTab.tvTotalPoint.text = formatPoints(it)
            if (it.toInt() != 0 && viewModel.memberInfo.value?.memberStatus != "20") {
                viewModel.isUsePointEnabled.value = true
            } else {
                viewModel.isUsePointEnabled.value = false
                binding.membershipTab.tvUsePoint.isEnabled = false
            }
        }

        viewModel.isPaymentEnabled.observe(viewLifecycleOwner) {
            binding.membershipTab.btnDisplayPaymentCode.isEnabled = it
        }

        // A true event renews the payment code only while this fragment is on top. The event is
        // not reset here.
        viewModel.codeRefreshEvent.observe(viewLifecycleOwner) {
            if (it) {
                if (isMembershipFragmentOnTop()) {
                    requestPaymentCode()
                }
            }
        }

        // The event is posted back to false before acting, so a later re-observation does not
        // repeat the reload. The reload itself matches reload() and clears skipNextRefresh as
        // withReload does.
        viewModel.reloadEvent.observe(viewLifecycleOwner) {
            if (it) {
                if (viewModel.isRegistered.value == true) {
                    viewModel.reloadEvent.postValue(false)
                    skipNextRefresh = false
                    showMembershipDialog(false)
                    requestPaymentCode()
                }
            }
        }

        // Consumes the event and only clears skipNextRefresh, so the next onPause resets the point
        // choice again.
        viewModel.resetEvent.observe(viewLifecycleOwner) {
            if (it) {
                viewModel.resetEvent.postValue(false)
                skipNextRefresh = false
            }
        }

        // Home state changes are handled by HomeStateObserver with this fragment.
        membershipViewModel.homeState.observe(viewLifecycleOwner, HomeStateObserver(this))

        val context = context
        if (context != null) {
            val prefs = context.getSharedPreferences("jp.co.mivivio.manager", Context.MODE_PRIVATE)
            // A stored tab value of 1 switches to payment mode. Because this runs last, it
            // overrides the point card mode chosen earlier in this method.
            if (prefs.getInt("CURRENT_MEMBERSHIP_TAB", 0) == 1) {
                applyPaymentMode()
            }
        }
    }
}
