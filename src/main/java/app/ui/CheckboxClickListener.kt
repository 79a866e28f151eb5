/*
 * Toggles a shared BooleanRef on each click, reports the new state to the callback and swaps the
 * checkbox drawable.
 */
package app.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import kotlin.jvm.internal.Ref
import suzuki.app.A017.SzkCnnctJp.R

class CheckboxClickListener(
    private val clicked: Ref.BooleanRef,
    private val callback: (Boolean) -> Unit,
    private val imageView: ImageView,
    private val context: Context
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!clicked.element) {
            // The flag is flipped before the callback runs, so a callback reading the shared ref
            // sees the new state.
            clicked.element = true
            callback(true)
            imageView.setImageDrawable(context.getDrawable(R.drawable.ic_checkbox_selected))
        } else {
            clicked.element = false
            callback(false)
            imageView.setImageDrawable(context.getDrawable(R.drawable.ic_checkbox_unselected))
        }
    }
}
