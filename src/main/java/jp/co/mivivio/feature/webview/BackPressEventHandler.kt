package jp.co.mivivio.feature.webview

class BackPressEventHandler
constructor(private val activity: WebViewActivity) : (Any) -> Unit
{
	// Any session event closes the activity. The event value is ignored.
	override fun invoke(it: Any)
	{
		activity.finish()
	}
}
