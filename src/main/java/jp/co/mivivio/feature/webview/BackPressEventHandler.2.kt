package jp.co.mivivio.feature.webview

import app.di.factory.NavEvent

class BackPressEventHandler(
    private val activity: WebViewActivity,
) : (NavEvent) -> Unit {

    /**
     * Home and Back both end through invokeFallback. NavigateToWeb reloads the activity URL with
     * an empty member ID, so the page is not fetched by POST.
     */
    override fun invoke(event: NavEvent) {
        when (event) {
            is NavEvent.NavigateHome -> {
                activity.invokeFallback(FinishWebViewAction(activity))
            }
            is NavEvent.NavigateBack -> {
                activity.invokeFallback(CloseWebViewAction(activity))
            }
            is NavEvent.NavigateToWeb -> {
                activity.replaceRootFragment(
                    WebViewFragment.newInstance(
                        url = activity.getUrl(),
                        memberId = "",
                        activity.isNotEmiBuild()
                    )
                )
            }
        }
    }
}
