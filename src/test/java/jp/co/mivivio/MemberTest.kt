package jp.co.mivivio

import androidx.databinding.DataBindingUtil
import app.listeners.LoginFragment
import app.membership.MembershipFragment
import app.membership.membershipTab
import app.membership.tvMemberNo
import app.membership.tvTotalPoint
import app.otp.OtpFragment
import app.topnav.TopNavigationFragment
import jp.seibugroup.club.R
import loginbinding.FragmentLoginBinding
import org.junit.Assert.assertEquals
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import jp.iridge.popinfo.sdk.Popinfo
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The member's jobs from the top screen: login, member card, logout. */
@RunWith(RobolectricTestRunner::class)
class MemberTest : AppRun() {

    private val member get() = server.members.first { it.id == "A0001" }

    /** Logs the seed member in from the login tab, with the code the server sent by SMS. */
    private fun logIn(main: MainActivity) {
        main.find<TopNavigationFragment>()!!.binding.contentBinding.bottomNavigation.selectedItemId = R.id.login
        idle()
        val form = DataBindingUtil.getBinding<FragmentLoginBinding>(main.find<LoginFragment>()!!.requireView())!!
        form.customerIdInput.setText("A0001")
        form.passwordInput.setText("hanako2024")
        form.loginButton.performClick()
        waitUntil { main.find<OtpFragment>()?.view != null }
        val otp = main.find<OtpFragment>()!!
        otp.binding.otpInput.alphaNumericInput.setText(server.sentSms.getValue(member.phone))
        otp.binding.btnAuthentication.performClick()
        waitUntil { main.find<OtpFragment>() == null && main.find<TopNavigationFragment>()?.isResumed == true }
    }

    @Test
    fun theSeedMemberLogsInFromTheLoginTabAndTheMemberCardShowsTheirPoints() {
        val main = startAtTop()
        logIn(main)
        assertEquals(true, app.appStateDispatcher.loginState.blockingFirst().isLogin)

        val top = main.find<TopNavigationFragment>()!!
        top.binding.contentBinding.container.performClick()
        waitUntil { main.find<MembershipFragment>()?.binding?.membershipTab?.tvTotalPoint?.text?.isNotEmpty() == true }
        val card = main.find<MembershipFragment>()!!.binding.membershipTab
        assertEquals("A0001", card.tvMemberNo.text.toString())
        assertEquals("1,200P", card.tvTotalPoint.text.toString())
    }

    @Test
    fun logoutAsksThenReturnsToTheGuestStateAndUnlinksThePopinfoId() {
        val main = startAtTop()
        logIn(main)
        val links = server.popinfoLinks.getValue("clubapp/" + Popinfo.getPopinfoId(app))
        waitUntil { links == setOf("A0001") }

        val top = main.find<TopNavigationFragment>()!!
        top.binding.contentBinding.menu.performClick()
        idle()
        top.binding.drawerBinding.recyclerView.getChildAt(1).performClick()
        idle()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(main.getString(R.string.MSG_99_001_0001), ask.findViewById<TextView>(android.R.id.message)!!.text.toString())
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitUntil { links.isEmpty() }
        assertEquals(false, app.appStateDispatcher.loginState.blockingFirst().isLogin)
        assertEquals("", main.appData.token)
        waitUntil { main.find<TopNavigationFragment>()?.isResumed == true }
        assertEquals(R.id.home, main.find<TopNavigationFragment>()!!.binding.contentBinding.bottomNavigation.selectedItemId)
    }
}
