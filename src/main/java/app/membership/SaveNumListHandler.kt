/*
 * Loads a card result like ApplyNumListHandler and saves dtNums as an integer in shared
 * preferences. It then sets payment availability from that count and finally calls onDone. A zero
 * count disables payment and turns PAYMENT into NO_CREDIT. A nonzero count enables payment and
 * applies the card data without changing the card kind.
 */
package app.membership

import android.content.Context
import app.model.CardKind
import app.model.CreditCardData

/**
 * カード番号リストを保存/設定するやで
 */
class SaveNumListHandler(
    private val owner: MembershipFragment,
    private val onDone: () -> Unit
): (CreditCardData) -> Unit {
    override fun invoke(value: CreditCardData) {
        with(MembershipFragment) {
            // カードリストでリロード
            owner.cardViewModel.cardList.value = value.creditCards.toMutableList()
            owner.cardViewModel.message.value = value.dtNums
            val cxt = owner.context!!
            val numlist = try {
                value.dtNums.toInt()
            } catch (ignore: Exception) {
                0
            }
            val spref = cxt.getSharedPreferences("jp.co.mivivio.manager", Context.MODE_PRIVATE)
            val editor = spref.edit()
            editor.putInt("DT_NUM_LIST", numlist)
            editor.apply()

            val iCardNum = try {
                value.dtNums.toInt()
            } catch (ignore: Exception) {
                0
            }
            // Non-numeric dtNums parses as 0 and lands here; negative counts take the else branch.
            if (iCardNum == 0) {
                owner.mainViewModel.paymentEnabled.value = false
                if (owner.mainViewModel.cardKind.value == CardKind.PAYMENT) {
                    owner.mainViewModel.cardKind.value = CardKind.NO_CREDIT
                }
            } else {
                owner.mainViewModel.paymentEnabled.value = true
                applyCardData(owner, value)
            }
            // onDone runs on both branches, after the payment state is set.
            onDone()
        }
    }
}
