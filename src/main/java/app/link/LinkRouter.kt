/*
 * Decides whether a URI leaves the app. PDFs always go external; after that, host allowlists and
 * path rules choose between internal loading and the onExternal handler. The enabled flag selects
 * a larger allowlist, which also admits the host of the API base URL and adds extra external path
 * rules. openExternally calls the handler for external targets, then reports that decision as a
 * boolean.
 */
package app.link

import android.net.Uri
import api.ApiConfig

class LinkRouter(val enabled: Boolean, val tag: String, val onExternal: (Uri) -> Unit, val apiConfig: ApiConfig) {
    /**
     * Exact match only, so a subdomain of a listed host does not count.
     */
    private fun Uri.hostIs(host: String): Boolean {
        return this.host == host
    }

    private fun Uri.pathContains(path: String): Boolean {
        // A URI without a path never matches.
        return this.path?.contains(path) ?: false
    }

    abstract inner class UriTarget(val uri: Uri)
    inner class InternalTarget(uri: Uri) : UriTarget(uri)
    inner class ExternalTarget(uri: Uri) : UriTarget(uri)

    fun openExternally(uri: Uri): Boolean {
        val clazz = if ((uri.lastPathSegment?.endsWith(".pdf") == true)) {
            ExternalTarget(uri)
        } else if (enabled) {
            // all { !it } is true only when no listed host matches. The last entry compares
            // against the host parsed from apiConfig.baseUrl.
            if (
                listOf(
                    uri.hostIs("stg.portal.example"),
                    uri.hostIs("prd.portal.example"),
                    uri.hostIs("portal.example"),
                    uri.hostIs("stg.login.example"),
                    uri.hostIs("login.example"),
                    uri.hostIs(""),
                    uri.hostIs("embed.chatbot.digital.ricoh.com"),
                    uri.hostIs("googletagmanager.com"),
                    uri.hostIs("digital.ricoh.com"),
                    uri.hostIs(""),
                    uri.hostIs("s2.stg.portal.example"),
                    uri.hostIs("api.s2.stg.portal.example"),
                    uri.host == Uri.parse(apiConfig.baseUrl).host
                ).all { !it }) {
                // ホストが不一致の場合は外部ブラウザ
                ExternalTarget(uri)
            } else if (
                // 対象ホストでも以下のパスは外部ブラウザ
                listOf(
                    uri.pathContains("/exchange/closeup/"),
                    uri.pathContains("/about_mypage/flow/"),
                    uri.pathContains("/exchange/riyou/"),
                    uri.pathContains("/exchange/ticket/"),
                    uri.pathContains("/shared/ebook/"),
                    uri.pathContains("/service/"),
                    uri.pathContains("/points/shop-search/"),
                    // チャットボット画面から別のURLへ遷移する場合
                    listOf(
                        tag == "https://embed.chatbot.digital.ricoh.com/tenant/app/index.html",
                        uri.toString() != tag
                    ).all { it },
                    listOf(
                        tag == "https://embed.chatbot.digital.ricoh.com/tenant/app/index.html",
                        uri.toString() != tag
                    ).all { it },
                ).any { it }
            ) {
                ExternalTarget(uri)
            } else {
                InternalTarget(uri)
            }
        } else if (
            listOf(
                uri.hostIs(""),
                uri.hostIs(""),
                uri.hostIs("shop.example"),
                uri.hostIs("")
            ).all { !it }) {
            // ホストが不一致の場合は外部ブラウザ
            ExternalTarget(uri)
        } else if (
            listOf(
                uri.path?.endsWith("/privacypolicy/index_jp.html") == true,
                uri.path?.endsWith("/rule/index_jp.html") == true,
                uri.pathContains("/shop-search/")
            ).any { it }
        ) {
            ExternalTarget(uri)
        } else {
            InternalTarget(uri)
        }
        /**
         * The handler fires only for external targets; internal targets trigger nothing here.
         */
        if (clazz is ExternalTarget) {
            onExternal(uri)
        }
        /**
         * True means onExternal has already received the URI.
         */
        return clazz is ExternalTarget
    }
}
