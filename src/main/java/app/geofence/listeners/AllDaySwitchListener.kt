/*
 * Reacts to the all-day switch being toggled. It relabels the switch with the on or off string,
 * keeps the fragment's allUsersSelected flag in step with the switch, recolours the footer text,
 * and then asks the fragment to refresh its save button.
 */
package app.geofence.listeners

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceDetailsFragment
import suzuki.app.A017.SzkCnnctJp.R

class AllDaySwitchListener(
    val switchView: SwitchCompat,
    val fragment: CreateGeoFenceDetailsFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(toggleButton: CompoundButton?, isChecked: Boolean) {

        val allDaySwitch = switchView

        if (isChecked) {
            allDaySwitch.text = fragment.getString(R.string.on)
            // Turning the switch on sets allUsersSelected only when areAllUsersChecked() also
            // holds; otherwise the flag keeps its earlier value.
            if (fragment.areAllUsersChecked()) {
                fragment.allUsersSelected = true
                // Change the text color of footerText
                fragment.binding.footerText.setTextColor(
                    fragment.resources.getColor(
                        R.color.dn_fill_color,
                        fragment.requireActivity().theme
                    )
                )
            }
        } else {
            fragment.allUsersSelected = false
            fragment.binding.footerText.setTextColor(
                fragment.resources.getColor(
                    R.color.dn_fill_color,
                    fragment.requireActivity().theme
                )
            )
            allDaySwitch.text = fragment.getString(R.string.off)
        }

        // This runs after either branch, so the save button reflects the flag just written.
        fragment.updateSaveButtonState()

    }

}
