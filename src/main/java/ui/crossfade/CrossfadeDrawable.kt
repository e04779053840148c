/*
 * Draws a timed fade from one drawable to another. start() records the start time, and draw()
 * computes progress from the uptime clock, painting the old drawable at full alpha and the new one
 * with alpha scaled by progress, then invalidating itself until progress reaches 1. Finishing
 * through draw() or stop() clears the old drawable and calls onFinished at most once, guarded by
 * the finished flag. Both children use this as their callback, so their invalidations and
 * scheduling are forwarded to the host.
 */
package ui.crossfade

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

import coil.size.Scale as ScaleMode

/** A [Drawable] that can cross-fade between two arbitrary [Drawable]s. */
internal class CrossfadeDrawable(
    private var fromDrawable: Drawable?,
    private val toDrawable: Drawable,
    private val scale: ScaleMode,
    private val durationMillis: Int,
    private val onFinished: (() -> Unit)?
) : Drawable(), Drawable.Callback, Animatable {

  private var startTime = 0L
  private var finished = false
  private var running = false
  private var alpha: Int = 0xFF

  /**
   * Takes the larger of the two children's sizes, with -1 standing in for an absent fromDrawable
   * so it never beats a real size; the result is -1 only when neither child has an intrinsic size.
   */
  private val intrinsicWidth = max(fromDrawable?.intrinsicWidth ?: -1, toDrawable.intrinsicWidth)
  private val intrinsicHeight = max(fromDrawable?.intrinsicHeight ?: -1, toDrawable.intrinsicHeight)

  init {
    fromDrawable?.callback = this
    toDrawable.callback = this
  }

  override fun getIntrinsicWidth(): Int = intrinsicWidth

  override fun getIntrinsicHeight(): Int = intrinsicHeight

  override fun isRunning(): Boolean = running

  override fun getOpacity(): Int {
    val tmpFromDrawable = fromDrawable
    return if (running && tmpFromDrawable != null) {
      resolveOpacity(tmpFromDrawable.opacity, toDrawable.opacity)
    } else {
      toDrawable.opacity
    }
  }

  override fun start() {
    // A finished transition cannot restart, and a second call while running keeps the original
    // start time.
    if (!running && !finished) {
      running = true
      startTime = SystemClock.uptimeMillis()
      (fromDrawable as? Animatable)?.start()
      (toDrawable as? Animatable)?.start()
      invalidateSelf()
    }
  }

  override fun stop() {
    (fromDrawable as? Animatable)?.stop()
    (toDrawable as? Animatable)?.stop()
    if (!finished) {
      finished = true
      running = false
      fromDrawable = null
      onFinished?.invoke()
    }
  }

  override fun onBoundsChange(bounds: Rect) {
    fromDrawable?.let { applyScaledBounds(it, bounds) }
    applyScaledBounds(toDrawable, bounds)
  }

  override fun setAlpha(alpha: Int) {
    require(alpha in 0..255) { "Invalid alpha: $alpha" }
    this.alpha = alpha
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    fromDrawable?.colorFilter = colorFilter
    toDrawable.colorFilter = colorFilter
  }

  override fun draw(canvas: Canvas) {
    // Before start() or after finishing, only the target is drawn, at this drawable's alpha.
    if (!running || finished) {
      // Simply draw the target drawable if the transition is not running.
      fromDrawable = null
      toDrawable.alpha = alpha
      toDrawable.draw(canvas)
    } else {
      // Calculate the ratio of the drawable to show.
      var ratio = (SystemClock.uptimeMillis() - startTime) / durationMillis.toDouble()
      val isFinished = ratio >= 1.0

      // Draw the start drawable.
      if (!isFinished) {
        fromDrawable?.apply {
          alpha = this@CrossfadeDrawable.alpha
          draw(canvas)
        }
      }

      // Draw the end drawable with a multiplied alpha value to achieve the fading effect.
      when {
        // The ratio is clamped after isFinished is computed, so a late frame still finishes the
        // fade while the target's alpha never exceeds the stored alpha.
        ratio < 0.0 -> ratio = 0.0
        ratio > 1.0 -> ratio = 1.0
      }
      toDrawable.alpha = (ratio * alpha).toInt()
      toDrawable.draw(canvas)

      if (isFinished) {
        // Clean up if the transition is finished.
        finished = true
        running = false
        fromDrawable = null
        onFinished?.invoke()
      } else {
        // Invalidate itself for the next frame.
        invalidateSelf()
      }
    }
  }

  /** Scales [drawable] into [targetBounds] keeping its aspect ratio and centers it. */
  fun applyScaledBounds(drawable: Drawable, targetBounds: Rect) {
    val width = drawable.intrinsicWidth
    val height = drawable.intrinsicHeight
    if (width <= 0 || height <= 0) {
      drawable.setBounds(targetBounds)
    } else {
      // For example, in FIT mode a 100x50 child in a 200x200 box gives sx 2, sy 4, scale 2, dx 0
      // and dy 50, so its bounds are inset 50 at the top and bottom. FILL takes the larger factor
      // instead, which gives negative offsets that reach past the box.
      val sx = targetBounds.width().toFloat() / width
      val sy = targetBounds.height().toFloat() / height
      val scale = when (scale) {
        ScaleMode.FILL -> max(sx, sy)
        ScaleMode.FIT -> min(sx, sy)
      }
      val dx = (targetBounds.width().toFloat() - width * scale) / 2
      val dy = (targetBounds.height().toFloat() - height * scale) / 2
      drawable.setBounds(
        targetBounds.left + dx.roundToInt(),
        targetBounds.top + dy.roundToInt(),
        targetBounds.right - dx.roundToInt(),
        targetBounds.bottom - dy.roundToInt()
      )
    }
  }

  override fun invalidateDrawable(who: Drawable) {
    invalidateSelf()
  }

  override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
    scheduleSelf(what, `when`)
  }

  override fun unscheduleDrawable(who: Drawable, what: Runnable) {
    unscheduleSelf(what)
  }
}
