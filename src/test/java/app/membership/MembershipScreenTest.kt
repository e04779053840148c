/*
 * Drives the member card, the full-screen point code and the second password screens in a
 * ScreenHostActivity against the local server, after logging the seed member in through the graph.
 * addCardModels must run before any screen asks for the point or home view models, since the
 * graph's default creators lack them. Screens are shown as fragments on the host. Their state is
 * read from data bindings once graph.waitUntil or graph.idle has run the main looper long enough
 * for server answers and layout.
 */
package app.membership

import androidx.lifecycle.ViewModelProvider
import app.home2.HomeViewModel
import app.membership2.MembershipAction
import app.membership2.MembershipViewModel
import creditcard.viewmodel.CreditCardViewModel
import app.membership2.CardNumberViewModel
import app.membership2.CardNumberEvents
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The member card screens: the seed member's points and a code using some of them, the full-screen point code, the second password. */
@RunWith(RobolectricTestRunner::class)
class MembershipScreenTest {
    private val graph = ScreenGraph()

    @After
    fun tearDown() = graph.stop()

    /** The view models the member card adds to the graph: its points and, from the home screen, the member's info. */
    private fun addCardModels() {
        // One string database backs both the article and the data cache repositories of the home
        // view model.
        val db = strings.DefaultStringProvider().database(graph.context)
        graph.creators[app.membership2.PointViewModel::class.java] =
            javax.inject.Provider { app.membership2.PointViewModel(graph.context, app.repository.BarcodeRepositoryImpl(graph.prefs, graph.api)) }
        graph.creators[app.home2.HomeViewModel::class.java] = javax.inject.Provider {
            app.home2.HomeViewModel(app.util2.ResourceReaderImpl(graph.context.resources), graph.appState,
                app.repository.ArticleRepositoryImpl(db, graph.api, graph.context), graph.users,
                app.repository.DataCacheRepositoryImpl(db, graph.api, graph.appState), graph.cards, graph.articles, graph.context)
        }
    }

    @Test
    fun theCardShowsTheMembersPointsAndACodeUsingSomeOfThemTakesThem() {
        graph.logIn()
        addCardModels()
        val activity = graph.host()
        val card = ViewModelProvider(activity, graph.factory)[MembershipViewModel::class.java]
        // Running the looper 100 ms lets work started when the view model was created run before
        // actions are collected.
        graph.idle()
        val actions = mutableListOf<MembershipAction>().also { list -> card.actionEvents.subscribe { list += it } }
        val screen = MembershipFragment()
        activity.show(screen, "MEMBERSHIP_FRAGMENT")
        val tab = screen.binding.membershipTab
        // The total shows once the server's point answer arrives; the extra idle lets the other
        // fields and the layout catch up.
        graph.waitUntil { tab.tvTotalPoint.text.isNotEmpty() }
        graph.idle()
        assertEquals("1,200P", tab.tvTotalPoint.text.toString())
        assertEquals("300P", tab.tvLimitedPoint.text.toString())
        assertEquals("A0001", tab.tvMemberNo.text.toString())

        // The toggle must be on before the use-point field is tapped; the tap then emits the
        // action that opens point entry.
        tab.toggle.isChecked = true
        graph.idle()
        tab.tvUsePoint.performClick()
        val entry = actions.filterIsInstance<MembershipAction.GoMemberPointFragment>().single()
        // The entry screen is built from that action's value and callback, as the host would build
        // it on handling the action.
        val points = MemberPointFragment().apply {
            arguments = android.os.Bundle().apply { putString("KEY_VALUE_POINT", entry.value) }
            onValueSelected = entry.callback
        }
        activity.show(points)
        points.binding.pointInput.setText("300")
        points.binding.confirmButton.performClick()
        // Confirming closes the entry fragment, and its callback writes the chosen 300 back into
        // the card's use-point field.
        graph.waitUntil { activity.supportFragmentManager.fragments.none { it is MemberPointFragment } }
        assertEquals("300P", tab.tvUsePoint.text.toString())

        tab.btnPointInfo.performClick()
        // The point info tap issues a code for the 300 points chosen, so the seed member's server
        // balance falls by 300 to 1200.
        graph.waitUntil { graph.member.points == 1200 }
    }

    @Test
    fun theFullScreenPointCodeIsIssuedAndDrawn() {
        graph.logIn()
        addCardModels()
        val activity = graph.host()
        val card = ViewModelProvider(activity, graph.factory)[MembershipViewModel::class.java]
        graph.idle()
        // Points and the use flag are set before the screen is shown, so the code issued uses 200
        // points.
        card.points.value = "200"
        card.usePoints.value = true
        val screen = BarcodeFragment().apply { arguments = android.os.Bundle().apply { putBoolean("KEY_TYPE_NAVIGATE", true) } }
        activity.show(screen)
        ViewModelProvider(activity, graph.factory)[app.home2.HomeViewModel::class.java].fetchUserInfo(null, false, null)
        // The server balance falls by the 200 used, to 1300.
        graph.waitUntil { graph.member.points == 1300 }
        val code = androidx.databinding.DataBindingUtil.getBinding<app.databinding4.CardBindingBase>(screen.view!!)!!
        // The barcode image is drawn asynchronously, so the wait ends once the view has a
        // drawable; the third text shows the points the code uses.
        graph.waitUntil { code.barcodeView.drawable != null }
        assertEquals("200P", code.thirdText.text.toString())
    }

    @Test
    fun theSecondPasswordScreenChecksThePinOfTheSelectedCard() {
        graph.logIn()
        addCardModels()
        val activity = graph.host()
        val cards = ViewModelProvider(activity, graph.factory)[CreditCardViewModel::class.java]
        // The PIN is checked for the selected card, so a card with registration code 01 is
        // selected first.
        cards.selectedCard.value = jp.co.mivivio.model.CreditCard(paymentMethodRegistrationCode = "01")
        val pin = ViewModelProvider(activity, graph.factory)[CardNumberViewModel::class.java]
        val events = mutableListOf<CardNumberEvents>().also { list -> pin.events.subscribe { list += it } }
        val screen = PasswordEditorFragment()
        activity.show(screen)
        screen.binding.passwordInput.setText("246810")
        // Send checks the entered PIN with the server; an accepted PIN emits an event and is
        // stored in cardNumber.
        screen.binding.sendButton.performClick()
        graph.waitUntil { events.isNotEmpty() }
        assertEquals("246810", pin.cardNumber.value)
    }
}
