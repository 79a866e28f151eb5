package app.geofence.listeners

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.jalnefen.suzukiconnect.global.jp.ui.customview.CircleTimerView
import com.jalnefen.suzukiconnect.global.jp.ui.customview.TimeInputView
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceDetailsFragment
import suzuki.app.A017.SzkCnnctJp.R
import java.text.SimpleDateFormat

/**
 * Copies dial changes into the view model, the time inputs and the "+1" marker, and unchecks
 * all-day when a dial leaves 00:00–24:00.
 */
class TimeDialListener(
    val fragment: CreateGeoFenceDetailsFragment
) : CircleTimerView.OnTimeChangedListener {

    /**
     * ending must be "HH:mm"; a value without ':' or with non-numeric parts throws at the split
     * and toInt below.
     */
    override fun onEndTimeChanged(ending: String, isUserAction: Boolean) {
        // Only flagged changes are applied
        if (!isUserAction) return

        // Retrieve Start-Time from start-dialView
        val startTime = fragment.binding.dividerTop
            .findViewById<TimeInputView>(R.id.startTimeInput).getTime()
        // Update end-time in View-Model
        fragment.viewModel.endTimeLiveData.setValue(ending)
        // Compare start-time with the new end-time; a wrong time format counts as "not after"
        val simpleDateFormat = SimpleDateFormat("HH:mm")
        // Equal times count as next day: 22:00 to 06:00 or 08:00 to 08:00 show "+1". With the
        // default lenient parser "24:00" rolls to 00:00 of the next day, so it never shows "+1".
        val isNextDay = try {
            val startTimeDate = simpleDateFormat.parse(startTime)
            val endTimeDate = simpleDateFormat.parse(ending)
            startTimeDate.compareTo(endTimeDate) >= 0
        } catch (e: java.lang.Exception) {
            false
        }
        // if start-time is not before end-time display "+1" below end-time-view
        if (isNextDay) {
            fragment.setPlusOneVisibility(View.VISIBLE)
            // Both branches write the same end time; only the "+1" visibility differs.
            fragment.binding.dividerTop
                .findViewById<TimeInputView>(R.id.endTimeInput).setTime(ending)
        } else {
            fragment.setPlusOneVisibility(View.GONE)
            fragment.binding.dividerTop
                .findViewById<TimeInputView>(R.id.endTimeInput).setTime(ending)
        }

        // Update Hour/Min to end-dial
        val endTimeSplitPair = ending.split(":")
        fragment.binding.dividerTop
            .findViewById<CircleTimerView>(R.id.circleTimerView).endHour = endTimeSplitPair[0].toInt()
        fragment.binding.dividerTop
            .findViewById<CircleTimerView>(R.id.circleTimerView).endMinute = endTimeSplitPair[1].toInt()

        // Uncheck the All-day toggle if All-day is enabled
        // and the selected end-time is not 24:00
        if (fragment.allDay && ending != "24:00") {
            // Guarded so isChecked is only written when it actually changes, since setting it
            // fires any checked-change listener on the switch.
            if (fragment.binding.dividerTop
                    .findViewById<SwitchCompat>(R.id.allDaySwitch).isChecked
            ) {
                fragment.binding.dividerTop
                    .findViewById<SwitchCompat>(R.id.allDaySwitch).isChecked = false
            }
        }
    }

    /**
     * Unlike the end-time handler, the end input is rewritten only in the next-day branch, and
     * with its existing value.
     */
    override fun onStartTimeChanged(starting: String, isUserAction: Boolean) {
        // Only flagged changes are applied
        if (!isUserAction) return

        // Retrieve end-time from end-dialView
        val endTime = fragment.binding.dividerTop
            .findViewById<TimeInputView>(R.id.endTimeInput).getTime()
        // Update start-time in View-Model
        fragment.viewModel.startTimeLiveData.setValue(starting)
        // Compare the new start-time with end-time; a wrong time format counts as "not after"
        val simpleDateFormat = SimpleDateFormat("HH:mm")
        // Same rule as for the end time: a start equal to or after the end shows "+1", and a parse
        // failure gives false.
        val isNextDay = try {
            val startTimeDate = simpleDateFormat.parse(starting)
            val endTimeDate = simpleDateFormat.parse(endTime)
            startTimeDate.compareTo(endTimeDate) >= 0
        } catch (e: java.lang.Exception) {
            false
        }
        // if start-time is not before end-time display +1 below end-time-view
        if (isNextDay) {
            fragment.setPlusOneVisibility(View.VISIBLE)
            fragment.binding.dividerTop
                .findViewById<TimeInputView>(R.id.endTimeInput).setTime(endTime)
        } else {
            fragment.setPlusOneVisibility(View.GONE)
        }

        // The start input is written after the "+1" check, whatever its result.
        fragment.binding.dividerTop
            .findViewById<TimeInputView>(R.id.startTimeInput).setTime(starting)
        // Update Hour/Min to start dial
        val startSplitList = starting.split(":")
        fragment.binding.dividerTop
            .findViewById<CircleTimerView>(R.id.circleTimerView).startHour =
            startSplitList[0].toInt()
        fragment.binding.dividerTop
            .findViewById<CircleTimerView>(R.id.circleTimerView).startMinute =
            startSplitList[1].toInt()

        // Uncheck the All-day toggle if All-day is enabled
        // and the selected start-time is not 00:00
        if (fragment.allDay && starting != "00:00") {
            // A start other than 00:00 breaks all-day, so the switch is unchecked if it is still
            // on.
            if (fragment.binding.dividerTop
                    .findViewById<SwitchCompat>(R.id.allDaySwitch).isChecked
            ) {
                fragment.binding.dividerTop
                    .findViewById<SwitchCompat>(R.id.allDaySwitch).isChecked = false
            }
        }
    }
}
