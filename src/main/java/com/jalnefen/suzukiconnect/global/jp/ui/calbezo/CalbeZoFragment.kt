/*
 * Collects a four-digit PIN, hands it to CalbeZoViewModel for checking, and reacts through the
 * callback methods the view model invokes: onFinish shows a loading dialog, onVerified stores the
 * returned key and leaves the screen, and onError shows an inline message or a dialog. Results
 * travel to other screens through the activity-scoped DashboardSharedViewModel (errorMessage,
 * mPin, statusMessage, isActionEnabled). The host must be a DashboardActivity: onAttach stores it
 * before onResume and onPause use it. onResume sets up the toolbar and registers this fragment as
 * a DashboardListener, and onPause removes it again.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.calbezo

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.m_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController

import agent.InstanaAgent
import app.binding.PinEntryBinding2 as FragmentVerifyMpinBinding
import app.dialogs.BaseFragment
import app.dialogs.LoadingDialogFragment
import app.dialogs.CalbeZoCallback
import app.dialogs.CalbeZoCancelListener
import app.dialogs.CalbeZoClickListener

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.CalbeZoResponse
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardSharedViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.calbezo.CalbeZoViewModel

import suzuki.app.A017.SzkCnnctJp.R

/**
 * Implements CalbeZoCallback so the view model can report progress and results, and
 * DashboardActivity.DashboardListener so the activity can forward notifications while this
 * fragment is resumed.
 */
class CalbeZoFragment : BaseFragment<FragmentVerifyMpinBinding, CalbeZoViewModel>(), CalbeZoCallback,
    DashboardActivity.DashboardListener {
    companion object {
        /**
         * Only entries of exactly this length are sent for checking; any other length marks the
         * field as an error.
         */
        const val MPIN_MAX_LENGTH = 4
    }
    internal lateinit var binding: FragmentVerifyMpinBinding

    internal val viewModel: CalbeZoViewModel by viewModels()

    /**
     * Alias that returns the same viewModel instance, so both names refer to one view model.
     */
    private val viewModel2: CalbeZoViewModel
        get() = viewModel
    /**
     * Assigned in onAttach; the cast throws ClassCastException if the fragment is hosted by any
     * other activity.
     */
    private lateinit var dashboardActivity: DashboardActivity

    /**
     * A new error dialog is only built while this is null, so repeated errors cannot stack
     * dialogs.
     */
    internal var errorDialog: Dialog? = null
    /**
     * Set to true by onError and back to false by onVerified.
     */
    internal var hasPinError = false
    /**
     * One dialog instance for the fragment's lifetime; every show and dismiss checks isAdded
     * first, so neither runs twice.
     */
    val loadingDialog = LoadingDialogFragment()
    val sharedViewModel: DashboardSharedViewModel by activityViewModels()

    // On message 1 the stored key is cleared and the screen is left.
    val pinHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Messages with any other what value are ignored; the handler runs on the main looper,
            // so it can touch navigation.
            if (msg.what == 1) {
                requirePreferenceManager().putString("r_key", null)
                sharedViewModel.errorMessage?.value = null
                navigateBack()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        dashboardActivity = context as DashboardActivity
    }

    /**
     * Only the first entry of the error list is examined; with an empty list the loading dialog is
     * still dismissed and hasPinError set, but nothing is shown.
     */
    override fun onError(error: ErrorResponse) {
        hasPinError = true
        if (loadingDialog.isAdded) loadingDialog.dismiss()
        if (error.error.isNotEmpty()) {
            when (error.error[0].responseCode) {
                // This code keeps the user on the field: inline message plus keyboard, so a new
                // PIN can be typed at once.
                111031 -> {
                    showPinError(error.error[0].errorMessage!!, true)
                    m_2.showKeyboard(binding.pinEntryEditText)
                }

                // These codes show a two-button dialog (reset PIN or cancel) with the keyboard
                // hidden; both listeners are created with code 1.
                111059, 111055 -> {
                    m_2.hideKeyboard(binding.pinEntryEditText)
                    activity?.let { activity ->
                        if (errorDialog == null) {
                            // Showing a dialog on a finishing activity would fail, so the dialog
                            // is skipped in that case.
                            if (!activity.isFinishing) {
                                errorDialog = m_2.showResetPinDialog(activity, error.error[0].errorTitle!!,
                                    error.error[0].errorMessage,
                                    getString(R.string.reset_pin_dialog), CalbeZoClickListener(this, 1), getString(R.string.cancel),
                                    CalbeZoCancelListener(this, 1))!!
                                errorDialog!!.show()
                            }
                        }
                    }
                }

                else -> {
                    // Any other code clears the inline error and shows a single-button alert whose
                    // listener is created with code 0.
                    activity?.let { activity ->
                        if (errorDialog == null) {
                            if (!activity.isFinishing) {
                                showPinError(null, false)
                                errorDialog = m_2.showGenericAlertDialog(activity, error.error[0].errorTitle!!,
                                    error.error[0].errorMessage,
                                    getResources().getString(R.string.okay),
                                    CalbeZoCancelListener(this, 0))
                                errorDialog?.show()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Visible notifications are passed to the activity's notification view; a silent one is only
     * looked at when its alertId is 100.
     */
    override fun showNotification(notificationMessage: NotificationMessage) {
        if (!notificationMessage.isSilentNotification) {
            dashboardActivity.showNotificationView(notificationMessage)
        } else {
            if (notificationMessage.alertId == 100) {
                // The suspension pop-up flag is read here but not acted on.
                requirePreferenceManager().getBoolean("isSuspensionPopUpShown", false) == false
            }
        }
    }

    override fun onVerified(calbeZoResponse: CalbeZoResponse) {
        m_2.hideKeyboard(binding.pinEntryEditText)
        hasPinError = false
        // Verified for the biometric switch: the PIN is kept for the session, so the switch asks for it once.
        if (sharedViewModel.enableBiometricAfterVerify) sharedViewModel.mPin.value = binding.pinEntryEditText.text.toString()
        sharedViewModel.enableBiometricAfterVerify = false
        // When a key is returned it is saved under "r_key", the "mPinFlow" preference is set to
        // false, and the key is published through the shared errorMessage.
        val value = calbeZoResponse.getResult().data?.rPinKey
        if (value != null) {
            requirePreferenceManager().putBoolean("mPinFlow", false)
            requirePreferenceManager().putString("r_key", value)
            sharedViewModel.errorMessage?.value = value
        }
        // Both branches leave the screen; for "remote_ac" the shared isActionEnabled is set to
        // true first.
        when (sharedViewModel.statusMessage?.value) {
            "remote_ac" -> {
                sharedViewModel.isActionEnabled?.value = true
                navigateBack()
            }
            else -> navigateBack()
        }
    }

    /**
     * Only closes the loading dialog that onFinish opened.
     */
    override fun onRefresh() {
        if (loadingDialog.isAdded) loadingDialog.dismiss()
    }

    /**
     * Shows the loading dialog on the activity's fragment manager; onRefresh, onError, onPause and
     * showPinError close it.
     */
    override fun onFinish() {
        m_2.hideKeyboard(binding.pinEntryEditText)
        if (!loadingDialog.isAdded) loadingDialog.show(dashboardActivity.supportFragmentManager, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keyboard stays open while this fragment exists; onDestroyView switches the mode back
        // to hidden.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    @SuppressLint("Range")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_verify_mpin, container, false)
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            // The callback is registered here, before any PIN can be entered, so results always
            // reach this fragment.
            setViewmodel()
            viewModel2.setCallback(this@CalbeZoFragment)
            InstanaAgent.trackScreen(this@CalbeZoFragment::class.java.simpleName)
            // Example: "12" only sets the error state, while "1234" calls calbeZo("1234", 0).
            // isNotBlank also rejects four spaces.
            pinEntryEditText.setOnPinEnteredListener { str ->
                if (str.length == MPIN_MAX_LENGTH && str.isNotBlank())
                    viewModel2.calbeZo(str.toString(), 0)
                else binding.pinEntryEditText.setError(true)
            }
            // Returning false in every case lets the field still process the key, so Delete
            // removes a character after the done button is hidden.
            pinEntryEditText.setOnKeyListener { _, keyCode, _ ->
                return@setOnKeyListener when (keyCode) {
                    KeyEvent.KEYCODE_DEL -> {
                        m_2.showKeyboard(binding.pinEntryEditText)
                        // The done button is hidden only when its LiveData already holds a value.
                        viewModel2.isDoneButtonVisible.value?.let { viewModel2.isDoneButtonVisible.value = false }
                        false
                    }
                    else -> false
                }
            }
            binding.pinEntryEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {}
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                // Keeps viewModel2.password in step with the field one character at a time.
                // Example: password "12", text grows to "123", so '3' is appended; text shrinks
                // back to "12", so the last character is dropped. A length-1 text resets password
                // to that one character, an empty text clears it, and an equal-length change
                // leaves it as it is.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (viewModel2.password == null) {
                        viewModel2.password = ""
                    }
                    if (s.length > viewModel2.password!!.length) {
                        viewModel2.password += s[s.length - 1]
                    } else if (s.isEmpty()) {
                        viewModel2.password = ""
                    } else if (s.length < viewModel2.password!!.length) {
                        viewModel2.password =
                            if (s.length == 1) "" + s.toString().toCharArray()[0] else viewModel2.password!!
                                .substring(0, viewModel2.password!!.length - 1)
                    }
                }
            })
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    /**
     * Unregistering here pairs with addListener in onResume, so notifications stop arriving while
     * the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        dashboardActivity.removeListener(this)
        if (loadingDialog.isAdded) loadingDialog.dismiss()
    }

    /**
     * calls on resume to set the default values
     */
    override fun onResume() {
        // The remaining steps reset the shared toolbar for this screen: close and about buttons
        // shown, back, done, notification, title and navigation elements hidden.
        dashboardActivity.getToolbar()?.visibility = View.VISIBLE
        dashboardActivity.getToolbar()
            ?.findViewById<TextView>(R.id.editGeofence)
            ?.visibility = View.GONE
        dashboardActivity.bottomNavigation?.visibility = View.GONE
        dashboardActivity.getSupportImageView()?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<RelativeLayout>(R.id.notification)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility =
            View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.expand)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.VISIBLE

        dashboardActivity
            .getToolbar()
            ?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility =
            View.VISIBLE
        dashboardActivity
            .getToolbar()
            ?.findViewById<ConstraintLayout>(R.id.layoutAbout)
            ?.setBackgroundResource(
                R.drawable.circle_black
            )

        dashboardActivity.getToolbar()
            ?.findViewById<ConstraintLayout>(
                R.id.layoutAboutGeoFence
            )?.visibility = View.GONE

        dashboardActivity
            .getToolbar()
            ?.findViewById<ImageView>(
                R.id.ivAbout
            )
            ?.setImageDrawable(
                ContextCompat.getDrawable(
                    this.requireActivity(),
                    R.drawable.q_about
                )
            )

        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.GONE
        dashboardActivity.getToolbar()
            ?.findViewById<TextView>(R.id.btnDone)
            ?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivClose)?.setColorFilter(
            ContextCompat.getColor(dashboardActivity, com.bratetor.android.zms.maps.R.color.black),
            PorterDuff.Mode.SRC_IN
        )
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.setOnClickListener {
            // The about button opens the about_remote_pin destination.
            Navigation.findNavController(requireView()).navigate(R.id.about_remote_pin)
        }
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
            // navigateUp runs only while this fragment is the current destination, so a late tap
            // after navigation has moved on does nothing.
            if (findNavController().currentDestination
                    ?.id == R.id.calbeZoFragment
            ) {
                navigateBack()
            }
        }
        super.onResume()
        val window: Window = requireActivity().window
        // From API 30 the status bar is shown through the insets controller; older versions clear
        // the fullscreen flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = window.insetsController
            if (controller != null) {
                controller.show(WindowInsets.Type.statusBars())
            }
        } else {
            @Suppress("DEPRECATION")
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        dashboardActivity.addListener(this)
        val imm = dashboardActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is forced open each time the screen resumes, as well as in onViewCreated.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        m_2.showKeyboard(binding.pinEntryEditText)
    }

    /**
     * Does nothing once the view is gone, so late callbacks after onDestroyView cannot navigate.
     */
    fun navigateBack() {
        view?.let { Navigation.findNavController(it).navigateUp() }
    }

    /**
     * With show true the field is marked as an error and the message is shown; with false the
     * error is cleared and the message area becomes invisible but keeps its space. Either way the
     * loading dialog is closed.
     */
    fun showPinError(errorMessage: String?, show: Boolean) {
        if (show) {
            binding.pinEntryEditText.setError(true)
            binding.pinErrorTv.text = errorMessage
            binding.pinEntryLayout.visibility = View.VISIBLE
        } else {
            binding.pinEntryEditText.setError(false)
            binding.pinEntryLayout.visibility = View.INVISIBLE
        }
        if (loadingDialog.isAdded) loadingDialog.dismiss()
    }

}
