/*
 * Keeps the geofence details screen of CreateGeoFenceDetailsFragment in step with observed
 * LiveData, with the constructor id choosing which branch of onChanged runs. With id 0 it compares
 * an end time it receives against the time in the start input and sets the fragment's all-day
 * state. Any other id takes an AreaDetails value, stores it and its geofenceData in the fragment's
 * view model, and points the time inputs and the dial back at the fragment. It then fills the form
 * in one of two ways. When the shared geofence view model's errorText is "1", it copies that view
 * model's values into the form. For any other errorText, it writes defaults into the form instead.
 * Either way, the user rows, the layout groups and the save button are set up after that. The code
 * reads and writes the fragment's binding, viewModel and geoFenceSharedVM directly, so the
 * fragment's view must exist whenever a value arrives.
 */
package app.geofence.listeners

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.i_2
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.jalnefen.suzukiconnect.global.jp.ui.customview.CircleTimerView
import com.jalnefen.suzukiconnect.global.jp.ui.customview.TimeInputView
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceDetailsFragment
import com.jalnefen.suzukiconnect.global.jp.viewmodels.geofence.creategeofence.CreateGeoFenceViewModel
import suzuki.app.A017.SzkCnnctJp.R
import java.math.BigInteger

// id 0 observes the end time, any other id observes the area details
class GeoFenceObserver (val fragment: CreateGeoFenceDetailsFragment, val id: Int) :
    Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (id) {
            0 -> {
                // A null or empty value skips the whole branch, so the all-day state stays as it
                // was.
                val prevEndTime = data as String?
                if (!prevEndTime.isNullOrEmpty()) {
                    // an end of "24:00" against a start of "00:00" counts as matching
                    val time24Match = (prevEndTime == "24:00") &&
                            fragment.binding.dividerTop.findViewById<TimeInputView>(R.id.startTimeInput).getTime() == "00:00"

                    if (!time24Match) {
                        // The results of i_2.e for the stored end and the current start are
                        // compared with !=. Any difference turns all-day off and returns at once,
                        // so the startEqualsEnd check below is never reached.
                        val prevEndHour = i_2.e(fragment.activity, prevEndTime)

                        val currentStartTime =
                            fragment.binding.dividerTop.findViewById<TimeInputView>(R.id.startTimeInput).getTime()
                        val currentStartHour = i_2.e(fragment.activity, currentStartTime)

                        if (prevEndHour != currentStartHour) {
                            fragment.setAllDay(false)
                            return
                        }
                    }
                    // This point is reached when the two values match or the "24:00"/"00:00" case
                    // applies. Even then, all-day is turned on only while the fragment's
                    // startEqualsEnd flag is false.
                    if (!fragment.startEqualsEnd) fragment.setAllDay(true)
                    else fragment.setAllDay(false)
                }
            }
            else -> {
                // The cast is unchecked against the id, so an observer built with a non-zero id
                // must only receive AreaDetails values, or a ClassCastException is thrown here.
                val details = data as CreateGeoFenceViewModel.AreaDetails

                fragment.viewModel.areaDetails = details
                fragment.viewModel.geoFenceData = details.geofenceData
                val binding = fragment.binding

                // The time listeners are assigned again on every change, replacing earlier ones.
                // Edits to either input or to the dial all lead to the fragment's own sync or dial
                // handling.
                binding.dividerTop.findViewById<TimeInputView>(R.id.startTimeInput)
                    .timeListener = object : TimeInputView.TimeChangeListener {
                        override fun onTimeChanged(hh: String, mm: String) = fragment.syncTimeViews()
                    }
                binding.dividerTop.findViewById<TimeInputView>(R.id.endTimeInput)
                    .timeListener = object : TimeInputView.TimeChangeListener {
                        override fun onTimeChanged(hh: String, mm: String) = fragment.syncTimeViews()
                    }
                binding.dividerTop.findViewById<CircleTimerView>(R.id.circleTimerView)
                    .setOnTimeChangedListener(TimeDialListener(fragment))

                fragment.geoFenceSharedVM.apply {
                    // If errorText holds no value, neither branch below runs. The all-day switch
                    // then gets no checked-change listener from this method, and none of the view
                    // model fields from either branch are written.
                    errorText.value?.let { error ->
                        fragment.viewModel.status = error
                        if (fragment.viewModel.status == "1") {
                            // A DetailsObserver with id 1 is added for statusText each time this
                            // branch runs, tied to the fragment's view lifecycle.
                            fragment.geoFenceSharedVM.statusText.observe(fragment.viewLifecycleOwner,
                                DetailsObserver(fragment,1))

                            // Each shared value is copied only when present, so a null LiveData
                            // value leaves the matching view model field at whatever it held
                            // before.
                            notifyList.value?.let {
                                fragment.viewModel.notifyList = it
                            }
                            geofenceId.value?.let {
                                fragment.viewModel.geoFenceId = it
                            }
                            titleText.value?.let {
                                fragment.viewModel.name = it
                            }
                            messageText.value?.let {
                                fragment.viewModel.description = it
                            }
                            // the count is read but not kept
                            itemCount.value?.let {
                                fragment.viewModel
                            }
                            nameText.value?.let {
                                fragment.viewModel.endDate = it
                            }
                            addressText.value?.let {
                                fragment.viewModel.radiusText = it
                            }
                            // The start time comes from endDate, set just above from nameText, and
                            // falls back to the view model's endTime. The end time comes from
                            // radiusText, copied from addressText, and falls back to startTime.
                            val startTime = fragment.viewModel.endDate ?: fragment.viewModel.endTime
                            val endTime = fragment.viewModel.radiusText ?: fragment.viewModel.startTime

                            // The two compared values must be in a form that splitTimeParts can
                            // break into an hour part and a minute part.
                            val (endHour, endMinute) = fragment.viewModel.splitTimeParts(startTime)
                            val adjustedEndTime = i_2.b(1, endTime)
                            val (newStartHour, newStartMinute) = fragment.viewModel.splitTimeParts(adjustedEndTime)

                            // All four parts must equal "00" exactly, case-sensitive. For example,
                            // a start of "00:00" together with an adjusted end of "00:00" counts
                            // as all-day, while "00:00" with "00:30" does not.
                            val isAllDay = endHour.equals("00", ignoreCase = false) &&
                                    endMinute.equals("00", ignoreCase = false) &&
                                    newStartHour.equals("00", ignoreCase = false) &&
                                    newStartMinute.equals("00", ignoreCase = false)

                            // All-day is recorded in three places: the fragment flag, the dial and
                            // the switch. These are set directly here rather than through
                            // setAllDay.
                            if (isAllDay) {
                                fragment.allDay = true
                                binding.dividerTop.findViewById<CircleTimerView>(R.id.circleTimerView).setAllDay()
                                binding.dividerTop.findViewById<SwitchCompat>(R.id.allDaySwitch).isChecked = true
                            } else {
                                fragment.allDay = false

                                // Both times go through i_2.k before splitting, and these are the
                                // values shown in the inputs, the dial and timeInput.
                                val (start24Hour, start24Min) = fragment.viewModel.splitTimeParts(i_2.k(startTime))
                                var (end24Hour1, end24Min1) = fragment.viewModel.splitTimeParts(i_2.k(adjustedEndTime))

                                binding.dividerTop.findViewById<SwitchCompat>(R.id.allDaySwitch).isChecked = false

                                    // An end of "00" hours and "00" minutes is shown as "24:00".
                                    // For example, a range 09:00–00:00 becomes 09:00–24:00, so the
                                    // end does not read as equal to a midnight start.
                                    end24Hour1 = if (end24Hour1 == "00" && end24Min1 == "00")"24" else end24Hour1


                                // The plus-one indicator is shown or hidden depending on i_2.r
                                // applied to the start and end strings. The end string used is the
                                // one after the "24" substitution above.
                                fragment.setPlusOneVisibility(if (i_2.r("$start24Hour:$start24Min","$end24Hour1:$end24Min1")) View.VISIBLE else View.GONE)

                                binding.dividerTop.findViewById<TimeInputView>(R.id.startTimeInput).setTime("$start24Hour:$start24Min")
                                binding.dividerTop.findViewById<TimeInputView>(R.id.endTimeInput).setTime("$end24Hour1:$end24Min1")

                                binding.dividerTop.findViewById<CircleTimerView>(R.id.circleTimerView)
                                    .setTimeRange(start24Hour, start24Min, end24Hour1, end24Min1)
                                binding.timeInput.setTime("$start24Hour:$start24Min")
                            }

                            binding.rowLayout.visibility = View.VISIBLE
                            // If the fragment has no activity, the color filter is set to null
                            // instead of a black SRC_IN tint.
                            binding.iconStart.colorFilter = fragment.activity?.let { activity ->
                                PorterDuffColorFilter(
                                    ContextCompat.getColor(activity, com.bratetor.android.zms.maps.R.color.black),
                                    PorterDuff.Mode.SRC_IN
                                )
                            }

                            // Every toolbar change uses safe calls, so a missing toolbar view or a
                            // missing view inside it skips that step without error.
                            fragment.dashboardActivity.getToolbarView()?.findViewById<TextView>(R.id.editGeofence)
                                ?.visibility = View.VISIBLE
                            fragment.dashboardActivity.getToolbarView()?.findViewById<TextView>(R.id.editGeofence)
                                ?.text = fragment.activity?.resources?.getString(R.string.save)
                            binding.geoFenceButton.textView.text =
                                fragment.activity?.resources?.getString(R.string.delete_geofence_title)
                            // refresh is called after the text change so that the custom button
                            // picks up its new label.
                            binding.geoFenceButton.refresh()

                            fragment.dashboardActivity.getToolbarView()?.findViewById<TextView>(R.id.screen_title)
                                ?.text = fragment.viewModel.description

                            // The checked-change listener is attached only after isChecked has
                            // been set above, so the programmatic change does not reach the
                            // fragment as a user toggle.
                            binding.dividerTop.findViewById<SwitchCompat>(R.id.allDaySwitch)
                                .setOnCheckedChangeListener(fragment)

                        } else {
                            binding.dividerTop.findViewById<SwitchCompat>(R.id.allDaySwitch)
                                .setOnCheckedChangeListener(fragment)
                            // A geofence id of -1 is stored in this branch in place of any id held
                            // from before.
                            fragment.viewModel.geoFenceId = BigInteger.valueOf(-1)
                            fragment.selectAllDays(binding.dividerTop.findViewById(R.id.weekView))
                            binding.rowLayout.visibility = View.GONE

                            fragment.dashboardActivity.getToolbarView()
                                ?.findViewById<TextView>(R.id.editGeofence)?.visibility = View.GONE

                            fragment.dashboardActivity.getToolbarView()?.findViewById<TextView>(R.id.screen_title)
                                ?.text = fragment.activity?.resources?.getString(R.string.title_details_settings)

                            // The defaults are written as "09:00"–"17:00" to the inputs, and the
                            // dial gets the same times as hour and minute strings, with "0" for
                            // the minutes.
                            binding.dividerTop.findViewById<TimeInputView>(R.id.startTimeInput)
                                .setTime("09:00")
                            binding.dividerTop.findViewById<TimeInputView>(R.id.endTimeInput)
                                .setTime("17:00")

                            binding.dividerTop.findViewById<CircleTimerView>(R.id.circleTimerView)
                                .setStartTime("09", "0")
                            binding.dividerTop.findViewById<CircleTimerView>(R.id.circleTimerView)
                                .setEndTime("17", "0")

                            // The values below are read back from the inputs just set, so in this
                            // branch they are the defaults. Both times get ":00" seconds added,
                            // for example "09:00" becomes "09:00:00".
                            val areaName = binding.valueInput.text.toString().trim()
                            val startTime = binding.dividerTop.findViewById<TimeInputView>(R.id.startTimeInput).getTime() + ":00"
                            val endTime = binding.dividerTop.findViewById<TimeInputView>(R.id.endTimeInput).getTime() + ":00"

                            // For the AREA_NON_EXT type, both the start and the end are taken from
                            // binding.timeInput, and the two range inputs are not used.
                            val finalStartTime =
                                    if (fragment.viewModel.areaDetails?.type == "AREA_NON_EXT") binding.timeInput.getTime() + ":00" else startTime
                                val finalEndTime =
                                    if (fragment.viewModel.areaDetails?.type == "AREA_NON_EXT") binding.timeInput.getTime() + ":00" else endTime
                            // The nested also blocks only name the intermediate results. The four
                            // view model fields are written together once the i_2.g results and
                            // the notify days for the week view exist.
                            i_2.g(finalStartTime).also { address ->
                                i_2.g(finalEndTime).also { note ->
                                    fragment.getNotifyDays(binding.dividerTop.findViewById(R.id.weekView))
                                        .also { memo ->
                                            fragment.viewModel.areaName = areaName
                                            fragment.viewModel.address = address
                                            fragment.viewModel.remarks = note
                                            fragment.viewModel.memo = memo
                                        }
                                }
                            }
                        }
                    }
                }

                binding.dividerTop.findViewById<TextView>(R.id.tvdayOfWeek).visibility = View.GONE

                // greyColor is null when the fragment has no activity, and then the title
                // background is left unchanged.
                val greyColor = fragment.activity?.resources?.getColor(R.color.menu_title_background)
                if (greyColor != null) {
                    binding.dividerTop.findViewById<TextView>(R.id.tvTimeTitle).setBackgroundColor(greyColor)
                }
                binding.dividerTop.findViewById<TextView>(R.id.dayOfWeekLabel).text = fragment.activity?.resources?.getString(R.string.everyday)

                // Up to four users fill four fixed rows. Index 0 uses the row that is always
                // visible, and indices 1–3 make their own row visible. Users at index 4 or above
                // are not shown, and a null list or null geofenceData skips this block.
                fragment.viewModel.geoFenceData?.secUserList?.forEachIndexed { index, item ->
                    when (index) {
                        0 -> {
                            // The first row is the only one built with true as the fourth
                            // argument. Its notify flag comes from the user when status is "1",
                            // and is forced to true when status is anything else.
                            if (fragment.viewModel.status == "1") {
                                fragment.updateSecUserView(
                                    binding.titleView,
                                    binding.alertSwitch,
                                    item,
                                    true,
                                    fragment.isNotifyEnabledForUser(item)
                                )
                            } else {
                                fragment.updateSecUserView(binding.titleView, binding.alertSwitch, item, true, true)
                            }
                        }
                        1 -> {
                            binding.sectionLayout.visibility = View.VISIBLE
                            fragment.updateSecUserView(
                                binding.summaryView,
                                binding.firstSwitch,
                                item,
                                false,
                                fragment.isNotifyEnabledForUser(item)
                            )

                        }
                        2 -> {
                            binding.toggleLayout.visibility = View.VISIBLE
                            fragment.updateSecUserView(
                                binding.sectionTitle,
                                binding.secondSwitch,
                                item,
                                false,
                                fragment.isNotifyEnabledForUser(item)
                            )
                        }
                        3 -> {
                            binding.footerLayout.visibility = View.VISIBLE
                            fragment.updateSecUserView(
                                binding.toggleLabel,
                                binding.thirdSwitch,
                                item,
                                false,
                                fragment.isNotifyEnabledForUser(item)
                            )

                        }
                    }
                }

                // AREA_NON_EXT shows the single time setting and hides the in/out group and the
                // dial layout. Every other type, including a null areaDetails, gets the reverse.
                if (fragment.viewModel.areaDetails?.type == "AREA_NON_EXT") {
                    binding.dividerTop.findViewById<Group>(R.id.group_area_in_out_ui).visibility = View.GONE
                    binding.settingsGroup.visibility = View.VISIBLE
                    binding.dividerTop.findViewById<ConstraintLayout>(R.id.layoutTimeInputCircle)
                        .visibility = View.GONE
                } else {
                    binding.settingsGroup.visibility = View.GONE
                    binding.dividerTop.findViewById<Group>(R.id.group_area_in_out_ui).visibility = View.VISIBLE
                    binding.dividerTop.findViewById<ConstraintLayout>(R.id.layoutTimeInputCircle)
                        .visibility = View.VISIBLE
                }

                binding.apply {
                    geoFenceButton.apply {
                        // The button starts in state 3 with a disabled background and no
                        // elevation. updateSaveButtonState runs at the end, once the view model
                        // fields have been filled.
                        state = 3
                        textView.setTextColor(Color.WHITE)
                        container.setBackgroundResource(R.drawable.set_btn_disable_bg)
                        cardView.cardElevation = 0f
                    }
                }
                // When a description exists, it fills the name input, and the hint changes to the
                // geofence title in black1, taken from the fragment's resources with the activity
                // theme.
                fragment.viewModel.description?.let {
                    binding.valueInput.setText(it)
                    binding.valueLayout.setDefaultHintTextColor(
                        ColorStateList.valueOf(
                            fragment.resources.getColor(
                                R.color.black1,
                                fragment.activity?.theme
                            )
                        )
                    )
                    binding.valueLayout.hint = fragment.resources.getString(R.string.geofence_title)
                }

                // toString on a null type stores the string "null".
                fragment.viewModel.geoFenceType = details.type.toString()

                fragment.updateSaveButtonState()

            }
        }
    }
}
