/*
 * Copies each received string unchanged into the main view model's creditAmountText.
 */
package app.membership

/**
 * 入力値を金額テキストに設定する
 */
class SetValueHandler(private val owner: MembershipFragment): (String) -> Unit {
    override fun invoke(value: String) {
        with(MembershipFragment) {
            owner.mainViewModel.creditAmountText.value = value
        }
    }
}
