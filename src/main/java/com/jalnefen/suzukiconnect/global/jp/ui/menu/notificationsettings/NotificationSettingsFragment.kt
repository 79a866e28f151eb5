/*
 * Loads one contract's alert settings when the view is created, shows them on switches, time
 * inputs and week-day buttons, and sends the edited set when Done is tapped. The load reply fills
 * alertSettings from the view model, picks the vehicle from the primary or secondary list, marks
 * the day buttons, shows everything and stores a Snapshot. hasNoChanges compares the screen
 * against that snapshot, which decides whether Done is enabled and whether leaving asks first.
 * Listener and observer classes built with this fragment and a small number code call back into
 * its public methods. A save reply retakes the snapshot and goes up; a failure shows the first
 * error and keeps the screen.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.menu.notificationsettings

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.m_2
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import agent.InstanaAgent
import app.binding.NotificationSettingsBinding
import app.clicks.ActionClickListener
import app.dashboard.ActionClickListener as DialogActionClickListener
import app.livedata.ClickDispatcher
import app.notificationsettings.AlarmSettingsObserver
import app.notificationsettings.AlertSettingsCallback
import app.notificationsettings.CheckChangeListener
import app.notificationsettings.CircleTimerListener
import app.notificationsettings.DialogDismissListener
import app.notificationsettings.NotificationDialogDismissListener
import app.notificationsettings.ScrollChangeListener
import app.notificationsettings.SwitchCheckedListener
import app.notificationsettings.TimeSelectionListener
import app.notificationsettings.TimeSettingsObserver
import app.notificationsettings.ToggleCheckedListener
import app.observer.ObserverCallback
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.settings.request.UpdateAlertSettingRequest
import com.jalnefen.suzukiconnect.global.jp.data.settings.response.AlertSettingsResponse
import com.jalnefen.suzukiconnect.global.jp.data.settings.SettingVehicleData
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.ui.customview.CircleTimerView
import com.jalnefen.suzukiconnect.global.jp.ui.customview.TimeInputView
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.notificationsettings.NotificationSettingsViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import notifications.coroutines.getAlertSettings
import notifications.coroutines.updateAlertSettings
import suzuki.app.A017.SzkCnnctJp.BR
import suzuki.app.A017.SzkCnnctJp.R
import java.math.BigInteger

/**
 * Notification settings of one vehicle: the alert switches, and for the ignition-on alert its
 * time window (circle timer, start and end inputs, all-day) and week days. Done saves; leaving
 * with changes asks first.
 */
class NotificationSettingsFragment :
    NotificationSettingsBaseFragment<NotificationSettingsBinding, NotificationSettingsViewModel>(),
    AlertSettingsCallback {

    lateinit var mFragmentNotificationSettingsBinding: NotificationSettingsBinding
    lateinit var dashboardActivity: DashboardActivity
    val viewModel: NotificationSettingsViewModel by viewModels()

    /** The settings being edited; the listeners write the switches into it. */
    var alertSettings = SettingVehicleData.AlertSettings()
    var vehicleDetails: SettingVehicleData.VehicleDetails? = null
    /**
     * True only when a vehicle was found and its isPrimary is explicitly false; with no vehicle
     * (null) it is false, so the guest notes stay hidden.
     */
    val isSecondaryVehicle: Boolean
        get() = vehicleDetails?.isPrimary == false

    /**
     * Set in showSettings: true only for a loaded window of "00:00" to "24:00".
     */
    var allDay = false
    var hasLoaded = false
    /** True once week days were loaded or saved, so the whole-week switch can restore them. */
    var hasChanges = false
    /**
     * Stops a second tap on Done from sending another request; each save reply, success or
     * failure, clears it.
     */
    var isSavePending = false

    /**
     * Each dialog field doubles as an is-showing flag: a new dialog of that kind opens only while
     * its field is null.
     */
    var dialog: Dialog? = null
    var errorDialog: Dialog? = null
    var infoDialog: Dialog? = null

    /**
     * Parsed in onCreateView: an argument of 42 gives 42, while no argument and an empty stored
     * preference give 0.
     */
    private var contractId: BigInteger = BigInteger.ZERO
    /**
     * Null until a load reply arrives, and hasNoChanges treats null as unchanged, so a failed load
     * lets back leave at once.
     */
    private var loaded: Snapshot? = null

    /** What was loaded, to tell whether anything changed. */
    private data class Snapshot(val alerts: List<Int?>, val start: String, val end: String, val days: String)

    /**
     * Enabled from the start, so every system back press goes through the discard check while the
     * view exists.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            confirmDiscardChanges()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a DashboardActivity, or this cast throws.
        dashboardActivity = context as DashboardActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mFragmentNotificationSettingsBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_notification_settings, container, false)
        mFragmentNotificationSettingsBinding.lifecycleOwner = viewLifecycleOwner
        mFragmentNotificationSettingsBinding.setVariable(BR.view, viewModel)
        viewModel.target = this
        // Reports the screen under this fixed name to the tracking agent.
        InstanaAgent.trackScreen("NotificationSettingsFragment")

        // The contract comes from the arguments (an Int from the vehicle list), or else the vehicle shown on the dashboard.
        contractId = BigInteger(
            arguments?.takeIf { it.containsKey("contractID") }?.getInt("contractID")?.toString()
                ?: requirePreferenceManager().getString("contract_id", "0")?.ifEmpty { "0" } ?: "0"
        )

        val timeLayout = mFragmentNotificationSettingsBinding.dividerView
        // The start input gets code 0 and the end input code 1, so one listener class serves both.
        timeLayout.findViewById<CircleTimerView>(R.id.circleTimerView)?.setOnTimeChangedListener(CircleTimerListener(this))
        timeLayout.findViewById<TimeInputView>(R.id.startTimeInput)?.timeListener = TimeSelectionListener(0, this)
        timeLayout.findViewById<TimeInputView>(R.id.endTimeInput)?.timeListener = TimeSelectionListener(1, this)
        for (id in WEEK_BUTTONS) {
            // Week buttons keep their state only as isSelected; weekDaysText and saveWeekDays read
            // it back, which is why findCachedViewById must find them inside dividerView.
            findCachedViewById(id)?.setOnClickListener { button ->
                button.isSelected = !button.isSelected
                // The same alertSettings object is posted again so the alert observer runs after
                // each day toggle.
                viewModel.alertSettingsLiveData.value = alertSettings
            }
        }
        mFragmentNotificationSettingsBinding.panelSeven.setOnClickListener { showIgOnInfo() }
        mFragmentNotificationSettingsBinding.root.setOnScrollChangeListener(ScrollChangeListener(this))

        // Each observer class gets this fragment and a code; the end time uses
        // AlarmSettingsObserver with code 1, the start time TimeSettingsObserver.
        viewModel.alertSettingsLiveData.observe(viewLifecycleOwner, AlarmSettingsObserver(this, 0))
        viewModel.configSettingsLiveData.observe(viewLifecycleOwner, ObserverCallback(this, 2))
        viewModel.startTimeLiveData.observe(viewLifecycleOwner, TimeSettingsObserver(this, 1))
        viewModel.endTimeLiveData.observe(viewLifecycleOwner, AlarmSettingsObserver(this, 1))

        // Tied to the view lifecycle, so the callback is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)
        showProgress(getString(R.string.loading))
        // The request runs in the view model's scope, so it outlives this view and is cancelled
        // when the view model is cleared; the reply callbacks dismiss the progress.
        viewModel.viewModelScope.launch { viewModel.getAlertSettings(contractId) }
        return mFragmentNotificationSettingsBinding.root
    }

    override fun onResume() {
        super.onResume()
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        dashboardActivity.getToolbar()?.visibility = View.VISIBLE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screenBigTitle)?.text =
            getString(R.string.notification_setting_title_menu)
        // The toolbar is shared with other screens, so its back icon, title and Done button are
        // set again on every resume.
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.apply {
            visibility = View.VISIBLE
            setOnClickListener(ClickDispatcher(this@NotificationSettingsFragment, 8))
        }
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.btnDone)?.apply {
            visibility = View.VISIBLE
            setOnClickListener { saveSettings() }
        }
        // Before any load, loaded is null, so hasNoChanges is true and Done starts disabled.
        setDoneButtonEnabled(!hasNoChanges())
    }

    override fun onPause() {
        super.onPause()
        // Hidden on pause so the next screen that shows the toolbar does not show Done.
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE
    }

    // Load: the reply arrives through onAlertSettingsSaved / onSaveFailed; the save reply through
    // onAlertSettingsLoaded / onLoadFailed (the names the settings requests call them by).
    override fun onAlertSettingsSaved(response: AlertSettingsResponse?) {
        scheduleProgressDismiss()
        // With no response the snapshot stays null, so Done stays disabled and back leaves without
        // asking.
        if (response == null) return
        // The view model gets the response before its alert, time and day fields are read below.
        viewModel.applyVehicleSettings(response, contractId)
        val lists = response.getResult().getData().vehicleList
        // The primary list is searched first and a match there is marked primary; a contract in
        // neither list leaves vehicleDetails null, which hides the time panel.
        vehicleDetails = lists?.primary_vehicle_list?.find { it.CONTRACT_ID == contractId }?.also { it.isPrimary = true }
            ?: lists?.secondary_vehicle_list?.find { it.CONTRACT_ID == contractId }
        alertSettings = SettingVehicleData.AlertSettings().apply {
            carunlock = viewModel.carUnlockAlert
            hazardLight = viewModel.hazardLightAlert
            svt = viewModel.svtAlert
            svtIG = viewModel.svtIgAlert
            recall = viewModel.recallAlert
            periodicInspection = viewModel.periodicInspectionAlert
        }
        val (startHr, startMin) = viewModel.splitTime(viewModel.svtStartTime)
        val (endHr, endMin) = viewModel.splitTime(viewModel.svtEndTime)
        viewModel.startTime = "$startHr:$startMin"
        viewModel.endTime = "$endHr:$endMin"
        // Only the first seven characters count and only '1' selects: "1010000" selects Monday and
        // Wednesday; a shorter string leaves the remaining buttons as they were.
        viewModel.svtIgDays.forEachIndexed { index, c -> if (index < 7) setWeekDay(index, c == '1') }
        hasChanges = viewModel.svtIgDays.isNotEmpty()
        // The switches are filled before the snapshot is taken, so the snapshot matches the screen
        // and Done starts disabled.
        showSettings()
        loaded = snapshot()
        setDoneButtonEnabled(false)
    }

    override fun onSaveFailed(errorResponse: ErrorResponse?) {
        // The snapshot is not taken, so the screen stays with nothing loaded.
        scheduleProgressDismiss()
        showError(errorResponse)
    }

    override fun onAlertSettingsLoaded(response: AlertSettingsResponse?) {
        scheduleProgressDismiss()
        // The snapshot is retaken after a save so the screen counts as unchanged; the response
        // itself, even null, is not read.
        isSavePending = false
        loaded = snapshot()
        navigateBack()
    }

    override fun onLoadFailed(errorResponse: ErrorResponse?) {
        scheduleProgressDismiss()
        // Clearing the pending flag lets Done send again; the old snapshot stays, so back still
        // asks.
        isSavePending = false
        showError(errorResponse)
    }

    /** Called once a reply has arrived. */
    override fun onRequestStarted() {
        scheduleProgressDismiss()
    }

    override fun onRequestFinished() {
        scheduleProgressDismiss()
    }

    private fun showError(errorResponse: ErrorResponse?) {
        // Only the first error is shown; a null response or an empty error list shows nothing.
        val error = errorResponse?.error?.firstOrNull() ?: return
        // errorDialog is not cleared in this file, so while it stays set, later errors show no
        // dialog.
        if (errorDialog == null && activity?.isFinishing == false) {
            errorDialog = m_2.showGenericDialog(
                activity, error.errorTitle, error.errorMessage, getString(R.string.okay),
                NotificationDialogDismissListener(0, this), null, null
            )
            errorDialog?.show()
        }
    }

    private fun showIgOnInfo() {
        if (infoDialog == null && activity?.isFinishing == false) {
            // The dialog takes its title from titleText and has no message.
            infoDialog = m_2.showGenericDialog(
                activity, mFragmentNotificationSettingsBinding.titleText.text.toString(), null,
                getString(R.string.okay), NotificationDialogDismissListener(1, this), null, null
            )
            infoDialog?.show()
        }
    }

    /** Puts the loaded settings on the switches, then lets the switches edit them. */
    private fun showSettings() {
        with(mFragmentNotificationSettingsBinding) {
            // A switch is on only for the value 1; null or any other value shows it off.
            toggleTwo.isChecked = alertSettings.carunlock == 1
            toggleSix.isChecked = alertSettings.hazardLight == 1
            toggleFive.isChecked = alertSettings.svt == 1
            toggleSwitch.isChecked = alertSettings.svtIG == 1
            toggleFour.isChecked = alertSettings.recall == 1
            toggleThree.isChecked = alertSettings.periodicInspection == 1
            // The time panel shows only for a vehicle found in the primary list with the
            // ignition-on alert on.
            dividerView.visibility = if (alertSettings.svtIG == 1 && vehicleDetails?.isPrimary == true) View.VISIBLE else View.GONE
            // Guest notes are considered only for a secondary vehicle; each show method then
            // checks the primary user's matching flag.
            if (alertSettings.svtIG == 1 && isSecondaryVehicle) showIgOnDescription() else resetIgOnDescription()
            if (alertSettings.recall == 1 && isSecondaryVehicle) showRecallSetting() else hideRecallSetting()
            if (alertSettings.periodicInspection == 1 && isSecondaryVehicle) showMaintenanceInspectionSetting()
            else hideMaintenanceInspectionSetting()

            // isChecked is set above before these listeners are attached, so on the first load
            // filling the switches fires none of them.
            toggleTwo.setOnCheckedChangeListener(SwitchCheckedListener(this@NotificationSettingsFragment, 0))
            toggleFour.setOnCheckedChangeListener(SwitchCheckedListener(this@NotificationSettingsFragment, 1))
            toggleSix.setOnCheckedChangeListener(ToggleCheckedListener(this@NotificationSettingsFragment, 0))
            toggleThree.setOnCheckedChangeListener(ToggleCheckedListener(this@NotificationSettingsFragment, 1))
            toggleFive.setOnCheckedChangeListener(CheckChangeListener(0, this@NotificationSettingsFragment))
            toggleSwitch.setOnCheckedChangeListener(CheckChangeListener(1, this@NotificationSettingsFragment))
        }
        val timeLayout = mFragmentNotificationSettingsBinding.dividerView
        timeLayout.findViewById<TimeInputView>(R.id.startTimeInput)?.setTime(viewModel.startTime)
        timeLayout.findViewById<TimeInputView>(R.id.endTimeInput)?.setTime(viewModel.endTime)
        // Compares the text built from splitTime at load, so it depends on splitTime giving "00"
        // and "24" in that form.
        allDay = viewModel.startTime == "00:00" && viewModel.endTime == "24:00"
        val (startHr, startMin) = viewModel.splitTime(viewModel.svtStartTime)
        val (endHr, endMin) = viewModel.splitTime(viewModel.svtEndTime)
        // The circle timer takes the numbers split from the raw loaded times, not the rebuilt
        // text.
        timeLayout.findViewById<CircleTimerView>(R.id.circleTimerView)?.setTimeRange(startHr, startMin, endHr, endMin)
        timeLayout.findViewById<SwitchCompat>(R.id.allDaySwitch)?.apply {
            isChecked = allDay
            setOnCheckedChangeListener(ToggleCheckedListener(this@NotificationSettingsFragment, 2))
        }
        timeLayout.findViewById<SwitchCompat>(R.id.everyDaySwitch)?.apply {
            // The whole-week switch starts on only when all seven buttons are selected.
            isChecked = weekDaysText() == "1111111"
            setOnCheckedChangeListener(SwitchCheckedListener(this@NotificationSettingsFragment, 2))
        }
    }

    /**
     * Six alert values, the two time texts and the day string; data class equality compares them
     * field by field in hasNoChanges.
     */
    private fun snapshot() = Snapshot(
        listOf(alertSettings.carunlock, alertSettings.hazardLight, alertSettings.svt, alertSettings.svtIG,
            alertSettings.recall, alertSettings.periodicInspection),
        timeText(R.id.startTimeInput), timeText(R.id.endTimeInput), weekDaysText()
    )

    /**
     * A missing input gives "", which still compares equal across snapshots.
     */
    private fun timeText(id: Int) =
        mFragmentNotificationSettingsBinding.dividerView.findViewById<TimeInputView>(id)?.getTime() ?: ""

    /**
     * Monday first: Monday and Friday selected give "1000100".
     */
    private fun weekDaysText() =
        WEEK_BUTTONS.joinToString("") { if (findCachedViewById(it)?.isSelected == true) "1" else "0" }

    private fun setWeekDay(index: Int, selected: Boolean) {
        // index must lie in 0..6, since WEEK_BUTTONS throws otherwise; 6 reaches Sunday through
        // else.
        findCachedViewById(WEEK_BUTTONS[index])?.isSelected = selected
        when (index) {
            0 -> viewModel.weekDays.monday = selected
            1 -> viewModel.weekDays.tuesday = selected
            2 -> viewModel.weekDays.wednesday = selected
            3 -> viewModel.weekDays.thursday = selected
            4 -> viewModel.weekDays.friday = selected
            5 -> viewModel.weekDays.saturday = selected
            else -> viewModel.weekDays.sunday = selected
        }
    }

    /** True while the switches, times and days are as loaded (or nothing was loaded yet). */
    fun hasNoChanges(): Boolean = loaded == null || loaded == snapshot()

    fun setDoneButtonEnabled(enabled: Boolean) {
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.btnDone)?.isEnabled = enabled
    }

    fun setAllDayEnabled(enabled: Boolean) {
        // Setting isChecked fires the all-day switch's listener when the state changes and a
        // listener is attached.
        mFragmentNotificationSettingsBinding.dividerView.findViewById<SwitchCompat>(R.id.allDaySwitch)?.isChecked = enabled
    }

    /** The "+1" pill of the end time: the window ends on the next day. */
    fun setPlusOneVisibility(visibility: Int) {
        mFragmentNotificationSettingsBinding.dividerView.findViewById<TimeInputView>(R.id.endTimeInput)?.plusOneView?.visibility = visibility
    }

    fun clearInputFocus() {
        mFragmentNotificationSettingsBinding.dividerView.findViewById<TimeInputView>(R.id.startTimeInput)?.clearAllFocus()
        mFragmentNotificationSettingsBinding.dividerView.findViewById<TimeInputView>(R.id.endTimeInput)?.clearAllFocus()
    }

    /**
     * Searches only the time panel, not the whole layout, and returns null when the id is not
     * there.
     */
    fun findCachedViewById(id: Int): View? = mFragmentNotificationSettingsBinding.dividerView.findViewById(id)

    /** Keeps the current day selection in the view model, so unchecking the whole week restores it. */
    fun saveWeekDays() {
        // Copies every button's state into the view model, index by index, so unchecking the whole
        // week can restore it.
        WEEK_BUTTONS.forEachIndexed { index, id -> setWeekDay(index, findCachedViewById(id)?.isSelected == true) }
        hasChanges = true
    }

    // A guest user sees a note where the primary user has not allowed the alert.
    fun showRecallSetting() {
        // The note shows only when the flag is explicitly false; null keeps it hidden.
        mFragmentNotificationSettingsBinding.textFour.visibility =
            if (vehicleDetails?.isPrimaryUserRecallEnable == false) View.VISIBLE else View.GONE
    }

    fun hideRecallSetting() {
        mFragmentNotificationSettingsBinding.textFour.visibility = View.GONE
    }

    fun showMaintenanceInspectionSetting() {
        mFragmentNotificationSettingsBinding.textThree.visibility =
            if (vehicleDetails?.isPrimaryUserMaintenanceInspEnable == false) View.VISIBLE else View.GONE
    }

    fun hideMaintenanceInspectionSetting() {
        mFragmentNotificationSettingsBinding.textThree.visibility = View.GONE
    }

    fun showIgOnDescription() {
        mFragmentNotificationSettingsBinding.textTwo.visibility =
            if (vehicleDetails?.isPrimaryUserEngineOnEnable == false) View.VISIBLE else View.GONE
    }

    fun resetIgOnDescription() {
        mFragmentNotificationSettingsBinding.textTwo.visibility = View.GONE
    }

    /** Leaves at once when nothing changed; otherwise asks whether to discard the changes. */
    fun confirmDiscardChanges() {
        if (hasNoChanges()) {
            // Unchanged, or never loaded: leave without a dialog.
            navigateBack()
            return
        }
        if (dialog == null && activity?.isFinishing == false) {
            // The discard listener receives the holder before the dialog exists; it is filled
            // right after creation so the listener can reach this dialog.
            val holder = Ref.ObjectRef<Any?>()
            dialog = m_2.showGenericDialog(
                activity, getString(R.string.discard_change_title), getString(R.string.discard_change_msg),
                getString(R.string.discard), DialogActionClickListener(9, holder, this),
                getString(R.string.cancel), ActionClickListener(this, 12)
            )
            holder.element = dialog
            dialog?.show()
        }
    }

    fun navigateBack() {
        // Cleared so a later discard check can open a new dialog.
        dialog = null
        // A reply arriving after the view is gone skips navigation instead of calling
        // findNavController with no view.
        if (view != null) findNavController().navigateUp()
    }

    private fun saveSettings() {
        if (isSavePending) return
        isSavePending = true
        val timeLayout = mFragmentNotificationSettingsBinding.dividerView
        val config = SettingVehicleData.ConfigSettings().apply {
            // Seconds are appended: an input reading "07:30" is sent as "07:30:00"; without the
            // input the view model's time text is used.
            svtStart = (timeLayout.findViewById<TimeInputView>(R.id.startTimeInput)?.getTime() ?: viewModel.startTime) + ":00"
            svtEnd = (timeLayout.findViewById<TimeInputView>(R.id.endTimeInput)?.getTime() ?: viewModel.endTime) + ":00"
            // Days go as seven characters, Monday first, from the buttons' current state.
            svtIGDays = weekDaysText()
        }
        // The config observer gets the values before the request is sent.
        viewModel.configSettingsLiveData.value = config
        val request = UpdateAlertSettingRequest().apply {
            UPDATE_ALERT = UpdateAlertSettingRequest.UpdateAlert().apply {
                CONFIG_SETTINGS = config
                ALERT_SETTINGS = alertSettings
                // The same contract id used to load ties the update to this vehicle.
                CONTRACT_ID = contractId
            }
        }
        showProgress(getString(R.string.loading))
        viewModel.viewModelScope.launch { viewModel.updateAlertSettings(request) }
    }

    companion object {
        /** The week buttons, Monday first, in the order the days are stored. */
        val WEEK_BUTTONS = intArrayOf(
            R.id.btnMonday, R.id.btnTuesday, R.id.btnWednesday, R.id.btnThursday,
            R.id.btnFriday, R.id.btnSaturday, R.id.btnSunday
        )
    }
}
