/*
 * Click handler that builds the URL of the terms page and opens it in a TermsOfUseFragment.
 */
package app.listeners

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import api.ApiConfig
import app.info.TermsOfUseFragment
import jp.seibugroup.club.R

/** Opens the terms of use over the screen, without the agreement button (the login screen's terms link). */
class TermsOfUseOpener(private val fragmentManager: FragmentManager) : View.OnClickListener {
    override fun onClick(v: View) {
        // The base URL is read from the settings on every click, and the terms path is appended to
        // it.
        val url = ApiConfig.fromSettings(v.context).baseUrl + v.context.getString(R.string.app_term)
        // The fragment is added over the activity's content root instead of replacing it, and the
        // transaction goes on the back stack, so Back removes only the terms page.
        fragmentManager.beginTransaction()
            .add(android.R.id.content, TermsOfUseFragment().apply { arguments = bundleOf("url" to url) })
            .addToBackStack(null)
            .commit()
    }
}
