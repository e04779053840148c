/*
 * Shows a standard AlertDialog whose title, message, buttons and cancelability come from an
 * arguments Bundle written by ConfirmDialogFactory. Each button gets a ConfirmDialogButtonListener
 * holding the fragment and a button index. A cancel is sent as a CancelEvent carrying the
 * fragment's tag, through a DialogViewModel scoped to the activity.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy

class ConfirmDialogFragment : DialogFragment() {

    class ConfirmDialogArgs {
        var title: String? = null
        var message: String? = null
        var positiveText: String? = null
        var negativeText: String? = null
        var cancelable: Boolean = true
        /**
         * Without this name, a property called isCancelable would generate a setter named
         * setCancelable, which clashes with the setter of cancelable.
         */
        @set:JvmName("setIsCancelable")
        var isCancelable by this::cancelable
    }

    /**
     * This comes from the activity's ViewModelStore, so it is the same instance the activity and
     * its other fragments get.
     */
    private val viewModel: DialogViewModel by createViewModelLazy(
        DialogViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )

    companion object {
        const val DEFAULT_INDEX = 0

        fun showAlert(fm: FragmentManager, tag: String, configure: ConfirmDialogArgs.() -> Unit) =
            ConfirmDialogFactory.show(fm, tag, configure)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // バンドルからデータを取得
        val bundle = arguments

        val builder = AlertDialog.Builder(requireContext())

        bundle?.let {
            val title = it.getString("title")
            title?.let { builder.setTitle(title) }

            val message = it.getString("message")
            message?.let { builder.setMessage(message) }

            val positiveText = it.getString("positive")
            // The indexes are 0 for positive, 1 for negative and 2 for neutral. A button whose
            // text is null is not added.
            if (positiveText != null) {
                builder.setPositiveButton(positiveText, ConfirmDialogButtonListener(this, DEFAULT_INDEX))
            }

            val negativeText = it.getString("negative")
            if (negativeText != null) {
                builder.setNegativeButton(negativeText, ConfirmDialogButtonListener(this, 1))
            }

            // Bundles from ConfirmDialogFactory always hold null here, so that path never adds a
            // neutral button.
            val neutralText = it.getString("neutral")
            if (neutralText != null) {
                builder.setNeutralButton(neutralText, ConfirmDialogButtonListener(this, 2))
            }

            // This sets DialogFragment cancelability, and a missing key reads as false. With no
            // arguments, this line is skipped and the default stays.
            isCancelable = it.getBoolean("cancelable")

        }

        return builder.create()
    }

    override fun onCancel(dialog: DialogInterface) {
        viewModel.events.send(DialogEvent.CancelEvent(tag))
    }

    object ConfirmDialogFactory {

        fun show(
            fm: FragmentManager,
            tag: String,
            configure: ConfirmDialogArgs.() -> Unit
        ) {

            val args = ConfirmDialogArgs().apply(configure)

            val bundle = Bundle().apply {
                putString("title", args.title)
                putString("message", args.message)
                putString("positive", args.positiveText)
                putString("negative", args.negativeText)
                putString("neutral", null)
                putBoolean("cancelable", args.cancelable)
            }

            ConfirmDialogFragment().apply {
                arguments = bundle
            }.show(fm, tag)
        }
    }
}
