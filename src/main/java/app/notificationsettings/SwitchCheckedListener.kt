/*
 * Handles switch changes on the notification settings fragment, with the branch chosen by the type
 * given at construction. Types 0 and 1 write 1 or 0 into the carunlock or recall field of the
 * fragment's alertSettings and then push that same object through alertSettingsLiveData. Type 1
 * also shows or hides the recall setting. Any other type drives the seven weekday buttons: turning
 * on selects all of them after saveWeekDays, and turning off restores their state from
 * viewModel.weekDays.
 */
package app.notificationsettings

import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import com.jalnefen.suzukiconnect.global.jp.ui.menu.notificationsettings.NotificationSettingsFragment
import suzuki.app.A017.SzkCnnctJp.R

class SwitchCheckedListener(private val fragment: NotificationSettingsFragment, private val type: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        compoundButton: CompoundButton,
        checked: Boolean
    ) {
        when (type) {
            0 -> {
                if (checked) {
                    fragment.alertSettings.carunlock = 1
                } else {
                    fragment.alertSettings.carunlock = 0
                }
                // The same alertSettings instance is set again; LiveData.setValue notifies active
                // observers even when the reference has not changed, and it must run on the main
                // thread, where check callbacks arrive.
                fragment.viewModel.alertSettingsLiveData.setValue(fragment.alertSettings)
            }
            1 -> {
                if (checked) {
                    fragment.alertSettings.recall = 1
                    // On the way on, the recall setting is shown only for a secondary vehicle,
                    // while switching off hides it whatever the vehicle.
                    if (fragment.isSecondaryVehicle) {
                        fragment.showRecallSetting()
                    }
                } else {
                    // The setting is hidden before recall is cleared, and both happen before the
                    // LiveData update below.
                    fragment.hideRecallSetting()
                    fragment.alertSettings.recall = 0
                }
                fragment.viewModel.alertSettingsLiveData.setValue(fragment.alertSettings)
            }
            else -> {
                // Select every week day, or restore the stored selection
                if (checked) {
                    // saveWeekDays is called before any button is overwritten, so it sees the
                    // selection as it was before all seven are forced on.
                    fragment.saveWeekDays()
                    val weekView = fragment.mFragmentNotificationSettingsBinding.dividerView
                        .findViewById<View>(R.id.weekView)
                    (fragment.findCachedViewById(R.id.btnMonday) as Button).isSelected = true
                    (fragment.findCachedViewById(R.id.btnTuesday) as Button).isSelected = true
                    (fragment.findCachedViewById(R.id.btnWednesday) as Button).isSelected = true
                    (fragment.findCachedViewById(R.id.btnThursday) as Button).isSelected = true
                    (fragment.findCachedViewById(R.id.btnFriday) as Button).isSelected = true
                    (fragment.findCachedViewById(R.id.btnSaturday) as Button).isSelected = true
                    (fragment.findCachedViewById(R.id.btnSunday) as Button).isSelected = true

                } else {
                    val weekView = fragment.mFragmentNotificationSettingsBinding.dividerView
                    // With no changes, Monday to Friday are forced true in the view model before
                    // the buttons are restored, while Saturday and Sunday keep their stored
                    // values; for example, all-false stored days come back as Monday to Friday
                    // selected and the weekend unselected.
                    if (!fragment.hasChanges) {
                        fragment.viewModel.weekDays.monday = true
                        fragment.viewModel.weekDays.tuesday = true
                        fragment.viewModel.weekDays.wednesday = true
                        fragment.viewModel.weekDays.thursday = true
                        fragment.viewModel.weekDays.friday = true
                    }
                    // Buttons here are found through dividerView, while the on branch reaches them
                    // through findCachedViewById.
                    weekView.findViewById<Button>(R.id.btnMonday).isSelected =
                        fragment.viewModel.weekDays.monday
                    weekView.findViewById<Button>(R.id.btnTuesday).isSelected =
                        fragment.viewModel.weekDays.tuesday
                    weekView.findViewById<Button>(R.id.btnWednesday).isSelected =
                        fragment.viewModel.weekDays.wednesday
                    weekView.findViewById<Button>(R.id.btnThursday).isSelected =
                        fragment.viewModel.weekDays.thursday
                    weekView.findViewById<Button>(R.id.btnFriday).isSelected =
                        fragment.viewModel.weekDays.friday
                    weekView.findViewById<Button>(R.id.btnSaturday).isSelected =
                        fragment.viewModel.weekDays.saturday
                    weekView.findViewById<Button>(R.id.btnSunday).isSelected =
                        fragment.viewModel.weekDays.sunday
                }
            }
        }
    }
}
