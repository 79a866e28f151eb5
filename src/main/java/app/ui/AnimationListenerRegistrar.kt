/*
 * Glide listener for GIF loads that attaches a DrawableAnimationEndListener to each GifDrawable as
 * it becomes ready.
 */
package app.ui

import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class AnimationListenerRegistrar : RequestListener<GifDrawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<GifDrawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false leaves the failure to Glide's normal handling.
        return false
    }

    override fun onResourceReady(
        resource: GifDrawable,
        model: Any,
        target: Target<GifDrawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        val callback: Animatable2Compat.AnimationCallback = DrawableAnimationEndListener()
        // A new callback object is registered for every ready resource; returning false lets Glide
        // still put the GIF into its target.
        resource.registerAnimationCallback(callback)
        return false
    }
}
