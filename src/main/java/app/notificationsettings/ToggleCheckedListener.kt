/*
 * Handles toggle changes on the notification settings fragment, with the branch chosen by the type
 * given at construction. Types 0 and 1 set hazardLight or periodicInspection to 1 or 0 on
 * alertSettings and push it again through alertSettingsLiveData. Type 1 also shows or hides the
 * maintenance inspection setting. Any other type switches all-day mode: on, it stores the current
 * input times in the view model and sets the circle timer to all day. Off, it writes those stored
 * times back to the inputs and timer and shows the +1 marker when the end is not after the start.
 */
package app.notificationsettings

import android.view.View
import android.widget.CompoundButton
import com.jalnefen.suzukiconnect.global.jp.ui.customview.CircleTimerView
import com.jalnefen.suzukiconnect.global.jp.ui.customview.TimeInputView
import com.jalnefen.suzukiconnect.global.jp.ui.menu.notificationsettings.NotificationSettingsFragment
import suzuki.app.A017.SzkCnnctJp.R
import java.text.SimpleDateFormat

class ToggleCheckedListener(private val fragment: NotificationSettingsFragment, private val type: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        compoundButton: CompoundButton,
        checked: Boolean
    ) {
        when (type) {
            0 -> {
                if (checked) {
                    fragment.alertSettings.hazardLight = 1
                } else {
                    fragment.alertSettings.hazardLight = 0
                }
                fragment.viewModel.alertSettingsLiveData.setValue(fragment.alertSettings)
            }
            1 -> {
                if (checked) {
                    fragment.alertSettings.periodicInspection = 1
                    // The inspection setting is shown only for a secondary vehicle, but switching
                    // off always hides it.
                    if (fragment.isSecondaryVehicle) {
                        fragment.showMaintenanceInspectionSetting()
                    }
                } else {
                    fragment.hideMaintenanceInspectionSetting()
                    fragment.alertSettings.periodicInspection = 0
                }
                fragment.viewModel.alertSettingsLiveData.setValue(fragment.alertSettings)
            }
            else -> {
                if (checked) {
                    fragment.allDay = true
                    fragment.mFragmentNotificationSettingsBinding.dividerView.findViewById<CircleTimerView>(R.id.circleTimerView)
                        .isEnabled = false
                    // The times are copied before setAllDay so that the off branch can later
                    // restore the range the user had.
                    fragment.viewModel.startTime =
                        fragment.mFragmentNotificationSettingsBinding.dividerView.findViewById<TimeInputView>(R.id.startTimeInput).getTime()
                    fragment.viewModel.endTime =
                        fragment.mFragmentNotificationSettingsBinding.dividerView.findViewById<TimeInputView>(R.id.endTimeInput).getTime()
                    fragment.mFragmentNotificationSettingsBinding.dividerView
                        .findViewById<CircleTimerView>(R.id.circleTimerView).setAllDay()
                } else {
                    fragment.allDay = false
                    // Computed from the inputs before they are reset below, so hasLoaded is true
                    // only when start and end showed the same text at switch-off; the two time
                    // observers then keep all-day disabled for equal times.
                    fragment.hasLoaded =
                        fragment.mFragmentNotificationSettingsBinding.dividerView
                            .findViewById<TimeInputView>(R.id.startTimeInput).getTime() == fragment
                            .mFragmentNotificationSettingsBinding.dividerView.findViewById<TimeInputView>(R.id.endTimeInput).getTime()
                    fragment.mFragmentNotificationSettingsBinding.dividerView
                        .findViewById<CircleTimerView>(R.id.circleTimerView).isEnabled = true
                    // Each time is split at its first colon; for example "07:30" gives "07" and
                    // "30". A string without a colon yields the whole string for both the hour and
                    // the minute.
                    val startHr = fragment.viewModel.startTime.substringBefore(":")
                    val startMin = fragment.viewModel.startTime.substringAfter(":")
                    val endHr = fragment.viewModel.endTime.substringBefore(":")
                    val endMin = fragment.viewModel.endTime.substringAfter(":")
                    val startTime = "$startHr:$startMin"
                    val endTime = "$endHr:$endMin"
                    // An end time not after the start time falls on the next day
                    var isPlusOne: Boolean
                    // Both strings parse onto the same day, so compareTo orders them by time of
                    // day: start 22:00 and end 06:00 gives true, start 08:00 and end 08:00 gives
                    // true, and start 08:00 and end 17:00 gives false.
                    try {
                        val sdf = SimpleDateFormat("HH:mm")
                        val d1 = sdf.parse(startTime)
                        val d2 = sdf.parse(endTime)
                        isPlusOne = d1.compareTo(d2) >= 0
                    } catch (e: Exception) {
                        isPlusOne = false
                    }
                    if (isPlusOne) {
                        fragment.setPlusOneVisibility(View.VISIBLE)
                    } else {
                        fragment.setPlusOneVisibility(View.GONE)
                    }
                    fragment.mFragmentNotificationSettingsBinding.dividerView
                        .findViewById<TimeInputView>(R.id.startTimeInput).setTime("$startHr:$startMin")
                    fragment.mFragmentNotificationSettingsBinding.dividerView
                        .findViewById<TimeInputView>(R.id.endTimeInput).setTime("$endHr:$endMin")
                    // The timer receives the hour and minute parts as strings, exactly as split
                    // from the stored times.
                    fragment.mFragmentNotificationSettingsBinding.dividerView
                        .findViewById<CircleTimerView>(R.id.circleTimerView).setTimeRange(
                            startHr,
                            startMin,
                            endHr,
                            endMin
                        )
                }
            }
        }
    }
}
