// Stand-in for the Popinfo SDK's segment settings view (jp.iridge.popinfo.sdk.view), which Maven
// Central does not serve: only the row click the app's shared click listener forwards.
package jp.iridge.popinfo.sdk.view

import android.content.Context
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import jp.iridge.popinfo.sdk.data.PopinfoSegmentModel

class PopinfoSegmentView(context: Context) : LinearLayout(context) {
    companion object {
        /** A segment row was clicked: the segment follows the row's check state, or flips. */
        @JvmStatic
        fun a(view: PopinfoSegmentView, segment: PopinfoSegmentModel.Segment, clicked: View) {
            segment.isSelected = (clicked as? Checkable)?.isChecked ?: !segment.isSelected
        }
    }
}
