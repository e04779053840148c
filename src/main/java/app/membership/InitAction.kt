/*
 * Runs the fragment's reload inside its withReload wrapper each time it is invoked.
 */
package app.membership

/**
 * withReload 経由でのリロード処理
 */
class InitAction(private val fragment: MembershipFragment) : () -> Unit {
    override fun invoke() {
        fragment.withReload {
            // 再取得
            fragment.reload()
        }
    }
}
