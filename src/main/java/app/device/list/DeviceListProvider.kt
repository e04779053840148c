/*
 * Supplies the top drawer items by building them with DrawerItems.create from the given resource
 * reader, whichever way showLogoutInAllTab is set.
 */
package app.device.list

import app.drawer.DrawerItems
import drawer.TopDrawerItemProvider
import app.util2.ResourceReader

class DeviceListProvider(private val repository: ResourceReader) : TopDrawerItemProvider {

    override fun getItems(showLogoutInAllTab: Boolean): ArrayList<Any> {
        return if (showLogoutInAllTab) {
            DrawerItems.create(repository)
        } else {
            DrawerItems.create(repository)
        }
    }
}
