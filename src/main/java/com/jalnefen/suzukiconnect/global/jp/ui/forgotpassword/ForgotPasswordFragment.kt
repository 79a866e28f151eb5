/*
 * Runs a forgot-password screen inside DashboardActivity: the user enters an email address, a
 * local regex check turns the next button on or off, and a tap passes the address to
 * ForgotPasswordViewModel for checking by the server. The view model reports back through the
 * ForgotPasswordCallback methods. On success the screen navigates to OTP validation with the email
 * and oai values in a bundle; two known error codes mark the email field, and any other error
 * opens an alert. When the view is created it also asks for a call-centre number and shows it as a
 * tappable tel: link. Each request shows a progress indicator, and every result callback dismisses
 * it with scheduleProgressDismiss.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.forgotpassword

import agent.InstanaAgent
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.m_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.Navigation
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.forgotpassword.ForgotPasswordResponse
import com.jalnefen.suzukiconnect.global.jp.data.forgotpassword.GetNumberResponse
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.forgotpassword.ForgotPasswordViewModel
import app.binding.ForgotPasswordBindingBase
import dialogs.DialogButtonListener
import forgotpassword.ForgotPasswordBaseFragment
import forgotpassword.ForgotPasswordCallback
import forgotpassword.ForgotPasswordEditorActionListener
import forgotpassword.ForgotPasswordTextWatcher
import java.util.regex.Pattern
import app.clicks.ActionClickListener
import app.clicks.ClickHandler
import app.clicks.FocusListener
import app.clicks.ViewTouchListener
import app.context.ContextHolder
import app.context.isNetworkConnected
import suzuki.app.A017.SzkCnnctJp.R

class ForgotPasswordFragment : ForgotPasswordBaseFragment<ForgotPasswordBindingBase, ForgotPasswordViewModel>(),
    ForgotPasswordCallback, View.OnClickListener {

    /**
     * Set in onAttach and used in onResume to hide and show parts of the host's toolbar and
     * navigation.
     */
    lateinit var dashboardActivity: DashboardActivity

    val viewModel: ForgotPasswordViewModel by viewModels()

    /**
     * Holds the last dialog created by onClick or showErrorDialog; showErrorDialog opens a new one
     * only while this is null.
     */
    var errorDialog: Dialog? = null

    lateinit var forgotPasswordBinding: ForgotPasswordBindingBase

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is attached to any host other than
        // DashboardActivity.
        dashboardActivity = context as DashboardActivity
    }

    override fun onClick(view: View?) {

        if (view?.id == forgotPasswordBinding.nextButton.id) {

            // Clears any earlier inline error before a new submit, so a stale message does not
            // stay on screen while the request runs.
            resetErrorState()

            viewModel.email = forgotPasswordBinding.emailEditText.text.toString()

            // Without a network the request is never sent, and a no-internet dialog is shown
            // instead.
            if (activity != null && isNetworkConnected(activity)) {

                // Creates the shared ContextHolder instance on first use
                val fragmentActivity = requireActivity()
                // Double-checked locking: the outer check avoids taking the lock once the instance
                // exists, and the inner check stops two threads that both passed the outer check
                // from creating two instances.
                if (ContextHolder.instance == null) {
                    synchronized(ContextHolder.lock) {
                        if (ContextHolder.instance == null) {
                            ContextHolder.instance = ContextHolder(fragmentActivity)
                        }
                    }
                }
                ContextHolder.instance!!

                // The result comes back asynchronously through onForgotPasswordSuccess or
                // onForgotPasswordError, both of which dismiss the progress shown next.
                viewModel.validateUserEmail()
                showProgress(resources.getString(R.string.loading))

            } else if (activity != null) {

                // A dialog cannot be shown on a finishing activity, so this step is skipped while
                // it finishes.
                if (!activity?.isFinishing!!) {

                    errorDialog = m_2.showGenericDialog(
                        activity, resources.getString(R.string.error), resources.getString(R.string.no_internet),
                        resources.getString(R.string.close), DialogButtonListener(this, 4), null, null
                    )
                    errorDialog?.show()

                }

            }

        }

    }

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // Pans the window instead of resizing it, so the soft keyboard does not squeeze the
        // layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        InstanaAgent.trackScreen("ForgotPasswordFragment")

        forgotPasswordBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_forgot_password,
            container,
            false
        )

        forgotPasswordBinding.lifecycleOwner = viewLifecycleOwner
        // Reading the property forces the lazy viewModels() delegate to create the view model
        // before bindings and the navigator are set up.
        viewModel
        forgotPasswordBinding.onBindingsReady()

        // Registers this fragment as the ForgotPasswordCallback receiver for the view model's
        // results.
        viewModel.setNavigator(this)

        // An email passed in by the previous screen prefills the field.
        if (arguments?.get("emailID") != null) {

            viewModel.email = arguments?.getString("emailID")

        }

        forgotPasswordBinding.emailEditText.setText(viewModel.email)

        // A prefilled address is validated at once, so the button state and any inline error match
        // the text without the user typing.
        if (viewModel.email != "") {
            forgotPasswordBinding.emailInput.hint = resources.getString(R.string.user_id)
            validateEmail()
            updateSubmitState()
        }

        forgotPasswordBinding.nextButton.setOnClickListener(this)
        forgotPasswordBinding.emailEditText.addTextChangedListener(ForgotPasswordTextWatcher(this))
        forgotPasswordBinding.emailEditText.onFocusChangeListener = FocusListener(this, 1)
        forgotPasswordBinding.emailEditText.setOnEditorActionListener(ForgotPasswordEditorActionListener(0))


        // The root view gets its own touch listener, separate from the email field's focus and
        // editor-action listeners.
        forgotPasswordBinding.root.setOnTouchListener(ViewTouchListener(this, 2))

        return forgotPasswordBinding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Gives the next view a new loadingLiveData instance instead of reusing the one this view
        // used.
        loadingLiveData = MutableLiveData()

    }

    override fun onForgotPasswordSuccess(forgotPasswordResponse: ForgotPasswordResponse) {

        scheduleProgressDismiss()

        if ("PROD" != "PROD") {

            if (forgotPasswordResponse.result?.forgotPasswordData?.OTP != null) {

                Toast.makeText(
                    context,
                    "OTP : " + forgotPasswordResponse.result?.forgotPasswordData?.OTP,
                    Toast.LENGTH_LONG
                ).show()

            }

        }

        // The oai value is kept in the view model and passed on with the email, so the OTP screen
        // gets both in its bundle.
        viewModel.password = forgotPasswordResponse.result?.forgotPasswordData?.oai

        val bundle = Bundle()
        bundle.putString("emailID", viewModel.email)
        bundle.putString("oai", viewModel.password)

        Navigation.findNavController(requireView()).navigate(R.id.action_fragmentForgotPassword_to_fragment_validate_otp, bundle, null)

    }

    override fun onForgotPasswordError(error: ErrorResponse) {

        scheduleProgressDismiss()
        // An empty error list only dismisses the progress, with no message shown.
        if (error.error.isNotEmpty()) {

            // Codes 111002 and 111012 show the server's message under the email field; any other
            // code opens an alert dialog.
            when (error.error[0].responseCode) {

                111002 -> {
                    showEmailError(error.error[0].errorMessage)
                }

                111012 -> {
                    showEmailError(error.error[0].errorMessage)
                }

                else -> {

                    showErrorDialog(error)

                }

            }

        }

    }

    @SuppressLint("StringFormatInvalid")
    override fun onGetNumberSuccess(dataResponse: GetNumberResponse) {

        scheduleProgressDismiss()

        // If no number is returned, the contact text keeps its layout value.
        if (dataResponse.result?.data?.CC_PHONE_NUM != null) {

            forgotPasswordBinding.contactText.text = String.format(
                resources.getString(
                    R.string.contact_call_center,
                    dataResponse.result?.data?.CC_PHONE_NUM!!.trim()
                )
            )

            // Finds phone-number patterns in the formatted text and turns them into tel: links;
            // the movement method set next makes those links respond to taps.
            Linkify.addLinks(
                forgotPasswordBinding.contactText,
                Patterns.PHONE,
                "tel:",
                Linkify.sPhoneNumberMatchFilter,
                Linkify.sPhoneNumberTransformFilter
            )
            forgotPasswordBinding.contactText.movementMethod = LinkMovementMethod.getInstance()

        }

    }

    override fun onGetNumberError(error: ErrorResponse) {
        scheduleProgressDismiss()
        showErrorDialog(error)
    }

    override fun onResume() {
        super.onResume()

        // Hides the dashboard navigation and extra toolbar items, then shows the large title and a
        // back arrow, so this screen has its own header each time it resumes.
        dashboardActivity.bottomNavigation?.visibility = View.GONE
        dashboardActivity.primaryIconView?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.visibility = View.VISIBLE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.text = activity?.resources?.getString(R.string.title_forgot_password)
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.VISIBLE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener(ClickHandler(this, 7))

        // An empty field gets 35 px of bottom padding and a filled one none, so the input's layout
        // changes with its content.
        if (forgotPasswordBinding.emailEditText.text.toString().isEmpty()) {
            forgotPasswordBinding.emailInput.setPadding(8, 0, 0, 35)
        } else {
            forgotPasswordBinding.emailInput.setPadding(8, 0, 0, 0)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Started once the view exists, because onGetNumberSuccess writes into contactText.
        viewModel.executeGetNumberAPI()
        showProgress(resources.getString(R.string.loading))
    }

    fun resetErrorState() {
        forgotPasswordBinding.emailInput.isErrorEnabled = false
        forgotPasswordBinding.emailInvalidText.text = ""
        forgotPasswordBinding.emailInvalidText.visibility = View.INVISIBLE
    }

    /**
     * The first error entry supplies both the title and the message for the alert.
     */
    fun showErrorDialog(error: ErrorResponse) {
        if (errorDialog == null && activity != null) {
            if (!activity?.isFinishing!!) {
                errorDialog = m_2.showGenericAlertDialog(
                    activity, error.error[0].errorTitle!!, error.error[0].errorMessage,
                    resources.getString(R.string.okay), ActionClickListener(this, 6)
                )
                errorDialog?.show()
            }
        }
    }

    fun showEmailError(message: String?) {
        forgotPasswordBinding.emailInput.setBackgroundResource(R.drawable.et_error_bg)
        // Setting a non-null error string puts the input layout into its error state. The child at
        // index 1 is then hidden, and emailInvalidText shows the real message.
        forgotPasswordBinding.emailInput.error = "error"
        forgotPasswordBinding.emailInput.getChildAt(1).visibility = View.GONE
        forgotPasswordBinding.emailInvalidText.visibility = View.VISIBLE
        forgotPasswordBinding.emailInvalidText.text = message
    }

    fun updateSubmitState() {
        val text = forgotPasswordBinding.emailEditText.text
        var isValid = false
        if (text != null) {
            val email = forgotPasswordBinding.emailEditText.text.toString()
            val pattern = Pattern.compile("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+[a-zA-Z0-9!#$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9-]+(?:\\.[a-zA-Z0-9-]+)*$")
            if (!TextUtils.isEmpty(email) && pattern.matcher(email).matches()) {
                isValid = true
            }
        }
        forgotPasswordBinding.nextButton.isEnabled = isValid
        // Elevation follows the enabled state: 15 when the address matches and 0 otherwise.
        if (forgotPasswordBinding.nextButton.isEnabled) {
            forgotPasswordBinding.nextCard.cardElevation = 15.0f
        } else {
            forgotPasswordBinding.nextCard.cardElevation = 0.0f
        }
    }

    /**
     * Uses the same pattern as updateSubmitState, but it sets the error display instead of the
     * button state.
     */
    fun validateEmail() {
        val email = forgotPasswordBinding.emailEditText.text.toString()
        val pattern = Pattern.compile("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+[a-zA-Z0-9!#$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9-]+(?:\\.[a-zA-Z0-9-]+)*$")
        // An empty field also counts as invalid, so clearing the field shows the invalid-email
        // message.
        if (!(!TextUtils.isEmpty(email) && pattern.matcher(email).matches())) {
            forgotPasswordBinding.emailInput.isErrorEnabled = true
            showEmailError(resources.getString(R.string.error_invalid_email))
        } else {
            forgotPasswordBinding.emailInput.isErrorEnabled = false
            forgotPasswordBinding.emailInput.error = null
            forgotPasswordBinding.emailInvalidText.text = ""
            forgotPasswordBinding.emailInvalidText.visibility = View.INVISIBLE
        }
    }

    companion object {

        const val defaultValue: Int = 0

    }

}
