/*
 * Builds a dropdown menu as a PopupWindow with one text row per item; rows whose item is not
 * enabled are greyed out and disabled. Tapping a row runs the caller's callback with that item and
 * then dismisses the popup. show either anchors the popup below a view or centres it on the decor
 * view of the activity found by unwrapping the context. When no activity can be found, it shows
 * nothing.
 */
package app.popup

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import creditcard.model.MyPageItem
import jp.seibugroup.club.R

/** The my-page menu: one row per item; a tap on an enabled row hands its item on and closes the menu. */
class MenuPopup(context: Context, items: List<MyPageItem>, onItemClick: (MyPageItem) -> Unit) : PopupWindow(context) {
    init {
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // The same padding is used on all four sides of every row.
        val padding = context.resources.getDimensionPixelSize(R.dimen.dp16)
        items.forEach { item ->
            list.addView(TextView(context).apply {
                text = item.title
                // A disabled TextView delivers no clicks, so only enabled rows ever reach the
                // listener below.
                isEnabled = item.enable
                setPadding(padding, padding, padding, padding)
                setTextColor(ContextCompat.getColor(context, if (item.enable) R.color.menu_text_state else R.color.text_menu_disabled))
                setOnClickListener {
                    // The callback runs before dismiss, so the menu is still showing while it
                    // runs.
                    onItemClick(item)
                    dismiss()
                }
            })
        }
        contentView = list
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Combined with isFocusable, a touch outside the menu or the back key dismisses it.
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_menu_border_grey_right_r8))
        elevation = context.resources.getDimension(R.dimen.popup_elevation)
    }

    /** Shows the menu under [anchor], or in the middle of the screen without one. */
    fun show(anchor: View?) {
        if (anchor != null) {
            showAsDropDown(anchor)
        } else {
            // Without an anchor, the activity's decor view supplies the window to show on; if the
            // context leads to no activity, show returns without displaying anything.
            val root = contentView.context.findActivity()?.window?.decorView ?: return
            showAtLocation(root, Gravity.CENTER, 0, 0)
        }
    }
}

/** The activity this context belongs to, through any wrappers; null when there is none. */
internal tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/** The home screen's name for the same menu. */
typealias ListPopup = MenuPopup
