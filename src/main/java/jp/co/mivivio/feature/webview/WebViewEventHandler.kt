package jp.co.mivivio.feature.webview

class WebViewEventHandler
constructor(private val activity: WebViewActivity) : (Any) -> Unit
{
	// Any login-success event closes the activity. The event value is ignored.
	override fun invoke(it: Any)
	{
		activity.finish()
	}
}
