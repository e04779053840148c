/*
 * A transition that animates a CardView's radius between 0 and maxRadius. The captured values
 * depend only on whether the radius is zero, not on its size. createAnimator then drives the
 * card's radius property between them.
 */
package jp.co.mivivio.core.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.transition.Transition
import android.transition.TransitionValues
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.cardview.widget.CardView

import jp.seibugroup.club.R

/**
 * Animates a card view's corner radius
 */
internal class RadiusTransition(context: Context, attrs: AttributeSet) :
    Transition(context, attrs) {

    /**
     * The dp32 dimension converted to whole pixels, used as the rounded end of the animation.
     */
    private val maxRadius: Float = context.resources.getDimensionPixelSize(R.dimen.dp32).toFloat()

    override fun captureStartValues(transitionValues: TransitionValues) {
        val cardView = transitionValues.view as? CardView ?: return
        // A rounded card starts from maxRadius, and a square card starts from 0.
        transitionValues.values[PROPNAME_RADIUS] =
            if (cardView.radius != 0f) {
                maxRadius
            } else {
                0f
            }
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        val cardView = transitionValues.view as? CardView ?: return
        // Mapped the opposite way to the start value. The end is 0 when the card is rounded after
        // the change and maxRadius when it is square.
        transitionValues.values[PROPNAME_RADIUS] =
            if (cardView.radius != 0f) {
                0f
            } else {
                maxRadius
            }
    }

    override fun getTransitionProperties(): Array<String> = TRANSITION_PROPERTIES

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        // Views missing from either scene, and views that are not CardViews, get no animator.
        if (startValues == null || endValues == null) {
            return null
        }

        val view = endValues.view as? CardView ?: return null
        val startRadius = startValues.values[PROPNAME_RADIUS] as Float
        val endRadius = endValues.values[PROPNAME_RADIUS] as Float

        // Animates by property name, so the card's radius setter is called on each frame.
        return ObjectAnimator.ofFloat(view, "radius", startRadius, endRadius)
    }

    companion object {
        private const val PROPNAME_RADIUS =
            "radius"
        private val TRANSITION_PROPERTIES = arrayOf(PROPNAME_RADIUS)
    }

}
