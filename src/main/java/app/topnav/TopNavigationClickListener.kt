/*
 * Handles one kind of tap on the top screen, fixed at construction. It reaches the drawer, the
 * notice list and the member card through the fragment's binding and its top and main view models.
 */
package app.topnav

import android.view.View
import app.provider.UiEvent
import feature.top.requestUnreadNotificationCount
import jp.iridge.popinfo.sdk.PopinfoUiUtils
import jp.seibugroup.club.R

/**
 * Header and member-card taps of the top screen: kind 0 opens the drawer, 1 the notice list,
 * 2 the member card over the top screen (the login tab for a guest, as the member tab does).
 */
class TopNavigationClickListener(private val fragment: TopNavigationFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.binding.drawerLayout.openDrawer(fragment.binding.drawerBinding.recyclerView)
            1 -> {
                PopinfoUiUtils.showPopinfoList(fragment.requireActivity())
                // After the notice list opens, the top view model is asked again for the unread
                // notice count.
                fragment.getTopViewModel().requestUnreadNotificationCount()
            }
            else -> if (fragment.getTopViewModel().isRefreshing.value == true) {
                fragment.getMainViewModel().events.relay.onNext(UiEvent.Membership(false))
            } else fragment.selectTab(R.id.member)
        }
    }
}
