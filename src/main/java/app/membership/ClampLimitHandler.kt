/*
 * Resets the entered credit amount to "0" when it exceeds a limit taken from the card info. The
 * limit is expiry parsed as a number, plus holderName as a number for point cards.
 */
package app.membership

import creditcard.model.CardDisplayInfo

/**
 * 入力金額が上限値を超えた場合は0に戻す
 */
class ClampLimitHandler(private val owner: MembershipFragment): (CardDisplayInfo) -> Unit {
    override fun invoke(cardInfo: CardDisplayInfo) {
        val limit = (cardInfo.expiry?.toIntOrNull())?.let { expOrLimit ->
            if (owner.mainViewModel.isPointCard.value == true) {
                (cardInfo.holderName?.toIntOrNull())?.let { remaining ->
                    expOrLimit + remaining
                }
            } else expOrLimit
        }
        val amount = owner.mainViewModel.creditAmountText.value?.toIntOrNull()
        // For example, expiry "5000" and holderName "300" on a point card give a limit of 5300. An
        // amount of 6000 resets, while 5300 stays. Any failed parse skips the check.
        if (limit != null && amount != null && amount > limit) {
            owner.mainViewModel.creditAmountText.value = "0"
        }
    }
}
