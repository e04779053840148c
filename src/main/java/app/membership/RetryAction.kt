/*
 * Calls the fragment's reload directly each time it is invoked.
 */
package app.membership

/**
 * リロード処理
 */
class RetryAction(private val fragment: MembershipFragment) : () -> Unit {
    override fun invoke() {
        fragment.reload()
    }
}
