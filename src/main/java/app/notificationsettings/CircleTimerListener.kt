/*
 * Applies times dragged on the circle timer to the rest of the screen. When b flags the change,
 * each handler stores the new bound in the view model, compares start with end to show or hide the
 * plus-one marker, writes the time into the matching text input, and unchecks all-day once a bound
 * leaves the full-day range. The other bound is read from its TimeInputView inside dividerView, so
 * both inputs must exist in that view.
 */
package app.notificationsettings

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.widget.SwitchCompat
import com.jalnefen.suzukiconnect.global.jp.ui.customview.CircleTimerView
import com.jalnefen.suzukiconnect.global.jp.ui.customview.TimeInputView
import com.jalnefen.suzukiconnect.global.jp.ui.menu.notificationsettings.NotificationSettingsFragment
import suzuki.app.A017.SzkCnnctJp.R
import java.text.SimpleDateFormat

class CircleTimerListener(private val fragment: NotificationSettingsFragment) : CircleTimerView.OnTimeChangedListener {
    override fun onEndTimeChanged(ending: String, b: Boolean) {
        // When b is false the call does nothing.
        if (b) {
            val startTime = fragment.mFragmentNotificationSettingsBinding.dividerView.findViewById<TimeInputView>(R.id.startTimeInput).getTime()
            fragment.viewModel.endTimeLiveData.setValue(ending)
            var equal = false

            try {
                val sdf = SimpleDateFormat("HH:mm")
                // The flag is set when start is not before end, for example 22:00 against 06:00,
                // or 08:00 against 08:00. With the default lenient parsing, "24:00" rolls to the
                // next day's midnight, so it compares later than any start. A parse failure leaves
                // the flag false.
                if (sdf.parse(startTime).compareTo(sdf.parse(ending)) >= 0) {
                    equal = true
                }
            } catch (e: Exception) {
            }

            if (equal) {
                fragment.setPlusOneVisibility(VISIBLE)
                fragment.mFragmentNotificationSettingsBinding.dividerView.findViewById<TimeInputView>(R.id.endTimeInput).setTime(ending)
            } else {
                fragment.setPlusOneVisibility(GONE)
                fragment.mFragmentNotificationSettingsBinding.dividerView.findViewById<TimeInputView>(R.id.endTimeInput).setTime(ending)
            }

            // All-day ends at 24:00, so any other end unchecks the switch; the switch is written
            // only while it is on.
            if (fragment.allDay && ending != "24:00") {
                if (fragment.mFragmentNotificationSettingsBinding.dividerView.findViewById<SwitchCompat>(R.id.allDaySwitch).isChecked) {
                    fragment.mFragmentNotificationSettingsBinding.dividerView.findViewById<SwitchCompat>(R.id.allDaySwitch).isChecked =
                        false
                }
            }
        }
    }

    override fun onStartTimeChanged(starting: String, b: Boolean) {
        if (b) {
            val endTime = fragment.mFragmentNotificationSettingsBinding.dividerView.findViewById<TimeInputView>(R.id.endTimeInput).getTime()
            fragment.viewModel.startTimeLiveData.setValue(starting)
            var equal = false

            try {
                val sdf = SimpleDateFormat("HH:mm")
                if (sdf.parse(starting).compareTo(sdf.parse(endTime)) >= 0) {
                    equal = true
                }
            } catch (e: Exception) {
            }

            // Unlike the end handler, this one rewrites the end input only when start is not
            // before end, and it uses the value it has just read from that input.
            if (equal) {
                fragment.setPlusOneVisibility(VISIBLE)
                fragment.mFragmentNotificationSettingsBinding.dividerView.findViewById<TimeInputView>(R.id.endTimeInput).setTime(endTime)
            } else {
                fragment.setPlusOneVisibility(GONE)
            }



            fragment.mFragmentNotificationSettingsBinding.dividerView.findViewById<TimeInputView>(R.id.startTimeInput).setTime(starting)

            // This mirrors the end-side check: any start other than 00:00 clears the all-day
            // switch.
            if (fragment.allDay && starting != "00:00") {
                if (fragment.mFragmentNotificationSettingsBinding.dividerView.findViewById<SwitchCompat>(R.id.allDaySwitch).isChecked) {
                    fragment.mFragmentNotificationSettingsBinding.dividerView.findViewById<SwitchCompat>(R.id.allDaySwitch).isChecked =
                        false
                }
            }
        }
    }
}
