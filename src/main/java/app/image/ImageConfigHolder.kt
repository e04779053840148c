/*
 * Interface for objects that expose a key string and a payload. Its companion holds the bitmap
 * configs treated as supported: ARGB_8888 always, plus RGBA_F16 on API 26 (O) and above, where
 * that config exists, computed once at initialisation.
 */
package app.image

import android.graphics.Bitmap
import android.os.Build
import androidx.collection.ArraySet

interface ImageConfigHolder {
    fun key(): String

    fun payload(): Any

    companion object SupportedConfigs {
        val configs: ArraySet<Bitmap.Config> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ArraySet<Bitmap.Config>(2).apply {
                add(Bitmap.Config.ARGB_8888)
                add(Bitmap.Config.RGBA_F16)
            }
        } else {
            ArraySet<Bitmap.Config>(1).apply {
                add(Bitmap.Config.ARGB_8888)
            }
        }
    }
}
