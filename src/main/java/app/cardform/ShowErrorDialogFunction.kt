/*
 * Fills a confirm dialog's arguments from the fragment's validationErrors: no title, an OK button,
 * and a message assembled per error group. Entries are visited in the map's iteration order, and
 * any ValidationType other than the two handled adds nothing.
 */
package app.cardform

import app.di.ValidationType
import app.dialog.ConfirmDialogFragment
import jp.seibugroup.club.R

class ShowErrorDialogFunction(private val owner: CreditCardEditorFragment) : (ConfirmDialogFragment.ConfirmDialogArgs) -> Unit {
    override fun invoke(p0: ConfirmDialogFragment.ConfirmDialogArgs) {
        p0.apply {
            title = null
            message = buildString {
                owner.validationErrors.forEach {
                    when(it.key) {
                        ValidationType.REQUIRED_VALIDATE -> {
                            CreditCardEditorFragment.joinMessages(it.value).let {
                                // Joined required labels such as "A・B" are followed by the
                                // msg_require text and a blank line, while an empty group adds
                                // nothing.
                                if (it.trim().isNotBlank()) {
                                    append(it)
                                    append(owner.getString(R.string.msg_require))
                                    append("\n\n")
                                }
                            }
                        }
                        ValidationType.MATCH_PASSWORD_VALIDATE -> {
                            CreditCardEditorFragment.joinMessages(it.value).let {
                                // Only whether match errors exist matters here; their labels are
                                // not shown.
                                if (it.trim().isNotBlank()) append(owner.getString(R.string.msg_match_pass))
                            }
                        }
                        else -> {

                        }
                    }
                }
            }
            positiveText = "OK"
        }

    }
}
