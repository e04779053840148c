package jp.co.mivivio.feature.webview

import app.di.factory.NavEvent

class BackPressEventHandler
constructor(private val activity: WebViewActivity) : (NavEvent) -> Unit
{
    /**
     * Home and Back both end through runFallbackOr. NavigateToWeb reloads the activity URL with
     * an empty member ID, so the page is not fetched by POST.
     */
    override fun invoke(event: NavEvent) {
        when (event) {
            is NavEvent.NavigateHome -> {
                activity.runFallbackOr(FinishWebViewAction(activity))
            }
            is NavEvent.NavigateBack -> {
                activity.runFallbackOr(CloseWebViewAction(activity))
            }
            is NavEvent.NavigateToWeb -> {
                activity.replaceRootFragment(
                    WebViewFragment.newInstance(
                        url = activity.url,
                        memberId = "",
                        activity.isNotEmiBuild
                    )
                )
            }
        }
    }
}
