/*
 * Observes a LiveData on the notification settings fragment, with the branch chosen by the type
 * passed at construction. Type 0 ignores the value and enables the done button only when
 * hasNoChanges is false. Any other type reads the value as the new end time and compares the i_2.e
 * results for it and for the start time input. That comparison decides whether all-day stays
 * available, and fragment.hasLoaded also weighs in.
 */
package app.notificationsettings

import androidx.constraintlayout.widget.i_2
import androidx.lifecycle.Observer
import com.jalnefen.suzukiconnect.global.jp.ui.customview.TimeInputView
import com.jalnefen.suzukiconnect.global.jp.ui.menu.notificationsettings.NotificationSettingsFragment
import suzuki.app.A017.SzkCnnctJp.R

class AlarmSettingsObserver(private val fragment: NotificationSettingsFragment, private val type: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // Update the done button state from the pending changes
                if (fragment.hasNoChanges()) {
                    fragment.setDoneButtonEnabled(false)
                } else {
                    fragment.setDoneButtonEnabled(true)
                }
            }
            else -> {
                // The cast accepts only null or a String, and any other type throws
                // ClassCastException; null or empty text leaves all-day untouched.
                val endTime = value as String?
                if (endTime != null && endTime.length > 0) {
                    // Check whether start time and end time are same or not;
                    // 00:00 to 24:00 counts as the same time
                    if (!(endTime == "24:00" &&
                                fragment.mFragmentNotificationSettingsBinding.dividerView
                                    .findViewById<TimeInputView>(R.id.startTimeInput).getTime() == "00:00") &&
                        i_2.e(fragment.activity, endTime) != i_2.e(
                            fragment.activity,
                            fragment.mFragmentNotificationSettingsBinding.dividerView
                                .findViewById<TimeInputView>(R.id.startTimeInput).getTime()
                        )
                    ) {
                        // Reached when the times differ and are not the 00:00 start with 24:00 end
                        // pair; for example end 18:00 against start 09:00 lands here when i_2.e
                        // gives different results.
                        fragment.setAllDayEnabled(false)
                    } else {
                        // Matching times, or start 00:00 with end 24:00, enable all-day only while
                        // hasLoaded is false; once it is true, all-day is disabled here too.
                        if (!fragment.hasLoaded) fragment.setAllDayEnabled(true) else fragment.setAllDayEnabled(
                            false
                        )
                    }
                }
            }
        }
    }
}
