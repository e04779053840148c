/*
 * Loads a credit card result into the fragment. It publishes the card list and the dtNums text to
 * the card view model and saves dtNums as an integer in shared preferences. A positive count then
 * switches the screen to payment mode, marks payment as enabled, sets the card kind to PAYMENT and
 * applies the card data.
 */
package app.membership

import android.content.Context
import app.model.CardKind
import app.model.CreditCardData

class ApplyNumListHandler(private val owner: MembershipFragment): (CreditCardData) -> Unit {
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

            // For example, dtNums "2" gives 2 and switches to payment. A zero, negative or
            // non-numeric value (parsed as 0) leaves the mode and card kind untouched.
            if (iCardNum > 0) {
                // カードが登録されてるよ、クレジットモードにしてみようや
                owner.applyPaymentMode()
                owner.mainViewModel.paymentEnabled.value = true
                owner.mainViewModel.cardKind.value = CardKind.PAYMENT
                applyCardData(owner, value)
            }
        }
    }
}
