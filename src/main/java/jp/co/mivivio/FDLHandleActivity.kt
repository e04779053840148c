/*
 * Passes each incoming link straight to a DeepLinkHandler built from this activity's intent and
 * the activity itself. The handler is called with the payload parsed from the same intent.
 */
package jp.co.mivivio

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.deeplink.DeepLinkHandler
import c7.DeepLinkPayload

/**
 * Entry of the dynamic links: hands the link on to MainActivity and closes.
 */
class FDLHandleActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DeepLinkHandler(intent, this)(DeepLinkPayload.of(intent))
    }
}
