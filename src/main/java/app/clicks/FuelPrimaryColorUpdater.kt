/*
 * Invoking this function object copies the view's primaryColor onto its primaryPaint.
 */
package app.clicks

import com.jalnefen.suzukiconnect.global.jp.ui.customview.FuelProgressView

class FuelPrimaryColorUpdater(
    private val view: FuelProgressView
) : () -> Unit {
    override fun invoke() {
        view.primaryPaint.color = view.primaryColor
    }
}
