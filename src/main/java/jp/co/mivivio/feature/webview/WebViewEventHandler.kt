/*
 * Turns login results from the WebViewActivity login screen into navigation. Success, Idle and
 * WeakPassword first clear fallbackAction so later back presses act normally. Success and
 * WeakPassword push events to the authViewModel event hub, and Idle loads the password reminder
 * page as the root web view. Cancelled goes through runFallbackOr, and OpenExternalBrowser hands a
 * baseUrl-relative link to another app.
 */
package jp.co.mivivio.feature.webview

import android.content.Intent
import android.net.Uri
import jp.seibugroup.club.R
import app.login.LoginEvent
import app.provider.UiEvent

class WebViewEventHandler
constructor(private val activity: WebViewActivity) : (LoginEvent) -> Unit
{

    override fun invoke(event: LoginEvent) {
        when (event) {
            is LoginEvent.Success -> {
                activity.fallbackAction = null
                // activity.url goes into the OTP event so the originally requested page can follow
                // OTP.
                activity.authViewModel.eventHub.queue.push(
                    UiEvent.OTP(event.customerId, event.token, activity.url)
                )
            }
            is LoginEvent.Idle -> {
                activity.fallbackAction = null
                val param = activity.getString(R.string.password_reminder)
                val isSpc = activity.isNotEmiBuild
                // The reminder URL starts from apiConfig.baseUrl, and the
                // password_reminder path is appended to it.
                val urlString = StringBuilder(activity.apiConfig.baseUrl)
                // The language segment is added only for EMI builds with a non-empty reminder
                // path, and only if "/" plus format_lang is not already in baseUrl; it is written
                // as format_lang followed by "/".
                if (!isSpc && param.isNotEmpty()) {
                    val langPart = "/${activity.getString(R.string.format_lang)}"
                    if (!urlString.toString().contains(langPart)) {
                        urlString.append(activity.getString(R.string.format_lang) + "/")
                    }
                }
                urlString.append(param)
                activity.replaceRootFragment(
                    WebViewFragment.newInstance(urlString.toString(), "", isSpc)
                )
            }
            is LoginEvent.Cancelled -> {
                // Cancelled does not clear fallbackAction; it hands a FinishAction to
                // runFallbackOr.
                activity.runFallbackOr(FinishAction(activity))
            }
            is LoginEvent.WeakPassword -> {
                activity.fallbackAction = null
                activity.authViewModel.eventHub.queue.push(
                    UiEvent.WeakPassword(event.customerId)
                )
            }
            is LoginEvent.OpenExternalBrowser -> {
                // event.url is treated as a path and joined directly to baseUrl, then opened with
                // an ACTION_VIEW intent.
                val targetUrl = activity.apiConfig.baseUrl + event.url
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl))
                activity.startActivity(intent)
            }
            else -> {}
        }
    }
}
