/*
 * Drives a one-time-code entry screen: it reads the target address and an optional second value
 * from the navigation arguments, passes every edit of the code field to ValidateOtpViewModel, and
 * reacts to the callbacks that view model sends back through ValidateOtpView. A resend click
 * clears the field and launches resendOtpRequest, and startOtpFlow launches validateOtp; both
 * first create the shared ContextHolder if none exists. Error callbacks either restyle the form
 * inline (re-enabled input, error banner or errorOtpCl) or fall back to one held dialog. A
 * successful validation stores the returned key and navigates to resetPasswordFragment a second
 * later.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.validateotp

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.m_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController

import app.binding.InputFormBaseBinding
import app.binding.ValidateOtpBinding
import fragmentbase.BaseFragment
import fragmentbase.KeyboardTouchListener
import fragmentbase.OtpListenerImpl
import fragmentbase.ValidateOtpView
import app.context.ContextHolder
import app.context.isNetworkConnected
import agent.InstanaAgent

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.forgotpassword.ForgotPasswordResponse
import com.jalnefen.suzukiconnect.global.jp.data.validateotp.ValidateOtpResponse
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.validateotp.ValidateOtpViewModel

import kotlinx.coroutines.launch

import suzuki.app.A017.SzkCnnctJp.BR
import suzuki.app.A017.SzkCnnctJp.R

class ValidateOtpFragment : BaseFragment<InputFormBaseBinding, ValidateOtpViewModel>(), ValidateOtpView,
    View.OnClickListener, TextWatcher {

    /**
     * Holds the last dialog shown by either the resend network branch or showErrorDialog;
     * showErrorDialog shows nothing new while it is non-null.
     */
    var dialog: Dialog? = null
    /**
     * Set in onAttach by casting the context, so attaching to any other activity throws
     * ClassCastException; onResume depends on it for toolbar access.
     */
    private lateinit var dashboardActivity: DashboardActivity
    private val pendingRequests = mutableMapOf<String, Any>()
    lateinit var otpBinding: ValidateOtpBinding
    /**
     * The same instance is bound as the layout's view variable and given this fragment as its
     * view, so its results land in the overrides below.
     */
    val viewModel: ValidateOtpViewModel by viewModels()

    companion object { const val INITIAL_STATE = 0 }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        dashboardActivity = context as DashboardActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        InstanaAgent.trackScreen("ValidateOtpFragment")
        otpBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_validate_otp, container, false
        )
        otpBinding.lifecycleOwner = viewLifecycleOwner
        otpBinding.setVariable(BR.view, viewModel)
        // Must run before any request starts, since the view model reports progress and results
        // through the attached view.
        viewModel.attachView(this)
        // "emailID" is shown in emailTv and later passed on to the reset step; when it is absent,
        // mobileNumber keeps whatever value the view model already had.
        if (arguments?.get("emailID") != null) {
            viewModel.mobileNumber = arguments?.getString("emailID")
        }

        // A missing "oai" sets email to an empty string rather than null; onForgotPasswordResponse
        // later replaces it with the value from the resend response.
        if (arguments?.get("oai") != null) {
            viewModel.email = arguments?.getString("oai")
        }
        else {
            viewModel.email = ""
        }
        otpBinding.emailTv.text = viewModel.mobileNumber

        otpBinding.modifyEmailTv.setOnClickListener(this)
        otpBinding.resendOtpTv.setOnClickListener(this)
        // This fragment is the TextWatcher, so every edit reaches onTextChanged and then
        // afterTextChanged, which passes the full text to onOtpChanged.
        otpBinding.otpEt.addTextChangedListener(this)
        otpBinding.otpView?.setOtpListener(OtpListenerImpl(this))
        val keyBoardTouch = KeyboardTouchListener()
        otpBinding.root.setOnTouchListener(keyBoardTouch)
        return otpBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearPendingRequests()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from later screens, so the hidden bottom bar
        // and the big title are applied again each time; the back arrow's listener is replaced
        // with navigateUp.
        dashboardActivity.apply {
            bottomNavigation?.visibility = View.GONE
            primaryIconView?.visibility = View.GONE
            toolbar?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
            toolbar?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility = View.GONE
            toolbar?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE
            toolbar?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility = View.GONE
            toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.visibility = View.VISIBLE
            toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.text =
                this@ValidateOtpFragment.resources.getString(R.string.enter_otp)
            toolbar?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.VISIBLE
            toolbar?.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
                findNavController().navigateUp()
            }
        }
    }

    /**
     * After a resend succeeds, the progress dismissal is scheduled, the field is re-enabled and
     * its text cleared (clearInput false takes the clear-text branch), and the resent notice is
     * shown.
     */
    override fun onForgotPasswordResponse(forgotResponse: ForgotPasswordResponse) {
        scheduleProgressDismiss()
        setInputEnabled(true, false)
        if ("PROD" != "PROD") {
            if (forgotResponse.result?.forgotPasswordData?.OTP != null)
                Toast.makeText(
                    activity,
                    "OTP : " + forgotResponse.result?.forgotPasswordData?.OTP,
                    Toast.LENGTH_LONG
                ).show()
        }
        // Overwrites the argument value; a response without forgotPasswordData sets email to null.
        viewModel.email = forgotResponse.result?.forgotPasswordData?.oai
        otpBinding.otpResentCl.visibility = View.VISIBLE
        otpBinding.otpResentTv.visibility = View.VISIBLE

    }

    override fun startOtpFlow() {
        // Makes sure the shared helper exists before the request starts
        val fragmentActivity = requireActivity()
        // Double-checked creation: the unlocked check skips the lock once an instance exists, and
        // the inner check stops two threads that both saw null from each constructing one.
        if (ContextHolder.instance == null) {
            synchronized(ContextHolder.lock) {
                if (ContextHolder.instance == null) {
                    ContextHolder.instance = ContextHolder(fragmentActivity)
                }
            }
        }
        ContextHolder.instance!!
        viewModel.view?.showProgress()
        // validateOtp runs in the view model's scope, so it is not tied to this view; its outcome
        // comes back through onValidateOtpResponse or an error callback.
        viewModel.viewModelScope.launch {
            viewModel.validateOtp()
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.resend_otp_tv -> {
                // If activity is null, the else branch shows nothing either, because the dialog
                // needs a live, non-finishing activity.
                if (activity != null && isNetworkConnected(activity)) {
                    val fragmentActivity = requireActivity()
                    if (ContextHolder.instance == null) {
                        synchronized(ContextHolder.lock) {
                            if (ContextHolder.instance == null) {
                                ContextHolder.instance = ContextHolder(fragmentActivity)
                            }
                        }
                    }
                    ContextHolder.instance!!
                    // Resets the field's colour and text and hides errorOtpCl and the banner
                    // before the request, so the state from an earlier failure does not remain
                    // while loading.
                    val textColor = activity?.resources?.getColor(R.color.activated_color, activity?.theme)
                    textColor?.let { otpBinding.otpEt.setOevPrimaryColor(it) }
                    otpBinding.otpEt.text?.clear()
                    setProgressVisible(false)
                    showAlert("", false)
                    viewModel.viewModelScope.launch {
                        viewModel.resendOtpRequest()
                    }
                    showProgress(activity?.resources?.getString(R.string.loading))
                } else {
                    if (activity != null && activity?.isFinishing == false) {
                        // Okay only dismisses this dialog; the screen stays where it is.
                        dialog = m_2.showGenericDialog(
                            activity,
                            activity?.resources?.getString(R.string.network_error),
                            activity?.resources?.getString(R.string.no_internet),
                            activity?.resources?.getString(R.string.okay),
                            {
                                dialog?.dismiss()
                            },
                            null,
                            null
                        )
                        dialog?.show()
                    }
                }
            }
            // Goes back one step so the address can be changed; the view check guards requireView,
            // which throws when no view exists.
            R.id.modify_email_tv -> {
                if (view != null) {
                    Navigation.findNavController(requireView()).navigateUp()
                }
            }
        }
    }

    /**
     * Only the first entry of error is read, and an empty list just hides the progress overlay.
     * Example: 111006 or 111013 re-enables the input, resets the digits, puts
     * error[0].errorMessage in the banner and shows errorOtpCl; 111012 does the same without the
     * banner; any other code goes to showErrorDialog.
     */
    override fun onErrorResponse(
        errorResponse: ErrorResponse
    ) {
        otpBinding.otpValidationProgressCl.visibility = View.INVISIBLE
        if (errorResponse.error.isNotEmpty()) {
            val errorCode = errorResponse.error[0].responseCode
            when (errorCode) {
                111012 -> {
                    setInputEnabled(true, true)
                    setProgressVisible(true)
                }
                111006, 111013 -> {
                    setInputEnabled(true, true)
                    showAlert(errorResponse.error[0].errorMessage, true)
                    setProgressVisible(true)
                }
                else -> {
                    showErrorDialog(errorResponse)
                }
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        // A null editable reaches onOtpChanged as the text "null", since Kotlin's toString on a
        // null receiver returns that string.
        viewModel.onOtpChanged(editable.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onValidateOtpResponse(response: ValidateOtpResponse) {
        otpBinding.otpValidationProgressCl.visibility = View.INVISIBLE
        otpBinding.otpValidationProgressCl.visibility = View.INVISIBLE
        otpBinding.statusDoneCl.visibility = View.VISIBLE
        // Kept in the view model so the delayed navigation can read it after this method returns.
        viewModel.requestId = response.result?.validateOTPData?.key

        // Moves on to the next step once the success state has been shown
        Handler(Looper.getMainLooper()).postDelayed({
            // The callback runs 1000 ms later on the main thread; if the view has been destroyed
            // by then, the null check skips the navigation.
            if (view != null) {
                Navigation.findNavController(requireView()).navigate(
                    R.id.resetPasswordFragment,
                    bundleOf("emailID" to viewModel.mobileNumber, "key" to viewModel.requestId)
                )
            }
        }, 1000)
    }

    override fun clearPendingRequests() {
        pendingRequests.clear()
    }

    /**
     * There are four cases. Enabled with clearInput resets every digit view's state to -1 and
     * keeps the text. Enabled without clearInput clears the text. Disabled hides the keyboard and,
     * with clearInput, also resets the digit views.
     */
    override fun setInputEnabled(
        isEnabled: Boolean,
        clearInput: Boolean
    ) {
        otpBinding.apply {
            otpEt.isEnabled = isEnabled

            if (isEnabled) {
                if (clearInput)
                    otpView.otpDigitViews?.forEach { view -> view.setViewState(-1) }
                else
                    otpEt.text?.clear()
            } else {
                m_2.hideKeyboard(otpEt)

                if (clearInput)
                    otpView.otpDigitViews?.forEach { view -> view.setViewState(-1) }
            }
        }
    }

    /**
     * Any typing restores the activated colour and hides errorOtpCl, dropping the state left
     * by an earlier response.
     */
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        val textColor = activity?.resources?.getColor(R.color.activated_color, activity?.theme)
        textColor?.let { otpBinding.otpEt?.setOevPrimaryColor(it) }
        setProgressVisible(false)
    }

    /**
     * Hiding also blanks alert_tv as well as removing the banner from the layout.
     */
    private fun showAlert(message: String?, show: Boolean) {

        if (show) {
            otpBinding.customErrorBanner.visibility = View.VISIBLE
            otpBinding.customErrorBanner.findViewById<TextView>(R.id.alert_tv).text = message
        } else {
            otpBinding.customErrorBanner.visibility = View.GONE
            otpBinding.customErrorBanner.findViewById<TextView>(R.id.alert_tv).text = ""
        }
    }

    /**
     * This only shows the overlay; onErrorResponse, onValidateOtpResponse and onValidateError hide
     * it again by setting it to INVISIBLE.
     */
    override fun showProgress() {
        otpBinding.otpValidationProgressCl.visibility = View.VISIBLE
    }

    private fun showErrorDialog(response: ErrorResponse) {
        // While a dialog made here is held (the resend network dialog stays held once closed),
        // later errors show no new dialog. Okay closes this one before going back to the e-mail.
        if (dialog == null) {
            if (activity != null && activity?.isFinishing == false) {
                setProgressVisible(false)
                dialog = m_2.showGenericDialog(
                    activity,
                    response.error.get(0).errorTitle!!,
                    response.error.get(0).errorMessage,
                    activity?.resources?.getString(R.string.okay),
                    {
                        dialog?.dismiss()
                        // Setting the field back to null lets the next error build a fresh dialog.
                        dialog = null
                        findNavController().navigateUp()
                    },
                    "",
                    {}
                )
                dialog?.show()
            }
        }
    }

    /**
     * Toggles errorOtpCl between VISIBLE and INVISIBLE, so it keeps its space in the layout either
     * way.
     */
    private fun setProgressVisible(show: Boolean) {
        if (show) {
            otpBinding.errorOtpCl?.visibility = View.VISIBLE
        } else {
            otpBinding.errorOtpCl?.visibility = View.INVISIBLE
        }
    }

    /**
     * Unlike onErrorResponse, this schedules the progress dismissal and resets the digit views
     * before looking at the code. For 111014, the resent notice is swapped for errorResentTv with
     * error[0].errorMessage, and resendOtpTv is disabled; no code in this screen turns it back on.
     * Any other code goes to showErrorDialog.
     */
    override fun onValidateError(errorResponse: ErrorResponse) {
        scheduleProgressDismiss()
        otpBinding.otpValidationProgressCl.visibility = View.INVISIBLE
        setInputEnabled(true, true)
        if (errorResponse.error.isNotEmpty()) {
            val errorCode = errorResponse.error[0].responseCode
            when (errorCode) {
                111014 -> {
                    otpBinding.otpResentCl.visibility = View.INVISIBLE
                    otpBinding.resendOtpTv.isEnabled = false
                    otpBinding.errorResentTv.visibility = View.VISIBLE
                    val errorMessage = errorResponse.error[0].errorMessage
                    otpBinding.errorResentTv.text = errorMessage
                }
                else -> {
                    showErrorDialog(errorResponse)
                }
            }
        }
    }

}
