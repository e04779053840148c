package app.window

import app.function.Consumer

interface MultiWindowModeSource {
    /**
     * Listeners are typed to receive a MainFragment when multi-window mode changes.
     */
    fun addOnMultiWindowModeChangedListener(listener: Consumer<MainFragment>)
    fun removeOnMultiWindowModeChangedListener(listener: Consumer<MainFragment>)
}
