/*
 * Builds the drawer's two rows in a fixed order, login first, each pairing a label read through
 * the resource reader with the top-screen action a tap on it triggers.
 */
package app.drawer

import app.util2.ResourceReader
import drawer.DrawerItem
import feature.top.TopAction
import jp.seibugroup.club.R

/**
 * The drawer's rows: log in and log out.
 */
object DrawerItems {
    fun create(repository: ResourceReader): ArrayList<Any> = arrayListOf(
        DrawerItem(repository.getString(R.string.drawer_login) ?: "", TopAction.Login),
        DrawerItem(repository.getString(R.string.drawer_logout) ?: "", TopAction.Logout)
    )
}
