/*
 * Applies a time typed into one of the two TimeInputViews: kind 0 handles the start input and any
 * other kind the end input. Each path compares start with end to toggle the plus-one marker,
 * copies both inputs' current text into the view model's startTime and endTime, and moves the
 * matching hand of the circle timer. The inputs are looked up in dividerView on every call, so hh
 * and mm are the only values passed in.
 */
package app.notificationsettings

import android.text.TextUtils
import android.view.View.GONE
import android.view.View.VISIBLE
import com.jalnefen.suzukiconnect.global.jp.ui.customview.CircleTimerView
import com.jalnefen.suzukiconnect.global.jp.ui.customview.TimeInputView
import com.jalnefen.suzukiconnect.global.jp.ui.menu.notificationsettings.NotificationSettingsFragment
import suzuki.app.A017.SzkCnnctJp.R
import java.text.SimpleDateFormat

class TimeSelectionListener(private val kind: Int, private val fragment: NotificationSettingsFragment) : TimeInputView.TimeChangeListener {
    override fun onTimeChanged(hh: String, mm: String) {
            when (kind) {
                0 -> {
                    val endTime = fragment.mFragmentNotificationSettingsBinding.dividerView.findViewById<TimeInputView>(R.id.endTimeInput).getTime()
                    var equal = false
                    try {
                        val sdf = SimpleDateFormat("HH:mm")
                        // The flag is set when the typed start is not before the end read from the
                        // input, for example 23:30 against 07:00. A parse failure, such as an
                        // empty field, leaves the flag false and hides the marker.
                        if (sdf.parse(hh + ":" + mm).compareTo(sdf.parse(endTime)) >= 0) {
                            equal = true
                        }
                    } catch (e: Exception) {
                    }
                    if (equal) {
                        fragment.setPlusOneVisibility(VISIBLE)
                    } else {
                        fragment.setPlusOneVisibility(GONE)
                    }

                    val startTimeValue = fragment.mFragmentNotificationSettingsBinding.dividerView.findViewById<TimeInputView>(R.id.startTimeInput).getTime()
                    // The live data takes the input's own text rather than hh and mm, so it holds
                    // whatever the view reports after the edit.
                    fragment.viewModel.startTimeLiveData!!.value = startTimeValue
                    fragment.viewModel.startTime =
                        fragment.mFragmentNotificationSettingsBinding.dividerView.findViewById<TimeInputView>(R.id.startTimeInput).getTime()
                    fragment.viewModel.endTime =
                        fragment.mFragmentNotificationSettingsBinding.dividerView.findViewById<TimeInputView>(R.id.endTimeInput).getTime()

                    // The circle timer moves only when neither part is empty; otherwise the model
                    // is still updated but the circle timer stays where it was.
                    if (!TextUtils.isEmpty(hh) && !TextUtils.isEmpty(mm)) {
                        fragment.mFragmentNotificationSettingsBinding.dividerView.findViewById<CircleTimerView>(R.id.circleTimerView).setStartTime(hh, mm)
                    }
                }
                else -> {
                    val startTime = fragment.mFragmentNotificationSettingsBinding.dividerView.findViewById<TimeInputView>(R.id.startTimeInput).getTime()
                    var equal = false
                    try {
                        val sdf = SimpleDateFormat("HH:mm")
                        // The same ordering rule applies from the end side: a start of 09:00
                        // against a typed end of 09:00 sets the flag.
                        if (sdf.parse(startTime).compareTo(sdf.parse(hh + ":" + mm)) >= 0) {
                            equal = true
                        }
                    } catch (e: Exception) {
                    }
                    if (equal) {
                        fragment.setPlusOneVisibility(VISIBLE)
                    } else {
                        fragment.setPlusOneVisibility(GONE)
                    }

                    // Midnight as an end time is shown as 24:00
                    if ((hh + ":" + mm) == "00:00") {
                        fragment.mFragmentNotificationSettingsBinding.dividerView.findViewById<CircleTimerView>(R.id.circleTimerView).setEndTime("24", "00")
                        fragment.mFragmentNotificationSettingsBinding.dividerView.findViewById<TimeInputView>(R.id.endTimeInput).setTime("24:00")
                        fragment.viewModel.endTimeLiveData!!.value = "24:00"
                        // The check above compared the start against 00:00 and so showed the
                        // marker for any start that parses; it is hidden here because the end now
                        // reads 24:00.
                        fragment.setPlusOneVisibility(GONE)
                        // The view model is copied only after the end input has been rewritten, so
                        // endTime receives 24:00 rather than the typed 00:00.
                        fragment.viewModel.startTime =
                            fragment.mFragmentNotificationSettingsBinding.dividerView.findViewById<TimeInputView>(R.id.startTimeInput).getTime()
                        fragment.viewModel.endTime =
                            fragment.mFragmentNotificationSettingsBinding.dividerView.findViewById<TimeInputView>(R.id.endTimeInput).getTime()
                    } else {
                        val endTimeValue = fragment.mFragmentNotificationSettingsBinding.dividerView.findViewById<TimeInputView>(R.id.endTimeInput).getTime()
                        fragment.viewModel.endTimeLiveData!!.value = endTimeValue
                        fragment.viewModel.startTime =
                            fragment.mFragmentNotificationSettingsBinding.dividerView.findViewById<TimeInputView>(R.id.startTimeInput).getTime()
                        fragment.viewModel.endTime =
                            fragment.mFragmentNotificationSettingsBinding.dividerView.findViewById<TimeInputView>(R.id.endTimeInput).getTime()

                        // As on the start path, the circle timer follows only when neither part is
                        // empty.
                        if (!TextUtils.isEmpty(hh) && !TextUtils.isEmpty(mm)) {
                            fragment.mFragmentNotificationSettingsBinding.dividerView.findViewById<CircleTimerView>(R.id.circleTimerView).setEndTime(hh, mm)
                        }
                    }
                }
            }
        }
}
