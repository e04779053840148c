/*
 * Builds a focusable popup from an inflated layout whose login and sign-up views forward their
 * clicks to callbacks that the caller assigns.
 */
package popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import jp.seibugroup.club.R

class LoginPopup(context: Context, anchor: View) : PopupWindow(context) {
    /**
     * Both callbacks are lateinit, so they must be set before the user taps, or the click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onLoginClick: () -> Unit
    lateinit var onSignUpClick: () -> Unit

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_auth_flow_popup, null)

        view.findViewById<View>(R.id.login).setOnClickListener { onLoginClick() }

        view.findViewById<View>(R.id.sign_up_for_spc).setOnClickListener { onSignUpClick() }

        contentView = view
        // Takes the anchor's measured width, so the anchor must already have been measured;
        // otherwise the width is 0.
        width = anchor.measuredWidth
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        elevation = context.resources.getDimension(R.dimen.popup_elevation)
    }
}
