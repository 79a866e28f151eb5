package app.notificationsettings

import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import com.jalnefen.suzukiconnect.global.jp.ui.menu.notificationsettings.NotificationSettingsFragment
import suzuki.app.A017.SzkCnnctJp.R

/**
 * Type 0 drives carunlock, 1 drives recall, and any other value drives the whole-week toggle.
 */
class SwitchCheckedListener(private val fragment: NotificationSettingsFragment, private val type: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        compoundButton: CompoundButton,
        checked: Boolean
    ) {
        when (type) {
            0 -> {
                if (checked) {
                    // Flags are stored as the ints 1 and 0, not as booleans.
                    fragment.alertSettings.carunlock = 1
                } else {
                    fragment.alertSettings.carunlock = 0
                }
                // The shared alertSettings object is pushed after each change, so observers see
                // the whole updated set.
                fragment.getViewModel().alertSettingsLiveData.setValue(fragment.alertSettings)
            }
            1 -> {
                if (checked) {
                    fragment.alertSettings.recall = 1
                    // The recall setting is shown on enable only for a secondary vehicle, but it
                    // is hidden on disable for every vehicle.
                    if (fragment.isSecondaryVehicle()) {
                        fragment.showRecallSetting()
                    }
                } else {
                    fragment.hideRecallSetting()
                    fragment.alertSettings.recall = 0
                }
                fragment.getViewModel().alertSettingsLiveData.setValue(fragment.alertSettings)
            }
            else -> {
                // Select every week day, or restore the stored selection
                if (checked) {
                    // This runs before all seven day buttons are forced on below.
                    fragment.saveWeekDays()
                    val weekView = fragment.mFragmentNotificationSettingsBinding.igOnLayout
                        .findViewById<View>(R.id.weekView)
                    (fragment.findCachedViewById(R.id.btnMonday) as Button).isSelected = true
                    (fragment.findCachedViewById(R.id.btnTuesday) as Button).isSelected = true
                    (fragment.findCachedViewById(R.id.btnWednesday) as Button).isSelected = true
                    (fragment.findCachedViewById(R.id.btnThursday) as Button).isSelected = true
                    (fragment.findCachedViewById(R.id.btnFriday) as Button).isSelected = true
                    (fragment.findCachedViewById(R.id.btnSaturday) as Button).isSelected = true
                    (fragment.findCachedViewById(R.id.btnSunday) as Button).isSelected = true

                } else {
                    val weekView = fragment.mFragmentNotificationSettingsBinding.igOnLayout
                    // With no prior changes, Monday to Friday are set in the view model. Saturday
                    // and Sunday keep their stored values.
                    if (!fragment.hasChanges) {
                        fragment.getViewModel().weekDays.monday = true
                        fragment.getViewModel().weekDays.tuesday = true
                        fragment.getViewModel().weekDays.wednesday = true
                        fragment.getViewModel().weekDays.thursday = true
                        fragment.getViewModel().weekDays.friday = true
                    }
                    // Every button is reset from the view model's weekDays, replacing the
                    // all-selected state.
                    weekView.findViewById<Button>(R.id.btnMonday).isSelected =
                        fragment.getViewModel().weekDays.monday
                    weekView.findViewById<Button>(R.id.btnTuesday).isSelected =
                        fragment.getViewModel().weekDays.tuesday
                    weekView.findViewById<Button>(R.id.btnWednesday).isSelected =
                        fragment.getViewModel().weekDays.wednesday
                    weekView.findViewById<Button>(R.id.btnThursday).isSelected =
                        fragment.getViewModel().weekDays.thursday
                    weekView.findViewById<Button>(R.id.btnFriday).isSelected =
                        fragment.getViewModel().weekDays.friday
                    weekView.findViewById<Button>(R.id.btnSaturday).isSelected =
                        fragment.getViewModel().weekDays.saturday
                    weekView.findViewById<Button>(R.id.btnSunday).isSelected =
                        fragment.getViewModel().weekDays.sunday
                }
            }
        }
    }
}
