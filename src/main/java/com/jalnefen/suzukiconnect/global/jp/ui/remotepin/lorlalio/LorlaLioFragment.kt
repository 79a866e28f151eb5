/*
 * Collects a remote PIN on a keypad inside DashboardActivity and sends it through the
 * activity-scoped SollaRixViewModel. In reset mode the user types the PIN twice: the first entry
 * is kept in preferences under "pwd key", and only a matching second entry goes on to
 * getPublicKey. The view model reports back through the SollaRixCallback methods (showLoading,
 * hideLoading, onSollaRixResponse, onSetMPinResponse, onError), which switch the layout between
 * keypad, spinner and result, then pick the next screen. onResume reshapes the host toolbar and
 * registers as a dashboard listener, and onPause unregisters it.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.remotepin.lorlalio

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.mpin.SollaRixResponse
import com.jalnefen.suzukiconnect.global.jp.data.lorlalio.SetMPinResponse
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardSharedViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.sollarix.SollaRixViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.signin.SharedLoginViewModel

import app.sollarix.SollaRixCallback
import lorlalio.BaseFragment
import lorlalio.LorlaLioFragmentArgs
import app.binding.PinEntryBinding
import agent.InstanaAgent

import suzuki.app.A017.SzkCnnctJp.R

/**
 * Acts as the view model's callback, as a key listener attached only after an error, and as a
 * dashboard listener while resumed.
 */
class LorlaLioFragment : BaseFragment<PinEntryBinding, SollaRixViewModel>(),
    SollaRixCallback,
    View.OnKeyListener, DashboardActivity.DashboardListener {

    /**
     * Scoped to the activity, so other fragments in the same activity get this same instance and
     * its callback registration.
     */
    val sollaRixViewModel: SollaRixViewModel by activityViewModels()

    private val navArgs: LorlaLioFragmentArgs by navArgs()

    /**
     * Selects the two-entry confirm flow; read from the navigation arguments in onViewCreated.
     */
    internal var isReset = false

    var dashboardActivity: DashboardActivity? = null

    /**
     * Assigned in onCreateView; touching it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mFragmentSollaRixBinding: PinEntryBinding

    internal var dashboardViewModel: DashboardSharedViewModel? = null
    private var sharedLoginViewModel: SharedLoginViewModel? = null

    /**
     * Stays empty unless the navigation arguments supply a value; onSetMPinResponse routes on it.
     */
    internal var comingFrom = ""

    companion object {
        /**
         * Passed as the state argument to getPublicKey and also used as the list index in
         * dcmStatus.
         */
        const val DEFAULT_STATE = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The nullable cast still throws ClassCastException if the fragment is attached to any
        // other activity type.
        dashboardActivity = context as DashboardActivity?
    }

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mFragmentSollaRixBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_reset_mpin,
            container,
            false
        )
        mFragmentSollaRixBinding.lifecycleOwner = viewLifecycleOwner
        mFragmentSollaRixBinding.setViewModel()
        // Routes the view model's results back into this fragment's callback methods.
        sollaRixViewModel.setCallback(this)
        InstanaAgent.trackScreen("LorlaLioFragment")
        return mFragmentSollaRixBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Enabled from construction. onViewCreated registers it with viewLifecycleOwner, so it is
     * removed when the view is destroyed. The view check avoids requireView throwing after the
     * view is gone.
     */
    val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (view != null) {
                Navigation.findNavController(requireView()).navigateUp()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with addListener in onResume, so the activity only notifies this fragment while it
        // is resumed.
        dashboardActivity?.removeListener(this)
    }

    override fun onResume() {

        dashboardActivity?.getToolbar()?.findViewById<TextView>(R.id.editGeofence)?.visibility =
            GONE
        dashboardActivity?.getBottomNavigation()?.visibility = GONE
        dashboardActivity?.getToolbar()?.visibility = VISIBLE
        dashboardActivity?.getToolbar()?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility =
            VISIBLE
        dashboardActivity?.getToolbar()?.findViewById<ImageView>(R.id.expand)?.visibility =
            GONE
        dashboardActivity?.getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility =
            GONE
        dashboardActivity?.getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAboutGeoFence)?.visibility =
            GONE
        dashboardActivity?.getToolbar()?.findViewById<ImageView>(R.id.ivClose)?.let {
            it.setColorFilter(
                ContextCompat.getColor(
                    dashboardActivity!!,
                    R.color.black
                ), PorterDuff.Mode.SRC_IN
            )
        }
        dashboardActivity?.getToolbar()?.findViewById<TextView>(R.id.updated_time)?.visibility =
            GONE
        dashboardActivity?.getToolbar()?.findViewById<TextView>(R.id.screenBigTitle)?.visibility =
            VISIBLE
        dashboardActivity?.getToolbar()?.findViewById<TextView>(R.id.screenBigTitle)?.text =
            activity?.resources?.getString(R.string.remote_pin_registration)
        dashboardActivity?.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.visibility =
            VISIBLE
        dashboardActivity?.getToolbar()?.findViewById<ImageView>(R.id.ivClose)?.visibility =
            GONE
        dashboardActivity?.getToolbar()?.findViewById<TextView>(R.id.btnDone)?.visibility =
            GONE
        // The button disables itself on the first tap, so quick repeated taps cannot navigate up
        // more than once.
        dashboardActivity?.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
            it.isEnabled = false
            if (view != null) {
                Navigation.findNavController(requireView()).navigateUp()
            }
        }
        dashboardActivity?.getToolbar()?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility =
            GONE
        dashboardActivity?.getToolbar()?.findViewById<RelativeLayout>(R.id.notification)?.visibility =
            GONE
        dashboardActivity?.getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAboutGeoFence)?.visibility =
            GONE

        dashboardActivity?.getPrimaryIconView()?.visibility = GONE
        dashboardActivity?.getPrimaryTextView()?.visibility = GONE
        super.onResume()
        androidx.activity.m_2.showKeyboard(mFragmentSollaRixBinding.pinEntryEdit)
        // Registered after super.onResume and removed again in onPause.
        dashboardActivity?.addListener(this)
    }

    /**
     * Attached only by onError. The first key-down after an error wipes the rejected PIN and
     * detaches this listener, so the wipe happens once per error. It returns false so the key is
     * still handled normally.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            val editable = mFragmentSollaRixBinding.pinEntryEdit.text // getting attached text editor
            editable?.clear()
            mFragmentSollaRixBinding.pinEntryEdit.setOnKeyListener(null)
            return false
        }
        return false
    }

    /**
     * Empty body: dashboard notifications are ignored while this screen is shown.
     */
    override fun showNotification(message: NotificationMessage) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both shared view models are activity-scoped; without an activity the view cannot work,
        // so this throws instead.
        dashboardViewModel =
            activity?.let { ViewModelProvider(it)[DashboardSharedViewModel::class.java] }
                ?: throw Exception("Invalid Activity")
        sharedLoginViewModel = activity?.let {
            ViewModelProvider(it)[SharedLoginViewModel::class.java]
        }
            ?: throw Exception("Invalid Activity")
        isReset = navArgs.isConfirmMPinCall
        comingFrom = navArgs.isComingFrom
        // Marks the shared login state as logged in whenever this screen's view is created.
        sharedLoginViewModel?.isLoggedIn = true
        mFragmentSollaRixBinding.errorText.text = getString(R.string.input_digit_pin)
        activity?.let { activity ->
            mFragmentSollaRixBinding.pinEntryEdit.onFocusChangeListener =
                View.OnFocusChangeListener { focusedView, hasFocus ->
                    // Hides the soft keyboard once the PIN field loses focus
                    if (!hasFocus) {
                        val inputMethodManager =
                            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
                    }
                }
        }
        // Reset mode shows the re-entry prompt from the start instead of the plain input prompt.
        if (isReset) {
            mFragmentSollaRixBinding.errorText.text = getString(R.string.reinput_digit_pin)
        }
        // Starts the spinner at once, then picks a branch. For example, in reset mode with nothing
        // stored, entering 1234 stores it and asks again. Entering 1234 next calls getPublicKey.
        // Entering 1243 instead clears the field, shows the mismatch message and keeps 1234 stored
        // for the next try.
        mFragmentSollaRixBinding.pinEntryEdit.setOnPinEnteredListener { pin ->
            mFragmentSollaRixBinding.headerImage.visibility = View.VISIBLE
            mFragmentSollaRixBinding.headerImage.setImageResource(R.drawable.ic_loading)
            if (context != null) {
                val animation =
                    AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_clockwise)
                animation.fillAfter = true
                mFragmentSollaRixBinding.headerImage.startAnimation(animation)
            }
            // Returns null when no first entry has been saved, which puts reset mode in the
            // store-and-ask-again branch.
            val previousPin = requirePreferenceManager().getString("pwd key", null)
            when {
                isReset && previousPin != null -> {
                    if (previousPin == pin) {
                        sollaRixViewModel.getPublicKey(pin.toString(), 0, "")
                    } else {
                        // The deletes run before the error text is set, so the text watcher's
                        // reset fires first and the mismatch message stays on screen.
                        for (i in 0..3) {
                            mFragmentSollaRixBinding.pinEntryEdit.onEnterKey(R.id.ic_delete)
                        }
                        mFragmentSollaRixBinding.headerImage.visibility = View.GONE
                        mFragmentSollaRixBinding.headerImage.clearAnimation()
                        mFragmentSollaRixBinding.pinEntryEdit.setError(true)
                        mFragmentSollaRixBinding.errorText.text = getString(R.string.pin_doesnt_match)
                        return@setOnPinEnteredListener
                    }
                }

                isReset -> {
                    // The first entry is kept until a successful response clears it in
                    // onSollaRixResponse.
                    requirePreferenceManager().putString("pwd key", pin.toString())
                    // Posted so the clearing runs on a later main-thread pass, after the entry
                    // callback has returned.
                    mFragmentSollaRixBinding.pinEntryEdit.post {
                        for (i in 0..3) {
                            mFragmentSollaRixBinding.pinEntryEdit.onEnterKey(R.id.ic_delete)
                        }
                        mFragmentSollaRixBinding.errorText.text = getString(R.string.reinput_digit_pin)
                        mFragmentSollaRixBinding.headerImage.visibility = View.GONE
                        mFragmentSollaRixBinding.headerImage.clearAnimation()
                        mFragmentSollaRixBinding.pinEntryEdit.setError(true)
                    }
                }

                else -> {
                    // Outside reset mode a single entry is sent straight to the view model.
                    sollaRixViewModel.getPublicKey(pin.toString(), DEFAULT_STATE, "")
                }
            }
        }
        mFragmentSollaRixBinding.pinEntryEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Any edit clears the error styling and restores the default prompt, so an error stays
            // visible only until the user types.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mFragmentSollaRixBinding.pinEntryEdit.setError(false)
                mFragmentSollaRixBinding.errorText.text = getString(R.string.input_digit_pin)
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressCallback)
    }

    /**
     * Checks run in order and the first match wins. The i_2.t check together with an unset
     * fingerprint flag leads to the biometric screen, passing comingFrom along. Otherwise
     * comingFrom is checked, then the DCM status. A null status matches none of the status strings
     * and falls through to the dashboard.
     */
    override fun onSetMPinResponse(setMPinResponse: SetMPinResponse?) {
        if (context != null) {
            if (androidx.constraintlayout.widget.i_2.t(requireContext()) &&
                requirePreferenceManager().getBoolean("is_fingerprint_authenticated", false) == false
            ) {
                val bundle = Bundle().apply {
                    putString("isComingFrom", comingFrom)
                }
                findNavController().navigate(R.id.fragment_biometric, bundle, null)
            } else {
                if (comingFrom != "" && comingFrom == activity?.resources?.getString(R.string.dashboard)) {
                    findNavController().navigate(
                        R.id.action_navigationFragment_to_dashboardFragment,
                        null,
                        null
                    )
                } else if (comingFrom == "LocationSharingFragment") {
                    // Returns to the vehicleTracking destination, keeping it on the back stack,
                    // rather than opening a new screen.
                    findNavController().popBackStack(R.id.vehicleTracking, false)
                } else if (dcmStatus().equals(
                        resources?.getString(R.string.pending_active),
                        ignoreCase = true
                    )
                ) {
                    findNavController().navigate(
                        R.id.urging_ig_on_screen,
                        null,
                        null
                    )
                } else if (dcmStatus().equals(
                        resources?.getString(R.string.under_execution),
                        ignoreCase = true
                    )
                ) {
                    findNavController().navigate(
                        R.id.dcm_vehicle_progression_fragment,
                        null,
                        null
                    )
                } else if (dcmStatus().equals(
                        resources?.getString(R.string.failed), ignoreCase = true
                    )
                ) {
                    findNavController().navigate(
                        R.id.dcm_failure_screen,
                        null,
                        null
                    )
                } else if (dcmStatus().equals(
                        resources?.getString(R.string.activated), ignoreCase = true
                    ) && sharedLoginViewModel!!.getEcallFlag() == 0
                ) {
                    findNavController().navigate(
                        R.id.fragment_ecall,
                        null,
                        null
                    )
                } else {
                    findNavController().navigate(
                        R.id.action_navigationFragment_to_dashboardFragment,
                        null,
                        null
                    )
                }
            }
        }
    }

    /**
     * Reads the first primary vehicle's DCM status. It yields null if the login data, the list or
     * its first element is missing, including an empty list.
     */
    private fun dcmStatus(): String? {
        return sharedLoginViewModel?.vehicleData?.primary_vehicle_list?.getOrNull(
            DEFAULT_STATE
        )?.DCM_STATUS
    }

    /**
     * Saves the returned key and marks the flow before any navigation. postValue lets the key be
     * delivered even if this runs off the main thread.
     */
    override fun onSollaRixResponse(sollaRixResponse: SollaRixResponse?) {
        sollaRixResponse?.result?.data?.rPinKey?.let {
            requirePreferenceManager().putString("r_key", it)
            requirePreferenceManager().putBoolean("mPinFlow", true)
            dashboardViewModel?.errorMessage?.postValue(it)
        }
        // The back button is hidden and disabled so the user cannot leave during the pause before
        // navigating.
        dashboardActivity?.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.visibility =
            INVISIBLE
        dashboardActivity?.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.isEnabled = false
        dashboardActivity?.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.invalidate()
        mFragmentSollaRixBinding.keypadLayout.visibility = GONE
        mFragmentSollaRixBinding.headerLayout.visibility = View.VISIBLE
        mFragmentSollaRixBinding.headerImage.visibility = View.GONE
        mFragmentSollaRixBinding.headerImage.clearAnimation()
        if (isReset) {
            // Clears the stored first entry, so the next reset starts again from the first entry.
            requirePreferenceManager().putString("pwd key", null)
        }

        // Waits 3000 ms, then navigates only outside reset mode; in reset mode this handler leaves
        // the screen where it is. The view check skips navigation if the view was destroyed during
        // the wait.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isReset && view != null) {
                if (androidx.constraintlayout.widget.i_2.t(requireContext()) &&
                    requirePreferenceManager().getBoolean("is_fingerprint_authenticated", false) == false
                ) {
                    findNavController().navigate(R.id.fragment_biometric, null, null)
                } else {
                    findNavController().navigate(
                        R.id.action_navigationFragment_to_dashboardFragment,
                        null,
                        null
                    )
                }
            }
        }, 3000)
    }

    /**
     * Replaces the keypad with the button row and a spinning header image; fillAfter keeps the
     * rotation's end state applied.
     */
    override fun showLoading() {
        mFragmentSollaRixBinding.keypadLayout.visibility = GONE
        mFragmentSollaRixBinding.buttonRow.visibility = View.VISIBLE
        mFragmentSollaRixBinding.headerImage.visibility = View.VISIBLE
        mFragmentSollaRixBinding.headerImage.setImageResource(R.drawable.ic_loading)
        if (context != null) {
            val animation =
                AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_clockwise)
            animation.fillAfter = true
            mFragmentSollaRixBinding.headerImage.startAnimation(animation)
        }
    }

    /**
     * Hides only the button row; the spinner keeps running until showError or onSollaRixResponse
     * clears it.
     */
    override fun hideLoading() {
        mFragmentSollaRixBinding.buttonRow.visibility = GONE
    }

    /**
     * Brings the keypad and PIN layout back with error styling and stops the spinner, so the user
     * can type again.
     */
    fun showError() {
        mFragmentSollaRixBinding.apply {
            keypadLayout.visibility = View.VISIBLE
            pinEntryEdit.setError(true)
            pinLayout.visibility = View.VISIBLE
            headerImage.visibility = View.GONE
            headerImage.clearAnimation()

        }
    }

    override fun onError(errorResponse: ErrorResponse?) {
        // Arms onKey so the next key press first wipes the rejected PIN.
        mFragmentSollaRixBinding.pinEntryEdit.setOnKeyListener(this)
        showError()
    }
}
