/*
 * Runs a screen where the user types a new password twice and submits it to reset their password.
 * onCreateView inflates the binding, copies the navigation key and email into
 * ResetPasswordViewModel, registers this fragment as its callback and attaches the text watchers
 * and listeners that drive validation. A submit click stores the typed password in the view model,
 * starts ResetPasswordCoroutine in the view model's scope and shows progress; offline, it shows an
 * error dialog instead. The view model answers through onSuccess, which navigates on with the
 * email and password, or onError, which shows one alert. onAttach must run before onResume, and
 * onCreateView before any validator or updateSubmitButton, because both lateinit fields are read
 * there.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.resetpassword

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.m_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.InputLayoutState
import androidx.constraintlayout.widget.i_2
import androidx.databinding.DataBindingUtil
import androidx.databinding.a_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs

import app.clicks.FocusChangeListener as InputFocusListener
import app.clicks.ViewTouchListener
import app.context.ContextHolder
import app.context.isNetworkConnected
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.resetpassword.ResetPasswordResponse
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.resetpassword.ResetPasswordViewModel
import app.binding.TextInputFormBinding
import app.dashboard.ActionClickListener
import app.secondaryuser.EditorActionHandler
import kotlinx.coroutines.launch
import agent.InstanaAgent
import app.resetpassword.ResetPasswordCoroutine
import resetpassword.BaseFragment
import resetpassword.ui.FocusChangeListener
import resetpassword.ui.PasswordCheckWatcher
import resetpassword.ui.PasswordToggleWatcher
import resetpassword.ui.PasswordValidationWatcher
import resetpassword.ui.PasswordVisibilityWatcher
import resetpassword.ui.ResetPasswordCallback
import resetpassword.ui.ResetPasswordClickListener
import resetpassword.ResetPasswordEditorActionListener
import resetpassword.ui.ResetPasswordFragmentArgs
import resetpassword.ui.ResetPasswordToCompletePasswordAction

import suzuki.app.A017.SzkCnnctJp.BR
import suzuki.app.A017.SzkCnnctJp.R

import java.util.regex.Pattern

class ResetPasswordFragment : BaseFragment<TextInputFormBinding, ResetPasswordViewModel>(),
    ResetPasswordCallback, View.OnClickListener {

    /**
     * Holds the open alert so onError shows at most one at a time; it stays non-null after the
     * alert is dismissed, and onClick overwrites it without checking.
     */
    var dialog: Dialog? = null
    /**
     * Assigned in onCreateView; the validators, the error helpers and the companion's
     * updateSubmitButton all read it and fail if called earlier.
     */
    lateinit var resetPasswordBinding: TextInputFormBinding
    val viewModel: ResetPasswordViewModel by viewModels()
    /**
     * Set by a cast in onAttach, so hosting this fragment in any other activity throws
     * ClassCastException; onResume uses it to adjust the host's toolbar.
     */
    lateinit var dashboardActivity: DashboardActivity
    val args: ResetPasswordFragmentArgs by navArgs()

    companion object {
        const val initialFlag = 0
        // Enables submit only when confirmInput is at least 8 allowed characters with at least one
        // letter and one digit, and passwordInput equals it exactly. For example, "Abcd1234" in
        // both fields passes both lookaheads and matches, giving elevation 15; "abcdefgh" has no
        // digit, so the button is disabled with elevation 0.
        fun updateSubmitButton(fragment: ResetPasswordFragment) {
            val pattern: Pattern =
                Pattern.compile("^(?=.*[a-zA-Z])(?=.*[0-9])[A-Za-z0-9-@%\\[\\}'!/#$^?:;,‘’”“\\(\"\\)~|`.*&\\{>\\]<_]{8,}\$")
            // Interpolating a null Editable yields the text "null", which is why the separate null
            // checks on the fields are needed.
            val s = "${fragment.resetPasswordBinding.confirmInput.text}"
            val isPasswordValid = fragment.resetPasswordBinding.confirmInput.text != null && s.isNotEmpty() && pattern.matcher(s).find()
            val isConfirmMatching = fragment.resetPasswordBinding.passwordInput.text != null &&
                "${fragment.resetPasswordBinding.passwordInput.text}".equals("${fragment.resetPasswordBinding.confirmInput.text}", false)
            fragment.resetPasswordBinding.submitButton.isEnabled = isPasswordValid && isConfirmMatching
            // Elevation follows the enabled state, so the card looks raised only while submitting
            // is possible.
            if (fragment.resetPasswordBinding.submitButton.isEnabled) {
                fragment.resetPasswordBinding.cardContainer.cardElevation = 15.0f
            } else {
                fragment.resetPasswordBinding.cardContainer.cardElevation = 0.0f
            }
        }
    }

    /**
     * Dismisses progress first, then acts only on a non-empty error list, showing the title and
     * message of its first entry.
     */
    override fun onError(response: ErrorResponse) {
        scheduleProgressDismiss()
        if (response.error.isNotEmpty()) {
            " reset password fail : " + response.error[0].errorMessage
            // The null check on dialog keeps repeated failures from stacking alerts, and the
            // isFinishing check avoids showing a dialog on a closing activity.
            if (dialog == null && !activity?.isFinishing!!) {
                dialog = m_2.showGenericAlertDialog(
                    activity,
                    response.error[0].errorTitle,
                    response.error[0].errorMessage,
                    activity?.resources?.getString(R.string.ok),
                    ActionClickListener(
                        11,
                        this,
                        response
                    )
                )
                dialog?.show()
            }
        }
    }

    /**
     * Navigates only when both emailId and password are set; emailId comes from the navigation
     * args in onCreateView and password is stored in onClick before the request starts.
     */
    override fun onSuccess(response: ResetPasswordResponse) {
        " set password success : " + response.toString()
        scheduleProgressDismiss()
        if (viewModel.emailId != null && viewModel.password != null) {
            val action = ResetPasswordToCompletePasswordAction(
                viewModel.emailId!!, viewModel.password!!)
            Navigation.findNavController(this.requireView()).navigate(action)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        dashboardActivity = context as DashboardActivity
    }

    /**
     * Only the submit button's id is handled, so any other view routed here does nothing.
     */
    override fun onClick(view: View?) {
        if (view?.id == resetPasswordBinding.submitButton.id) {
            // Captured before the request so onSuccess can pass the same value to the next screen.
            viewModel.password = "${resetPasswordBinding.passwordInput.text}"
            if (activity != null && isNetworkConnected(activity)) {
                val fragmentActivity = requireActivity()
                // Create the shared holder once before starting the request
                if (ContextHolder.instance == null) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from each creating a holder.
                    synchronized(ContextHolder.lock) {
                        if (ContextHolder.instance == null) {
                            ContextHolder.instance = ContextHolder(fragmentActivity)
                        }
                    }
                }
                ContextHolder.instance!!
                val model = viewModel
                // The request runs in viewModelScope, so it outlives view recreation and ends only
                // when the view model is cleared; the progress shown next is closed through
                // scheduleProgressDismiss in onSuccess or onError.
                model.viewModelScope.launch { ResetPasswordCoroutine(model).invokeSuspend() }
                showProgress(activity?.resources?.getString(R.string.loading))
            } else if (activity != null) {
                if (!activity?.isFinishing!!) {
                    // Offline path: shows an error dialog whose button is handled by
                    // ResetPasswordClickListener with code 0.
                    dialog = m_2.showGenericDialog(
                        activity,
                        activity?.resources?.getString(R.string.error),
                        activity?.resources?.getString(R.string.no_internet),
                        activity?.resources?.getString(R.string.close),
                        ResetPasswordClickListener(this, 0),
                        null,
                        null
                    )
                    dialog?.show()
                }
            }
        }
    }

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        resetPasswordBinding = DataBindingUtil.inflate<TextInputFormBinding>(
            inflater,
            R.layout.fragment_reset_password,
            container,
            false
        )
        // Ties binding observers to the view lifecycle rather than the fragment's, so they stop
        // when the view is destroyed.
        resetPasswordBinding.lifecycleOwner = viewLifecycleOwner
        // Exposes the view model to the layout under the binding variable named view.
        resetPasswordBinding.setVariable(BR.view, viewModel)
        // Registers this fragment to receive onSuccess and onError from the view model.
        viewModel.setCallback(this)
        // key and emailID come from the navigation args and must be present in the view model
        // before submit.
        viewModel.key = args.key
        viewModel.emailId = args.emailID
        InstanaAgent.trackScreen("ResetPasswordFragment")
        resetPasswordBinding.submitButton.setOnClickListener(this)
        resetPasswordBinding.submitButton.setOnClickListener (this)
        // Each input gets two text watchers plus focus and editor-action listeners; watchers added
        // with addTextChangedListener accumulate and are called in the order they were added.
        resetPasswordBinding.confirmInput.addTextChangedListener(PasswordValidationWatcher(this))
        resetPasswordBinding.confirmInput.setOnFocusChangeListener(FocusChangeListener(this, 0))
        resetPasswordBinding.passwordInput.addTextChangedListener(PasswordCheckWatcher(this))
        resetPasswordBinding.passwordInput.setOnFocusChangeListener(InputFocusListener(this, 3))
        resetPasswordBinding.confirmInput.addTextChangedListener(PasswordToggleWatcher(this))
        resetPasswordBinding.passwordInput.addTextChangedListener(PasswordVisibilityWatcher(this))
        resetPasswordBinding.confirmInput.setOnEditorActionListener(ResetPasswordEditorActionListener())
        resetPasswordBinding.passwordInput.setOnEditorActionListener(EditorActionHandler(3))
        // The root touch listener receives this fragment and code 3.
        resetPasswordBinding.root.setOnTouchListener(ViewTouchListener(this, 3))
        return resetPasswordBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Hides the dashboard's bottom navigation, icon and toolbar extras each time the screen
     * returns, then shows the large title and the back arrow.
     */
    override fun onResume() {
        super.onResume()
        dashboardActivity.bottomNavigation?.visibility = View.GONE
        dashboardActivity.primaryIconView?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility  = View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.visibility =  View.VISIBLE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.text =  activity?.resources?.getString(R.string.register_new_password)
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.VISIBLE
        // The back arrow is rebound here on every resume, with ResetPasswordClickListener code 1.
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener (ResetPasswordClickListener(this, 1))

        // Reapplies each layout's state from its current text, since the fields can keep their
        // text when the screen is resumed.
        InputLayoutState.state("${resetPasswordBinding.confirmInput.text}", resetPasswordBinding.confirmLayout)
        InputLayoutState.state("${resetPasswordBinding.passwordInput.text}", resetPasswordBinding.passwordLayout)
        // Hides the subtitle when the password field already holds text.
        if ("${resetPasswordBinding.passwordInput.text}".isNotEmpty()) {
            resetPasswordBinding.subtitleView.visibility = View.INVISIBLE
        }
    }

    /**
     * Undoes the mismatch state that validateConfirmPassword sets on passwordLayout and titleView.
     */
    fun clearConfirmPasswordError() {
        resetPasswordBinding.passwordLayout.isErrorEnabled = false
        resetPasswordBinding.titleView.text = ""
        resetPasswordBinding.titleView.visibility = View.INVISIBLE
    }

    /**
     * Undoes the state set by showNewPasswordError on confirmLayout and hintView.
     */
    fun clearNewPasswordError() {
        resetPasswordBinding.confirmLayout.isErrorEnabled = false
        resetPasswordBinding.hintView.text = ""
        resetPasswordBinding.hintView.visibility = View.INVISIBLE
    }

    /**
     * The literal "error" only puts the layout into its error state; the child at index 1 is
     * hidden and the real message goes to hintView instead.
     */
    fun showNewPasswordError(str: String?) {
        resetPasswordBinding.confirmLayout.error = "error"
        resetPasswordBinding.confirmLayout.getChildAt(1).visibility = View.GONE
        resetPasswordBinding.hintView.visibility = View.VISIBLE
        resetPasswordBinding.hintView.text = str
    }

    /**
     * Compares the two fields case-sensitively; on a mismatch it shows password_do_not_match under
     * passwordLayout and returns, otherwise it clears that error and shows messageView.
     */
    fun validateConfirmPassword() {

        val s = "${resetPasswordBinding.passwordInput.text}"
        val isMatching = s.equals("${resetPasswordBinding.confirmInput.text}", false)
        if (!isMatching) {
            resetPasswordBinding.subtitleView.visibility = View.INVISIBLE
            resetPasswordBinding.messageView.visibility = View.INVISIBLE
            resetPasswordBinding.titleView.visibility = View.VISIBLE
            resetPasswordBinding.passwordLayout.isErrorEnabled = true
            resetPasswordBinding.passwordLayout.setBackgroundResource(R.drawable.et_error_bg)
            val message = activity?.resources?.getString(R.string.password_do_not_match)
            resetPasswordBinding.passwordLayout.error = "error"
            resetPasswordBinding.passwordLayout.getChildAt(1).visibility = View.GONE
            resetPasswordBinding.titleView.visibility = View.VISIBLE
            resetPasswordBinding.titleView.text = message
            return
        } else {
            resetPasswordBinding.messageView.visibility = View.VISIBLE
            resetPasswordBinding.passwordLayout.isErrorEnabled = false
            resetPasswordBinding.passwordLayout.error = null
            resetPasswordBinding.titleView.text = ""
            resetPasswordBinding.titleView.visibility = View.INVISIBLE
        }
    }

    /**
     * Checks confirmInput in a fixed order and reports only the first failure: a_2.E, then length
     * under 8, then a_2.D, then a_2.F. Each failure hides captionView, gives confirmLayout the
     * error background and shows its message through showNewPasswordError.
     */
    fun validateNewPassword() {
        if (resetPasswordBinding.confirmInput.text != null && !a_2.E("${resetPasswordBinding.confirmInput.text}")) {
            "--" + a_2.E("${resetPasswordBinding.confirmInput.text}")
            resetPasswordBinding.captionView.visibility = View.INVISIBLE
            resetPasswordBinding.hintView.visibility = View.VISIBLE
            resetPasswordBinding.confirmLayout.isErrorEnabled = true
            resetPasswordBinding.confirmLayout.setBackgroundResource(R.drawable.et_error_bg)
            val s = activity?.resources?.getString(R.string.character_not_allowed_error)
            showNewPasswordError(s)
            return
        }
        // Counts characters, so "abc1234" (7 characters) stops here, provided it passed a_2.E, and
        // never reaches the a_2.D or a_2.F checks.
        if (resetPasswordBinding.confirmInput.text != null && "${resetPasswordBinding.confirmInput.text}".length < 8) {
            val password = "${resetPasswordBinding.confirmInput.text}"
            "--" + (password.isNotEmpty() && Pattern.compile("^[A-Za-z0-9‘’”“\\!\\\"\\#\\$\\%\\&\\'\\(\\)\\*\\+\\,\\-\\.\\/\\:\\;\\<\\>\\=\\?\\@\\[\\]\\{\\}\\\\\\^\\_\\`\\~\\|]{8,}").matcher(password).find())
            resetPasswordBinding.captionView.visibility = View.INVISIBLE
            resetPasswordBinding.hintView.visibility = View.VISIBLE
            resetPasswordBinding.confirmLayout.isErrorEnabled = true
            resetPasswordBinding.confirmLayout.setBackgroundResource(R.drawable.et_error_bg)
            val s = activity?.resources?.getString(R.string.minimum_length_error)
            showNewPasswordError(s)
            return
        }
        if (resetPasswordBinding.confirmInput.text != null && !a_2.D("${resetPasswordBinding.confirmInput.text}")) {
            "--" + a_2.D("${resetPasswordBinding.confirmInput.text}")
            resetPasswordBinding.captionView.visibility = View.INVISIBLE
            resetPasswordBinding.hintView.visibility = View.VISIBLE
            resetPasswordBinding.confirmLayout.isErrorEnabled = true
            resetPasswordBinding.confirmLayout.setBackgroundResource(R.drawable.et_error_bg)
            val s = activity?.resources?.getString(R.string.enter_one_alphabet_error)
            showNewPasswordError(s)
            return
        }
        if (resetPasswordBinding.confirmInput.text != null && !a_2.F("${resetPasswordBinding.confirmInput.text}")) {
            "--" + a_2.F("${resetPasswordBinding.confirmInput.text}")
            resetPasswordBinding.captionView.visibility = View.INVISIBLE
            resetPasswordBinding.hintView.visibility = View.VISIBLE
            resetPasswordBinding.confirmLayout.isErrorEnabled = true
            resetPasswordBinding.confirmLayout.setBackgroundResource(R.drawable.et_error_bg)
            val s = activity?.resources?.getString(R.string.enter_one_number_error)
            showNewPasswordError(s)
            return
        }
        // Reached only when every check passed: restores the caption and clears both the layout
        // error and the hint text.
        resetPasswordBinding.captionView.visibility = View.VISIBLE
        resetPasswordBinding.confirmLayout.isErrorEnabled = false
        resetPasswordBinding.confirmLayout.error = null
        resetPasswordBinding.hintView.text = ""
        resetPasswordBinding.hintView.visibility = View.INVISIBLE
    }
}
