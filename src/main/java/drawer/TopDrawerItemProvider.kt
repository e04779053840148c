/*
 * Declares how the drawer gets its rows for the current login state.
 */
package drawer

/**
 * Builds the drawer rows (DrawerItem) for the login state.
 */
interface TopDrawerItemProvider {
    fun getItems(showLogoutInAllTab: Boolean): ArrayList<Any>
}
