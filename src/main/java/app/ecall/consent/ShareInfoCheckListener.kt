/*
 * Switches the explanatory text under the share-location control as it is toggled. The checked
 * state shows the "share" string and the unchecked state shows the "don't share" string. If the
 * text view is null, nothing changes.
 */
package app.ecall.consent

import android.widget.CompoundButton
import android.widget.TextView
import com.jalnefen.suzukiconnect.global.jp.ui.ecall.ECallFragment
import suzuki.app.A017.SzkCnnctJp.R

/**
 * Extracted from ECallFragment
 */
class ShareInfoCheckListener(val fragment: ECallFragment, val infoText: TextView?) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton?, checked: Boolean) {
        val s: String = if (checked)
            fragment.resources.getString(R.string.share_vehicle_location_info)
        else
            fragment.resources.getString(R.string.dont_share_vehicle_location_info)
        infoText?.setText(s)
    }
}
