/*
 * Runs the member's jobs on a whole started app against the class-wide server. These cover login
 * with a one-time code, the member card and its points, the reserve tab's web page, a login that
 * asks for a new password, logout, and registering, picking, paying with and deleting credit
 * cards. The tests read and change the server's seed member directly: the SMS sent to its phone,
 * its cards, its password-reset flag and its payment codes. The helpers chain together. logIn
 * calls sendLogin, waits for the OTP screen, reads the code from the server's sent-SMS map, and
 * then waits for the top screen to resume.
 */
package jp.co.mivivio

import androidx.databinding.DataBindingUtil
import app.listeners.LoginFragment
import app.membership.BarcodeFragment
import app.membership.MembershipFragment
import app.membership.btnDisplayPaymentCode
import app.membership.tvCreditCardNumber
import app.model.CardKind
import app.membership.membershipTab
import app.membership.tvMemberNo
import app.membership.tvTotalPoint
import app.otp.OtpFragment
import app.topnav.TopNavigationFragment
import jp.seibugroup.club.R
import loginbinding.FragmentLoginBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebView
import app.session.SessionViewModel
import garmeto.GarmeToFragment
import android.content.DialogInterface
import android.widget.TextView
import android.view.View
import androidx.appcompat.app.AlertDialog
import jp.iridge.popinfo.sdk.Popinfo
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import app.cardform.CreditCardAgreementFragment
import app.cardform.CreditCardConfirmationFragment
import app.cardform.CreditCardEditorFragment
import app.cards.CreditCardFragment
import app.dialog.BarDialogFragment
import app.home.HomeFragment
import creditcard.viewmodel.CreditCardViewModel
import jp.cyvotec.sppay.sdk.RegisterCreditCardActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The member's jobs from the top screen: login, member card, logout. */
@RunWith(RobolectricTestRunner::class)
class MemberTest : AppRun() {

    /**
     * Looked up again on every read, so the test sees the changes it makes to the server's member.
     */
    private val member get() = server.members.first { it.id == "A0001" }

    /** Sends the seed member's id and password from the login tab. */
    private fun sendLogin(main: MainActivity) {
        main.find<TopNavigationFragment>()!!.binding.contentBinding.bottomNavigation.selectedItemId = R.id.login
        idle()
        // getBinding returns the binding attached to the login view, and !! fails the test if
        // there is none.
        val form = DataBindingUtil.getBinding<FragmentLoginBinding>(main.find<LoginFragment>()!!.requireView())!!
        form.customerIdInput.setText("A0001")
        form.passwordInput.setText("hanako2024")
        form.loginButton.performClick()
    }

    /** Logs the seed member in from the login tab, with the code the server sent by SMS. */
    private fun logIn(main: MainActivity) {
        sendLogin(main)
        waitUntil { main.find<OtpFragment>()?.view != null }
        val otp = main.find<OtpFragment>()!!
        // getValue throws if the server sent no SMS to the member's phone, which fails the test at
        // this point.
        otp.binding.otpInput.alphaNumericInput.setText(server.sentSms.getValue(member.phone))
        otp.binding.btnAuthentication.performClick()
        // Also waits for the OTP screen to be gone, so a top screen that resumes underneath it
        // does not end the wait early.
        waitUntil { main.find<OtpFragment>() == null && main.find<TopNavigationFragment>()?.isResumed == true }
    }

    /** Opens the member card over the top screen from its member-card bar. */
    private fun openMemberCard(main: MainActivity): MembershipFragment {
        // A click on the container opens the member card as a fragment of the activity's own
        // manager, tagged MEMBERSHIP_FRAGMENT.
        main.find<TopNavigationFragment>()!!.binding.contentBinding.container.performClick()
        // Looks only at the activity's own fragments, not nested ones, and gives null when there
        // is none or more than one.
        fun card() = main.supportFragmentManager.fragments.filterIsInstance<MembershipFragment>().singleOrNull()
        waitUntil { card()?.isResumed == true }
        return card()!!.also { assertEquals("MEMBERSHIP_FRAGMENT", it.tag) }
    }

    /** Opens the card list from the home screen's my-page menu. */
    private fun openCardList(main: MainActivity): CreditCardFragment {
        main.find<TopNavigationFragment>()!!.binding.contentBinding.bottomNavigation.selectedItemId = R.id.home
        waitUntil { main.find<HomeFragment>()?.binding?.tooltipList?.findViewById<View>(R.id.my_page) != null }
        main.find<HomeFragment>()!!.binding.tooltipList.findViewById<View>(R.id.my_page).performClick()
        idle()
        // The my-page menu is a popup window whose content is a group of text rows; the row
        // labelled with the card-registration string is picked.
        val menu = shadowOf(app).latestPopupWindow.contentView as ViewGroup
        val item = (0 until menu.childCount).map { menu.getChildAt(it) as TextView }
            .single { it.text == main.getString(R.string.credit_card_registration) }
        // the top screen drops a tap that comes within 500 ms of another home event: the member taps again
        waitUntil { main.find<CreditCardFragment>()?.isResumed == true || false.also { item.performClick() } }
        return main.find<CreditCardFragment>()!!
    }

    @Test
    fun theSeedMemberLogsInFromTheLoginTabAndTheMemberCardShowsTheirPoints() {
        val main = startAtTop()
        logIn(main)
        // blockingFirst reads the current login state.
        assertEquals(true, app.appStateDispatcher.loginState.blockingFirst().isLogin)

        val screen = openMemberCard(main)
        // The points arrive from the server after the card opens and are shown formatted with a
        // thousands separator and a P suffix.
        waitUntil { screen.binding.membershipTab.tvTotalPoint.text.isNotEmpty() }
        val card = screen.binding.membershipTab
        assertEquals("A0001", card.tvMemberNo.text.toString())
        assertEquals("1,200P", card.tvTotalPoint.text.toString())
    }

    @Test
    fun aMembersReserveTabLoadsTheCampaignPageFromTheServerAndTheYoyakuLinkOpensIt() {
        val main = startAtTop()
        logIn(main)
        waitUntil { main.find<GarmeToFragment>()?.view != null }
        val reserve = main.find<GarmeToFragment>()!!
        val webView = reserve.requireView().findViewById<WebView>(R.id.shopping_campaign_web_view)
        // The campaign page is the server base plus this path. The session token is set as the
        // SPC-AUTH-TOKEN cookie for it, and the session model's postfix is appended to the user
        // agent.
        val page = server.baseUrl + "shopping_campaign/confirm/"
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        assertEquals("SPC-AUTH-TOKEN=" + main.appData.token, CookieManager.getInstance().getCookie(page))
        assertTrue(webView.settings.userAgentString.endsWith(" " + main.model<SessionViewModel>().userAgentPostfix))

        // The yoyaku link switches the bottom navigation to reserve, and the page loaded before
        // stays as the last one loaded.
        main.open("exampleapp://yoyaku?type=1&scode=S001")
        waitUntil { main.find<TopNavigationFragment>()!!.binding.contentBinding.bottomNavigation.selectedItemId == R.id.reserve }
        // the pager shows the reserve tab, with the page it loaded
        assertTrue(reserve.userVisibleHint)
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun aMemberWhoseLoginAsksToSetThePasswordAgainGetsTheCentralLoginOutsideTheApp() {
        // The flag is set on the server's member before the login and cleared once the dialog
        // shows, so the member logs in normally afterwards.
        member.passwordReset = true
        val main = startAtTop()
        sendLogin(main)
        waitUntil { main.find<BarDialogFragment>()?.dialog?.isShowing == true }
        member.passwordReset = false
        // The dialog's left button opens the central login outside the app as an ACTION_VIEW
        // intent for the server base plus the central_login path.
        main.find<BarDialogFragment>()!!.requireDialog().findViewById<AppCompatButton>(R.id.btnLeftAction).performClick()

        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse(server.baseUrl + main.getString(R.string.central_login)), opened.data)
    }

    @Test
    fun logoutAsksThenReturnsToTheGuestStateAndUnlinksThePopinfoId() {
        val main = startAtTop()
        logIn(main)
        // The server's link set for this device's ID-link id, keyed with a clubapp/ prefix. It is
        // the server's own set, so the waits below see it change.
        val links = server.popinfoLinks.getValue("clubapp/" + Popinfo.getPopinfoId(app))
        // The link is made after login on another thread, so the test waits for the member id to
        // appear in it.
        waitUntil { links == setOf("A0001") }

        val top = main.find<TopNavigationFragment>()!!
        top.binding.contentBinding.menu.performClick()
        idle()
        // Row 1 of the drawer list asks to log out, and its confirmation shows MSG_99_001_0001.
        top.binding.drawerBinding.recyclerView.getChildAt(1).performClick()
        idle()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(main.getString(R.string.MSG_99_001_0001), ask.findViewById<TextView>(android.R.id.message)!!.text.toString())
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // After OK, the link is removed on the server, the login state turns false, the stored
        // token is emptied, and the top screen returns on the home tab.
        waitUntil { links.isEmpty() }
        assertEquals(false, app.appStateDispatcher.loginState.blockingFirst().isLogin)
        assertEquals("", main.appData.token)
        waitUntil { main.find<TopNavigationFragment>()?.isResumed == true }
        assertEquals(R.id.home, main.find<TopNavigationFragment>()!!.binding.contentBinding.bottomNavigation.selectedItemId)
    }

    @Test
    fun aFirstCardRegisteredFromTheHomeMenuPassesTheAgreementAndIsSelected() {
        // With no cards on the server, the card registered here is the member's first.
        member.cards.clear()
        val main = startAtTop()
        logIn(main)
        openCardList(main).binding.registerButton.performClick()
        waitUntil { main.find<CreditCardAgreementFragment>()?.isResumed == true }
        // On the agreement screen, its backButton is what leads on to the editor.
        main.find<CreditCardAgreementFragment>()!!.binding.backButton.performClick()
        waitUntil { main.find<CreditCardEditorFragment>()?.isResumed == true }
        // The number is appended one digit at a time, so the field sees each keystroke as typing
        // would produce it, not one change of the whole text.
        val form = main.find<CreditCardEditorFragment>()!!.binding
        "4111111111111111".forEach { form.numberField.text!!.append(it) }
        form.confirmField.setText("123")
        form.passwordField.setText("246810")
        form.emailField.setText("246810")
        form.monthSpinner.setSelection(12)
        form.yearSpinner.setSelection(3)
        idle()
        form.nextButton.performClick()
        waitUntil { main.find<CreditCardConfirmationFragment>()?.isResumed == true }

        // the payment SDK's registration runs in its own activity
        assertEquals("**** **** **** 1111", main.find<CreditCardConfirmationFragment>()!!.binding.numberLabel.text.toString())
        // The confirmation shows the number in groups of four with only the last four digits
        // visible. Its primary button starts the SDK activity for a result.
        main.find<CreditCardConfirmationFragment>()!!.binding.primaryButton.performClick()
        waitUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
        val started = shadowOf(main).nextStartedActivityForResult
        // Robolectric does not run started activities, so the test builds the SDK activity from
        // the recorded intent, waits for it to finish, and hands its result code and intent back
        // to the main activity.
        val sdk = Robolectric.buildActivity(RegisterCreditCardActivity::class.java, started.intent).setup().get()
        waitUntil { sdk.isFinishing }
        shadowOf(main).receiveResult(started.intent, shadowOf(sdk).resultCode, shadowOf(sdk).resultIntent)
        // The result leads to a bar dialog tagged CREDIT_CARD_REGISTRATION_CONFIRMATION, which the
        // test closes with its right button.
        waitUntil { main.supportFragmentManager.findFragmentByTag("CREDIT_CARD_REGISTRATION_CONFIRMATION") != null }
        val done = main.supportFragmentManager.findFragmentByTag("CREDIT_CARD_REGISTRATION_CONFIRMATION") as BarDialogFragment
        done.requireDialog().findViewById<AppCompatButton>(R.id.btnRightAction).performClick()

        // the first card closes the registration screens and the card list
        waitUntil { main.find<CreditCardFragment>() == null && main.find<CreditCardAgreementFragment>() == null }
        // The server stored the card masked down to its last four digits, and that card's
        // KESSAI_METHOD_NO became the selected card's registration code.
        assertEquals("************1111", member.cards.single()["CREDIT_NO_MASK"])
        assertEquals(member.cards.single()["KESSAI_METHOD_NO"], main.model<CreditCardViewModel>().selectedCard.value!!.paymentMethodRegistrationCode)
    }

    @Test
    fun theMemberCardLoadsTheCardsSoOneIsPickedPaidWithAndDeleted() {
        // Adds a second card copied from the first with its own method number and masked number,
        // so the card list has two rows.
        member.cards += member.cards.first().toMutableMap().apply { this["KESSAI_METHOD_NO"] = "02"; this["CREDIT_NO_MASK"] = "************5678" }
        val main = startAtTop()
        logIn(main)
        val cards = main.model<CreditCardViewModel>()
        openMemberCard(main)
        // Opening the member card fills the view model's card list; the test waits for both cards
        // and then goes back.
        waitUntil { cards.cardList.value?.size == 2 }
        main.onBackPressed()

        // no card was picked on this device yet: the member picks one in the card list
        var list = openCardList(main).binding.recyclerView
        // row reads the list variable each time it is called, so it follows list after list is
        // reassigned to the reopened card list.
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        assertEquals("************5678", row(1).findViewById<TextView>(R.id.cardNumber).text.toString())
        row(1).performClick()
        // Tapping row 1 selects card 02 at once.
        assertEquals("02", cards.selectedCard.value!!.paymentMethodRegistrationCode)
        main.onBackPressed()

        val screen = openMemberCard(main)
        val tab = screen.binding.membershipTab
        // With a card picked, the member card turns to its payment side; the test waits until the
        // payment-code button is enabled.
        waitUntil { screen.mainViewModel.cardKind.value == CardKind.PAYMENT && tab.btnDisplayPaymentCode.isEnabled }
        assertEquals("5678", tab.tvCreditCardNumber.text.toString().takeLast(4))
        // from the point side back to the payment side: the member has cards, so it pays by card
        screen.binding.cancelButton.performClick()
        screen.binding.okButton.performClick()
        // okButton after cancelButton leaves the card kind on PAYMENT.
        assertEquals(CardKind.PAYMENT, screen.mainViewModel.cardKind.value)
        // the top screen drops a tap that comes within 500 ms of the card's own actions: the member taps again
        waitUntil { main.find<BarcodeFragment>()?.isResumed == true || false.also { tab.btnDisplayPaymentCode.performClick() } }
        // The barcode screen's binding is read as the shared CardBindingBase type.
        val code = DataBindingUtil.getBinding<app.databinding4.CardBindingBase>(main.find<BarcodeFragment>()!!.requireView())!!
        // The server records a payment code under method 02 when it issues one, and the barcode is
        // drawn once that code arrives.
        waitUntil { member.paymentCodes["02"] != null && code.barcodeView.drawable != null }
        // Two backs leave the barcode screen and the member card before the card list opens again.
        main.onBackPressed()
        main.onBackPressed()

        list = openCardList(main).binding.recyclerView
        // Picking row 0 switches the selected card back to 01, so the card in row 1 that is
        // deleted below is not the selected one.
        row(0).performClick()
        idle()
        assertEquals("01", cards.selectedCard.value!!.paymentMethodRegistrationCode)
        // delete taps row 1's delete icon, then a button of the newest bar dialog. With the left
        // button both cards stay on the server; with the right button card 02 is deleted there and
        // from the view model's list.
        fun delete(button: Int) {
            row(1).findViewById<View>(R.id.cardDelete).performClick()
            idle()
            main.supportFragmentManager.fragments.filterIsInstance<BarDialogFragment>().last()
                .requireDialog().findViewById<AppCompatButton>(button).performClick()
            idle()
        }
        delete(R.id.btnLeftAction)
        assertEquals(2, member.cards.size)
        delete(R.id.btnRightAction)
        waitUntil { member.cards.size == 1 && cards.cardList.value!!.size == 1 }
        assertEquals("01", member.cards.single()["KESSAI_METHOD_NO"])
    }
}
