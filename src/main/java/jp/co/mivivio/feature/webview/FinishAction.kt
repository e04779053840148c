/*
 * When invoked, finishes the WebViewActivity it was built with.
 */
package jp.co.mivivio.feature.webview

class FinishAction
constructor(private val activity: WebViewActivity) : () -> Unit
{
	override fun invoke()
	{
		activity.finish()
	}
}
