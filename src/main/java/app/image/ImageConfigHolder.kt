package app.image

import android.graphics.Bitmap
import android.os.Build
import o.d_2

interface ImageConfigHolder {
    fun key(): String

    fun payload(): Any

    companion object SupportedConfigs {
        /**
         * RGBA_F16 exists only from API 26 (O), so older devices get ARGB_8888 alone; capacities
         * match the entry counts.
         */
        val configs: d_2<Bitmap.Config> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            d_2<Bitmap.Config>(2).apply {
                add(Bitmap.Config.ARGB_8888)
                add(Bitmap.Config.RGBA_F16)
            }
        } else {
            d_2<Bitmap.Config>(1).apply {
                add(Bitmap.Config.ARGB_8888)
            }
        }
    }
}
