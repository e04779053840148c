// Stand-in for Firebase Dynamic Links' PendingDynamicLinkData (the Dynamic Links SDK is not served):
// the deep link that a dynamic link opened with.
package c7

import android.content.Intent

class DeepLinkPayload(val data: Data?) {
    class Data(val uri: String?)

    companion object {
        /**
         * Without the Dynamic Links service a dynamic link resolves to its own "link" parameter;
         * null when the intent carries none.
         */
        fun of(intent: Intent?): DeepLinkPayload? =
            intent?.data?.takeIf { it.isHierarchical }?.getQueryParameter("link")?.let { DeepLinkPayload(Data(it)) }
    }
}
