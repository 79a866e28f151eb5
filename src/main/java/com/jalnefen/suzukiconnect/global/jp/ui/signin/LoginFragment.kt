/*
 * Runs the sign-in screen. It checks the typed email and password to enable the login button, and
 * a tap puts the credentials on the view model and launches the sign-in in a coroutine. The
 * fragment registers itself as the view model's navigator, and the onSignInSuccess and
 * onSignInError callbacks handle the result. On success it writes session data to preferences,
 * wiping most of them when a different account signs in, and stores the vehicle data in an
 * activity-scoped shared view model. navigateAfterLogin then reads that data to choose a setup
 * screen or the dashboard, and is also triggered when the companion signInState LiveData turns
 * true.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.signin

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.m_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController

import agent.InstanaAgent
import app.base.BaseBindingFragment
import app.binding.LoginBinding
import app.context.ContextHolder
import app.context.isNetworkConnected
import login.BaseFragment
import login.EmailTextWatcher
import login.LoginNavigator
import login.PasswordTextWatcher
import app.session.DemoModePrefs

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.signin.response.SignInResponse
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.signin.LoginViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.signin.SharedLoginViewModel

import java.util.regex.Pattern

import kotlin.system.exitProcess

import kotlinx.coroutines.launch

import suzuki.app.A017.SzkCnnctJp.BR
import suzuki.app.A017.SzkCnnctJp.R

class LoginFragment : BaseFragment<LoginBinding, LoginViewModel>(), LoginNavigator, View.OnClickListener {

    /**
     * Assigned in onCreateView; any access before that, including from the companion
     * updateLoginButton, throws UninitializedPropertyAccessException.
     */
    lateinit var mLoginFragmentBinding: LoginBinding
    /**
     * Read in onClick and onResume, so it must be initialised before the view can be clicked or
     * resumed.
     */
    lateinit var prefHelper: DemoModePrefs
    /**
     * Set in onAttach by a hard cast, so the fragment can only be hosted by DashboardActivity; it
     * is used to drive the host toolbar, navigation bar and primary-user flag.
     */
    private var dashboardActivity: DashboardActivity? = null
    /**
     * Holds at most one dialog at a time; null means none is showing, and each dialog's close
     * callback resets it to null so the next error can show a new one.
     */
    var dialog: Dialog? = null
    val viewModel: LoginViewModel by viewModels()
    /**
     * Obtained in onViewCreated from the activity's ViewModelProvider; onSignInSuccess fills it
     * and navigateAfterLogin and navigateToDashboard read it.
     */
    private var sharedViewModel: SharedLoginViewModel? = null

    // Back press on the login screen closes the app.
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            exitProcess(0)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity is any other type.
        dashboardActivity = context as DashboardActivity
    }

    override fun hideLoading() {
        scheduleProgressDismiss()
    }

    /**
     * Posting false keeps the signInState observer from navigating. Only the first entry of the
     * error list is used, and an empty list only dismisses the progress indicator. The two listed
     * codes mark both fields with the shared message inline; any other code clears the password
     * and shows a dialog with the server's title and message.
     */
    override fun onSignInError(error: ErrorResponse) {
        scheduleProgressDismiss()
        signInState.postValue(false)
        "signInError : error : ${error.error.getOrNull(0)}"
        if (error.error.isNotEmpty()) {
            val code = error.error[0].responseCode
            if (code == 111013 || code == 111009) {
                val message = error.error[0].errorMessage
                // Both layouts get the error background and the same message, because the alert in
                // separatorView covers the pair; clearUserIdError, clearPasswordError and
                // clearErrors later clear both together.
                mLoginFragmentBinding.inputLayout.setBackgroundResource(R.drawable.et_error_bg)
                mLoginFragmentBinding.secondInputLayout.setBackgroundResource(R.drawable.et_error_bg)
                mLoginFragmentBinding.separatorView.visibility = View.VISIBLE
                mLoginFragmentBinding.separatorView.findViewById<TextView>(R.id.alert_tv).text = message
                mLoginFragmentBinding.inputLayout.isErrorEnabled = true
                mLoginFragmentBinding.inputLayout.error = message
                // Hides the layout's second child view, so the built-in error text is not shown
                // under the field.
                mLoginFragmentBinding.inputLayout.getChildAt(1).visibility = View.GONE
                mLoginFragmentBinding.secondInputLayout.isErrorEnabled = true
                mLoginFragmentBinding.secondInputLayout.error = message
                mLoginFragmentBinding.secondInputLayout.getChildAt(1).visibility = View.GONE
            } else {
                mLoginFragmentBinding.secondInputField.text?.clear()
                // A dialog is shown only if none is already held and the activity is present and
                // not finishing, which stops repeated errors from stacking dialogs.
                if (dialog == null && activity != null) {
                    if (!activity?.isFinishing!!) {
                        dialog = m_2.showGenericGreyCloseDialog(
                            activity,
                            error.error[0].errorTitle,
                            error.error[0].errorMessage,
                            activity?.resources?.getString(R.string.close)
                        ) { dialog = null }
                        dialog?.show()
                    }
                }
            }
        }
    }

    override fun onClick(view: View?) {
        // Every click, on either view, turns off the demo-mode preference before acting.
        prefHelper.prefs.edit().putBoolean("is demo mode", false).apply()
        mLoginFragmentBinding.inputField.clearFocus()
        mLoginFragmentBinding.secondInputField.clearFocus()
        when (view?.id) {
            mLoginFragmentBinding.actionButton.id -> {
                BaseBindingFragment.isLoading = false
                clearErrors()
                // Without a network connection no request is made, and a no-internet dialog is
                // shown instead.
                if (activity != null && isNetworkConnected(activity)) {
                    val fragmentActivity = requireActivity()
                    // Create the shared holder once before signing in.
                    if (ContextHolder.instance == null) {
                        // The outer null check skips the lock on later taps, and the inner check
                        // inside the lock stops two threads that both saw null from each creating
                        // a holder.
                        synchronized(ContextHolder.lock) {
                            if (ContextHolder.instance == null) {
                                ContextHolder.instance = ContextHolder(fragmentActivity)
                            }
                        }
                    }
                    // Throws IllegalStateException if the holder is still null, so the sign-in
                    // never starts without it.
                    checkNotNull(ContextHolder.instance)
                    viewModel.email = mLoginFragmentBinding.inputField.text.toString()
                    viewModel.password = mLoginFragmentBinding.secondInputField.text.toString()
                    // Each fresh tap starts the view model's retry counter from zero.
                    viewModel.retryCount = 0
                    // performSignIn runs in viewModelScope and is cancelled if the view model is
                    // cleared; the progress indicator shown next is dismissed by hideLoading,
                    // onSignInSuccess or onSignInError through scheduleProgressDismiss.
                    viewModel.viewModelScope.launch { viewModel.performSignIn() }
                    showProgress(activity?.resources?.getString(R.string.loading))
                } else if (activity != null && !activity?.isFinishing!!) {
                    dialog = m_2.showGenericDialog(
                        activity,
                        activity?.resources?.getString(R.string.error),
                        activity?.resources?.getString(R.string.no_internet),
                        activity?.resources?.getString(R.string.close),
                        { dialog?.dismiss(); dialog = null }, null, null
                    )
                    dialog?.show()
                }
            }
            // The forgot-password link clears the password and any combined error, then passes the
            // typed email under "emailID" so the next screen can prefill it.
            mLoginFragmentBinding.valueView.id -> {
                mLoginFragmentBinding.secondInputField.text?.clear()
                clearErrors()
                val emailID = mLoginFragmentBinding.inputField.text.toString()
                val bundle = Bundle()
                bundle.putString("emailID", emailID)
                Navigation.findNavController(requireView())
                    .navigate(R.id.action_login_to_fragment_forgot_password, bundle, null)
            }
        }
    }

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // ADJUST_PAN pans the window when the keyboard opens instead of resizing it, so the layout
        // keeps its size.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        InstanaAgent.trackScreen("LoginFragment")
        mLoginFragmentBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_login, container, false
        )
        mLoginFragmentBinding.lifecycleOwner = viewLifecycleOwner
        mLoginFragmentBinding.setVariable(BR.view, viewModel)
        // Registered before any click listener is set, so the navigator exists before a sign-in
        // can be launched.
        viewModel.setNavigator(this)

        // Prefills the user ID from "email", which onPause writes with the typed text and
        // onSignInSuccess writes with the server's email.
        if (!requirePreferenceManager().getString("email", "").isNullOrEmpty()) {
            mLoginFragmentBinding.inputField.setText(requirePreferenceManager().getString("email", ""))
        }

        mLoginFragmentBinding.actionButton.setOnClickListener(this)
        mLoginFragmentBinding.valueView.setOnClickListener(this)

        val emailTextWatcher = EmailTextWatcher(this)
        mLoginFragmentBinding.inputField.addTextChangedListener(emailTextWatcher)
        val passwordTextWatcher = PasswordTextWatcher(this)
        mLoginFragmentBinding.secondInputField.addTextChangedListener(passwordTextWatcher)
        // Leaving the email field validates it, while entering the password field clears the
        // password error along with any shared alert.
        mLoginFragmentBinding.inputField.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus -> if (!hasFocus) validateEmail() }
        mLoginFragmentBinding.secondInputField.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus -> if (hasFocus) clearPasswordError() }
        // Returning true consumes the IME "next" action after moving focus to the next field
        // below.
        mLoginFragmentBinding.inputField.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                textView.focusSearch(View.FOCUS_DOWN)?.requestFocus()
                true
            } else false
        }
        // The "done" action clears focus instead of submitting, so the user still has to tap the
        // button.
        mLoginFragmentBinding.secondInputField.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                textView.clearFocus()
                true
            } else false
        }
        // A touch anywhere on the root clears both fields' focus, which also runs validateEmail
        // through the focus listener, and hides the keyboard. Returning false leaves the touch
        // unconsumed for other handlers.
        mLoginFragmentBinding.root.setOnTouchListener { touchedView, _ ->
            mLoginFragmentBinding.secondInputField.clearFocus()
            mLoginFragmentBinding.inputField.clearFocus()
            val inputMethodManager =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(touchedView.windowToken, 0)
            false
        }
        // Every password edit re-runs updateLoginButton, which enables the button only when both
        // the email and the password pass their patterns.
        mLoginFragmentBinding.secondInputField.doAfterTextChanged { updateLoginButton(this) }

        // Tied to viewLifecycleOwner, so the exit-on-back callback is removed when this view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)

        // signInState lives in the companion and outlives this fragment instance; posting false
        // replaces any earlier true, so the observer added in onViewCreated does not navigate on a
        // stale value.
        signInState.postValue(false)
        return mLoginFragmentBinding.root
    }

    fun validateEmail() {
        val email = mLoginFragmentBinding.inputField.text.toString()
        val emailPattern = Pattern.compile(
            "^[a-zA-Z0-9.!#\$%&'*+/=?^_`{|}~-]+" +
                    "[a-zA-Z0-9!#\$%&'*+/=?^_`{|}~-]+" +
                    "@[a-zA-Z0-9-]+(?:\\.[a-zA-Z0-9-]+)*\$"
        )

        if (TextUtils.isEmpty(email) || !emailPattern.matcher(email).matches()) {
            mLoginFragmentBinding.inputLayout.isErrorEnabled = true
            val error = activity?.resources?.getString(R.string.error_invalid_email)
            mLoginFragmentBinding.inputLayout.setBackgroundResource(R.drawable.et_error_bg)
            mLoginFragmentBinding.inputLayout.error = error
            mLoginFragmentBinding.inputLayout.getChildAt(1).visibility = View.GONE
            mLoginFragmentBinding.labelView.visibility = View.VISIBLE
            mLoginFragmentBinding.labelView.text = error
            // A failure disables the button, but success does not re-enable it; only
            // updateLoginButton sets it back to enabled.
            mLoginFragmentBinding.actionButton.isEnabled = false
        } else {
            mLoginFragmentBinding.inputLayout.isErrorEnabled = false
            mLoginFragmentBinding.inputLayout.error = null
            mLoginFragmentBinding.labelView.visibility = View.INVISIBLE
            mLoginFragmentBinding.labelView.text = ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so other fragments of the same activity get this same instance;
        // throws if the fragment is not attached.
        sharedViewModel = activity?.run {
            ViewModelProvider(this)[SharedLoginViewModel::class.java]
        } ?: throw Exception("Invalid Activity")
        // Bound to the view lifecycle, so it stops with the view; only a true value routes the
        // user, and null or false are ignored.
        signInState.observe(
            viewLifecycleOwner, Observer { signIn ->
                if (signIn == true) {
                    navigateAfterLogin()
                }
            }
        )
    }

    /**
     * Primary vehicles take precedence and set the secondary-dashboard flag to false with a
     * primary user. If there are only secondary vehicles, the flag is true and the user is not
     * primary. With neither, both are left unchanged, and every path still opens the dashboard.
     */
    fun navigateToDashboard() {
        if (sharedViewModel?.vehicleData?.primary_vehicle_list != null &&
            sharedViewModel?.vehicleData?.primary_vehicle_list?.size!! > 0
        ) {
            requirePreferenceManager().putBoolean("SECONDARY DASHBOARD VISIBILITY", false)
            dashboardActivity?.setPrimaryUser(true)
            findNavController()
                .navigate(R.id.action_login_to_dashboardFragment, null, null)
            // Returns so the shared navigate call below does not run a second time.
            return
        } else if (sharedViewModel?.vehicleData?.secondary_vehicle_list != null &&
            sharedViewModel?.vehicleData?.secondary_vehicle_list?.size!! > 0
        ) {
            requirePreferenceManager().putBoolean(
                "SECONDARY DASHBOARD VISIBILITY", true
            )
            dashboardActivity?.setPrimaryUser(false)
        }
        findNavController()
            .navigate(R.id.action_login_to_dashboardFragment, null, null)
    }

    /**
     * Treats the account as having no vehicles only when both list sizes are exactly 0. For
     * example, a null primary list with an empty secondary list gives null and 0, so it continues.
     * The no-data case shows an alert and returns before any preference is written.
     */
    override fun onSignInSuccess(response: SignInResponse) {
        scheduleProgressDismiss()
        signInState.postValue(false)

        val primarySize = response.result?.data?.vehicle_data?.primary_vehicle_list?.size
        val secondarySize = response.result?.data?.vehicle_data?.secondary_vehicle_list?.size
        if (primarySize == 0 && secondarySize == 0) {
            // With a dialog already held, it returns if the activity is gone or finishing;
            // otherwise it replaces the held reference with the new alert.
            if (dialog != null) {
                if (activity == null) {
                    return
                }
                if (activity?.isFinishing!!) {
                    return
                }
            }
            dialog = m_2.showGenericAlertDialog(
                context,
                activity?.resources?.getString(R.string.data_error),
                activity?.resources?.getString(R.string.data_error_message),
                activity?.resources?.getString(R.string.ok)
            ) { dialog = null }
            dialog?.show()
            return
        }

        val existingEmail = requirePreferenceManager().getString("signed_in_email", "")
        "signInSuccess11 : $existingEmail, ${mLoginFragmentBinding.inputField.text}"
        "getSignInRequest existingEmail : $existingEmail, email : ${viewModel.email}"
        "getSignInRequest remote ac33==:${
            requirePreferenceManager().getInt(0, "REMOTE AC MODE")
        }"
        // Reads with default true and writes the value back, so a missing key is stored as true.
        // After the account-switch clear() below, the key is gone, and the later read with default
        // false shows the notification-permission screen.
        val isNotificationPopupShown: Boolean =
            requirePreferenceManager().getBoolean("notificationpopupshown", true)!!
        requirePreferenceManager()
            .putBoolean("notificationpopupshown", isNotificationPopupShown)
        "isNotificationPopupShown:${
            requirePreferenceManager().getBoolean("notificationpopupshown", false)
        }"

        // Runs only when a different account signs in than the last one signed in (signed_in_email,
        // which the typed "email" that onPause keeps does not overwrite). fcm_token, device_id
        // and themeModes are read before clear() and written back, so they survive the account
        // switch. Everything else in these preferences is wiped.
        if (!TextUtils.isEmpty(existingEmail) && viewModel.email != existingEmail) {
            val fcmToken =
                requirePreferenceManager().getString("fcm_token", "")
            val deviceId =
                requirePreferenceManager().getString("device_id", "")
            val existingMode =
                requirePreferenceManager().getInt(0, "themeModes")
            "getSignInRequest remote ac:${
                requirePreferenceManager().getInt(0, "REMOTE AC MODE")
            }"

            // Wipes the whole preference store, including "email" and "notificationpopupshown",
            // before the three saved values are written back.
            requirePreferenceManager().clear()

            "getSignInRequest remote ac22==:${
                requirePreferenceManager().getInt(0, "REMOTE AC MODE")
            }"
            requirePreferenceManager().putString("fcm_token", fcmToken)
            requirePreferenceManager().putString("device_id", deviceId)
            requirePreferenceManager().putInt(existingMode!!, "themeModes")

            // Cancels all notifications this app posted, so the previous account's alerts are
            // removed.
            activity?.let {
                (it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
            }
        }

        val email = requirePreferenceManager().getString("email", "")
        // Resets the fingerprint flag when the stored "email" differs from the typed ID. After the
        // clear() above, "email" is empty, so a switch of account always resets it.
        if (email != mLoginFragmentBinding.inputField.text.toString()) {
            requirePreferenceManager().putBoolean("is_fingerprint_authenticated", false)
        }

        // Store the signed-in user's session data.
        val userEmail = response.result?.data?.user_details?.EMAIL_ID.toString()
        val preferenceManager = viewModel.preferenceManager
        preferenceManager.putBoolean("is_onboard_completed", true)
        preferenceManager.putString("email", userEmail)
        // Stores the typed ID rather than the server email; the next sign-in compares against this
        // value to detect an account switch.
        preferenceManager.putString("signed_in_email", viewModel.email)
        preferenceManager.putBoolean("is_login", true)
        preferenceManager.putString("key_jwt_token", response.tkn.toString())
        preferenceManager.putString("refresh_token", response.refreshToken.toString())
        // The contract ID comes from the first primary vehicle, or else the first secondary one.
        // If both lists are empty or missing, "contract_id" and "PRIMARY_USER" keep their earlier
        // values.
        if (response.result?.data?.vehicle_data?.primary_vehicle_list != null &&
            response.result?.data?.vehicle_data?.primary_vehicle_list!!.size > 0
        ) {
            preferenceManager.putString(
                "contract_id",
                response.result?.data?.vehicle_data?.primary_vehicle_list?.get(0)?.CONTRACT_ID.toString()
            )
            preferenceManager.putBoolean("PRIMARY_USER", true)
        } else if (response.result?.data?.vehicle_data?.secondary_vehicle_list != null &&
            response.result?.data?.vehicle_data?.secondary_vehicle_list?.size!! > 0
        ) {
            preferenceManager.putString(
                "contract_id",
                response.result?.data?.vehicle_data?.secondary_vehicle_list?.get(0)?.CONTRACT_ID.toString()
            )
            preferenceManager.putBoolean("PRIMARY_USER", false)
        }

        response.result?.data?.dashboard_data?.isACAllowed?.let {
            requirePreferenceManager().putBoolean("is_ac_allowed", it)
        }

        // Posts primary plus secondary counts, for example 2 + 1 gives 3. It posts null if either
        // list is missing, because ?.plus on a null primary size yields null.
        val vehicleCount = dashboardActivity?.getActivityViewModel()?.contactCount
        if (vehicleCount != null) {
            val secondaryCount = response.result?.data?.vehicle_data?.secondary_vehicle_list?.size
            val totalCount = if (secondaryCount != null) {
                response.result?.data?.vehicle_data?.primary_vehicle_list?.size?.plus(secondaryCount)
            } else {
                null
            }
            vehicleCount.postValue(totalCount)
        }

        // navigateAfterLogin and navigateToDashboard read these values, so they must be set before
        // any routing below.
        if (sharedViewModel != null) {
            sharedViewModel!!.vehicleData = response.result?.data?.vehicle_data
        }
        if (sharedViewModel != null) {
            sharedViewModel!!.userDetails = response.result?.data?.user_details
        }
        // On API 33 and above without the notification permission, the permission screen is shown
        // the first time; routing waits for that screen's flow, otherwise it continues directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(requireContext(), "android.permission.POST_NOTIFICATIONS") !=
            PackageManager.PERMISSION_GRANTED
        ) {
            if (requirePreferenceManager().getBoolean("notificationpopupshown", false) == false) {
                findNavController()
                    .navigate(R.id.notification_permission_about, null, null)
            } else {
                navigateAfterLogin()
            }
        } else {
            navigateAfterLogin()
        }
    }

    /**
     * Order of checks for accounts with primary vehicles: first remote PIN setup when REMOTE_PIN
     * is 0 and the step was not skipped. Then, by the first vehicle's DCM status compared
     * case-insensitively to string resources, the progress, failure and ignition screens, each
     * unless the DCM flow was skipped. Then eCall when activated with ECALL_FLAG 0. The dashboard
     * comes last. Secondary-only accounts go straight to the dashboard, and accounts with no
     * vehicles stay on this screen.
     */
    fun navigateAfterLogin() {
        if ((sharedViewModel?.vehicleData?.primary_vehicle_list?.size ?: 0) > 0) {
            if (sharedViewModel?.userDetails?.REMOTE_PIN == 0 &&
                !requirePreferenceManager().getBoolean("mpin_flow_skipped", false)!!
            ) {
                if (sharedViewModel?.vehicleData?.primary_vehicle_list?.isNotEmpty() == true) {
                    val dcmStatus =
                        sharedViewModel?.vehicleData?.primary_vehicle_list?.get(0)?.DCM_STATUS
                    // A non-null status other than "activated" goes to the PIN screen and returns
                    // to the dashboard afterwards. A null status falls through to the ECALL_FLAG
                    // check.
                    if (dcmStatus != null && !dcmStatus.equals(
                            context?.resources?.getString(R.string.activated),
                            true
                        )
                    ) {
                        BaseBindingFragment.returnToDashboard = true
                        findNavController()
                            .navigate(R.id.about_remote_pin, null, null)
                        return
                    }
                }
                // The same PIN screen is opened either way; ECALL_FLAG 0 only sets the flag for
                // returning to the dashboard.
                if (sharedViewModel?.vehicleData?.primary_vehicle_list?.get(0)?.ECALL_FLAG == 0) {
                    BaseBindingFragment.returnToDashboard = true
                }
                findNavController()
                    .navigate(R.id.about_remote_pin, null, null)
                return
            }
            if (sharedViewModel?.vehicleData?.primary_vehicle_list?.get(0)?.DCM_STATUS
                    ?.equals(context?.resources?.getString(R.string.under_execution), true) == true &&
                !requirePreferenceManager().getBoolean("dcm_flow_skipped", false)!!
            ) {
                findNavController()
                    .navigate(R.id.dcm_vehicle_progression_fragment, null, null)
                return
            }
            if (sharedViewModel?.vehicleData?.primary_vehicle_list?.get(0)?.DCM_STATUS
                    ?.equals(context?.resources?.getString(R.string.failed), true) == true &&
                !requirePreferenceManager().getBoolean("dcm_flow_skipped", false)!!
            ) {
                findNavController().navigate(R.id.dcm_failure_screen, null, null)
                return
            }
            if (sharedViewModel?.vehicleData?.primary_vehicle_list?.get(0)?.DCM_STATUS
                    ?.equals(context?.resources?.getString(R.string.pending_active), true) == true &&
                !requirePreferenceManager().getBoolean("dcm_flow_skipped", false)!!
            ) {
                findNavController().navigate(R.id.urging_ig_on_screen, null, null)
                return
            }
            if (sharedViewModel?.vehicleData?.primary_vehicle_list?.get(0)?.DCM_STATUS
                    ?.equals(context?.resources?.getString(R.string.activated), true) == true &&
                sharedViewModel?.vehicleData?.primary_vehicle_list?.get(0)?.ECALL_FLAG == 0 &&
                !requirePreferenceManager().getBoolean("ecall_flow_skipped", false)!!
            ) {
                findNavController().navigate(R.id.fragment_ecall, null, null)
                return
            }
            navigateToDashboard()
        } else if ((sharedViewModel?.vehicleData?.secondary_vehicle_list?.size ?: 0) > 0) {
            navigateToDashboard()
        }
    }

    override fun onPause() {
        super.onPause()
        // Saves the typed ID so onCreateView can restore it and onSignInSuccess can compare it
        // when deciding whether to reset the fingerprint flag.
        requirePreferenceManager().putString("email", mLoginFragmentBinding.inputField.text.toString())
    }

    override fun onResume() {
        super.onResume()
        // Each resume reconfigures the shared host toolbar for this screen, hiding the other
        // screens' controls and showing only the big login title.
        dashboardActivity?.toolbar?.findViewById<RelativeLayout>(R.id.notification)?.visibility = View.GONE
        dashboardActivity?.bottomNavigation?.visibility = View.GONE
        dashboardActivity?.primaryIconView?.visibility = View.GONE
        dashboardActivity?.toolbar?.visibility = View.VISIBLE
        dashboardActivity?.toolbar?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
        dashboardActivity?.toolbar?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility = View.GONE
        dashboardActivity?.toolbar?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.GONE
        dashboardActivity?.toolbar?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE
        dashboardActivity?.toolbar?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility = View.GONE
        dashboardActivity?.toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.visibility = View.VISIBLE
        dashboardActivity?.toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.text =
            activity?.resources?.getString(R.string.login)
        dashboardActivity?.toolbar?.findViewById<TextView>(R.id.screenBigTitleDCM)?.visibility = View.GONE
        dashboardActivity?.toolbar?.findViewById<ProgressBar>(R.id.pb)?.visibility = View.GONE
        // Any dialog still held when the screen returns is dismissed and released.
        if (dialog != null || activity?.isFinishing!!) {
            dialog?.dismiss()
            dialog = null
        }
        prefHelper.prefs.edit().putBoolean("is demo mode", false).apply()
        // Returning to login resets the demo view model's fields and the demo theme mode, matching
        // the demo-mode preference turned off just above.
        dashboardActivity?.let { dashboard ->
            dashboard.getDemoViewModel().demoPref = "0"
            dashboard.getDemoViewModel().apiRepo = "1"
            dashboard.getDemoViewModel().vehicleHealthRepo = "0"
            dashboard.getDemoViewModel().vehicleHealthStatus = 0
            dashboard.getDemoViewModel().vehicleStatus = "OFF"
            dashboard.getDemoViewModel().cancel = false
            dashboard.preferenceManager.putInt(0, "themeModesDemo")
        }
        // An empty field gets the longer example hint and 35 px of bottom padding; once text is
        // present, the short label is used with no bottom padding.
        if (mLoginFragmentBinding.inputField.text.toString().isEmpty()) {
            mLoginFragmentBinding.inputLayout.hint =
                activity?.resources?.getString(R.string.user_id_email)
            mLoginFragmentBinding.inputLayout.setPadding(8, 0, 0, 35)
        } else {
            mLoginFragmentBinding.inputLayout.hint = activity?.resources?.getString(R.string.user_id)
            mLoginFragmentBinding.inputLayout.setPadding(8, 0, 0, 0)
        }
        if (mLoginFragmentBinding.secondInputField.text.toString().isEmpty()) {
            mLoginFragmentBinding.secondInputLayout.hint =
                activity?.resources?.getString(R.string.password_e_g)
            mLoginFragmentBinding.secondInputLayout.setPadding(8, 0, 0, 35)
        } else {
            mLoginFragmentBinding.secondInputLayout.hint =
                activity?.resources?.getString(R.string.password)
            mLoginFragmentBinding.secondInputLayout.setPadding(8, 0, 0, 0)
        }
    }

    /**
     * The shared alert from onSignInError flags both fields, so clearing the user-ID error also
     * clears the password error while that alert is showing.
     */
    fun clearUserIdError() {
        mLoginFragmentBinding.inputLayout.isErrorEnabled = false
        mLoginFragmentBinding.labelView.text = ""
        mLoginFragmentBinding.labelView.visibility = View.INVISIBLE
        if (mLoginFragmentBinding.separatorView.visibility == View.VISIBLE) {
            mLoginFragmentBinding.secondInputLayout.isErrorEnabled = false
            mLoginFragmentBinding.separatorView.visibility = View.GONE
        }
    }

    /**
     * Mirrors clearUserIdError for the password field, clearing the email error too while the
     * shared alert is showing.
     */
    fun clearPasswordError() {
        mLoginFragmentBinding.secondInputLayout.isErrorEnabled = false
        if (mLoginFragmentBinding.separatorView.visibility == View.VISIBLE) {
            mLoginFragmentBinding.inputLayout.isErrorEnabled = false
            mLoginFragmentBinding.separatorView.visibility = View.GONE
        }
    }

    /**
     * Acts only when the shared alert is showing, so an email-only validation message in labelView
     * is left in place.
     */
    fun clearErrors() {
        if (mLoginFragmentBinding.separatorView.visibility == View.VISIBLE) {
            mLoginFragmentBinding.secondInputLayout.isErrorEnabled = false
            mLoginFragmentBinding.inputLayout.isErrorEnabled = false
            mLoginFragmentBinding.separatorView.visibility = View.GONE
        }
    }

    /**
     * signInState is shared by every instance; the fragment itself only posts false, and a true
     * value reaching the observer starts navigateAfterLogin.
     */
    companion object {
        @JvmField
        val signInState: MutableLiveData<Boolean> = MutableLiveData()

        @JvmStatic
        fun updateLoginButton(fragment: LoginFragment) {
            val binding = fragment.mLoginFragmentBinding
            val email = binding.inputField.text?.let { fragment.mLoginFragmentBinding.inputField.text.toString() }
            val emailPattern = Pattern.compile(
                "^[a-zA-Z0-9.!#\$%&'*+/=?^_`{|}~-]+" +
                        "[a-zA-Z0-9!#\$%&'*+/=?^_`{|}~-]+" +
                        "@[a-zA-Z0-9-]+(?:\\.[a-zA-Z0-9-]+)*\$"
            )
            // TextUtils.isEmpty returns true for null, so the !! is only reached with non-empty
            // text.
            val isEmailValid = !TextUtils.isEmpty(email) && emailPattern.matcher(email!!).matches()
            var isValid = false
            if (isEmailValid && fragment.mLoginFragmentBinding.secondInputField.text != null) {
                val password = fragment.mLoginFragmentBinding.secondInputField.text.toString()
                val specialRegex = Pattern.compile(
                    "^[A-Za-z0-9‘’”“\\!\\\"\\#\\\$\\%\\&\\'\\(\\)" +
                            "\\*\\+\\,\\-\\.\\/\\:\\;\\<\\>\\=\\?\\@" +
                            "\\[\\]\\{\\}\\\\\\^\\_\\`\\~\\|]{8,}"
                )
                isValid = password.length > 0 && specialRegex.matcher(password).find()
            }
            // The card is raised to 15 elevation while the button is enabled and flattened to 0
            // otherwise.
            binding.actionButton.setEnabled(isValid)
            if (fragment.mLoginFragmentBinding.actionButton.isEnabled)
                fragment.mLoginFragmentBinding.cardView.cardElevation = 15.0f
            else
                fragment.mLoginFragmentBinding.cardView.cardElevation = 0.0f
        }
    }
}
