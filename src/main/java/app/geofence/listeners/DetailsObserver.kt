/*
 * Applies values pushed to the geofence details screen to its views, in one of two ways fixed by
 * mode. With mode 0 each value is a start time, and the observer compares it with the end time
 * input to decide the all-day state. With any other mode the value is a string of day digits. That
 * string is stored on the view model, copied onto the weekday buttons and then summed up in the
 * every-day switch.
 */
package app.geofence.listeners

import android.view.View
import android.widget.Button
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import com.jalnefen.suzukiconnect.global.jp.ui.customview.TimeInputView
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceDetailsFragment
import suzuki.app.A017.SzkCnnctJp.R
import androidx.constraintlayout.widget.i_2
import timber.log.Timber

class DetailsObserver(
    private val fragment: CreateGeoFenceDetailsFragment,
    private val mode: Int
) : Observer<Any?> {

    /**
     * Both branches cast the value to String?, so a value that is not a string throws
     * ClassCastException.
     */
    override fun onChanged(it: Any?) {
        when (mode) {
            0 -> {
                val startTime = it as String?
                if (!startTime.isNullOrEmpty()) {
                    // A start of 00:00 paired with an end of 24:00 skips the comparison below and
                    // goes straight to the startEqualsEnd check.
                    val equals = startTime == "00:00" &&
                        fragment.binding.dividerTop.findViewById<TimeInputView>(R.id.endTimeInput).getTime() == "24:00"
                    if (equals.not()) {
                        // Both times are converted the same way before they are compared
                        val formattedStartTime = i_2.e(fragment.activity, startTime)
                        val selectedEndTime = fragment.binding.dividerTop.findViewById<TimeInputView>(R.id.endTimeInput).getTime()
                        // If the converted times differ, all-day is switched off and the
                        // startEqualsEnd check is skipped.
                        if (formattedStartTime != i_2.e(fragment.activity, selectedEndTime)) {
                            fragment.setAllDay(false)
                            return
                        }
                    }
                    // This is reached when the times match or form the 00:00 and 24:00 pair, and
                    // all-day is set only while startEqualsEnd is false.
                    if (fragment.startEqualsEnd.not()) {
                        fragment.setAllDay(true)
                    } else {
                        fragment.setAllDay(false)
                    }
                }
            }

            else -> {
                val daysToSet = it as String?
                Timber.d(
                    "editSetSelectedDays setEditModeData createGeoFenceViewModel.notifyDaysSharedViewModel : ${fragment.viewModel.startDate}, daysToSet : $daysToSet"
                )
                // The log above prints the old startDate, because it runs before this assignment.
                fragment.viewModel.startDate = daysToSet
                val selectedDays = fragment.viewModel.startDate
                val weekViewParent = fragment.binding.dividerTop.findViewById<View>(R.id.weekView)
                // A button is selected if its digit appears anywhere in the string, with 1 for
                // Sunday through 7 for Saturday, so "246" selects Monday, Wednesday and Friday. A
                // null string leaves the buttons as they were.
                selectedDays?.let { startDate ->
                    weekViewParent.findViewById<Button>(R.id.btnMonday).isSelected = startDate.contains("2", ignoreCase = false)
                    weekViewParent.findViewById<Button>(R.id.btnTuesday).isSelected = startDate.contains("3", ignoreCase = false)
                    weekViewParent.findViewById<Button>(R.id.btnWednesday).isSelected = startDate.contains("4", ignoreCase = false)
                    weekViewParent.findViewById<Button>(R.id.btnThursday).isSelected = startDate.contains("5", ignoreCase = false)
                    weekViewParent.findViewById<Button>(R.id.btnFriday).isSelected = startDate.contains("6", ignoreCase = false)
                    weekViewParent.findViewById<Button>(R.id.btnSaturday).isSelected = startDate.contains("7", ignoreCase = false)
                    weekViewParent.findViewById<Button>(R.id.btnSunday).isSelected = startDate.contains("1", ignoreCase = false)
                }

                // These steps run even for a null string, so the saved state and the every-day
                // switch follow whatever the buttons currently show.
                fragment.firstTimeDaySelect = true
                fragment.saveWeekDaysState()
                fragment.binding.dividerTop.findViewById<SwitchCompat>(R.id.everyDaySwitch).isChecked =
                    fragment.areAllDaysSelected(weekView = fragment.binding.dividerTop.findViewById(R.id.weekView))
            }
        }
    }
}
