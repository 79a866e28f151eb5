/*
 * Observes a LiveData on the notification settings fragment, with the branch chosen by the type
 * given at construction. Type 0 reads the value as a Boolean and clears isSavePending only when it
 * is false. Any other type treats the value as the new start time and checks it against the end
 * time input. It then sets all-day availability by the same rules AlarmSettingsObserver uses for
 * the end time.
 */
package app.notificationsettings

import androidx.constraintlayout.widget.i_2
import androidx.lifecycle.Observer
import com.jalnefen.suzukiconnect.global.jp.ui.customview.TimeInputView
import com.jalnefen.suzukiconnect.global.jp.ui.menu.notificationsettings.NotificationSettingsFragment
import suzuki.app.A017.SzkCnnctJp.R

class TimeSettingsObserver(private val fragment: NotificationSettingsFragment, private val type: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // A null or non-Boolean value throws on the cast, and true leaves isSavePending as
                // it was.
                if ((value as Boolean).not()) fragment.isSavePending = false
            }
            else -> {
                val startTime = value as String?
                if (startTime != null && startTime.length > 0) {
                    // Check whether start time and end time are same or not;
                    // 00:00 to 24:00 counts as the same time
                    if (!(startTime == "00:00" &&
                                fragment.mFragmentNotificationSettingsBinding.dividerView
                                    .findViewById<TimeInputView>(R.id.endTimeInput).getTime() == "24:00") &&
                        i_2.e(fragment.activity, startTime) != i_2.e(
                            fragment.activity,
                            fragment.mFragmentNotificationSettingsBinding.dividerView
                                .findViewById<TimeInputView>(R.id.endTimeInput).getTime()
                        )
                    ) {
                        // Reached when the i_2.e results differ and the pair is not start 00:00
                        // with end 24:00; for example start 09:00 against end 18:00.
                        fragment.setAllDayEnabled(false)
                    } else {
                        // Equal times enable all-day only before hasLoaded becomes true;
                        // ToggleCheckedListener sets hasLoaded when all-day is switched off with
                        // equal times.
                        if (!fragment.hasLoaded) fragment.setAllDayEnabled(true) else fragment.setAllDayEnabled(
                            false
                        )
                    }
                }
            }
        }
    }
}
