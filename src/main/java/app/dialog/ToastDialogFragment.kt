/*
 * Shows a short message as a borderless, undimmed dialog. The text comes from the KEY_TITLE_TOAST
 * argument and is placed in a layout inflated into an AlertDialog with a transparent window. A
 * DelayedTask holding the dialog, the number 16 and this fragment is posted to run 2000 ms later.
 */
package app.dialog

import android.graphics.Color
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.common.DelayedTask
import jp.seibugroup.club.R

class ToastDialogFragment : DialogFragment() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    class ToastArgs {
        var message: String? = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // バンドルからデータを取得
        val bundle = arguments
        val title = bundle?.getString("KEY_TITLE_TOAST", "")
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_toast, null)
        val builder = AlertDialog.Builder(requireContext(), R.style.CustomToast).setView(view)
        val dialog = builder.create()
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        dialog.window?.setDimAmount(0.0f)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = title

        // Handler() binds to the looper of the thread calling onCreateDialog, so the task runs on
        // that thread after 2000 ms.
        Handler().postDelayed(DelayedTask(dialog, 16, this), 2000)

        return dialog
    }
}
