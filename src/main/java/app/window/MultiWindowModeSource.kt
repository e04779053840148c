/*
 * Lets callers register and unregister consumers that receive multi-window mode change info.
 */
package app.window

import androidx.core.app.MultiWindowModeChangedInfo as MainFragment
import androidx.core.util.Consumer

interface MultiWindowModeSource {
    fun addOnMultiWindowModeChangedListener(listener: Consumer<MainFragment>)
    fun removeOnMultiWindowModeChangedListener(listener: Consumer<MainFragment>)
}
