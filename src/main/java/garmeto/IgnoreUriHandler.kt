/*
 * A Uri function that does nothing, passed as a handler argument.
 */
package garmeto

import android.net.Uri

object IgnoreUriHandler : Function1<Uri, Unit> {
    override fun invoke(uri: Uri) {
        // ignore
    }
}
