/*
 * Loads the url_on_fail page as root web view, then clears fallbackAction.
 */
package jp.co.mivivio.feature.webview

class FallbackAction
constructor(private val activity: WebViewActivity) : () -> Unit
{
	override fun invoke()
	{
		activity.replaceRootFragment(WebViewFragment.newInstance(url = activity.intent.getStringExtra("url_on_fail") ?: "", memberId = "", isSpc = activity.isNotEmiBuild))
		activity.fallbackAction = null
	}
}
