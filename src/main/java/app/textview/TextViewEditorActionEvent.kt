/*
 * Holds the three arguments of one editor action callback; as a data class, two events with equal
 * fields compare equal.
 */
package app.textview

import android.view.KeyEvent
import android.widget.TextView

data class TextViewEditorActionEvent internal constructor(
        val view: TextView,
        /**
         * see TextView.OnEditorActionListener argument actionId
         */
        val actionId: Int,
        /**
         * see TextView.OnEditorActionListener argument event
         */
        val keyEvent: KeyEvent?
)
