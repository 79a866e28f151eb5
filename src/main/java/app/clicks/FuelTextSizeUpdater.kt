/*
 * Invoking this function object copies the view's textSize onto quaternaryPaint, the only paint it
 * changes.
 */
package app.clicks

import com.jalnefen.suzukiconnect.global.jp.ui.customview.FuelProgressView

class FuelTextSizeUpdater(
    private val view: FuelProgressView
) : () -> Unit {
    override fun invoke() {
        view.quaternaryPaint.textSize = view.textSize
    }
}
