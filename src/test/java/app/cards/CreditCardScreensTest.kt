/*
 * Drives the credit card screens under Robolectric against a ScreenGraph, which supplies the host
 * activity, the view model factory, the member's data and the waiting helpers. The helpers build
 * on one another. submit fills in the entry form, presses Next and collects the events that
 * follow, and formError reads the error dialog that the form then shows. loadCards fills the
 * shared card model, and confirmAndRunSdk takes a submitted card through confirmation and the
 * payment SDK's screen, then back to the host. Tests that check the member's cards call logIn and
 * loadCards before showing the screen under test.
 */
package app.cards

import android.app.ProgressDialog
import android.content.res.Configuration
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.cardform.CreditCardConfirmationFragment
import app.cardform.CreditCardEditorFragment
import app.di.ChangePasswordState
import app.di.CreditCardRegistrationConfirmationViewModel
import app.membership.ScreenGraph
import app.membership.ScreenHostActivity
import androidx.lifecycle.ViewModelProvider
import creditcard.viewmodel.CreditCardViewModel
import jp.cyvotec.sppay.sdk.RegisterCreditCardActivity
import jp.seibugroup.club.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The credit card screens: entry form, confirmation with the payment SDK, card list. */
@RunWith(RobolectricTestRunner::class)
class CreditCardScreensTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own graph, which
     * tearDown stops afterwards.
     */
    private val graph = ScreenGraph()

    @After
    fun tearDown() = graph.stop()

    /** Loads the member's cards into the shared card view model, as the member card screen does. */
    private fun loadCards(activity: ScreenHostActivity): CreditCardViewModel {
        // Both providers use the activity as owner and the graph's factory, so a later request
        // from this activity with the same factory returns this same instance.
        val cards = ViewModelProvider(activity, graph.factory)[CreditCardViewModel::class.java]
        var loaded = false
        ViewModelProvider(activity, graph.factory)[CreditCardRegistrationConfirmationViewModel::class.java]
            .loadCreditCardList(activity.supportFragmentManager, activity) {
                cards.cardList.value = it.creditCards.toMutableList()
                cards.message.value = it.dtNums
                loaded = true
            }
        // The list arrives only through the callback, so the helper waits until loaded is set
        // rather than returning a model that may still be empty.
        graph.waitUntil { loaded }
        return cards
    }

    /** Fills the entry form as typed (number, security code 123, December in three years) and presses Next. */
    private fun submit(activity: ScreenHostActivity, number: String, password: String, confirm: String = password,
                       month: Int = 12): List<ChangePasswordState> {
        val editor = CreditCardEditorFragment()
        activity.show(editor)
        val form = editor.binding
        form.numberField.setText("")
        // Clearing the field and then appending one character at a time lets any text watchers
        // react to each keystroke, as typing would.
        number.forEach { form.numberField.text!!.append(it) }
        form.confirmField.setText("123")
        form.passwordField.setText(password)
        form.emailField.setText(confirm)
        graph.idle()
        // With month 0 the form reports the expiration date as required, as the first test shows,
        // while the default of 12 passes that check.
        form.monthSpinner.setSelection(month)
        form.yearSpinner.setSelection(3)
        graph.idle()
        val events = mutableListOf<ChangePasswordState>()
        // Subscribing only now captures just the events caused by the Next click, so an empty list
        // means the form did not go on.
        editor.viewModel.events.subscribe { events += it }
        form.nextButton.performClick()
        graph.idle()
        return events
    }

    /** The message of the entry form's error dialog. */
    private fun formError(activity: ScreenHostActivity) =
        (activity.supportFragmentManager.findFragmentByTag("") as androidx.fragment.app.DialogFragment)
            .requireDialog().findViewById<android.widget.TextView>(android.R.id.message).text.toString()

    /** Confirms the entered card and runs the payment SDK's registration; gives the SDK's result. */
    private fun confirmAndRunSdk(activity: ScreenHostActivity): CreditCardConfirmationFragment {
        val confirmation = CreditCardConfirmationFragment()
        activity.show(confirmation)
        confirmation.binding.primaryButton.performClick()
        // The helper polls until the confirmation has started an activity for a result, and only
        // then takes it.
        graph.waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        // Robolectric does not run the started activity, so the SDK screen is built by hand from
        // the same intent.
        val screen = Robolectric.buildActivity(RegisterCreditCardActivity::class.java, started.intent).setup()
        // the screen turns while the card is being registered: the registration runs once
        val sdk = screen.configurationChange(Configuration(screen.get().resources.configuration)
            .apply { orientation = Configuration.ORIENTATION_LANDSCAPE }).get()
        graph.waitUntil { sdk.isFinishing }
        // One progress dialog across the rotation shows the recreated screen did not register the
        // card again.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is ProgressDialog })
        // The SDK's result code and data go back to the host as the answer to the original
        // request.
        shadowOf(activity).receiveResult(started.intent, shadowOf(sdk).resultCode, shadowOf(sdk).resultIntent)
        return confirmation
    }

    @Test
    fun theFormNamesWhatIsMissingOrWrongAndDoesNotGoOn() {
        val activity = graph.host()
        assertTrue(submit(activity, "", "246810").isEmpty())
        assertEquals(activity.getString(R.string.title_number_code) + activity.getString(R.string.msg_require), formError(activity).trim())

        // A confirmation that differs by one digit gives the mismatch message and no event.
        assertTrue(submit(activity, "4111111111111111", "246810", confirm = "246811").isEmpty())
        assertEquals(activity.getString(R.string.msg_match_pass), formError(activity).trim())

        assertTrue(submit(activity, "4111111111111111", "246810", month = 0).isEmpty())
        assertEquals(activity.getString(R.string.label_date_expiration) + activity.getString(R.string.msg_require), formError(activity).trim())
    }

    @Test
    fun aCardThePaymentServiceRefusesShowsItsMessageAndIsNotRegistered() {
        graph.logIn()
        val activity = graph.host()
        loadCards(activity)
        submit(activity, "4111111111111112", "246810")
        confirmAndRunSdk(activity)
        graph.waitUntil { activity.dialog("CREDIT_CARD_REGISTRATION_CONFIRMATION") != null }
        val message = activity.dialog("CREDIT_CARD_REGISTRATION_CONFIRMATION")!!.requireDialog()
            .findViewById<android.widget.TextView>(R.id.tvMessage).text.toString()
        assertEquals(activity.getString(R.string.MSG_99_001_0042), message)
        // The member's card count stays at one, so the refused card was not added.
        assertEquals(1, graph.member.cards.size)
    }

    @Test
    fun aCardDeletedFromTheListLeavesTheServerAndTheList() {
        graph.logIn()
        val activity = graph.host()
        val cards = loadCards(activity)
        val list = CreditCardFragment()
        var emptied = false
        // The wait below needs this callback to have reported true and the server's list to be
        // empty.
        list.onSelectionChanged = { emptied = it }
        activity.show(list, "CREDIT_CARD_FRAGMENT")
        val row = list.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        // Only the last four digits are shown in clear.
        assertEquals("************1234", row.findViewById<android.widget.TextView>(R.id.cardNumber).text.toString())

        row.findViewById<View>(R.id.cardDelete).performClick()
        // Idling lets the delete prompt, shown under the list's tag, appear before it is looked
        // up.
        graph.idle()
        val ask = activity.dialog("CREDIT_CARD_FRAGMENT")!!.requireDialog()
        assertEquals(activity.getString(R.string.delete_your_credit_card), ask.findViewById<android.widget.TextView>(R.id.tvMessage).text.toString())
        ask.findViewById<AppCompatButton>(R.id.btnRightAction).performClick()
        graph.waitUntil { graph.member.cards.isEmpty() && emptied }

        // The shared model from loadCards is emptied too, not only the server's list.
        assertTrue(cards.cardList.value!!.isEmpty())
    }
}
