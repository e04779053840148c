/*
 * Contract for a pool that stores and hands back Bitmap objects.
 */
package bitmap

import android.graphics.Bitmap

interface BitmapPool {
    fun put(bitmap: Bitmap)

    fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap

    fun removeLast(): Bitmap
}
