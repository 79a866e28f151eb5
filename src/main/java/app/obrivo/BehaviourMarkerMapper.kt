/*
 * Picks a map marker drawable for a location point. Only type 2 is mapped: behaviour ID "1" gives
 * the sudden-start icon and "2" the sudden-break icon.
 */
package app.obrivo

import app.base.WeakRefViewModel

import com.jalnefen.suzukiconnect.global.jp.data.aldenex.AldeNexResponse

import suzuki.app.A017.SzkCnnctJp.R

object BehaviourMarkerMapper : WeakRefViewModel<Any>() {

    @JvmStatic
    fun getBehaviourIcon(
        model: AldeNexResponse.LocationCoordinateModel,
        type: Int
    ): Int {
        // Any type other than 2 is returned unchanged as the icon value.
        var icon = type
        if (icon == 2) {
            val behaviourId = model.behaviourID
            if (behaviourId != null && behaviourId.isNotEmpty()) {
                icon = if (behaviourId == "1") {
                    R.mipmap.sudden_start_map
                } else if (behaviourId == "2") {
                    R.mipmap.sudden_break_map
                } else {
                    0
                }
            } else {
                // A null or empty behaviour ID yields 0, as an unknown ID does.
                icon = 0
            }
        }
        return icon
    }
}
