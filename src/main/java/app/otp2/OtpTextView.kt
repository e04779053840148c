/*
 * Draws one box of a one-time-code entry: a centered TextView plus an optional bottom underline,
 * both configured once in init from the OtpTextView styled attributes. Callers then drive it
 * through setText, which shows a character or, when masked, hides it and swaps the text view's
 * background, and setViewState, which maps an integer state to the container background and
 * underline color. The resource ids and colors those methods use are fields filled by init.
 */
package app.otp2

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import jp.seibugroup.club.R

class OtpTextView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Read once from the masked attribute (default false); it affects only later setText calls.
     */
    var masked: Boolean = false
    var filledBackground: Int = 0
    var blankBackground: Int = 0

    /**
     * Unmasked, the value is shown as given and the background is untouched. Masked, the text is
     * always cleared and only the background shows state: "" selects blankBackground, "5" selects
     * filledBackground. With no textView the call does nothing.
     */
    fun setText(value: String) { if (!this.masked) { if (this.textView != null) { this.textView!!.setText(value) } } else { if (this.textView != null) { this.textView!!.setText("") }; if (value.isEmpty()) { if (this.textView != null) { this.textView!!.setBackgroundResource(blankBackground) } } else { if (this.textView != null) { this.textView!!.setBackgroundResource(filledBackground) } } } }

    /**
     * State backgrounds are resource ids that fall back to commonBackground when the matching
     * attribute is absent; setViewState applies them to this container, not to the text view.
     */
    var activeBackground: Int = 0
    var inactiveBackground: Int = 0

    var completedBackground: Int = 0
    var errorBackground: Int = 0
    var activeColor: Int = 0

    var inactiveColor: Int = 0
    var errorColor: Int = 0
    var completedColor: Int = 0
    var textView: TextView? = null
    var underline: View? = null


    /**
     * Maps -1 to error, 0 to inactive, 1 to active and 2 to completed; any other number changes
     * nothing. The container background always changes, the underline color only when an underline
     * exists.
     */
    fun setViewState(state: Int) {
        when (state) {
            -1 -> {
                if (underline != null) {
                    underline!!.setBackgroundColor(errorColor)
                }
                setBackgroundResource(errorBackground)
            }
            0 -> {
                if (underline != null) {
                    underline!!.setBackgroundColor(inactiveColor)
                }
                setBackgroundResource(inactiveBackground)
            }
            1 -> {
                if (underline != null) {
                    underline!!.setBackgroundColor(activeColor)
                }
                setBackgroundResource(activeBackground)
            }
            2 -> {
                if (underline != null) {
                    underline!!.setBackgroundColor(completedColor)
                }
                setBackgroundResource(completedBackground)
            }
        }
    }

    init {
        // Read the custom attributes set in XML.
        val typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.OtpTextView)

        // Default sizes in pixels, used when the attributes aren't set in XML.
        val two = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics).toInt().toFloat()
        // The default text size is 24dp converted to pixels and truncated to whole pixels, e.g. 48
        // at density 2; two gives 4 at the same density.
        val textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24f, context.resources.displayMetrics).toInt().toFloat()

        // Read custom attributes, falling back to default values.
        val textColor = typedArray.getColor(R.styleable.OtpTextView_textColor, resources.getColor(R.color.black))
        val lineWidth = typedArray.getDimension(R.styleable.OtpTextView_lineWidth, two)
        // A margin of 0, the default, means the per-side margins below are used for the underline.
        val margin = typedArray.getDimension(R.styleable.OtpTextView_margin, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0f, resources.displayMetrics).toInt().toFloat())
        // Per-side defaults are 2 raw pixels, not converted from dp like the other defaults.
        val bottomMargin = typedArray.getDimension(R.styleable.OtpTextView_bottomMargin, 2f)
        val rightMargin = typedArray.getDimension(R.styleable.OtpTextView_rightMargin, 2f)
        val leftMargin = typedArray.getDimension(R.styleable.OtpTextView_leftMargin, 2f)
        val topMargin = typedArray.getDimension(R.styleable.OtpTextView_topMargin, 2f)
        this.masked = typedArray.getBoolean(R.styleable.OtpTextView_masked, false)
        this.filledBackground = typedArray.getResourceId(R.styleable.OtpTextView_filledBackground, R.drawable.bg_pin)
        this.blankBackground = resources.getColor(R.color.transparent)
        val useUnderline = typedArray.getBoolean(R.styleable.OtpTextView_useUnderline, false)
        // fontSize is already in pixels and is applied with COMPLEX_UNIT_PX, so it is not scaled a
        // second time.
        val fontSize = typedArray.getDimension(R.styleable.OtpTextView_otpTextViewTextSize, textSize)
        val font = typedArray.getString(R.styleable.OtpTextView_otpTextViewTextFont)

        val transparent = resources.getColor(R.color.transparent)
        // Setting only commonBackground styles all four states, since each state background falls
        // back to it.
        val commonBackground = typedArray.getResourceId(R.styleable.OtpTextView_commonBackground, transparent)
        this.activeBackground = typedArray.getResourceId(R.styleable.OtpTextView_activeBackground, commonBackground)
        this.inactiveBackground = typedArray.getResourceId(R.styleable.OtpTextView_inactiveBackground, commonBackground)
        this.completedBackground = typedArray.getResourceId(R.styleable.OtpTextView_completedBackground, commonBackground)
        this.errorBackground = typedArray.getResourceId(R.styleable.OtpTextView_errorBackground, commonBackground)

        this.activeColor = typedArray.getColor(R.styleable.OtpTextView_activeColor, getResources().getColor(R.color.black))
        this.inactiveColor = typedArray.getColor(R.styleable.OtpTextView_inactiveColor, getResources().getColor(R.color.grey))
        this.errorColor = typedArray.getColor(R.styleable.OtpTextView_errorColor, getResources().getColor(R.color.red))
        this.completedColor = typedArray.getColor(R.styleable.OtpTextView_completedColor, getResources().getColor(R.color.black))

        setBackgroundResource(commonBackground)

        // Create views inside FrameLayout
        val textViewParams = FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT)
        textViewParams.gravity = Gravity.CENTER

        this.textView = TextView(getContext()).apply {
            gravity = Gravity.CENTER
        }

        // createFromAsset throws when the asset cannot be loaded; the catch lets the view still
        // build with the default typeface.
        try {
            font?.run {
                val typeface = Typeface.createFromAsset(context.assets, font)
                textView?.typeface = typeface
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        textView?.setTextColor(textColor)
        textView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
        // Added before the underline, so the underline is drawn above the text where they overlap.
        addView(textView, textViewParams)

        if (useUnderline) {
            val lineParams = FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    lineWidth.toInt())
            // The line sits at the bottom with height lineWidth truncated to an int, e.g. 4.0
            // becomes 4.
            lineParams.gravity = Gravity.BOTTOM

            // A non-zero margin applies to all sides of the line.
            if (margin != 0f) {

                // Example: margin 8 gives 8 on all four sides, ignoring the per-side attributes.
                lineParams.leftMargin = margin.toInt()
                lineParams.rightMargin = margin.toInt()
                lineParams.bottomMargin = margin.toInt()
                lineParams.topMargin = margin.toInt()

            } else {
                lineParams.leftMargin = leftMargin.toInt()
                lineParams.rightMargin = rightMargin.toInt()
                lineParams.bottomMargin = bottomMargin.toInt()
                lineParams.topMargin = topMargin.toInt()
            }

            // No color is set here; the underline gets one on the first setViewState call.
            underline = View(getContext())
            addView(underline, lineParams)
        }

        // Release the typed array.
        typedArray.recycle()

    }
}
