/*
 * Builds a help page URL by appending a relative page path to the configured home URL. It opens
 * that URL in WebViewActivity with the caller's extras added to the intent.
 */
package app.util

import android.os.Bundle
import androidx.fragment.app.Fragment
import api.ApiConfig
import jp.co.mivivio.feature.webview.WebViewActivity

/** Opens the app's help pages, which lie under the API server's web address, in the in-app web view. */
object WebviewLinkUtils {
    /** The extra naming the screen a help page was opened from. */
    const val KEY_CALLER_FRAGMENT = "KEY_CALLER_FRAGMENT"

    /** The page for members whose one-time code does not arrive. */
    const val TROUBLESHOOT_LOGIN = "help/troubleshoot_login/"

    fun showWebViewFragment(fragment: Fragment, page: String, extras: Bundle) {
        val context = fragment.requireContext()
        // The two strings are joined without a separator, so homeUrl must supply any slash before
        // a page such as TROUBLESHOOT_LOGIN.
        val url = ApiConfig.fromSettings(context).homeUrl + page
        fragment.startActivity(WebViewActivity.createIntent(context, url, null, false).putExtras(extras))
    }
}
