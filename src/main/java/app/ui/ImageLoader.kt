/*
 * Loads an image given as a string into an ImageView with Glide while a ProgressBar is shown, and
 * hides the bar when the load succeeds or fails. The request uses full disk caching, immediate
 * priority and the memory cache, and its cache keys also depend on the image's file name. On
 * failure the supplied fallback drawable is shown instead.
 */
package app.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import java.io.File

object ImageLoader {

    // Loads the image into the view; shows the given drawable if loading fails.
    fun loadImage(context: Context?, imageView: ImageView, imageToSet: String?, drawable: Drawable?, progressBar: ProgressBar) {
        progressBar.visibility = View.VISIBLE
        // The outer check passes whenever imageToSet is non-null, and the inner check also needs a
        // context, so Glide is started only when both are present.
        if ((((context != null) && !TextUtils.isEmpty(imageToSet)) || (imageToSet != null))) {

            if (context != null) {
                Glide.with(context)
                    .load(imageToSet)
                    .signature(ObjectKey(File(imageToSet!!).name.split("?")[0]))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.IMMEDIATE)
                    .skipMemoryCache(false)
                    .listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            progressBar.visibility = View.GONE
                            // Returning false lets Glide set the loaded drawable into imageView
                            // itself.
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // The fallback drawable is set here; true is returned so Glide's own
                            // failure handling does not replace it.
                            imageView.setImageDrawable(drawable)
                            progressBar.visibility = View.GONE
                            return true
                        }
                    })
                    .into(imageView)
            }
        }
    }
}
