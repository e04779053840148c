package jp.co.mivivio.feature.webview

/**
 * Passed to runFallbackOr for NavigateHome. Invoking it ends the activity.
 */
class FinishWebViewAction(
    private val activity: WebViewActivity,
) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
