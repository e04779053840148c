/*
 * Receives the platform's answer to a cookie removal and ignores it.
 */
package callback

import android.webkit.ValueCallback

/**
 * Answer of a cookie removal; the web view goes on without waiting for it. kind tells the calls apart.
 */
class CookieRemovalCallback(val kind: Int) : ValueCallback<Boolean> {
    /**
     * value may be null, and it is never read.
     */
    override fun onReceiveValue(value: Boolean?) {}
}
