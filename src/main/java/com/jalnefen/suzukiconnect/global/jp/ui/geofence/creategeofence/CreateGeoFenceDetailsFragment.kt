package com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence

import app.clicks.ActionClickListener
import app.clicks.ClickHandler
import agent.InstanaAgent
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.m_2
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.i_2
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import app.util.collections.ArrayUtils
import app.base.BaseActivity
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.geofence.creategeofence.request.GeoFenceCreateRequest
import com.jalnefen.suzukiconnect.global.jp.data.geofence.creategeofence.response.CreateGeofenceResponse
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.request.CustomNotifyList
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.response.GeoFenceResponse.Result.GeoFenceResponseData.SecUserList
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.ui.customview.CircleTimerView
import com.jalnefen.suzukiconnect.global.jp.ui.customview.GeoFenceButton
import com.jalnefen.suzukiconnect.global.jp.ui.customview.TimeInputView
import com.jalnefen.suzukiconnect.global.jp.viewmodels.geofence.creategeofence.CreateGeoFenceViewModel
import com.bratetor.android.zms.maps.MapView
import com.bratetor.android.zms.maps.ZDCMap
import app.geofence2.createGeoFenceCoroutine
import app.dashboard.DashboardDialogClickListener2
import app.binding.SettingsBinding
import app.geofence.listeners.AllDaySwitchListener
import app.geofence.listeners.BaseViewModelFragment
import app.geofence.listeners.DetailsObserver
import app.geofence.listeners.DialogDismissClickListener
import app.geofence.listeners.GeoFenceObserver
import app.geofence.listeners.GeofenceActionClickListener
import app.geofence.listeners.GeofenceCallback
import geofence.NameInputFilter
import app.geofence.listeners.ScrollChangeListener
import app.geofence.listeners.TrimTextWatcher
import app.ui.KeyboardVisibilityListener
import kotlinx.coroutines.launch
import app.dashboard3.CallbackObserver
import app.geofence.list.GeoFenceViewModel
import suzuki.app.A017.SzkCnnctJp.BR
import suzuki.app.A017.SzkCnnctJp.R
import util.StringFormatter as ViewModelUtils
import java.math.BigInteger
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Ref

/**
 * Fragment to show create/edit geofence details
 */
class CreateGeoFenceDetailsFragment :
    BaseViewModelFragment<SettingsBinding, CreateGeoFenceViewModel>(), View.OnClickListener,
    GeofenceCallback, DashboardActivity.DashboardListener, View.OnFocusChangeListener,
    CompoundButton.OnCheckedChangeListener {

    companion object {
        /**
         * Returns true when the number of enabled notifications differs from the previous list
         */
        @JvmStatic
        fun isNotifyChanged(
            notifyDetails: ArrayList<GeoFenceCreateRequest.NotifyDetail>,
            notifyList: ArrayList<CustomNotifyList>?
        ): Boolean {
            // Both counters grow only for pairs whose userId matches, so a user present in just
            // one of the lists adds nothing to either count.
            var enabledCount = 0
            var previousEnabledCount = 0
            for (detail in notifyDetails) {
                // A null previous list skips the inner loop, both counts stay 0 and the result is
                // false. A userId that appears twice in notifyList is matched twice for each
                // detail, so it is counted twice on both sides.
                notifyList?.forEach { item ->
                    if (detail?.userId == item.userId) {
                        if (detail?.notify == 1) {
                            enabledCount++
                        }
                        if (item.notify == 1) {
                            previousEnabledCount++
                        }
                    }
                }
            }
            // Example: details [(A,1),(B,1)] against list [(A,1),(B,0)] give 2 enabled now and 1
            // before, so the result is true and confirmDiscardChanges treats the form as changed.
            return enabledCount != previousEnabledCount
        }

        /**
         * Returns the same day string that would be saved, so the day-button clicks can compare it
         * with a single day number; it reads the week buttons through the fragment's binding,
         * which must already be inflated.
         */
        @JvmStatic
        fun selectedDaysOf(fragment: CreateGeoFenceDetailsFragment): String {
            val weekView = fragment.binding.dividerTop.findViewById<View>(R.id.weekView)
            return fragment.getNotifyDays(weekView)
        }
    }

    //Properties Variables
    lateinit var binding: SettingsBinding
    /**
     * Set in onAttach and used for the toolbar, the bottom bar and dashboard listener
     * registration; reading it before attach throws UninitializedPropertyAccessException.
     */
    lateinit var dashboardActivity: DashboardActivity
    /**
     * Assigned in onViewCreated; confirmDiscardChanges, isNotifyEnabledForUser and the row-layout
     * click all read it, so none of them may run before the view is created.
     */
    lateinit var geoFenceSharedVM: GeoFenceViewModel

    /**
     * Scoped to the activity, so its values outlive this fragment; onPause and onDestroyView clear
     * some of its fields, so those start empty on the next visit.
     */
    val viewModel: CreateGeoFenceViewModel by activityViewModels()

    /**
     * Lifecycle calls are forwarded to mapView when it is set; while it is null, each forward does
     * nothing.
     */
    var mapView: MapView? = null
    var zdcMap: ZDCMap? = null

    //Boolean Variables
    @set:JvmName("allDayOf")
    var allDay: Boolean = false
    /**
     * Becomes true on the first click handled by onClick; until then, turning the every-day switch
     * off restores the Monday-to-Friday default instead of the stored selection.
     */
    var firstTimeDaySelect = false
    var startEqualsEnd = false
    /**
     * Toggled by the footer text and forced to true by updateSecUserView when every shown user
     * switch is on; it decides whether a footer tap turns all switches on or off.
     */
    var allUsersSelected = false
    /**
     * deleteDialog and errorDialog each hold the dialog last shown; while one is non-null, the
     * delete button or showErrorDialog respectively does not open another.
     */
    var deleteDialog: Dialog? = null
    var errorDialog: Dialog? = null

    /**
     * Clears focus from the name field when the keyboard hides, which runs onFocusChange with
     * hasFocus false and restyles the field. It is registered in onViewCreated and removed in
     * onDetach.
     */
    val keyboardToggleListener =
        object : KeyboardVisibilityListener.KeyboardToggleListener {
            override fun onKeyboardToggle(isVisible: Boolean) {
                if (!isVisible) {
                    binding.valueInput.clearFocus()
                }
            }
        }

    /**
     * Created enabled, so each system back press while the view exists goes to
     * confirmDiscardChanges instead of the default pop; it is added with the view lifecycle owner
     * in onViewCreated and is removed when the view is destroyed.
     */
    val backKeyPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            confirmDiscardChanges()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException when the host activity is not a DashboardActivity, so
        // this fragment can only be hosted there.
        dashboardActivity = context as DashboardActivity
    }

    /**
     * Scans the shared view model's notifyList for an entry with the same userId and notify == 1,
     * returning at the first one. A null user compares a null userId, so it matches an entry whose
     * userId is also null; a null list gives false.
     */
    fun isNotifyEnabledForUser(user: SecUserList?): Boolean {
        val notifyList = geoFenceSharedVM.notifyList.value
        if (notifyList != null) {
            for (notify in notifyList) {
                if (user?.userId == notify.userId && notify.notify == 1) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Method to confirm if data changed while creating geofence and show the user a message.
     * If entered data is changed user will be shown a confirmation dialog.
     * If data is not changed the user is navigated back.
     */
    fun confirmDiscardChanges() {
        // The binding reads below need a live view; when the back callback fires without one,
        // nothing happens, not even navigation.
        if (view != null) {
            val name: String = binding.valueInput.text.toString().trim()
            var startTime: String =
                binding.dividerTop.findViewById<TimeInputView>(R.id.startTimeInput).getTime() + ":00"
            var endTime: String =
                binding.dividerTop.findViewById<TimeInputView>(R.id.endTimeInput).getTime() + ":00"
            // For an AREA_NON_EXT area only the single timeInput is read, so start and end become
            // the same value, each with ":00" appended.
            if (viewModel.areaDetails?.type == "AREA_NON_EXT") {
                startTime = binding.timeInput.getTime() + ":00"
                endTime = binding.timeInput.getTime() + ":00"
            }

            var endTimeValue: String
            if (!allDay) {
                // Outside all-day mode both times pass through i_2.g, the same step saveGeoFence
                // applies, so the compared values have the form that would be saved.
                startTime = i_2.g(startTime)
                endTimeValue = i_2.g(endTime)
            } else {
                endTimeValue = "0"
                // All day: the end time is one second before the given time
                val format: DateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                // Example: an end input of 00:00 becomes "00:00:00", and one second earlier rolls
                // back to the previous day and formats as "23:59:59"; 09:30 gives "09:29:59". The
                // start time is not converted in this branch, and if parsing throws, endTimeValue
                // keeps "0".
                try {
                    format.timeZone = TimeZone.getDefault()
                    val date: Date? = format.parse(endTime)
                    val calendar = Calendar.getInstance()
                    endTimeValue = if (date != null) {
                        calendar.time = date
                        calendar.add(Calendar.SECOND, -1)
                        format.format(calendar.time)
                    } else {
                        "0"
                    }
                } catch (e: ParseException) {
                }
            }
            // Name, start time, end value, day string and per-user notify list are compared below
            // in exactly the forms saveGeoFence sends.
            val weekView = binding.dividerTop.findViewById<View>(R.id.weekView)
            val notifyDays = getNotifyDays(weekView)
            val notifyDetails = getNotifyDetails()
            val isChanged: Boolean
            // When the shared errorText is "1", the baseline is what the row-layout click wrote to
            // the shared view model (start in nameText, end in addressText, its notifyList), plus
            // description and startDate from viewModel. Otherwise it is areaName, address,
            // remarks, memo and notifyList from viewModel. Any single difference, or a different
            // enabled-notify count, marks the form changed.
            if (geoFenceSharedVM.errorText.value == "1") {
                isChanged = !(name == viewModel.description?.trim()
                        && startTime == geoFenceSharedVM.nameText.value
                        && endTimeValue == geoFenceSharedVM.addressText.value
                        && notifyDays == viewModel.startDate
                        && !isNotifyChanged(notifyDetails, geoFenceSharedVM.notifyList.value))
            } else {
                isChanged = !(name == viewModel.areaName
                        && startTime == viewModel.address
                        && endTimeValue == viewModel.remarks
                        && notifyDays == viewModel.memo
                        && !isNotifyChanged(notifyDetails, viewModel.notifyList))
            }
            if (isChanged) {
                val discardDialog = Ref.ObjectRef<Dialog?>()
                // The dialog is only built while an activity is attached and not finishing. The
                // Ref holder is passed to the discard and cancel listeners and is then given the
                // created dialog, so both listeners receive the holder that ends up pointing at
                // it.
                if (discardDialog.element == null && activity != null) {
                    if (!activity?.isFinishing!!) {
                        val fragmentActivity = activity
                        val title = activity?.resources?.getString(R.string.discard_change_title)
                        val message = activity?.resources?.getString(R.string.discard_change_msg)
                        val discardText = activity?.resources?.getString(R.string.discard)
                        val discardListener = DashboardDialogClickListener2(4, discardDialog, this)
                        val cancelText = activity?.resources?.getString(R.string.cancel)
                        val dialog = m_2.showNoLocationDialog(
                            fragmentActivity, title, message, discardText, discardListener,
                            cancelText, ActionClickListener(discardDialog, 8)
                        )
                        discardDialog.element = dialog
                        dialog?.show()
                    }
                }
            } else {
                // With nothing changed the screen is left directly; if the view is already gone,
                // no navigation happens.
                view?.let {
                    Navigation.findNavController(it).navigateUp()
                }
            }
        }
    }

    fun updateNameError(isEmpty: Boolean) {
        if (isEmpty) {
            binding.iconEnd.visibility = View.GONE
            binding.footerHint.visibility = View.GONE
        } else {
            binding.iconEnd.visibility = View.GONE
            binding.footerHint.visibility = View.GONE
        }
    }

    /**
     * Copies each day button's selected state into the view model. onCheckedChanged calls it
     * before selecting all days, and onClick calls it while the every-day switch is on, so
     * switching every-day off can restore the copy.
     */
    fun saveWeekDaysState() {
        val weekDaysState = viewModel.weekDaysState
        val dayTimeLayout = binding.dividerTop
        weekDaysState.monday = dayTimeLayout.findViewById<Button>(R.id.btnMonday).isSelected
        viewModel.weekDaysState.tuesday = dayTimeLayout.findViewById<Button>(R.id.btnTuesday).isSelected
        viewModel.weekDaysState.wednesday = dayTimeLayout.findViewById<Button>(R.id.btnWednesday).isSelected
        viewModel.weekDaysState.thursday = dayTimeLayout.findViewById<Button>(R.id.btnThursday).isSelected
        viewModel.weekDaysState.friday = dayTimeLayout.findViewById<Button>(R.id.btnFriday).isSelected
        viewModel.weekDaysState.saturday = dayTimeLayout.findViewById<Button>(R.id.btnSaturday).isSelected
        viewModel.weekDaysState.sunday = dayTimeLayout.findViewById<Button>(R.id.btnSunday).isSelected
    }

    /**
     * Only the buttons change here; the view model's weekDaysState keeps the saved values, which
     * is what lets them be restored later.
     */
    fun selectAllDays(weekView: View) {
        weekView.findViewById<Button>(R.id.btnMonday).isSelected = true
        weekView.findViewById<Button>(R.id.btnTuesday).isSelected = true
        weekView.findViewById<Button>(R.id.btnWednesday).isSelected = true
        weekView.findViewById<Button>(R.id.btnThursday).isSelected = true
        weekView.findViewById<Button>(R.id.btnFriday).isSelected = true
        weekView.findViewById<Button>(R.id.btnSaturday).isSelected = true
        weekView.findViewById<Button>(R.id.btnSunday).isSelected = true
    }

    /**
     * Builds the create request from the same derived values that confirmDiscardChanges compares,
     * then hands it to createGeoFenceCoroutine; progress, errors and success come back to this
     * fragment as the view model's listener.
     */
    fun saveGeoFence() {
        val name: String = binding.valueInput.text.toString().trim()
        var startTime: String =
            binding.dividerTop.findViewById<TimeInputView>(R.id.startTimeInput).getTime() + ":00"
        var endTime: String =
            binding.dividerTop.findViewById<TimeInputView>(R.id.endTimeInput).getTime() + ":00"
        if (viewModel.areaDetails?.type == "AREA_NON_EXT") {
            startTime = binding.timeInput.getTime() + ":00"
            endTime = binding.timeInput.getTime() + ":00"
        }
        var endTimeValue: String
        if (!allDay) {
            startTime = i_2.g(startTime)
            endTimeValue = i_2.g(endTime)
        } else {
            endTimeValue = "0"
            // All day: the end time is one second before the given time
            val format: DateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            try {
                format.timeZone = TimeZone.getDefault()
                val date: Date? = format.parse(endTime)
                val calendar = Calendar.getInstance()
                endTimeValue = if (date != null) {
                    calendar.time = date
                    calendar.add(Calendar.SECOND, -1)
                    format.format(calendar.time)
                } else {
                    "0"
                }
            } catch (e: ParseException) {
            }
        }
        val weekView = binding.dividerTop.findViewById<View>(R.id.weekView)
        val notifyDays = getNotifyDays(weekView)
        val notifyDetails = getNotifyDetails()
        val model = viewModel
        val request = GeoFenceCreateRequest()
        val geofence = GeoFenceCreateRequest.GEOFENCE()
        // Centre and radius come from areaDetails; with no areaDetails all three stay null in the
        // request.
        geofence.cRadius = model.areaDetails?.radius
        geofence.cLat = model.areaDetails?.latLng?.latitude
        geofence.cLon = model.areaDetails?.latLng?.longitude
        // The contract id is read with a default of "1"; a stored value that is not a decimal
        // integer makes BigInteger throw NumberFormatException before anything is sent.
        val contractId = model.preferenceManager.getString("contract_id", "1")
        geofence.contractId = if (contractId != null) BigInteger(contractId) else null
        geofence.gfId = model.geoFenceId
        geofence.gfLabel = name
        geofence.gfType = "CIRCLE"
        // For the three known types exactly one area flag is set to 1; any other geoFenceType
        // leaves all three at whatever GEOFENCE starts with.
        when (model.geoFenceType) {
            "AREA_NON_EXT" -> {
                geofence.areaOut = 0
                geofence.areaIn = 0
                geofence.areaNonExt = 1
            }

            "AREA_IN" -> {
                geofence.areaOut = 0
                geofence.areaIn = 1
                geofence.areaNonExt = 0
            }

            "AREA_OUT" -> {
                geofence.areaOut = 1
                geofence.areaIn = 0
                geofence.areaNonExt = 0
            }
        }
        // opr carries the view model's status, the same value that decides between saving and
        // deleting in onClick.
        geofence.opr = model.status
        geofence.timeEnd = endTimeValue
        geofence.timeStart = startTime
        geofence.notifyDays = notifyDays
        request.gEOFENCE = geofence
        request.notifyDetails = notifyDetails
        val createModel = viewModel
        // The coroutine runs in the activity-scoped view model's scope, so it is not cancelled
        // when this fragment's view goes away.
        createModel.viewModelScope.launch { createGeoFenceCoroutine(createModel, request) }
    }

    /**
     * Only the marker for the current locale's language changes: plusOneTvJP for Japanese,
     * plusOneTv otherwise; the other marker keeps its old visibility.
     */
    fun setPlusOneVisibility(visibility: Int) {
        if (resources.configuration.locales[0].language == Locale.JAPANESE.language) {
            binding.dividerTop.findViewById<TimeInputView>(R.id.endTimeInput)
                .findViewById<TextView>(R.id.plusOneTvJP).visibility = visibility
        } else {
            binding.dividerTop.findViewById<TimeInputView>(R.id.endTimeInput)
                .findViewById<TextView>(R.id.plusOneTv).visibility = visibility
        }
    }

    fun showErrorDialog(response: ErrorResponse) {
        // Opens at most one error dialog while errorDialog is non-null, and only while the
        // activity is not finishing; fetch and save errors both come here.
        if (errorDialog == null && activity != null) {
            if (!activity?.isFinishing!!) {
                val fragmentActivity = activity
                //Find the first error response
                val title = response.error[0].errorTitle
                // Only the first error entry is shown, so the response must carry at least one; an
                // empty list makes error[0] throw.
                val message = response.error[0].errorMessage
                val okText = activity?.resources?.getString(R.string.okay)
                val dialog = m_2.showGenericGreyCloseDialog(fragmentActivity, title, message, okText, DialogDismissClickListener(this, 0))
                errorDialog = dialog
                dialog?.show()
            }
        }
    }

    override fun onFetchError(response: ErrorResponse) {
        showErrorDialog(response)
    }

    /**
     * Removes focus from both time inputs and hides the keyboard; onPause calls it so that no time
     * field keeps focus while the screen is away.
     */
    fun clearTimeInputFocus() {
        binding.dividerTop.findViewById<TimeInputView>(R.id.startTimeInput).clearAllFocus()
        binding.dividerTop.findViewById<TimeInputView>(R.id.endTimeInput).clearAllFocus()
        KeyboardVisibilityListener.KeyboardUtils.hideKeyboard(binding.root)
    }

    override fun onSaveError(response: ErrorResponse) {
        showErrorDialog(response)
    }

    /**
     * A typed start or end time is copied to the dial, the "+1" marker and the view model's time
     * values, as TimeDialListener does for a dial change.
     */
    fun syncTimeViews() {
        // Reads both inputs as typed. The dial is updated only when each input splits into two
        // numeric parts; the marker and the view model values are updated either way.
        val startTime = binding.dividerTop.findViewById<TimeInputView>(R.id.startTimeInput).getTime()
        val endTime = binding.dividerTop.findViewById<TimeInputView>(R.id.endTimeInput).getTime()
        val startParts = startTime.split(":")
        val endParts = endTime.split(":")
        // Example: "08:30" and "17:00" split into [08, 30, 17, 00], four all-digit parts, so the
        // dial gets that range; "8:" leaves an empty part and the dial is left as it was.
        if ((startParts + endParts).size == 4 && (startParts + endParts).all { it.isNotEmpty() && it.all(Char::isDigit) }) {
            binding.dividerTop.findViewById<CircleTimerView>(R.id.circleTimerView)
                .setTimeRange(startParts[0], startParts[1], endParts[0], endParts[1])
        }
        // Plain string comparison decides the next-day marker: "22:00" against "06:00" compares
        // greater, so +1 shows; equal times also show it.
        setPlusOneVisibility(if (startTime >= endTime) View.VISIBLE else View.GONE)
        // Setting these values notifies the observers registered on them in onCreateView.
        viewModel.startTimeLiveData.value = startTime
        viewModel.endTimeLiveData.value = endTime
    }

    /**
     * Keeps the allDay flag, the dial's enabled state and the all-day switch in step; the dial is
     * disabled while all day is on.
     */
    fun setAllDay(isAllDay: Boolean) {
        allDay = isAllDay
        binding.dividerTop.findViewById<CircleTimerView>(R.id.circleTimerView).isEnabled = !isAllDay
        binding.dividerTop.findViewById<SwitchCompat>(R.id.allDaySwitch).isChecked = isAllDay
    }

    fun updateSecUserView(
        nameView: TextView?, userSwitch: SwitchCompat?, user: SecUserList?,
        isAuthor: Boolean, isNotifyOn: Boolean
    ) {
        // The author's name is shown through the name_author format; other users show the plain
        // customer name.
        if (isAuthor) {
            nameView?.text = resources.getString(R.string.name_author, user?.customerName)
        } else {
            nameView?.text = user?.customerName
        }
        nameView?.visibility = View.VISIBLE
        userSwitch?.visibility = View.VISIBLE
        userSwitch?.isChecked = isNotifyOn
        userSwitch?.text = getString(if (isNotifyOn) R.string.on else R.string.off)
        // This can set allUsersSelected to true but never to false; in that case the footer text
        // also gets the fill color.
        if (areAllUsersChecked()) {
            allUsersSelected = true
            val color = resources.getColor(R.color.dn_fill_color, requireActivity().theme)
            binding.footerText.setTextColor(color)
        }
        // isChecked is set above, before the new listener is attached, so the initial state is not
        // reported to this listener.
        userSwitch?.setOnCheckedChangeListener(AllDaySwitchListener(userSwitch, this))
        // In status "0", each call appends one entry with this user's switch state to the view
        // model's notifyList. confirmDiscardChanges compares against that list, and onPause clears
        // it.
        if (viewModel.status == "0") {
            val customNotifyList = viewModel.notifyList
            val userId = user?.userId
            val notify = if (userSwitch?.isChecked!!) 1 else 0
            customNotifyList.add(CustomNotifyList(userId, notify))
        }
    }

    /**
     * With no day button selected the save button is shown disabled. Otherwise it is enabled, and
     * when status is not "0" its label becomes the delete title, matching onClick, where that
     * status opens the delete dialog.
     */
    fun updateSaveButtonState() {
        val weekView = binding.dividerTop.findViewById<View>(R.id.weekView)
        if (!weekView.findViewById<Button>(R.id.btnMonday).isSelected
            && !weekView.findViewById<Button>(R.id.btnTuesday).isSelected
            && !weekView.findViewById<Button>(R.id.btnWednesday).isSelected
            && !weekView.findViewById<Button>(R.id.btnThursday).isSelected
            && !weekView.findViewById<Button>(R.id.btnFriday).isSelected
            && !weekView.findViewById<Button>(R.id.btnSaturday).isSelected
            && !weekView.findViewById<Button>(R.id.btnSunday).isSelected
        ) {
            // No day selected: show the disabled button
            val button: GeoFenceButton = binding.geoFenceButton
            button.state = 3
            // -1 as an ARGB color int is opaque white.
            button.textView.setTextColor(-1)
            button.container.setBackgroundResource(R.drawable.set_btn_disable_bg)
            button.cardView.cardElevation = 0.0f
        } else {
            binding.geoFenceButton.enable()
            if (viewModel.status == "0") {
                binding.geoFenceButton.enable()
            } else {
                binding.geoFenceButton.textView.text =
                    activity?.resources?.getString(R.string.delete_geofence_title)
                binding.geoFenceButton.enable()
            }
        }
    }

    /**
     * Notifications that are not silent are handed to the dashboard activity to display.
     */
    override fun showNotification(message: NotificationMessage) {
        if (!message.isSilentNotification) {
            dashboardActivity.showNotificationView(message)
        } else if (message.alertId == 100) {
            getPreferenceManager().getBoolean("isSuspensionPopUpShown", false) == false
        }
    }

    /**
     * Called through the view model's listener when the create request starts; onFinish schedules
     * the matching dismissal.
     */
    override fun onRequestStarted() {
        showProgress(activity?.resources?.getString(R.string.progress_loading_text))
    }

    /**
     * Stop the showing the progress when callback is success
     */
    override fun onFinish() {
        scheduleProgressDismiss()
    }

    override fun onCreateSuccess(response: CreateGeofenceResponse) {
        // Pops back to the geofence list and keeps the list itself, since inclusive is false;
        // onUpdateSuccess does the same.
        findNavController().popBackStack(R.id.fragment_geofence_list, false)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        m_2.hideKeyboard(binding.timeInput.hhEditText)
        m_2.hideKeyboard(binding.timeInput.mmEditText)
        val id = buttonView?.id
        val allDaySwitch = binding.dividerTop.findViewById<SwitchCompat>(R.id.allDaySwitch)
        // Switches are told apart by id; only the all-day and every-day switches are handled, and
        // any other id does nothing.
        if (id == allDaySwitch?.id) {
            if (isChecked) {
                allDay = true
                binding.dividerTop.findViewById<CircleTimerView>(R.id.circleTimerView).isEnabled = false
                // Turning all day on saves the typed start and end in the view model, so turning
                // it off later can put them back.
                viewModel.startTime =
                    binding.dividerTop.findViewById<TimeInputView>(R.id.startTimeInput).getTime()
                viewModel.endTime =
                    binding.dividerTop.findViewById<TimeInputView>(R.id.endTimeInput).getTime()
                binding.dividerTop.findViewById<CircleTimerView>(R.id.circleTimerView).setAllDay()
            } else {
                allDay = false
                val currentStart = binding.dividerTop.findViewById<TimeInputView>(R.id.startTimeInput).getTime()
                if (currentStart == binding.dividerTop.findViewById<TimeInputView>(R.id.endTimeInput).getTime()) {
                    startEqualsEnd = true
                } else {
                    startEqualsEnd = false
                }
                binding.dividerTop.findViewById<CircleTimerView>(R.id.circleTimerView).isEnabled = true
                // Turning all day off restores the saved times. Example: saved "08:30" and "17:00"
                // give hour 08, minute 30 and hour 17, minute 00. A value without a colon yields
                // the whole string for both hour and minute, because substringBefore and
                // substringAfter return the input when the delimiter is missing.
                val startHour = viewModel.startTime.substringBefore(":")
                val startMinute = viewModel.startTime.substringAfter(":")
                val endHour = viewModel.endTime.substringBefore(":")
                val endMinute = viewModel.endTime.substringAfter(":")
                val startTime = "$startHour:$startMinute"
                val endTime = "$endHour:$endMinute"
                // The end time is on the next day when it is not after the start time
                val isNextDay: Boolean = try {
                    @SuppressLint("SimpleDateFormat")
                    val format: DateFormat = SimpleDateFormat("HH:mm")
                    // Example: 22:00 against 06:00 compares greater, so the end is on the next day
                    // and the +1 marker shows; 08:30 against 17:00 hides it. Any parse failure
                    // counts as the same day.
                    format.parse(startTime).compareTo(format.parse(endTime)) >= 0
                } catch (e: Exception) {
                    false
                }
                if (isNextDay) {
                    setPlusOneVisibility(View.VISIBLE)
                } else {
                    setPlusOneVisibility(View.GONE)
                }
                // The restored times are written back to both inputs and to the dial, so all three
                // show the same range.
                binding.dividerTop.findViewById<TimeInputView>(R.id.startTimeInput)
                    .setTime("$startHour:$startMinute")
                binding.dividerTop.findViewById<TimeInputView>(R.id.endTimeInput)
                    .setTime("$endHour:$endMinute")
                binding.dividerTop.findViewById<CircleTimerView>(R.id.circleTimerView)
                    .setTimeRange(startHour, startMinute, endHour, endMinute)
            }
        } else {
            // Turning every-day on snapshots the current day buttons and then selects all seven;
            // turning it off puts back the snapshot or the weekday default.
            val everyDaySwitch = binding.dividerTop.findViewById<SwitchCompat>(R.id.everyDaySwitch)
            if (id == everyDaySwitch?.id) {
                if (isChecked) {
                    saveWeekDaysState()
                    val weekView = binding.dividerTop.findViewById<View>(R.id.weekView)
                    selectAllDays(weekView)
                } else {
                    // Restore the previous selection, or the weekday default
                    if (!firstTimeDaySelect || wereAllDaysSelected()) {
                        // Example: the switch is turned off before any day button was tapped, so
                        // firstTimeDaySelect is false and Monday to Friday are selected with the
                        // weekend off; the same default applies when the stored state already had
                        // all seven days.
                        viewModel.weekDaysState.monday = true
                        viewModel.weekDaysState.tuesday = true
                        viewModel.weekDaysState.wednesday = true
                        viewModel.weekDaysState.thursday = true
                        viewModel.weekDaysState.friday = true
                        viewModel.weekDaysState.saturday = false
                        viewModel.weekDaysState.sunday = false
                    }
                    // The day buttons are then set from weekDaysState, so they end up matching it
                    // in both cases.
                    val dayTimeLayout = binding.dividerTop
                    dayTimeLayout.findViewById<Button>(R.id.btnMonday).isSelected = viewModel.weekDaysState.monday
                    dayTimeLayout.findViewById<Button>(R.id.btnTuesday).isSelected = viewModel.weekDaysState.tuesday
                    dayTimeLayout.findViewById<Button>(R.id.btnWednesday).isSelected = viewModel.weekDaysState.wednesday
                    dayTimeLayout.findViewById<Button>(R.id.btnThursday).isSelected = viewModel.weekDaysState.thursday
                    dayTimeLayout.findViewById<Button>(R.id.btnFriday).isSelected = viewModel.weekDaysState.friday
                    dayTimeLayout.findViewById<Button>(R.id.btnSaturday).isSelected = viewModel.weekDaysState.saturday
                    dayTimeLayout.findViewById<Button>(R.id.btnSunday).isSelected = viewModel.weekDaysState.sunday
                }
                // Re-evaluates the save button, since the selected days may now be all or only
                // some of the week.
                updateSaveButtonState()
            }
        }
    }

    /**
     * Handles every click this fragment registered: footer, save/delete button, row layout and the
     * seven day buttons. Any click sets firstTimeDaySelect, which changes how onCheckedChanged
     * restores days.
     */
    override fun onClick(v: View?) {
        m_2.hideKeyboard(binding.timeInput.hhEditText)
        m_2.hideKeyboard(binding.timeInput.mmEditText)
        firstTimeDaySelect = true
        // While every-day is on, the current buttons are snapshotted before the clicked day
        // changes.
        if (binding.dividerTop.findViewById<SwitchCompat>(R.id.everyDaySwitch).isChecked) {
            saveWeekDaysState()
        }
        val id = v?.id
        val weekView = binding.dividerTop.findViewById<View>(R.id.weekView)
        when (id) {
            binding.footerText.id -> {
                // The footer toggles the user switches: on for as many of the four switches as
                // there are secondary users, or off for all four. Each change of isChecked reaches
                // the listener attached in updateSecUserView.
                allUsersSelected = !allUsersSelected
                if (allUsersSelected) {
                    val color = resources.getColor(R.color.dn_fill_color, requireActivity().theme)
                    binding.footerText.setTextColor(color)
                    val secUserList = viewModel.geoFenceData?.secUserList ?: ArrayList()
                    secUserList.forEachIndexed { index, _ ->
                        when (index) {
                            0 -> binding.alertSwitch.isChecked = true
                            1 -> binding.firstSwitch.isChecked = true
                            2 -> binding.secondSwitch.isChecked = true
                            3 -> binding.thirdSwitch.isChecked = true
                        }
                    }
                } else {
                    val color = resources.getColor(R.color.dn_fill_color, requireActivity().theme)
                    binding.footerText.setTextColor(color)
                    binding.alertSwitch.isChecked = false
                    binding.firstSwitch.isChecked = false
                    binding.secondSwitch.isChecked = false
                    binding.thirdSwitch.isChecked = false
                }
                updateSaveButtonState()
            }

            binding.geoFenceButton.id -> {
                // Status "0" saves the geofence; any other status asks for deletion through a
                // confirmation dialog, opened at most once while deleteDialog is non-null and only
                // while the activity is not finishing.
                if (viewModel.status == "0") {
                    saveGeoFence()
                } else if (deleteDialog == null && activity != null) {
                    if (!activity?.isFinishing!!) {
                        val dialog = m_2.showNoLocationDialog(
                            activity,
                            getString(R.string.delete_geofence_title),
                            getString(R.string.delete_geofence_message),
                            getString(R.string.execute_delete),
                            GeofenceActionClickListener(this, 1),
                            getString(R.string.cancel),
                            DialogDismissClickListener(this, 1)
                        )!!
                        deleteDialog = dialog
                        dialog.show()
                    }
                }
            }

            // A day can not be deselected when it is the only selected one
            weekView.findViewById<Button>(R.id.btnMonday).id -> {
                // Each day button compares the current day string with its own day number and
                // skips the toggle when they are equal; for this to block the tap, a one-day
                // selection must join to the bare digit, such as "2" for Monday. When the toggle
                // runs, the button and weekDaysState change together. While every-day is on, the
                // full list never equals one digit, so any day can be toggled.
                if (selectedDaysOf(this) != "2") {
                    val dayButton = binding.dividerTop.findViewById<View>(R.id.weekView)
                        .findViewById<Button>(R.id.btnMonday)
                    viewModel.weekDaysState.monday = !dayButton.isSelected
                    dayButton.isSelected = !dayButton.isSelected
                }
            }

            weekView.findViewById<Button>(R.id.btnTuesday).id -> {
                if (selectedDaysOf(this) != "3") {
                    val dayButton = binding.dividerTop.findViewById<View>(R.id.weekView)
                        .findViewById<Button>(R.id.btnTuesday)
                    viewModel.weekDaysState.tuesday = !dayButton.isSelected
                    dayButton.isSelected = !dayButton.isSelected
                }
            }

            weekView.findViewById<Button>(R.id.btnWednesday).id -> {
                if (selectedDaysOf(this) != "4") {
                    val dayButton = binding.dividerTop.findViewById<View>(R.id.weekView)
                        .findViewById<Button>(R.id.btnWednesday)
                    viewModel.weekDaysState.wednesday = !dayButton.isSelected
                    dayButton.isSelected = !dayButton.isSelected
                }
            }

            weekView.findViewById<Button>(R.id.btnThursday).id -> {
                if (selectedDaysOf(this) != "5") {
                    val dayButton = binding.dividerTop.findViewById<View>(R.id.weekView)
                        .findViewById<Button>(R.id.btnThursday)
                    viewModel.weekDaysState.thursday = !dayButton.isSelected
                    dayButton.isSelected = !dayButton.isSelected
                }
            }

            weekView.findViewById<Button>(R.id.btnFriday).id -> {
                if (selectedDaysOf(this) != "6") {
                    val dayButton = binding.dividerTop.findViewById<View>(R.id.weekView)
                        .findViewById<Button>(R.id.btnFriday)
                    viewModel.weekDaysState.friday = !dayButton.isSelected
                    dayButton.isSelected = !dayButton.isSelected
                }
            }

            weekView.findViewById<Button>(R.id.btnSaturday).id -> {
                if (selectedDaysOf(this) != "7") {
                    val dayButton = binding.dividerTop.findViewById<View>(R.id.weekView)
                        .findViewById<Button>(R.id.btnSaturday)
                    viewModel.weekDaysState.saturday = !dayButton.isSelected
                    dayButton.isSelected = !dayButton.isSelected
                }
            }

            weekView.findViewById<Button>(R.id.btnSunday).id -> {
                if (selectedDaysOf(this) != "1") {
                    val dayButton = binding.dividerTop.findViewById<View>(R.id.weekView)
                        .findViewById<Button>(R.id.btnSunday)
                    viewModel.weekDaysState.sunday = !dayButton.isSelected
                    dayButton.isSelected = !dayButton.isSelected
                }
            }

            // The row layout stores the current form in the shared view model and opens the
            // area-editing screen; name, times and days are derived the same way as in
            // saveGeoFence.
            binding.rowLayout.id -> {
                val name: String = binding.valueInput.text.toString().trim()
                var startTime: String =
                    binding.dividerTop.findViewById<TimeInputView>(R.id.startTimeInput).getTime() + ":00"
                var endTime: String =
                    binding.dividerTop.findViewById<TimeInputView>(R.id.endTimeInput).getTime() + ":00"
                if (viewModel.areaDetails?.type == "AREA_NON_EXT") {
                    startTime = binding.timeInput.getTime() + ":00"
                    endTime = binding.timeInput.getTime() + ":00"
                }
                var endTimeValue = "0"
                if (!allDay) {
                    startTime = i_2.g(startTime)
                    endTimeValue = i_2.g(endTime)
                } else {
                    // All day: the end time is one second before the given time
                    val format: DateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                    try {
                        format.timeZone = TimeZone.getDefault()
                        val date: Date? = format.parse(endTime)
                        val calendar = Calendar.getInstance()
                        endTimeValue = if (date != null) {
                            calendar.time = date
                            calendar.add(Calendar.SECOND, -1)
                            format.format(calendar.time)
                        } else {
                            "0"
                        }
                    } catch (e: ParseException) {
                    }
                }
                val notifyDays = getNotifyDays(binding.dividerTop.findViewById(R.id.weekView))
                // areaDetails.toSetArea is set before leaving, and the shared fields below are
                // what confirmDiscardChanges compares against when errorText is "1".
                viewModel.areaDetails?.toSetArea = true
                geoFenceSharedVM.messageText.value = name
                // The start time goes into nameText and the end value into addressText; these are
                // the fields confirmDiscardChanges reads back as the start and end baseline.
                geoFenceSharedVM.nameText.value = startTime
                geoFenceSharedVM.addressText.value = endTimeValue
                val sharedViewModel = geoFenceSharedVM
                val notifyList = ArrayList<CustomNotifyList>()
                val secUserList = viewModel.geoFenceData?.secUserList ?: ArrayList()
                // The mapping from switch to user follows list position: index 0 uses alertSwitch,
                // 1 firstSwitch, 2 secondSwitch and 3 thirdSwitch; users past the fourth get no
                // entry.
                secUserList.forEachIndexed { index, user ->
                    if (index == 0) {
                        val notify = if (binding.alertSwitch.isChecked) 1 else 0
                        notifyList.add(CustomNotifyList(user?.userId, notify))
                    }
                    if (index == 1) {
                        val notify = if (binding.firstSwitch.isChecked) 1 else 0
                        notifyList.add(CustomNotifyList(user?.userId, notify))
                    }
                    if (index == 2) {
                        val notify = if (binding.secondSwitch.isChecked) 1 else 0
                        notifyList.add(CustomNotifyList(user?.userId, notify))
                    }
                    if (index == 3) {
                        val notify = if (binding.thirdSwitch.isChecked) 1 else 0
                        notifyList.add(CustomNotifyList(user?.userId, notify))
                    }
                }
                sharedViewModel.notifyList.value = notifyList
                geoFenceSharedVM.statusText.value = notifyDays
                // radiusText is given the fixed value "UPDATE FLOW" before the next screen opens.
                geoFenceSharedVM.radiusText.value = "UPDATE FLOW"
                view?.let {
                    Navigation.findNavController(it).navigate(
                        R.id.action_CreateGeoFenceDetailsFragment_to_dest_GeoFenceCreateFragment,
                        null,
                        null
                    )
                }
            }
        }
        updateSaveButtonState()
        val everyDaySwitch = binding.dividerTop.findViewById<SwitchCompat>(R.id.everyDaySwitch)
        // After any click the every-day switch is set to match the buttons, and a change to
        // isChecked calls onCheckedChanged. Example: with every-day on and Monday just turned off,
        // the switch goes off; wereAllDaysSelected is false because Monday is false in
        // weekDaysState, so the buttons are set back from that same state.
        everyDaySwitch.isChecked = areAllDaysSelected(binding.dividerTop.findViewById(R.id.weekView))
    }

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the data-binding layout, exposes the activity-scoped view model to it as the
        // view variable, and registers this fragment as the view model's listener for request
        // callbacks.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_create_geofence_details, container, false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BR.view, viewModel)
        viewModel.listener = this
        InstanaAgent.trackScreen("CreateGeoFenceDetailsFragment")
        // The name field gets a trimming watcher and NameInputFilter; the time observers are tied
        // to the view lifecycle, so they stop with the view.
        binding.valueInput.addTextChangedListener(TrimTextWatcher(this))
        binding.valueInput.filters = arrayOf<InputFilter>(NameInputFilter())
        binding.root.setOnScrollChangeListener(ScrollChangeListener(this, 0))
        viewModel.startTimeLiveData.observe(viewLifecycleOwner, DetailsObserver(this, 0))
        viewModel.endTimeLiveData.observe(viewLifecycleOwner, GeoFenceObserver(this, 0))
        return binding.root
    }

    /**
     * The map is destroyed before the view, and geoFenceData is cleared afterwards, so the next
     * view does not reuse this geofence's user list.
     */
    override fun onDestroyView() {
        mapView?.onDestroy()
        super.onDestroyView()
        viewModel.geoFenceData = null
    }

    /**
     * Removes the keyboard listener and sets the toolbar's editGeofence label back to the edit
     * text.
     */
    override fun onDetach() {
        super.onDetach()
        KeyboardVisibilityListener.KeyboardUtils.removeKeyboardToggleListener(keyboardToggleListener)
        val toolbarView = dashboardActivity.getToolbarView()
        val editGeofence = toolbarView?.findViewById<TextView>(R.id.editGeofence)
        editGeofence?.text = activity?.resources?.getString(R.string.edit)
    }

    /**
     * Styles the name field by focus. Focused uses the active hint color and the focused
     * background; unfocused and empty adds 35 px of bottom padding and the placeholder hint;
     * unfocused with text uses the normal title hint. The cast requires the view to be a TextView.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            binding.valueLayout.setPadding(8, 0, 0, 0)
            val hintColor = ColorStateList.valueOf(
                resources.getColor(R.color.activated_color, requireActivity().theme)
            )
            binding.valueLayout.setDefaultHintTextColor(hintColor)
            binding.valueLayout.setHint(resources.getString(R.string.geofence_title))
            binding.valueLayout.setBackgroundResource(R.drawable.et_focused_bg_color)
            updateNameError(false)
        } else {
            binding.valueLayout.setBackgroundResource(R.drawable.et_bg_color)
            m_2.hideKeyboard(binding.valueInput)
            val text = (v as TextView).text
            if (text == null || text.length == 0) {
                binding.valueLayout.setPadding(8, 0, 0, 35)
                val hintColor = ColorStateList.valueOf(
                    resources.getColor(R.color.hint_default_color, requireActivity().theme)
                )
                binding.valueLayout.setDefaultHintTextColor(hintColor)
                binding.valueLayout.setHint(resources.getString(R.string.geofence_title_hint))
                updateNameError(true)
            } else {
                binding.valueLayout.setPadding(8, 0, 0, 0)
                val hintColor = ColorStateList.valueOf(
                    resources.getColor(R.color.black1, requireActivity().theme)
                )
                binding.valueLayout.setDefaultHintTextColor(hintColor)
                binding.valueLayout.setHint(resources.getString(R.string.geofence_title))
                updateNameError(false)
            }
        }
    }

    /**
     * Forwards pause to the map, drops focus and unregisters from the dashboard. It also clears
     * description, startDate and notifyList, the baselines used by confirmDiscardChanges and
     * updateSecUserView, so they start empty when the screen returns.
     */
    override fun onPause() {
        mapView?.onPause()
        super.onPause()
        clearTimeInputFocus()
        dashboardActivity.removeDashboardListener(this)
        viewModel.description = null
        viewModel.startDate = null
        viewModel.notifyList.clear()
    }

    /**
     * Reconfigures the shared toolbar for this screen. Bottom navigation is hidden, the back arrow
     * is shown with ClickHandler(this, 9), and the editGeofence text is wired to
     * GeofenceActionClickListener(this, 0).
     */
    override fun onResume() {
        mapView?.onResume()
        super.onResume()
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        dashboardActivity.getBottomBarDivider()?.visibility = View.GONE
        dashboardActivity.getToolbarView()
            ?.findViewById<RelativeLayout>(R.id.notification)?.visibility = View.GONE
        dashboardActivity.getToolbarView()
            ?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility = View.VISIBLE
        dashboardActivity.getToolbarView()
            ?.findViewById<ConstraintLayout>(R.id.layoutAboutGeoFence)?.visibility = View.GONE
        dashboardActivity.getToolbarView()
            ?.findViewById<TextView>(R.id.updated_time)?.visibility = View.GONE
        dashboardActivity.getToolbarView()
            ?.findViewById<ImageView>(R.id.expand)?.visibility = View.GONE
        dashboardActivity.getToolbarView()
            ?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.VISIBLE
        dashboardActivity.getToolbarView()
            ?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility = View.GONE
        dashboardActivity.getToolbarView()
            ?.findViewById<ConstraintLayout>(R.id.layoutAbout)
            ?.setBackgroundResource(R.drawable.circle_black)
        dashboardActivity.getToolbarView()?.findViewById<ImageView>(R.id.ivAbout)?.setImageDrawable(
            activity?.let { ContextCompat.getDrawable(it, R.drawable.q_about) }
        )
        dashboardActivity.getToolbarView()
            ?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
        dashboardActivity.getToolbarView()
            ?.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener(ClickHandler(this, 9))
        dashboardActivity.getToolbarView()
            ?.findViewById<TextView>(R.id.editGeofence)
            ?.setOnClickListener(GeofenceActionClickListener(this, 0))
        val name = binding.valueInput.text.toString()
        val nameInput: View = binding.valueLayout
        // The padding matches the empty and filled layouts that onFocusChange uses for the name
        // field.
        if (name.isEmpty()) {
            nameInput.setPadding(8, 0, 0, 35)
        } else {
            nameInput.setPadding(8, 0, 0, 0)
        }
        // Paired with removeDashboardListener in onPause.
        dashboardActivity.addDashboardListener(this)
    }

    /**
     * Wires the listeners and observers that need both the created view and the activity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragmentActivity = requireActivity()
        // Any earlier registration under this listener is removed before a new
        // KeyboardVisibilityListener is stored in listenerMap for it.
        KeyboardVisibilityListener.KeyboardUtils.removeKeyboardToggleListener(keyboardToggleListener)
        KeyboardVisibilityListener.listenerMap[keyboardToggleListener] =
            KeyboardVisibilityListener(fragmentActivity, keyboardToggleListener)
        // The shared GeoFenceViewModel comes from the activity; with no activity an Exception is
        // thrown and the screen cannot be built.
        geoFenceSharedVM = activity?.let {
            ViewModelUtils.getViewModel(it, GeoFenceViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        (activity as BaseActivity<*, *>).mapResultLiveData.observe(
            viewLifecycleOwner, CallbackObserver(2, this, savedInstanceState)
        )
        // createState and the activity's mapResultLiveData are observed on the view lifecycle, so
        // their observers stop when the view is destroyed.
        geoFenceSharedVM.createState.observe(viewLifecycleOwner, GeoFenceObserver(this, 1))
        binding.valueInput.onFocusChangeListener = this
        binding.dividerTop.findViewById<View>(R.id.weekView)
            .findViewById<Button>(R.id.btnMonday).setOnClickListener(this)
        binding.dividerTop.findViewById<View>(R.id.weekView)
            .findViewById<Button>(R.id.btnTuesday).setOnClickListener(this)
        binding.dividerTop.findViewById<View>(R.id.weekView)
            .findViewById<Button>(R.id.btnWednesday).setOnClickListener(this)
        binding.dividerTop.findViewById<View>(R.id.weekView)
            .findViewById<Button>(R.id.btnThursday).setOnClickListener(this)
        binding.dividerTop.findViewById<View>(R.id.weekView)
            .findViewById<Button>(R.id.btnFriday).setOnClickListener(this)
        binding.dividerTop.findViewById<View>(R.id.weekView)
            .findViewById<Button>(R.id.btnSaturday).setOnClickListener(this)
        binding.dividerTop.findViewById<View>(R.id.weekView)
            .findViewById<Button>(R.id.btnSunday).setOnClickListener(this)
        binding.geoFenceButton.setOnClickListener(this)
        binding.footerText.setOnClickListener(this)
        binding.rowLayout.setOnClickListener(this)
        // Here only the every-day switch gets this fragment as its checked-change listener.
        binding.dividerTop.findViewById<SwitchCompat>(R.id.everyDaySwitch)
            .setOnCheckedChangeListener(this)
        // Back presses go to backKeyPressCallback only while this view's lifecycle is active.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backKeyPressCallback)
    }

    override fun onUpdateSuccess(response: CreateGeofenceResponse) {
        findNavController().popBackStack(R.id.fragment_geofence_list, false)
    }

    /**
     * True only when all seven buttons are selected; onClick uses it to keep the every-day switch
     * in step after each click.
     */
    fun areAllDaysSelected(weekView: View): Boolean {
        return weekView.findViewById<Button>(R.id.btnMonday).isSelected
                && weekView.findViewById<Button>(R.id.btnTuesday).isSelected
                && weekView.findViewById<Button>(R.id.btnWednesday).isSelected
                && weekView.findViewById<Button>(R.id.btnThursday).isSelected
                && weekView.findViewById<Button>(R.id.btnFriday).isSelected
                && weekView.findViewById<Button>(R.id.btnSaturday).isSelected
                && weekView.findViewById<Button>(R.id.btnSunday).isSelected
    }

    /**
     * Checks the stored weekDaysState, not the buttons, so it reflects the snapshot taken by
     * saveWeekDaysState or the latest day toggles.
     */
    fun wereAllDaysSelected(): Boolean {
        val weekDaysState = viewModel.weekDaysState
        val sunday = weekDaysState.sunday
        return sunday && weekDaysState.monday && weekDaysState.tuesday && weekDaysState.wednesday &&
                weekDaysState.thursday && weekDaysState.friday && weekDaysState.saturday && sunday
    }

    /**
     * Compares only as many switches as there are secondary users, starting with alertSwitch; a
     * missing or empty list, or one with more than four users, gives false.
     */
    fun areAllUsersChecked(): Boolean {
        val secUserList = viewModel.geoFenceData?.secUserList ?: ArrayList()
        return when (secUserList.size) {
            1 -> binding.alertSwitch.isChecked
            2 -> binding.alertSwitch.isChecked && binding.firstSwitch.isChecked
            3 -> binding.alertSwitch.isChecked && binding.firstSwitch.isChecked &&
                    binding.secondSwitch.isChecked
            4 -> binding.alertSwitch.isChecked && binding.firstSwitch.isChecked &&
                    binding.secondSwitch.isChecked && binding.thirdSwitch.isChecked
            else -> false
        }
    }

    /**
     * Returns the selected week days as day numbers (Sunday is 1)
     */
    fun getNotifyDays(weekView: View): String {
        // With every-day on, the full list is returned whatever the buttons show.
        val days: String
        if (binding.dividerTop.findViewById<SwitchCompat>(R.id.everyDaySwitch).isChecked) {
            days = "2,3,4,5,6,7,1"
        } else {
            // Otherwise the selected days are collected Monday first and Sunday last. Example:
            // Monday, Wednesday and Sunday give the characters 2, 4, 1, which
            // ArrayUtils.joinToString turns into the result; no selection gives an empty character
            // array.
            var selected = if (weekView.findViewById<Button>(R.id.btnMonday).isSelected) "2" else ""
            if (weekView.findViewById<Button>(R.id.btnTuesday).isSelected) {
                selected += "3"
            }
            if (weekView.findViewById<Button>(R.id.btnWednesday).isSelected) {
                selected += "4"
            }
            if (weekView.findViewById<Button>(R.id.btnThursday).isSelected) {
                selected += "5"
            }
            if (weekView.findViewById<Button>(R.id.btnFriday).isSelected) {
                selected += "6"
            }
            if (weekView.findViewById<Button>(R.id.btnSaturday).isSelected) {
                selected += "7"
            }
            val chars = (if (weekView.findViewById<Button>(R.id.btnSunday).isSelected) selected + "1"
            else selected).toCharArray()
            days = ArrayUtils.joinToString(chars)
        }
        return days
    }

    /**
     * Builds one entry per secondary user, up to four, taking notify 1 or 0 from the switch at the
     * same position; a null geoFenceData yields an empty list.
     */
    fun getNotifyDetails(): ArrayList<GeoFenceCreateRequest.NotifyDetail> {
        val notifyDetails = ArrayList<GeoFenceCreateRequest.NotifyDetail>()
        val secUserList = viewModel.geoFenceData?.secUserList ?: ArrayList()
        secUserList.forEachIndexed { index, user ->
            if (index == 0) {
                val notify = if (binding.alertSwitch.isChecked) 1 else 0
                notifyDetails.add(GeoFenceCreateRequest.NotifyDetail(user?.userId, notify))
            }
            if (index == 1) {
                val notify = if (binding.firstSwitch.isChecked) 1 else 0
                notifyDetails.add(GeoFenceCreateRequest.NotifyDetail(user?.userId, notify))
            }
            if (index == 2) {
                val notify = if (binding.secondSwitch.isChecked) 1 else 0
                notifyDetails.add(GeoFenceCreateRequest.NotifyDetail(user?.userId, notify))
            }
            if (index == 3) {
                val notify = if (binding.thirdSwitch.isChecked) 1 else 0
                notifyDetails.add(GeoFenceCreateRequest.NotifyDetail(user?.userId, notify))
            }
        }
        return notifyDetails
    }
}
