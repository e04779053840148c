/*
 * Routes a deep-link payload to MainActivity. It takes the URI from the payload, or else from the
 * launching intent, picks an ACTION by substring matching, and may extract a CUSTOMER_ID. It then
 * starts MainActivity with NEW_TASK and CLEAR_TOP and finishes the handler activity; with no URI
 * at all it does nothing.
 */
package app.deeplink

import android.content.Intent
import android.net.Uri
import c7.DeepLinkPayload
import jp.co.mivivio.FDLHandleActivity
import jp.co.mivivio.MainActivity
import java.net.URLDecoder

internal class DeepLinkHandler(private val mIntent: Intent?, private val mActivity: FDLHandleActivity) : Function1<DeepLinkPayload?, Unit> {
    override fun invoke(t: DeepLinkPayload?) {
        val deepLink: Uri? = (t?.data?.uri?.let { Uri.parse(it) } ?: mIntent?.data)
        if (deepLink != null) {
            val intent = Intent(mActivity, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            var action = "OPEN_HOME"
            if (deepLink.toString().contains("uri=sampleapp://top") || deepLink.toString().contains("uri=samplevariantapp://top")) {
                action = "OPEN_HOME"
            } else if (deepLink.toString().contains("uri=sampleapp://start") || deepLink.toString().contains("uri=samplevariantapp://start")) {
                action = "OPEN_LOGIN"
                var urlTxt = URLDecoder.decode(deepLink.toString(), "UTF-8")
                if (urlTxt.contains("start?id=")) {
                    val splitStr = urlTxt.split("start?id=")
                    if (splitStr.size >= 2) {
                        urlTxt = splitStr[1]
                        intent.putExtra("CUSTOMER_ID", urlTxt)
                    }
                }
            }
            intent.putExtra("ACTION", action)
            mActivity.startActivity(intent)
            mActivity.finish()
        }
    }
}
