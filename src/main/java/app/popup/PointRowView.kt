/*
 * Supplies small pieces used by the point popups. The row view has two columns: the label on the
 * left and the value aligned right, each taking half the width. The string extensions test prince
 * status codes. The binding extensions give the point detail two extra property names that read
 * the same views as expirationDateSpgr1 and expirationDateSpgr2.
 */
package app.popup

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import jp.seibugroup.club.R

/** The member info popup of the member card screen is the point status popup. */
typealias MemberInfoPopup = PointStatusPopup

/** One row of the EMI point popup: the year and the points valid in it. */
class PointRowView(context: Context, label: String, value: String) : LinearLayout(context) {
    init {
        orientation = HORIZONTAL
        // Only vertical padding, so stacked rows are spaced apart while the text keeps to the
        // row's side edges.
        val padding = resources.getDimensionPixelSize(R.dimen.dp6)
        setPadding(0, padding, 0, padding)
        // Width 0 with weight 1 on both columns splits the row evenly, whatever the text lengths.
        addView(TextView(context).apply { text = label }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(TextView(context).apply { text = value; gravity = Gravity.END }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }
}

/** Gold, platinum and diamond prince status ("3" to "5"). */
fun String?.isUpperPrinceStatus() = this == "3" || this == "4" || this == "5"

/** Blue prince status ("1") that has won medals. */
fun String?.hasPrinceMedal(medal: String?) = this == "1" && (medal?.toIntOrNull() ?: 0) != 0

// PointStatusPopup's names for the limited points' expiry dates of the point detail
val app.ui.point.PointDetailBinding.expirationDate3 get() = expirationDateSpgr1
val app.ui.point.PointDetailBinding.expirationDate4 get() = expirationDateSpgr2
