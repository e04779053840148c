/*
 * A row of dot images that shows which of several pages is current. setIndicatorCount rebuilds the
 * ImageView children, with sizes and margins scaled to the count. setCurrentIndicator then swaps
 * their drawables so that one shows the selected image. The drawables, the margin and an initial
 * count can come from the IndicatorView styleable attributes read in the constructor.
 */
package jp.co.mivivio.core.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.DrawableRes

import jp.seibugroup.club.R

class IndicatorView : LinearLayout {

    @DrawableRes
    var selectedIndicatorRes: Int = R.drawable.indicator_selected_8dp
    @DrawableRes
    var unselectedIndicatorRes: Int = R.drawable.indicator_unselected_8dp
    /**
     * Reduced in place by every count change, so each rebuild subtracts from the margin left by
     * the previous one.
     */
    var indicatorMargin: Int = dpToPx(context, R.dimen.dp4.toFloat())

    /**
     * The number of child ImageViews. setCurrentIndicator casts each child in this range to
     * ImageView.
     */
    private var indicatorCount = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL

        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.IndicatorView, 0, 0)
        try {
            selectedIndicatorRes = attributes.getResourceId(
                1,
                R.drawable.indicator_selected_8dp
            )
            unselectedIndicatorRes = attributes.getResourceId(
                3,
                R.drawable.indicator_unselected_8dp
            )
            indicatorMargin = attributes.getDimensionPixelSize(
                2,
                context.resources.getDimensionPixelSize(R.dimen.dp4)
            )

            // A count of 0 leaves the view empty, so the setCurrentIndicator(0) call below has no
            // effect.
            val indicatorCount = attributes.getInteger(0, 0)
            if (indicatorCount != 0) {
                setIndicatorCount(indicatorCount)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            attributes.recycle()
        }

        setCurrentIndicator(0)
    }

    fun setCurrentIndicator(index: Int) {
        // An index outside 0 until indicatorCount leaves every image unchanged.
        if (index in 0 until indicatorCount) {
            for (i in 0 until indicatorCount) {
                (getChildAt(i) as ImageView).setImageResource(
                    if (i == index) selectedIndicatorRes else unselectedIndicatorRes
                )
            }
        }
    }

    fun setIndicatorCount(indicatorCount: Int) {
        // Setting the same count again returns early, so the margin is not reduced a second time
        // for it.
        if (this.indicatorCount == indicatorCount) {
            return
        }

        removeAllViews()
        this.indicatorCount = indicatorCount
        val context = context

        val baseIndicatorSize = dpToPx(context, 8.0f)
        var indicatorSize = baseIndicatorSize
        // The size shifts by 0.15dp and the margin by 0.2dp for each indicator away from 6. With
        // 10 indicators the size becomes 8dp minus 0.6dp. With 4 the terms go negative, so both
        // the size and the margin grow. Each term is rounded to pixels on its own.
        if (baseIndicatorSize > 5) {
            // indicator size decrease by 0.15 and margin by 0.2 per indicator
            indicatorSize -= dpToPx(context, (0.15 * (indicatorCount - 6)).toFloat())
            indicatorMargin -= dpToPx(context, (0.2 * (indicatorCount - 6)).toFloat())
        }

        for (i in 0 until indicatorCount) {
            val indicator = ImageView(context)
            indicator.scaleType = ImageView.ScaleType.CENTER_CROP
            indicator.setImageResource(unselectedIndicatorRes)

            val layoutParams = LayoutParams(indicatorSize, indicatorSize)
            layoutParams.setMargins(indicatorMargin, 0, indicatorMargin, 0)

            indicator.layoutParams = layoutParams

            addView(indicator)
        }

        requestLayout()
    }

    companion object {
        /**
         * Converts dp to pixels for the display density and rounds to the nearest int, so 8dp at
         * density 2 gives 16.
         */
        fun dpToPx(context: Context, dp: Float): Int {
            return Math.round(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    dp,
                    context.resources.displayMetrics
                )
            )
        }
    }
}
