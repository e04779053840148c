/*
 * Shows a custom two-button dialog built from a layout. Callers fill a BarDialogArgs through a
 * builder lambda, BarDialogFactory copies its fields into the fragment's arguments Bundle under
 * fixed keys, and onCreateDialog reads them back to set text, visibility and colours. Button
 * clicks go to a BarDialogButtonListener that gets the dialog and a numeric code. The listener is
 * held in the companion object, so every instance shares it and each show call replaces it;
 * dismissal is reported to whichever listener was set last.
 */
package app.dialog

import android.graphics.Color
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import jp.seibugroup.club.R

class BarDialogFragment : DialogFragment() {

    /**
     * This is the receiver of the builder lambda; positiveButtonText and negativeButtonText
     * delegate to confirmText and cancelText, so either name writes the same field.
     */
    class BarDialogArgs {
        var title: String? = null
        var message: String? = null
        /**
         * The factory stores a null here as false.
         */
        var centerMessage: Boolean? = false
        var cancelText: String? = null
        var confirmText: String? = null
        var positiveButtonText by this::confirmText
        var negativeButtonText by this::cancelText
        /**
         * This is a val fixed at true, so every dialog built by the factory closes on an outside
         * touch.
         */
        val cancelableOnTouchOutside: Boolean = true
    }

    companion object {
        /**
         * notifyDismissed checks isInitialized, so a dismissal before any assignment is skipped
         * instead of throwing.
         */
        lateinit var listener: BarDialogListener

        private fun notifyDismissed() {
            if (::listener.isInitialized) listener.onDismissed()
        }

        fun show(manager: FragmentManager, tag: String, builder: BarDialogArgs.() -> Unit, listener: BarDialogListener) =
            BarDialogFactory.show(manager, tag, builder, listener)
    }

    interface BarDialogListener {
        fun onConfirmClicked(dialog: AlertDialog)
        fun onCancelClicked(dialog: AlertDialog)
        fun onDismissed()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // バンドルからデータを取得
        val bundle = arguments
        // A missing key or a stored null gives the empty default. With no arguments Bundle, every
        // value is null, and a null cancelable skips the setCanceledOnTouchOutside call below.
        val title = bundle?.getString("KEY_TITLE_DIALOG_BAR", "")
        val message = bundle?.getString("KEY_MESSAGE_DIALOG_BAR", "")
        val centerMessage = bundle?.getBoolean("KEY_MESSAGE_CENTER_DIALOG_BAR", false)
        val confirmText = bundle?.getString("KEY_CONFIRM_LEFT_BAR", "")
        val cancelText = bundle?.getString("KEY_CANCEL_RIGHT_BAR", "")
        val cancelable = bundle?.getBoolean("KEY_SET_CANCELED_ON_TOUCH_OUTSIDE", true)

        val view = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_dialog_bar, null)
        val builder = AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog).setView(view)
        val dialog = builder.create()
        // The transparent window background lets the inflated layout's own background show in
        // place of the dialog's default frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvMessage = view.findViewById<TextView>(R.id.tvMessage)
        val btnLeftAction = view.findViewById<AppCompatButton>(R.id.btnLeftAction)
        val btnRightAction = view.findViewById<AppCompatButton>(R.id.btnRightAction)

        if (title.isNullOrEmpty()) {
            tvTitle.visibility = View.GONE
        } else {
            tvTitle.text = title
        }

        if (message.isNullOrEmpty()) {
            tvMessage.visibility = View.GONE
        } else {
            tvMessage.text = message
        }

        if (centerMessage == true) {
            tvMessage.gravity = Gravity.CENTER
        }

        // With no confirm text, only the right button acts. INVISIBLE, unlike GONE, keeps the left
        // button's space in the layout, and the left button gets no click listener.
        if (confirmText.isNullOrEmpty()) {
            btnLeftAction.visibility = View.INVISIBLE
            btnRightAction.background = context?.let {
                ContextCompat.getDrawable(it, R.drawable.button_outlined_confirm_background)
            }
            context?.let {
                btnRightAction.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.button_normal
                    )
                )
            }
        } else {
            btnLeftAction.text = confirmText
            context?.let {
                btnLeftAction.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.button_normal
                    )
                )
            }
            // When both buttons show, the left uses the normal colour and the right one's text is
            // red.
            context?.let {
                btnRightAction.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.red
                    )
                )
            }
            // The left button gets a click listener only when it is shown. Code 0 marks cancel
            // and 1 marks confirm.
            btnLeftAction.setOnClickListener(BarDialogButtonListener(dialog, 0))
        }

        // The right button always gets the cancel text, even when it is empty, along with code 1.
        btnRightAction.text = cancelText
        btnRightAction.setOnClickListener(BarDialogButtonListener(dialog, 1))
        cancelable?.let { dialog.setCanceledOnTouchOutside(it) }

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener is told of the dismissal before the superclass handles it.
        notifyDismissed()
        super.onDismiss(dialog)
    }

    object BarDialogFactory {

        fun show(
            fm: FragmentManager,
            tag: String,
            configure: BarDialogArgs.() -> Unit,
            barListener: BarDialogListener
        ) {

            // The caller's lambda runs on fresh defaults, so any field it leaves alone keeps its
            // initial value.
            val args = BarDialogArgs().apply(configure)

            val bundle = Bundle().apply {
                putString("KEY_TITLE_DIALOG_BAR", args.title)
                putString("KEY_MESSAGE_DIALOG_BAR", args.message)
                putBoolean("KEY_MESSAGE_CENTER_DIALOG_BAR", args.centerMessage ?: false)
                putString("KEY_CONFIRM_LEFT_BAR", args.confirmText)
                putString("KEY_CANCEL_RIGHT_BAR", args.cancelText)
                putBoolean("KEY_SET_CANCELED_ON_TOUCH_OUTSIDE", args.cancelableOnTouchOutside)
            }

            BarDialogFragment().apply {

                // This assigns the companion's shared listener, not a field of this instance.
                listener = barListener

                arguments = bundle

            }.show(fm, tag)
        }
    }
}
