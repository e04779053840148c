package jp.co.mivivio.feature.webview

/**
 * Passed to runFallbackOr for NavigateBack. It also just finishes the activity.
 */
class CloseWebViewAction(
    private val activity: WebViewActivity,
) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
