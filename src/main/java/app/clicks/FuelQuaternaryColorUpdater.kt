/*
 * Invoking this function object sets the view's quaternaryPaint color from its quaternaryColor.
 */
package app.clicks

import com.jalnefen.suzukiconnect.global.jp.ui.customview.FuelProgressView

class FuelQuaternaryColorUpdater(
    private val view: FuelProgressView
) : () -> Unit {
    override fun invoke() {
        view.quaternaryPaint.color = view.quaternaryColor
    }
}
