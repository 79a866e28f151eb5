package app.ui

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

/**
 * Registered on GIF drawables; the end of an animation triggers no action.
 */
internal class DrawableAnimationEndListener : Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable) {
        // Nothing to do when the animation ends
    }
}
