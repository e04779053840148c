/*
 * Works as a Kotlin property delegate: reading returns the stored float and writing replaces it,
 * starting from BRIGHTNESS_OVERRIDE_NONE.
 */
package app.delegate

import android.view.WindowManager
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Holds the window brightness a screen found, to restore it on leaving; until set it is "the system's" (-1). */
class BrightnessHolder : ReadWriteProperty<Any?, Float> {
    private var brightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE

    override fun getValue(thisRef: Any?, property: KProperty<*>) = brightness

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Float) {
        brightness = value
    }
}
