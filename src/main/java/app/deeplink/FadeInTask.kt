/*
 * TimerTask that, when run, sets a fade_in enter animation and no exit or pop animations on the
 * transaction it holds; it does not commit that transaction.
 */
package app.deeplink

import androidx.fragment.app.FragmentTransaction
import java.util.TimerTask
import jp.seibugroup.club.R

internal class FadeInTask(transaction: FragmentTransaction) : TimerTask() {
    private val mTransaction: FragmentTransaction = transaction

    override fun run() {
        mTransaction.setCustomAnimations(
                R.anim.fade_in,
                0,
                0,
                0
        )
    }
}
