/*
 * Enables payment once the amount string parses to a positive integer and the card kind is
 * NO_CREDIT, switching the kind to PAYMENT. Zero, negative or non-numeric input changes nothing.
 */
package app.membership

import app.membership2.MembershipViewModel as MainViewModel
import app.model.CardKind

/**
 * 受け取った値が1以上の場合、決裁可能とする。
 */
class CreditAmountHandler(val host: MembershipFragment): (String) -> Unit {
    override fun invoke(it: String) {
        val value = it
        val value1 = value.toIntOrNull() ?: 0
        if (value1 > 0) {
            // 決裁可能
            with(MembershipFragment) {
                val vm: MainViewModel = host.mainViewModel
                if (vm.cardKind.value == CardKind.NO_CREDIT) {
                    vm.paymentEnabled.value = true
                    vm.cardKind.value = CardKind.PAYMENT
                }
            }
        }
    }
}
