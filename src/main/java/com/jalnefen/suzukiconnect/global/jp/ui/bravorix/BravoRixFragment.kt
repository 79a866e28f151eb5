package com.jalnefen.suzukiconnect.global.jp.ui.bravorix

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.m_2
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.i_2
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.BravoRixDetailResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.RemoteOperationResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.CalbeZoResponse
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.ui.customview.customswitchtab.MultiStateSwitch
import com.jalnefen.suzukiconnect.global.jp.utils.location.LocationViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardSharedViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.bravorix.BravoRixViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.calbezo.CalbeZoViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import suzuki.app.A017.SzkCnnctJp.R
import suzuki.app.A017.SzkCnnctJp.BR
import agent.InstanaAgent
import app.context.ContextHolder
import app.base.ListHolder
import app.binding.AcControlBinding as RemoteAcLayoutBinding
import app.dialogs.LoadingDialogFragment
import app.dialogs.CalbeZoCallback
import app.location.LocationSettingsChecker
import permission.PermissionResult
import permission.PermissionManager
import bravorix.BaseBravoRixFragment
import app.bravorix.listeners.BravoRixBiometricCallback
import app.bravorix.listeners.BravoRixCallback
import app.bravorix.listeners.BravoRixClickListener
import app.observer.ObserverCallback
import app.bravorix.listeners.BravoRixSeekBarListener
import app.session.DemoModePrefs
import app.state.StateChangeListener
import app.state.StateText

/**
 * Implements the callback interfaces so that the view models, the PIN flow, the dashboard activity
 * and both switches can report back here; onCreateView registers this fragment as the target of
 * both view models.
 */
@AndroidEntryPoint
class BravoRixFragment : BaseBravoRixFragment<RemoteAcLayoutBinding, BravoRixViewModel>(),
    CalbeZoCallback, BravoRixCallback, DashboardActivity.NotificationListener, StateChangeListener {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Set in onAttach; the JvmName gives the property getter a different JVM name, so it does not
     * clash with the explicit getDashboardActivity() function below.
     */
    @get:JvmName("dashboardActivityOf")
    lateinit var dashboardActivity: DashboardActivity
    /**
     * Scoped to this fragment through the viewModels delegate and created lazily on first access,
     * so it survives configuration changes but not the fragment itself.
     */
    internal val bravoRixViewModel by viewModels<BravoRixViewModel>()

    @Inject
    lateinit var prefHelper: DemoModePrefs
    /**
     * Assigned in onCreateView; any method that touches it before then, such as a callback
     * arriving early, throws UninitializedPropertyAccessException.
     */
    internal lateinit var mBravoRixLayoutBinding: RemoteAcLayoutBinding
    /**
     * One instance is reused for every request, so show and dismiss calls are guarded by isAdded
     * to avoid adding or removing it twice.
     */
    internal val loadingDialog: LoadingDialogFragment = LoadingDialogFragment()

    /**
     * Holds the permission retry dialog from showRetryDialog, which dismisses and replaces any
     * earlier one.
     */
    internal var bravoRixDialog: Dialog? = null
    /**
     * Holds the dialog built in onRequestError; the previous one is dismissed before a new one is
     * assigned, so at most one is showing.
     */
    internal var errorDialog: Dialog? = null
    /** Cleared when the error dialog is closed. */
    var isErrorShowing = false
    internal var locationViewModel: LocationViewModel? = null
    /**
     * Set to true when a request is left pending behind the PIN screen or status load, and cleared
     * in checkRequestAndSend and onOperationError.
     */
    private var awaitingAuth: Boolean = false
    /**
     * True from onCreateView until onPause; onResume checks it before showing the loading
     * indicator.
     */
    private var isPageActive: Boolean = false
    /**
     * Chosen temperature in degrees. The gauge position is (temperature - 17.5) * 2, so 25.0 maps
     * to 15 and the range 17.5 to 32.5 maps to 0 to 30.
     */
    internal var acTemperature: Double = 25.0
    /**
     * Secondary switch state: -1 until a state is applied, then 0 (off) or 1 (rear) as set in
     * onStateChanged2. It is passed into every buildRequest call.
     */
    internal var acModeState: Int = -1
    internal var dashboardSharedViewModel: DashboardSharedViewModel? = null
    internal var defrosterLayoutVisible: Boolean = false
    /**
     * Last gauge position, kept so that onResume can restore the gauge after the view is rebuilt
     * or resumed.
     */
    internal var acBarProgress: Int = 0
    /**
     * Formatted last-update time from the details response. onCreateView reapplies it, so a
     * recreated view shows the last known value before new details arrive.
     */
    private var lutText: String = ""

    /**
     * Registered in onCreate, because registerForActivityResult must be called before the fragment
     * reaches STARTED; a RESULT_OK result starts location observation.
     */
    internal lateinit var permissionLauncher: ActivityResultLauncher<Intent>
    /**
     * True while a request is waiting for a location fix; the first non-null location clears it,
     * so later updates do not send the request again.
     */
    internal var locationObserving = false
    internal var requestSent = false


    fun getBravoRixViewModel() = bravoRixViewModel

    /**
     * Passed to LocationSettingsChecker.checkLocation; once the user turns location on, the
     * pending request resumes by waiting for a location fix.
     */
    private val locationCallback = object : LocationSettingsChecker.LocationEnabledCallback {
        override fun onLocationEnabled() {
            observeLocation()
        }
    }

    /**
     * Clears the shared busy flag and status message before leaving, so the dashboard does not
     * keep showing a request in progress. The view null check skips navigation once the view is
     * gone.
     */
    fun resetAndNavigateBack() {
        dashboardSharedViewModel?.isBusy = false
        dashboardSharedViewModel?.showStatusMessage(null)
        view?.let { Navigation.findNavController(it).navigateUp() }
    }

    /**
     * Re-enables the button, may persist the settings, then reacts to the first error code: 111087
     * discards the stored key and re-authenticates, 111053 shows a close-only dialog with the
     * event start time, and any other code shows the server's title and message.
     */
    override fun onRequestError(errorResponse: ErrorResponse) {
        hideLoading()
        if (loadingDialog.isAdded) {
            loadingDialog.dismiss()
        }
        setRequestButtonEnabled(true, false)
        dashboardSharedViewModel?.isBusy = false
        // Rebuilds the request from the current switches to decide whether to save. Settings are
        // saved when acRequest is 0 with defrosterRequest 1, or when acRequest is nonzero unless
        // it is 2 with defogger and defroster both 0. For example, acRequest 2 with defogger 1 is
        // saved, while acRequest 0 with defogger 1 and defroster 0 is not.
        var request = getBravoRixViewModel().buildRequest(mBravoRixLayoutBinding.mainSwitch.currentStateIndex, acTemperature, acModeState)
        mBravoRixLayoutBinding.modeSwitch.currentStateIndex
        if (request.acRequest == 0 && request.defrosterRequest == 1) {
            saveCurrentSettings()
        } else if (request.acRequest == 0 && request.defoggerRequest == 0) {

        } else if (request.acRequest == 2 && request.defoggerRequest == 0 && request.defrosterRequest == 0) {

        } else if (request.acRequest != 0) {
            saveCurrentSettings()
        }
        if (errorResponse.error[0].responseCode == 111087) {
            // Storing an empty key makes the isNullOrBlank and isEmpty checks in
            // authenticateBeforeRequest fail, which forces a fresh biometric prompt or PIN entry.
            getPrefsStore().putString("r_key", "")
            authenticateBeforeRequest()
        } else if (errorResponse.error[0].responseCode == 111053) {

            val title: String = resources.getString(R.string.remote_ac_pattern1_failure_title)
            var description: String = resources.getString(R.string.remote_ac_pattern1_failure_msg)
            // A missing start time becomes an empty string before conversion.
            val startTime: String = errorResponse.error[0].acEventStartTime ?: ""
            // If an error dialog already exists and the activity is gone or finishing, nothing is
            // shown.
            if (errorDialog != null && (activity == null || activity?.isFinishing!!)) {
                return
            }
            if (errorDialog?.isShowing == true) {
                errorDialog?.dismiss()
            }
            var time: String = i_2.f("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "HH:mm", startTime)
            description = "$description $time"
            // Closing this dialog always leaves the screen through resetAndNavigateBack.
            errorDialog = m_2.showGenericCloseAlertDialog(
                context as dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper?,
                title,
                description,
                activity?.resources?.getString(R.string.close),
                true,
                View.OnClickListener {
                    resetAndNavigateBack()
                }
            )
            errorDialog?.show()

        } else if (errorResponse.error.isNotEmpty()) {
            if (errorResponse.error[0].responseCode != 111087) {
                if (errorDialog != null && (activity == null || activity?.isFinishing!!)) {
                    return
                }
                if (errorDialog?.isShowing == true) {
                    errorDialog?.dismiss()
                }
                // Only the first entry's title and message are shown; OK closes the dialog and
                // returns to the previous screen.
                val errorResponseError = errorResponse.error[0]

                errorDialog = m_2.showGenericAlertDialog(
                    context,
                    errorResponseError.errorTitle,
                    errorResponseError.errorMessage,
                    activity?.resources?.getString(R.string.ok),
                    View.OnClickListener {
                        errorDialog?.dismiss()
                        resetAndNavigateBack()
                    }
                )
                errorDialog?.show()
            } else {
                navigateToCalbeZo()
            }
        }
    }

    /**
     * Opens the PIN verification destination. The view check avoids requireView throwing when the
     * view has already been destroyed.
     */
    fun navigateToCalbeZo() {
        hideLoading()
        if (view != null) {
            Navigation.findNavController(requireView()).navigate(
                R.id.action_navigationFragment_to_fragment_verify_mpin, null, null
            )
        }
    }

    /**
     * Builds the request from the main switch index, acTemperature and acModeState and hands it to
     * launchOperation. Nothing happens while the fragment is detached from its activity.
     */
    fun sendBravoRixRequest() {
        if (activity != null) {
            // ContextHolder receives the current activity before each operation is launched.
            ContextHolder.init(requireActivity())
            val request = getBravoRixViewModel().buildRequest(mBravoRixLayoutBinding.mainSwitch.currentStateIndex, acTemperature, acModeState)
            mBravoRixLayoutBinding.modeSwitch.currentStateIndex
            getBravoRixViewModel().launchOperation(request)
        }
    }

    /**
     * Demo mode sends at once. When the activity check passes and "is_fingerprint_authenticated"
     * is set, a missing key starts a biometric prompt handled by BravoRixBiometricCallback, while
     * a present key proceeds. In every other case a stored "r_key" proceeds, and without one the
     * PIN screen is opened.
     */
    fun authenticateBeforeRequest() {

        if (prefHelper.isDemoMode()) {
            sendBravoRixRequest()
        } else {
            if (activity != null && i_2.t(requireActivity()) && getPrefsStore().getBoolean("is_fingerprint_authenticated", false) == true
            ) {
                val builder = getPrefsStore().getString("r_key", "")
                if (builder.isNullOrBlank()) {
                    // Passes the biometric title, description and cancel strings along with this
                    // fragment and a BravoRixBiometricCallback bound to it.
                    i_2.B(
                        activity?.resources?.getString(R.string.biometric_Auth_title)!!,
                        activity?.resources?.getString(R.string.biometric_Auth_Desc)!!,
                        activity?.resources?.getString(R.string.cancel)!!,
                        this,
                        BravoRixBiometricCallback(this)
                    )
                } else {
                    checkRequestAndSend()
                }
            } else {
                val mPin = getPrefsStore().getString("r_key", "")
                if (mPin != null && !TextUtils.isEmpty(mPin)) {
                    checkRequestAndSend()
                } else {
                    // Marks the dashboard busy and records the pending request before leaving for
                    // the PIN screen, so that the request can continue after verification.
                    dashboardSharedViewModel?.isBusy = true
                    awaitingAuth = true
                    navigateToCalbeZo()
                }
            }
        }

    }

    /**
     * Observes location with the view lifecycle only while that lifecycle exists and is not
     * destroyed, so the observer is removed together with the view. The flag is set first so that
     * the first location fix triggers the send.
     */
    fun observeLocation() {
        locationObserving = true
        if (viewLifecycleOwnerLiveData.value != null) {
            val owner = viewLifecycleOwnerLiveData.value
            if (owner?.lifecycle?.currentState != Lifecycle.State.DESTROYED) {
                locationViewModel?.locationData?.observe(viewLifecycleOwner) { location ->
                    // Send the pending request once a location has arrived
                    if (location != null && locationObserving) {
                        locationObserving = false
                        sendBravoRixRequest()
                    }
                }
            }
        }
    }

    /**
     * Persists the temperature as a string, the secondary switch index as "REMOTE AC DEFOGGER" and
     * the main switch index as "REMOTE AC MODE". This prefs store takes the value first and the
     * key second. applyModeDefaults, onMessage and the demo fetch read these keys back.
     */
    fun saveCurrentSettings() {
        getPrefsStore().putString(
            "REMOTE AC TEMPERATURE",
            acTemperature.toString()
        )
        getPrefsStore().putInt(
            mBravoRixLayoutBinding.modeSwitch.currentStateIndex,
            "REMOTE AC DEFOGGER"
        )
        getPrefsStore().putInt(
            mBravoRixLayoutBinding.mainSwitch.currentStateIndex,
            "REMOTE AC MODE"
        )

    }

    /**
     * Chooses the temperature for a mode string. Default uses 25.0, saved parses the stored
     * string, and dynamic uses the stored value when acMode is "0" and both prefs exist. Otherwise
     * dynamic uses lastTemperature when acMode is not "0", or 25.0. Callers pass only these three
     * strings; any other yields null, which the !! below rejects with an exception.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun applyModeDefaults(mode: String) {
        val yes = when (mode) {
            "DEFAULT REMOTE AC MODE" -> 25.0
            "SAVED REMOTE AC MODE" -> {
                getPrefsStore().getString("REMOTE AC TEMPERATURE", "")!!.toDouble()
            }

            "DYNAMIC REMOTE AC MODE" -> {
                if (getBravoRixViewModel().acMode == "0" && getPrefsStore().getString(
                        "REMOTE AC TEMPERATURE",
                        ""
                    ) != "" && getPrefsStore().getInt(0, "REMOTE AC MODE") != null
                ) {
                    getPrefsStore().getString("REMOTE AC TEMPERATURE", "")!!.toDouble()
                } else if (getBravoRixViewModel().acMode != "0" || (getPrefsStore().getString(
                        "REMOTE AC TEMPERATURE",
                        ""
                    ) != "" && getPrefsStore().getInt(0, "REMOTE AC MODE") != null)
                ) {
                    // This branch is reached in effect only when acMode is not "0", because acMode
                    // "0" with both prefs present is taken by the branch above.
                    getBravoRixViewModel().lastTemperature
                } else 25.0
            }
            else -> null
        }

        acTemperature = yes!!
        // Example: 24.5 gives (24.5 - 17.5) * 2 = 14. Both ends give 0 and 30, which matches the
        // gauge maximum set in onCreateView.
        acBarProgress = ((acTemperature - 17.5) * 2).toInt()
        setAcBarProgress(acBarProgress)
        mBravoRixLayoutBinding.gaugeView.setThumbColor(
            getDashboardActivity().getColor(R.color.white_transparent)
        )
        // Returning true consumes the touch, so the gauge can be dragged only while the main
        // switch is on auto (index 1).
        mBravoRixLayoutBinding.gaugeView.setOnTouchListener { _, _ ->
            mBravoRixLayoutBinding.mainSwitch.currentStateIndex != 1
        }
    }

    /**
     * A selectedValue of -1 runs the main-switch handling, keyed by the selected label text; the
     * internal callers always pass -1. Any other value treats index as the secondary switch state,
     * 0 or 1.
     */
    override fun onStateChanged2(index: Int, state: StateText, selectedValue: Int) {
        if (selectedValue != -1) {
            when (index) {
                1 -> {
                    // Turning on rear while the main switch is off moves it to auto; front (index
                    // 2) is left as it is.
                    if (mBravoRixLayoutBinding.mainSwitch.currentStateIndex != 2) {
                        mBravoRixLayoutBinding.mainSwitch.selectState(1, true)
                    }
                    // When the server already reports the defogger on, the button depends on
                    // whether the main mode or temperature changed; otherwise selecting rear is
                    // itself a change.
                    if (getBravoRixViewModel().defoggerMode == "1") {
                        updateAcButtonState()
                    } else {

                        setRequestButtonEnabled(true, false)
                    }
                    // Recorded so that later requests and the off branch know whether rear was
                    // chosen.
                    acModeState = 1

                    mBravoRixLayoutBinding.modeText.visibility = View.VISIBLE
                }
                0 -> {
                    if (getBravoRixViewModel().defoggerMode == "0") {
                        updateAcButtonState()
                    } else {
                        setRequestButtonEnabled(true, false)
                    }
                    acModeState = 0
                    mBravoRixLayoutBinding.modeText.visibility = View.INVISIBLE
                }
            }
        } else {
            if (state.selectedText == getDashboardActivity().getString(R.string.off)) {
                // Rear cannot stay on with the main switch off, so the secondary switch is reset;
                // demo mode resets it every time.
                if (acModeState == 1 || prefHelper.isDemoMode()) {
                    mBravoRixLayoutBinding.modeSwitch.selectState(
                        0,
                        true
                    )
                }
                if (getBravoRixViewModel().defrosterMode == "1") {
                    setRequestButtonEnabled(true, false)
                } else if (getBravoRixViewModel().acMode != "0") {
                    setRequestButtonEnabled(true, false)
                } else {
                    updateDefoggerButtonState()
                }
                mBravoRixLayoutBinding.gaugeLayout.visibility = View.VISIBLE
                mBravoRixLayoutBinding.tripText.text = "- - -"
                mBravoRixLayoutBinding.leftIcon.visibility = View.GONE
                mBravoRixLayoutBinding.rightIcon.visibility = View.GONE
                mBravoRixLayoutBinding.footerText.visibility = View.GONE
                mBravoRixLayoutBinding.gaugeValueText.visibility = View.GONE
                mBravoRixLayoutBinding.gaugeView.visibility = View.VISIBLE
                // The off look uses grey arc colours and a zero thumb radius, so the gauge shows
                // no selectable position.
                mBravoRixLayoutBinding.gaugeView.setArcColors(
                    activity?.resources?.getIntArray(
                        R.array.arc_colors_off
                    )
                )
                mBravoRixLayoutBinding.gaugeView.setThumbRadius(
                    activity?.resources?.getDimensionPixelOffset(
                        R.dimen.zero_dp
                    )!!
                )
                mBravoRixLayoutBinding.iconView.visibility = View.INVISIBLE
                mBravoRixLayoutBinding.speedText.text =
                    getDashboardActivity().getString(R.string.off_ac_desc)

                // When the server reports AC, defogger and defroster all "0", there is nothing to
                // turn off, so this overrides the button state set above.
                if (getBravoRixViewModel().acMode.equals(
                        "0",
                        false
                    ) && getBravoRixViewModel().defoggerMode.equals(
                        "0",
                        false
                    ) && getBravoRixViewModel().defrosterMode.equals(
                        "0",
                        false
                    )
                ) {
                    setRequestButtonEnabled(false, false)
                }

            } else if (state.selectedText == getDashboardActivity().getString(R.string.auto)) {
                // The button follows updateDefoggerButtonState only when AC is already reported
                // on; switching to auto from any other state counts as a change.
                if (getBravoRixViewModel().acMode == "1") {
                    updateDefoggerButtonState()
                } else {
                    setRequestButtonEnabled(true, false)
                }
                mBravoRixLayoutBinding.gaugeView.visibility = View.INVISIBLE
                mBravoRixLayoutBinding.gaugeLayout.visibility = View.VISIBLE
                mBravoRixLayoutBinding.leftIcon.visibility = View.VISIBLE
                mBravoRixLayoutBinding.rightIcon.visibility = View.VISIBLE
                mBravoRixLayoutBinding.footerText.visibility = View.VISIBLE
                mBravoRixLayoutBinding.gaugeValueText.visibility = View.GONE
                mBravoRixLayoutBinding.gaugeView.visibility = View.VISIBLE
                mBravoRixLayoutBinding.gaugeView.setArcColors(
                    activity?.resources?.getIntArray(
                        R.array.arc_colors_default
                    )
                )
                mBravoRixLayoutBinding.gaugeView.setThumbRadius(
                    activity?.resources?.getDimensionPixelOffset(
                        R.dimen.dp_15
                    )!!
                )
                mBravoRixLayoutBinding.iconView.visibility = View.GONE
                // With AC off and saved prefs, the current temperature is shown. With AC off and
                // no prefs, a temperature of 0.0 falls back to 25.0. Otherwise demo mode skips
                // this and is handled just below.
                if (getBravoRixViewModel().acMode == "0" && getPrefsStore().getString(
                        "REMOTE AC TEMPERATURE",
                        ""
                    ) != "" && getPrefsStore().getInt(0, "REMOTE AC MODE") != null
                ) {
                    setDisplayTemperature(acTemperature)
                } else if (getBravoRixViewModel().acMode == "0" && (getPrefsStore().getString(
                        "REMOTE AC TEMPERATURE",
                        ""
                    ) == "" || getPrefsStore().getInt(0, "REMOTE AC MODE") == null)
                ) {
                    if (acTemperature == 0.0) {
                        setDisplayTemperature(25.0)
                    }
                    else {
                        setDisplayTemperature(acTemperature)
                    }
                } else {
                    if (!prefHelper.isDemoMode()) {
                        setDisplayTemperature(acTemperature)
                    }
                }
                // In demo mode with rear not chosen, the gauge and label are recomputed from
                // acTemperature, for example 26.0 gives progress 17.
                if (prefHelper.isDemoMode() && acModeState != 1) {
                    acBarProgress = ((acTemperature - 17.5) * 2).toInt()
                    setAcBarProgress(acBarProgress)
                    setDisplayTemperature(acTemperature)
                }
                mBravoRixLayoutBinding.leftIcon.setOnClickListener(
                    getDashboardActivity()
                )
                mBravoRixLayoutBinding.rightIcon.setOnClickListener(getDashboardActivity())
                // These listeners replace the ones set on the two lines above; each press moves by
                // 0.5 and rechecks the button. setDisplayTemperature updates acTemperature first,
                // so the progress uses the new value: 25.0 becomes 24.5 and progress 14.
                mBravoRixLayoutBinding.leftIcon.setOnClickListener {
                    // One step is half a degree, down to the lowest setting
                    if (acTemperature > 17.5) {
                        setDisplayTemperature(acTemperature - 0.5)
                        setAcBarProgress(((acTemperature - 17.5) * 2).toInt().also {
                            acBarProgress = it
                        })
                        updateDefoggerButtonState()
                    }
                }
                mBravoRixLayoutBinding.rightIcon.setOnClickListener {
                    // One step is half a degree, up to the highest setting
                    if (acTemperature < 32.5) {
                        setDisplayTemperature(acTemperature + 0.5)
                        setAcBarProgress(((acTemperature - 17.5) * 2).toInt().also {
                            acBarProgress = it
                        })
                        updateDefoggerButtonState()
                    }
                }
                mBravoRixLayoutBinding.speedText.text =
                    getDashboardActivity().getString(R.string.auto_ac_desc)
                mBravoRixLayoutBinding.gaugeView.setThumbColor(
                    getDashboardActivity().getColor(R.color.white_transparent)
                )
                // Returning false lets the gauge still handle the drag itself; the button state is
                // rechecked only when the finger lifts.
                mBravoRixLayoutBinding.gaugeView.setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        updateDefoggerButtonState()
                    }
                    false
                }
                setAcBarProgress(((acTemperature - 17.5) * 2).toInt().also {
                    acBarProgress = it
                })

            } else if (state.selectedText == getDashboardActivity().getString(R.string.front)) {
                // When the server already reports the defroster on, the button depends on the
                // other settings; otherwise choosing front is itself a change.
                if (getBravoRixViewModel().defrosterMode == "1") {
                    updateDefoggerButtonState()
                } else {
                    setRequestButtonEnabled(true, false)
                }
                mBravoRixLayoutBinding.gaugeLayout.visibility = View.VISIBLE
                // Front shows a fixed position of 15, the middle of the 0 to 30 range.
                mBravoRixLayoutBinding.gaugeView.setProgress(15)
                mBravoRixLayoutBinding.tripText.text = "- - -"
                mBravoRixLayoutBinding.leftIcon.visibility = View.GONE
                mBravoRixLayoutBinding.rightIcon.visibility = View.GONE
                mBravoRixLayoutBinding.gaugeValueText.visibility = View.VISIBLE
                mBravoRixLayoutBinding.footerText.visibility = View.GONE
                mBravoRixLayoutBinding.gaugeView.visibility = View.VISIBLE
                mBravoRixLayoutBinding.gaugeView.setArcColors(
                    activity?.resources?.getIntArray(
                        R.array.arc_colors_default
                    )
                )
                mBravoRixLayoutBinding.gaugeView.setThumbRadius(
                    activity?.resources?.getDimensionPixelOffset(
                        R.dimen.dp_15
                    )!!
                )
                mBravoRixLayoutBinding.iconView.visibility = View.GONE
                mBravoRixLayoutBinding.speedText.text =
                    getDashboardActivity().getString(R.string.front_ac_desc)
                mBravoRixLayoutBinding.gaugeView.setThumbColor(
                    getDashboardActivity().getColor(R.color.thumb_front_color)
                )
                // Every touch is consumed, so the gauge cannot be moved in front mode.
                mBravoRixLayoutBinding.gaugeView.setOnTouchListener { _, _ -> true }

            }
        }
    }

    /**
     * Detail or general errors reaching this callback only re-enable the button.
     */
    override fun onError(errorResponse: ErrorResponse) {
        setRequestButtonEnabled(true, false)
    }

    /**
     * Returns the activity captured in onAttach; before attachment the lateinit property throws.
     */
    fun getDashboardActivity(): DashboardActivity {
        return dashboardActivity
    }

    /**
     * Enables the button when the secondary switch index, as a string, differs from the server
     * defoggerMode, or when the temperature differs from lastTemperature. Example: defogger "1",
     * switch at 1 and 25.0 on both sides leaves the button disabled, and one step to 25.5 enables
     * it.
     */
    fun updateDefoggerButtonState() {
        if ((mBravoRixLayoutBinding.modeSwitch.currentStateIndex.toString() != getBravoRixViewModel().defoggerMode)) {

            setRequestButtonEnabled(true, false)

        } else if (acTemperature != getBravoRixViewModel().lastTemperature) {
            setRequestButtonEnabled(true, false)

        } else {
            setRequestButtonEnabled(false, false)
        }
    }

    /**
     * Front with the defroster already "1" has nothing new to send and is disabled. Otherwise a
     * main index that differs from acMode, or a changed temperature, enables the button.
     */
    fun updateAcButtonState() {
        if (mBravoRixLayoutBinding.mainSwitch.currentStateIndex == 2 && getBravoRixViewModel().defrosterMode == "1") {
            setRequestButtonEnabled(false, false)
        } else if (mBravoRixLayoutBinding.mainSwitch.currentStateIndex.toString() != getBravoRixViewModel().acMode) {
            setRequestButtonEnabled(true, false)
        } else if (acTemperature != getBravoRixViewModel().lastTemperature) {
            setRequestButtonEnabled(true, false)
        }
        else {
            setRequestButtonEnabled(false, false)
        }
    }

    /**
     * Shown or silent, every notification ends with a fresh details fetch, so the screen picks up
     * the vehicle's new state.
     */
    override fun showNotification(message: NotificationMessage) {
        if (!message.isSilentNotification) {
            getDashboardActivity().showNotificationView(message)
        } else {
            if (message.alertId == 100) {
                getPrefsStore().getBoolean("isSuspensionPopUpShown", false) == false
            }
        }
        fetchBravoRixDetails()
    }

    /**
     * Copies the reported AC, defogger and defroster states and last temperature into the view
     * model, then picks a mode. Any state "1" gives dynamic. acMode "0" without both saved prefs
     * gives default. All three "0" gives saved. Anything else, such as acMode "2", gives dynamic.
     */
    override fun onDetailLoaded(bravoRixDetailResponse: BravoRixDetailResponse) {
        hideLoading()
        getBravoRixViewModel().acMode = bravoRixDetailResponse.result?.data?.climateDetails?.acOnSt
        getBravoRixViewModel().lastTemperature =
            bravoRixDetailResponse.result?.data?.climateDetails?.lastTempPref
        getBravoRixViewModel().defoggerMode = bravoRixDetailResponse.result?.data?.climateDetails?.defoggerOnSt
        getBravoRixViewModel().defrosterMode = bravoRixDetailResponse.result?.data?.climateDetails?.defrosterOnSt
        val lut = bravoRixDetailResponse.result?.data?.climateDetails?.lut
        lutText = i_2.i(getDashboardActivity(), lut!!)
        // lutText is kept as well, so that onCreateView can show it again on a rebuilt view.
        mBravoRixLayoutBinding.speedUnitText.text = lutText
        if (getBravoRixViewModel().acMode == "1" || getBravoRixViewModel().defoggerMode == "1" || getBravoRixViewModel().defrosterMode == "1") {
            // The target was set to this fragment in onCreateView, so this call ends in onMessage.
            bravoRixViewModel.target?.onMessage("DYNAMIC REMOTE AC MODE")

        } else {
            if (getBravoRixViewModel().acMode == "0") {

                if (getPrefsStore().getString("REMOTE AC TEMPERATURE", "") == "" || getPrefsStore().getInt(
                        0,
                        "REMOTE AC MODE"
                    ) == null
                ) {
                    getBravoRixViewModel().target?.onMessage("DEFAULT REMOTE AC MODE")
                    return
                }

            }

            if (getBravoRixViewModel().acMode == "0" && getBravoRixViewModel().defrosterMode == "0" && getBravoRixViewModel().defoggerMode == "0") {
                bravoRixViewModel.target?.onMessage("SAVED REMOTE AC MODE")
            } else {
                bravoRixViewModel.target?.onMessage("DYNAMIC REMOTE AC MODE")
            }
        }
    }

    /**
     * Applies a mode string chosen by onDetailLoaded to the switches, gauge and status text.
     */
    override fun onMessage(message: String) {
        when (message) {
            "DYNAMIC REMOTE AC MODE" -> {

                // A reported defroster "1" always maps to front (2). Otherwise acMode "1" maps to
                // auto, while "0", "2" and "-1" map to off; any other acMode leaves the main
                // switch unchanged.
                if (getBravoRixViewModel().acMode == "0") {

                    if ((getBravoRixViewModel().defrosterMode == "1")) {
                        applyAcMode(2)
                    } else {
                        applyAcMode(0)
                    }
                } else if (getBravoRixViewModel().acMode == "1") {
                    if ((getBravoRixViewModel().defrosterMode == "1")) {
                        applyAcMode(2)
                    } else {
                        applyAcMode(1)
                    }

                } else if (getBravoRixViewModel().acMode == "2" || getBravoRixViewModel().acMode == "-1") {
                    if ((getBravoRixViewModel().defrosterMode == "1")) {
                        applyAcMode(2)

                    } else {
                        applyAcMode(0)
                    }
                }
                // The secondary switch mirrors the reported defogger state; values other than "0"
                // and "1" leave it as it is.
                if (getBravoRixViewModel().defoggerMode == "0") {
                    mBravoRixLayoutBinding.modeSwitch.selectState(
                        0,
                        true
                    )
                } else if (getBravoRixViewModel().defoggerMode == "1") {
                    mBravoRixLayoutBinding.modeSwitch.selectState(
                        1,
                        true
                    )
                }

            }
            "DEFAULT REMOTE AC MODE" -> {

                // Defaults apply only when AC is reported off: 25.0, auto visuals and the main
                // switch on auto. The secondary switch below is reset to off in every case.
                if (getBravoRixViewModel().acMode == "0") {
                    applyModeDefaults("DEFAULT REMOTE AC MODE")

                    if (getBravoRixViewModel().acMode == "1" || getBravoRixViewModel().defrosterMode == "1" || getBravoRixViewModel().defoggerMode == "1") {
                        mBravoRixLayoutBinding.odometerText.text = activity?.resources?.getString(R.string.ac_on).toString()
                    }
                    else {
                        mBravoRixLayoutBinding.odometerText.text = activity?.resources?.getString(R.string.ac_stopped).toString()
                    }

                    // The visuals are applied directly with -1 and auto labels, so the main-switch
                    // branch of onStateChanged2 runs before the switch is selected.
                    onStateChanged2(1, StateText(
                        getDashboardActivity().getString(
                            R.string.auto),
                        getDashboardActivity().getString(
                            R.string.auto),
                        getDashboardActivity().getString(
                            R.string.auto)), -1
                    )

                    mBravoRixLayoutBinding.mainSwitch.selectState(1, true)

                }

                mBravoRixLayoutBinding.modeSwitch.selectState(
                    0,
                    true
                )

            }

            "SAVED REMOTE AC MODE" -> {

                if (getBravoRixViewModel().acMode == "0") {
                    // The stored main mode is expected to be 0, 1 or 2. Another value skips the
                    // visuals, but it is still passed to selectState below.
                    val mode = getPrefsStore().getInt(0, "REMOTE AC MODE")!!
                    applyModeDefaults("SAVED REMOTE AC MODE")
                    if (getBravoRixViewModel().acMode == "1" || getBravoRixViewModel().defrosterMode == "1" || getBravoRixViewModel().defoggerMode == "1") {
                        mBravoRixLayoutBinding.odometerText.text = activity?.resources?.getString(R.string.ac_on).toString()
                    }
                    else {
                        mBravoRixLayoutBinding.odometerText.text = activity?.resources?.getString(R.string.ac_stopped).toString()
                    }
                    when (mode) {

                        0 -> {
                            onStateChanged2(
                                0,
                                StateText(
                                    getDashboardActivity().getString(R.string.off),
                                    getDashboardActivity().getString(R.string.off),
                                    getDashboardActivity().getString(R.string.off)
                                ),
                                -1
                            )
                        }

                        1 -> {
                            onStateChanged2(
                                1,
                                StateText(
                                    getDashboardActivity().getString(R.string.auto),
                                    getDashboardActivity().getString(R.string.auto),
                                    getDashboardActivity().getString(R.string.auto)
                                ),
                                -1
                            )

                        }

                        2 -> {
                            onStateChanged2(
                                2,
                                StateText(
                                    getDashboardActivity().getString(R.string.front),
                                    getDashboardActivity().getString(R.string.front),
                                    getDashboardActivity().getString(R.string.front)
                                ),
                                -1
                            )

                        }
                    }

                    mBravoRixLayoutBinding.mainSwitch.selectState(mode, true)

                }

                // The stored defogger index is read even when AC is reported on; only "0" and "1"
                // move the switch.
                val defogger = getPrefsStore().getInt(0, "REMOTE AC DEFOGGER").toString()
                if (defogger == "0") {
                    mBravoRixLayoutBinding.modeSwitch.selectState(
                        0,
                        true
                    )
                } else if (defogger == "1") {
                    mBravoRixLayoutBinding.modeSwitch.selectState(
                        1,
                        true
                    )
                }
            }
        }
    }

    /**
     * Sets the dynamic temperature and status text, then applies the main-switch visuals for the
     * position and selects it. A position outside 0 to 2 only selects the switch.
     */
    internal fun applyAcMode(position: Int) {

        applyModeDefaults("DYNAMIC REMOTE AC MODE")

        // The status reads as on when any of AC, defogger or defroster is reported "1".
        if (getBravoRixViewModel().acMode == "1" || getBravoRixViewModel().defrosterMode == "1" || getBravoRixViewModel().defoggerMode == "1") {
            mBravoRixLayoutBinding.odometerText.text = activity?.resources?.getString(R.string.ac_on).toString()
        }
        else {
            mBravoRixLayoutBinding.odometerText.text = activity?.resources?.getString(R.string.ac_stopped).toString()
        }

        when (position) {
            0 -> {
                onStateChanged2(
                    0,
                    StateText(
                        getDashboardActivity().getString(R.string.off),
                        getDashboardActivity().getString(R.string.off),
                        getDashboardActivity().getString(R.string.off)
                    ),
                    -1
                )

            }

            1 -> {
                onStateChanged2(
                    1,
                    StateText(
                        getDashboardActivity().getString(R.string.auto),
                        getDashboardActivity().getString(R.string.auto),
                        getDashboardActivity().getString(R.string.auto)
                    ),
                    -1
                )

            }

            2 -> {
                onStateChanged2(
                    2,
                    StateText(
                        getDashboardActivity().getString(R.string.front),
                        getDashboardActivity().getString(R.string.front),
                        getDashboardActivity().getString(R.string.front)
                    ),
                    -1
                )

            }
        }

        mBravoRixLayoutBinding.mainSwitch.selectState(
            position,
            true
        )
    }

    /**
     * Re-enables the button and shows at most one detail error dialog. alertDialog is cleared on
     * OK, so a later error can show a new one.
     */
    override fun onDetailError(errorResponse: ErrorResponse) {
        hideLoading()

        setRequestButtonEnabled(true, false)
        if (alertDialog == null && activity != null && !activity?.isFinishing!!) {
            alertDialog = m_2.showGenericDialog(activity,
                errorResponse.error[0].errorTitle,
                errorResponse.error[0].errorMessage,
                getString(R.string.okay),
                View.OnClickListener {
                    alertDialog = null
                }, null, null)
            alertDialog?.show()
        }
    }

    override fun onRefresh() {

    }

    /**
     * Clears the busy state, persists the settings by the same rule as onRequestError, returns to
     * the previous screen and shows a completion sheet for 3 seconds.
     */
    override fun onOperationSuccess(remoteOperationResponse: RemoteOperationResponse) {
        hideLoading()
        if (loadingDialog.isAdded) loadingDialog.dismiss()
        dashboardSharedViewModel?.isBusy = false
        dashboardSharedViewModel?.showStatusMessage(null)
        var request = getBravoRixViewModel().buildRequest(mBravoRixLayoutBinding.mainSwitch.currentStateIndex, acTemperature, acModeState)
        mBravoRixLayoutBinding.modeSwitch.currentStateIndex
        if (request.acRequest == 0 && request.defrosterRequest == 1) {
            saveCurrentSettings()
        } else if (request.acRequest == 0 && request.defoggerRequest == 0) {

        } else if (request.acRequest == 2 && request.defoggerRequest == 0 && request.defrosterRequest == 0) {

        } else if (request.acRequest != 0) {
            saveCurrentSettings()
        }
        // Demo mode keeps mode, defogger and defroster in prefs, because fetchBravoRixDetails
        // rebuilds the demo details from them. A null defroster request is stored as 2.
        if (prefHelper.isDemoMode()) {
            // lifecycleScope runs on Dispatchers.Main.immediate, so the preference writes happen
            // right away, before resetAndNavigateBack is called below.
            lifecycleScope.launch {
                dashboardSharedViewModel?.acState?.isInitiated = true
                getPrefsStore().putString("REMOTE AC TEMPERATURE", acTemperature.toString())
                getPrefsStore().putInt(
                    mBravoRixLayoutBinding.modeSwitch.currentStateIndex, "REMOTE AC DEFOGGER"
                )
                getPrefsStore().putInt(
                    mBravoRixLayoutBinding.mainSwitch.currentStateIndex, "REMOTE AC MODE"
                )
                getPrefsStore().putInt(getBravoRixViewModel().defrosterRequest ?: 2, "REMOTE AC DEFROSTER")

                delay(3000)
            }
        }
        resetAndNavigateBack()
        val dialog = context?.let { BottomSheetDialog(it, R.style.AppBottomSheetDialogTheme) }

        dialog?.setContentView(R.layout.remote_request_completed_layout)

        dialog?.show()
        // The sheet is dismissed after 3000 ms through the main looper, apart from the fragment
        // lifecycle.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                dialog?.dismiss()

            },
            3000
        )
    }

    /**
     * Stores the returned key when present, so later requests skip the PIN screen, then continues
     * the pending request in any case.
     */
    override fun onVerified(response: CalbeZoResponse) {
        response.getResult().data?.let { data ->
            data.rPinKey?.let { rKey ->
                getPrefsStore().putString("r_key", rKey)
            }
        }
        checkRequestAndSend()
    }

    /**
     * Marks the request pending and sends it straight away without the location check.
     */
    override fun onStatusLoaded(response: ListHolder) {
        awaitingAuth = true
        sendBravoRixRequest()
    }

    override fun onFinish() {

    }

    /**
     * Drops the pending request and shows one error dialog whose OK button returns to the previous
     * screen.
     */
    override fun onOperationError(errorResponse: ErrorResponse) {
        awaitingAuth = false
        dashboardSharedViewModel?.showStatusMessage(null)

        setRequestButtonEnabled(true, false)
        hideLoading()
        if (alertDialog == null && activity != null && !activity?.isFinishing!!) {
            alertDialog = m_2.showGenericDialog(activity,
                errorResponse.error[0].errorTitle,
                errorResponse.error[0].errorMessage,
                getString(R.string.okay),
                View.OnClickListener {
                    alertDialog = null
                    resetAndNavigateBack()
                }, null, null)
            alertDialog?.show()

        }
    }

    /**
     * The hosting activity must be DashboardActivity; the cast throws otherwise.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.dashboardActivity = context as DashboardActivity
    }

    @SuppressLint("ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar colour is set before super.onCreate, using the activity's theme.
        activity?.window?.statusBarColor = resources.getColor(R.color.resend_background_color, activity?.theme)
        super.onCreate(savedInstanceState)
        // The launcher is used for the result of the location-settings flow; only RESULT_OK
        // resumes location observation.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                observeLocation()
            }
        }
    }

    @SuppressLint("Range")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates the layout, binds it to the view lifecycle and exposes the view model to the
        // layout as the view variable.
        mBravoRixLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_remote_ac_layout, container, false)
        mBravoRixLayoutBinding.lifecycleOwner = viewLifecycleOwner
        mBravoRixLayoutBinding.setVariable(BR.view, bravoRixViewModel)
        // Location View model
        locationViewModel = ViewModelProvider(this).get(LocationViewModel::class.java)
        activity?.apply {
            // Scoped to the activity, so the busy, status, refresh and isActionEnabled flags are
            // shared with the other dashboard screens.
            dashboardSharedViewModel =
                ViewModelProvider(this)[DashboardSharedViewModel::class.java]

            // Both view models call back into this fragment, which is how detail results and
            // verification results arrive here.
            getBravoRixViewModel().setTarget(this@BravoRixFragment)

            calbeZoViewModel.setTarget(this@BravoRixFragment)

            getDashboardActivity().demoViewModel.firstLoad = false
            isPageActive = true
            InstanaAgent.trackScreen("BravoRixFragment")

        } ?: throw Exception("Invalid Activity")
        MultiStateSwitch.setStateLabels(mBravoRixLayoutBinding.mainSwitch, listOf(
            getString(R.string.off),
            getString(R.string.auto),
            getString(R.string.front)))

        mBravoRixLayoutBinding.mainSwitch.setOnStateChangeListener(this)

        MultiStateSwitch.setStateLabels(mBravoRixLayoutBinding.modeSwitch, listOf(
            getString(R.string.off),
            getString(R.string.rear)))
        // A maximum of 30 matches the temperature mapping, (32.5 - 17.5) * 2 = 30.
        mBravoRixLayoutBinding.gaugeView.setMaxValue(30)

        mBravoRixLayoutBinding.gaugeView.setOnProgressChangeListener(BravoRixSeekBarListener(this))
        mBravoRixLayoutBinding.modeSwitch.setOnStateChangeListener(this)

        mBravoRixLayoutBinding.speedUnitText.text = lutText

        mBravoRixLayoutBinding.titleText.setOnClickListener {
            resetAndNavigateBack()
        }

        mBravoRixLayoutBinding.actionButton.setOnClickListener(BravoRixClickListener(this, 1))
        // Details are fetched only when the shared isActionEnabled flag is not true. Outside demo
        // mode the button is then enabled straight away.
        val actionEnabled: Boolean = dashboardSharedViewModel?.isActionEnabled?.value == true
        if (!actionEnabled) {
            fetchBravoRixDetails()
            if (!prefHelper.isDemoMode()) {
                setRequestButtonEnabled(true, false)
            }
        }
        return mBravoRixLayoutBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the shared refreshing flag when the view goes away.
        dashboardSharedViewModel?.isRefreshing = false
    }

    override fun onPause() {
        super.onPause()
        isPageActive = false
        // Pairs with addListener in onResume, so notifications reach this fragment only while it
        // is in the foreground.
        getDashboardActivity().removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        getDashboardActivity().addListener(this)

        // The shared flag is consumed once, so returning from the settings screen resumes the
        // pending request only one time.
        if (DashboardActivity.activityResultOk) {
            DashboardActivity.activityResultOk = false
            observeLocation()
        }

        // Posted to the view's message queue, so the gauge receives its progress after the pending
        // view work.
        mBravoRixLayoutBinding.root.post {
            setAcBarProgress(acBarProgress)
        }
        getDashboardActivity().toolbar?.visibility = View.GONE
        getDashboardActivity().getPrimaryIconView()?.visibility = View.GONE
        // Outside demo mode, loading is shown only when isActionEnabled holds a value that is not
        // true.
        if (isPageActive && !prefHelper.isDemoMode()) {
            if (dashboardSharedViewModel?.isActionEnabled?.value != null) {
                if (dashboardSharedViewModel?.isActionEnabled?.value != true) {
                    showLoading(getString(R.string.loading))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Mirrors the shared isActionEnabled flag onto the request button for as long as the view
        // exists.
        dashboardSharedViewModel?.isActionEnabled?.observe(viewLifecycleOwner) { enabled ->
            if (enabled)
                setRequestButtonEnabled(true, false)
            else
                setRequestButtonEnabled(false, false)
        }
        // Back from the PIN screen with the key: the settings chosen before it are sent.
        dashboardSharedViewModel?.isActionEnabled?.observe(viewLifecycleOwner, ObserverCallback(this, 10))
    }

    /**
     * Shows the loading text and, if it is not already added, the loading dialog on the activity's
     * fragment manager.
     */
    override fun onRetry() {
        showLoading(getString(R.string.loading))
        if (!loadingDialog.isAdded) {
            loadingDialog.show(
                getDashboardActivity().supportFragmentManager,
                null
            )
        }
    }

    /**
     * Expects a position from 0 to 30, derived as (temperature - 17.5) * 2.
     */
    fun setAcBarProgress(progress: Int) {
        mBravoRixLayoutBinding.gaugeView.setProgress(progress)
    }

    /**
     * Demo mode builds a details response from the saved prefs and passes it straight to the
     * target. Missing prefs give mode 0, defogger 0, defroster 0 and 25.0. Otherwise the view
     * model loads the details. Nothing happens while the fragment is detached.
     */
    fun fetchBravoRixDetails() {
        if (activity != null) {
            ContextHolder.init(requireActivity())
            val viewModel = getBravoRixViewModel()
            if (viewModel.prefHelper.isDemoMode()) {
                // Demo mode: the details are built from the locally saved settings
                val target = viewModel.target
                if (target != null) {
                    val preferenceManager = viewModel.preferenceManager
                    val response = BravoRixDetailResponse()
                    val result = BravoRixDetailResponse.Result()
                    val data = BravoRixDetailResponse.Result.BravoRixDetailsData()
                    val details = BravoRixDetailResponse.Result.BravoRixDetailsData.ClimateDetails()
                    details.acOnSt = preferenceManager.getInt(0, "REMOTE AC MODE").toString()
                    // The demo response uses a fixed last-update string.
                    details.lut = "2021-06-22 09:48:26"
                    details.defoggerOnSt = preferenceManager.getInt(0, "REMOTE AC DEFOGGER").toString()
                    details.lastTempPref = preferenceManager.getString("REMOTE AC TEMPERATURE", "25.0")!!.toDouble()
                    details.defrosterOnSt = preferenceManager.getInt(0, "REMOTE AC DEFROSTER").toString()
                    data.climateDetails = details
                    result.data = data
                    response.result = result
                    target.onDetailLoaded(response)
                }
            } else {
                viewModel.launchGetDetails()
            }
        }

    }

    /**
     * Enabling hides loading and applies the active style. Disabling applies the disabled style
     * and shows loading only when force is true. Text colours are set only while attached, because
     * they need a context.
     */
    fun setRequestButtonEnabled(enable: Boolean, force: Boolean) {
        if (enable) {
            hideLoading()
            mBravoRixLayoutBinding.actionButton.isEnabled = true
            mBravoRixLayoutBinding.actionButton.setBackgroundResource(
                R.drawable.door_unlock_button_border
            )
            if (activity != null) {
                mBravoRixLayoutBinding.actionButton.setTextColor(
                    ContextCompat.getColor(
                        activity!!,
                        R.color.remote_ac_decreased
                    )
                )
            }
        } else {
            if (force) {
                showLoading(getString(R.string.loading))
            }
            mBravoRixLayoutBinding.actionButton.isEnabled = false
            mBravoRixLayoutBinding.actionButton.setBackgroundResource(
                R.drawable.button_disable
            )
            if (activity != null) {
                mBravoRixLayoutBinding.actionButton.setTextColor(
                    ContextCompat.getColor(
                        activity!!,
                        com.bratetor.android.zms.maps.R.color.white
                    )
                )
            }
        }
    }

    /**
     * Also stores temp in acTemperature; the arrow buttons rely on this before they compute the
     * gauge position. Half steps are exact in binary, so stepping down from 25.0 lands exactly on
     * 17.5 and matches the low label.
     */
    fun setDisplayTemperature(temp: Double) {
        acTemperature = temp

        when (temp) {
            17.5 -> {
                val lowText = activity?.resources?.getString(R.string.temp_low)
                mBravoRixLayoutBinding.tripText.text = lowText
                mBravoRixLayoutBinding.footerText.visibility = View.GONE
            }

            32.5 -> {
                val highText = activity?.resources?.getString(R.string.temp_high)
                mBravoRixLayoutBinding.tripText.text = highText
                mBravoRixLayoutBinding.footerText.visibility = View.GONE
            }

            else -> {
                mBravoRixLayoutBinding.tripText.text = temp.toString()
                mBravoRixLayoutBinding.footerText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Created lazily on first access; onCreateView sets this fragment as its target.
     */
    internal val calbeZoViewModel: CalbeZoViewModel by viewModels()

    /**
     * Clears the pending flag and marks the dashboard busy. With a finite threshold, turning on
     * AC, defogger or defroster (request value 1) first goes through the location check. Every
     * other request is sent directly.
     */
    fun checkRequestAndSend() {
        awaitingAuth = false
        dashboardSharedViewModel?.isBusy = true
        var request = getBravoRixViewModel().buildRequest(mBravoRixLayoutBinding.mainSwitch.currentStateIndex, acTemperature, acModeState)

        mBravoRixLayoutBinding.modeSwitch.currentStateIndex

        val threshold = getBravoRixViewModel().detailResponse?.result?.data?.threshold
        if (threshold != null && !threshold.isACThresholdInfinite) {
            if ((request.acRequest == 1)) {
                // Resetting the flag lets checkLocationPermission prompt once for location
                // settings if location is off.
                getBravoRixViewModel().defoggerEnabled = false
                // Location check
                checkLocationPermission()
                return
            } else if ((request.defoggerRequest == 1)) {
                getBravoRixViewModel().defoggerEnabled = false
                // Location check
                checkLocationPermission()
                return
            } else if ((request.defrosterRequest == 1)) {
                getBravoRixViewModel().defoggerEnabled = false
                // Location check
                checkLocationPermission()
                return
            }
        }
        sendBravoRixRequest()
    }

    /**
     * Requests fine location within the view lifecycle. When granted and location is off, the
     * settings prompt is shown once with locationCallback, with the flag set first. When location
     * is on, the request waits for a location fix. Any denial or empty result hides loading and
     * shows the retry dialog.
     */
    fun checkLocationPermission() {
        if (viewLifecycleOwnerLiveData.value != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                val result: PermissionResult =
                    PermissionManager.requestPermissions(this@BravoRixFragment, 1, *arrayOf("android.permission.ACCESS_FINE_LOCATION"))
                if (result is PermissionResult.AllGranted) {
                    if (activity != null && !activity?.isFinishing!!) {
                        val isGranted = activity?.let {
                            // The result is checked again against the activity before continuing.
                            ContextCompat.checkSelfPermission(it, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                        }!!
                        if (isGranted) {
                            if (!getBravoRixViewModel().defoggerEnabled) {
                                val isLocationDisabled = activity?.let { !LocationSettingsChecker(it).locationEnabled }!!
                                if (isLocationDisabled) {
                                    getBravoRixViewModel().defoggerEnabled = true
                                    activity?.let {
                                        LocationSettingsChecker(it).checkLocation(locationCallback)
                                    }
                                    return@launch
                                }
                            }
                            if (activity != null) {
                                if (LocationSettingsChecker(requireActivity()).locationEnabled) {
                                    observeLocation()
                                } else {
                                    checkLocationPermission()
                                }
                            } else {
                                checkLocationPermission()
                            }
                        }
                    }
                } else if (result is PermissionResult.PermissionDenied) {
                    hideLoading()
                    showRetryDialog()
                } else if (result is PermissionResult.PermissionDeniedPermanently) {
                    hideLoading()
                    showRetryDialog()
                } else if (result is PermissionResult.EmptyResult) {
                    hideLoading()
                    showRetryDialog()

                }
            }
        }
    }

    /**
     * Replaces any earlier retry dialog. Both buttons return to the previous screen, and touches
     * outside the dialog do not close it.
     */
    private fun showRetryDialog() {
        if (bravoRixDialog != null) {
            bravoRixDialog!!.dismiss()
            bravoRixDialog = null
        }
        if (bravoRixDialog == null || (activity != null && !activity?.isFinishing!!)) {
            bravoRixDialog = m_2.showErrorModalDialog(
                activity,
                View.OnClickListener {
                    resetAndNavigateBack()
                },
                View.OnClickListener {
                    resetAndNavigateBack()
                })
            bravoRixDialog?.setCanceledOnTouchOutside(false)
            bravoRixDialog?.show()
        }
    }

    override fun onHideLoading() {
    }

}
