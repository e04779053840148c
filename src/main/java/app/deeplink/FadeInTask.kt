package app.deeplink

import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.FragmentTransaction as a_2
import java.util.TimerTask
import jp.seibugroup.club.R

internal class FadeInTask(transaction: a_2) : TimerTask() {
    private val mTransaction: FragmentTransaction = transaction

    /**
     * Only sets the enter animation on the transaction; it never commits it.
     */
    override fun run() {
        mTransaction.setCustomAnimations(
                R.anim.fade_in,
                0,
                0,
                0
        )
    }
}
