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

import clicks.InputFocusListener
import app.clicks.ViewTouchListener
import app.context.ContextHolder
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.resetpassword.ResetPasswordResponse
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.resetpassword.ResetPasswordViewModel
import app.binding.TextInputFormBinding
import dialogs.DialogActionListener
import app.secondaryuser.EditorActionHandler
import kotlinx.coroutines.launch
import agent.InstanaAgent
import app.resetpassword.ResetPasswordCoroutine
import resetpassword.BaseFragment
import resetpassword.FocusChangeListener
import resetpassword.ui.PasswordCheckWatcher
import resetpassword.ui.PasswordToggleWatcher
import resetpassword.ui.PasswordValidationWatcher
import resetpassword.ui.PasswordVisibilityWatcher
import resetpassword.ui.ResetPasswordCallback
import resetpassword.ui.ResetPasswordClickListener
import resetpassword.ResetPasswordEditorActionListener
import resetpassword.ui.ResetPasswordFragmentArgs
import resetpassword.ui.ResetPasswordToCompletePasswordAction

import suzuki.app.A017.SzkCnnctJp.R

import java.util.regex.Pattern

class ResetPasswordFragment : BaseFragment<TextInputFormBinding, ResetPasswordViewModel>(),
    ResetPasswordCallback, View.OnClickListener {

    var dialog: Dialog? = null
    lateinit var resetPasswordBinding: TextInputFormBinding
    val viewModel: ResetPasswordViewModel by viewModels()
    lateinit var dashboardActivity: DashboardActivity
    val args: ResetPasswordFragmentArgs by navArgs()

    companion object {
        const val initialFlag = 0
        fun updateSubmitButton(fragment: ResetPasswordFragment) {
            val pattern: Pattern =
                Pattern.compile("^(?=.*[a-zA-Z])(?=.*[0-9])[A-Za-z0-9-@%\\[\\}'!/#$^?:;,‘’”“\\(\"\\)~|`.*&\\{>\\]<_]{8,}\$")
            val s = "${fragment.resetPasswordBinding.newPasswordEt.text}"
            // The anchors make find() test the whole string, so one disallowed character anywhere
            // rejects the password.
            val isPasswordValid = fragment.resetPasswordBinding.newPasswordEt.text != null && s.isNotEmpty() && pattern.matcher(s).find()
            val isConfirmMatching = fragment.resetPasswordBinding.confirmPasswordEt.text != null &&
                "${fragment.resetPasswordBinding.confirmPasswordEt.text}".equals("${fragment.resetPasswordBinding.newPasswordEt.text}", false)
            // The button is enabled only when both rules hold; the card elevation below follows
            // that state, raised when enabled and flat when disabled.
            fragment.resetPasswordBinding.btnSignIn.isEnabled = isPasswordValid && isConfirmMatching
            if (fragment.resetPasswordBinding.btnSignIn.isEnabled) {
                fragment.resetPasswordBinding.mainLoginContainer.cardElevation = 15.0f
            } else {
                fragment.resetPasswordBinding.mainLoginContainer.cardElevation = 0.0f
            }
        }
    }

    override fun onError(response: ErrorResponse) {
        hideLoader()
        if (response.error.isNotEmpty()) {
            " reset password fail : " + response.error[0].errorMessage
            // Showing a dialog only when none is held keeps repeated errors from stacking dialogs,
            // and skipping a finishing activity avoids showing one on a window being torn down.
            if (dialog == null && !activity?.isFinishing!!) {
                dialog = m_2.showGenericAlertDialog(
                    activity,
                    response.error[0].errorTitle,
                    response.error[0].errorMessage,
                    activity?.resources?.getString(R.string.ok),
                    DialogActionListener(
                        11,
                        this,
                        response
                    )
                )
                dialog?.show()
            }
        }
    }

    override fun onSuccess(response: ResetPasswordResponse) {
        " set password success : " + response.toString()
        hideLoader()
        // The complete-password screen needs both values, so navigation happens only when both are
        // set; otherwise the user stays on this screen with the loader hidden.
        if (viewModel.emailId != null && viewModel.password != null) {
            val action = ResetPasswordToCompletePasswordAction(
                viewModel.emailId!!, viewModel.password!!)
            Navigation.findNavController(this.requireView()).navigate(action)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a DashboardActivity; the cast throws ClassCastException for any other
        // host, and onResume relies on this field.
        dashboardActivity = context as DashboardActivity
    }

    override fun onClick(view: View?) {
        if (view?.id == resetPasswordBinding.btnSignIn.id) {
            // The confirm field is used because the submit button is enabled only when it equals
            // the new-password field exactly.
            viewModel.password = "${resetPasswordBinding.confirmPasswordEt.text}"
            if (activity != null) {
                val fragmentActivity = requireActivity()
                // Create the shared holder once before starting the request
                if (ContextHolder.instance == null) {
                    synchronized(ContextHolder.lock) {
                        // Checking again under the lock means two threads that both passed the
                        // outer check still create only one holder.
                        if (ContextHolder.instance == null) {
                            ContextHolder.instance = ContextHolder(fragmentActivity)
                        }
                    }
                }
                ContextHolder.instance!!
                val model = viewModel
                // Work launched in viewModelScope is cancelled when the view model is cleared, and
                // the result comes back through onSuccess or onError.
                model.viewModelScope.launch { ResetPasswordCoroutine(model).invokeSuspend() }
                // The loader stays up until onSuccess or onError hides it.
                showLoader(activity?.resources?.getString(R.string.loading))
            } else if (activity != null) {
                if (!activity?.isFinishing!!) {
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
        resetPasswordBinding = DataBindingUtil.inflate<TextInputFormBinding>(
            inflater,
            R.layout.fragment_reset_password,
            container,
            false
        )
        // The view lifecycle owner lets LiveData bindings stop updating once the view is
        // destroyed, even while the fragment lives on.
        resetPasswordBinding.lifecycleOwner = viewLifecycleOwner
        resetPasswordBinding.viewModel = viewModel
        // The callback is registered and key and emailId are copied from the navigation arguments
        // before any click can start the request, which reads them from the view model.
        viewModel.setCallback(this)
        viewModel.key = args.key
        viewModel.emailId = args.emailId
        InstanaAgent.trackScreen("ResetPasswordFragment")
        resetPasswordBinding.btnSignIn.setOnClickListener(this)
        resetPasswordBinding.btnSignIn.setOnClickListener (this)
        resetPasswordBinding.newPasswordEt.addTextChangedListener(PasswordValidationWatcher(this))
        resetPasswordBinding.newPasswordEt.setOnFocusChangeListener(FocusChangeListener(this, 0))
        resetPasswordBinding.confirmPasswordEt.addTextChangedListener(PasswordCheckWatcher(this))
        resetPasswordBinding.confirmPasswordEt.setOnFocusChangeListener(InputFocusListener(this, 3))
        resetPasswordBinding.newPasswordEt.addTextChangedListener(PasswordToggleWatcher(this))
        resetPasswordBinding.confirmPasswordEt.addTextChangedListener(PasswordVisibilityWatcher(this))
        resetPasswordBinding.newPasswordEt.setOnEditorActionListener(ResetPasswordEditorActionListener())
        resetPasswordBinding.confirmPasswordEt.setOnEditorActionListener(EditorActionHandler(3))
        resetPasswordBinding.root.setOnTouchListener(ViewTouchListener(this, 3))
        return resetPasswordBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The toolbar and bottom navigation belong to the shared host activity, so they are reset
        // on every resume; another screen may have changed them while this one was away.
        dashboardActivity.bottomNavigation?.visibility = View.GONE
        dashboardActivity.primaryIconView?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility  = View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.visibility =  View.VISIBLE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.text =  activity?.resources?.getString(R.string.register_new_password)
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.VISIBLE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener (ResetPasswordClickListener(this, 1))

        // Field state is applied again on return, because the text can persist while the
        // decorations were reset.
        InputLayoutState.state("${resetPasswordBinding.newPasswordEt.text}", resetPasswordBinding.newPasswordInput)
        InputLayoutState.state("${resetPasswordBinding.confirmPasswordEt.text}", resetPasswordBinding.confirmPasswordInput)
        if ("${resetPasswordBinding.confirmPasswordEt.text}".isNotEmpty()) {
            resetPasswordBinding.detailsTilTextConfirmpassword.visibility = View.INVISIBLE
        }
    }

    fun clearConfirmPasswordError() {
        resetPasswordBinding.confirmPasswordInput.isErrorEnabled = false
        resetPasswordBinding.detailsTilTextError.text = ""
        resetPasswordBinding.detailsTilTextError.visibility = View.INVISIBLE
    }

    fun clearNewPasswordError() {
        resetPasswordBinding.newPasswordInput.isErrorEnabled = false
        resetPasswordBinding.errorMsgDetailsPass.text = ""
        resetPasswordBinding.errorMsgDetailsPass.visibility = View.INVISIBLE
    }

    fun showNewPasswordError(str: String?) {
        resetPasswordBinding.newPasswordInput.error = "error"
        // The layout's own error text is hidden by hiding its child at index 1, so the message
        // shows only in errorMsgDetailsPass; the "error" string just switches the layout into its
        // error state.
        resetPasswordBinding.newPasswordInput.getChildAt(1).visibility = View.GONE
        resetPasswordBinding.errorMsgDetailsPass.visibility = View.VISIBLE
        resetPasswordBinding.errorMsgDetailsPass.text = str
    }

    fun validateConfirmPassword() {

        val s = "${resetPasswordBinding.confirmPasswordEt.text}"
        // The comparison is case-sensitive; an empty confirm field matches an empty new-password
        // field.
        val isMatching = s.equals("${resetPasswordBinding.newPasswordEt.text}", false)
        if (!isMatching) {
            resetPasswordBinding.detailsTilTextConfirmpassword.visibility = View.INVISIBLE
            resetPasswordBinding.imgConfirmPasswordCorrect.visibility = View.INVISIBLE
            resetPasswordBinding.detailsTilTextError.visibility = View.VISIBLE
            resetPasswordBinding.confirmPasswordInput.isErrorEnabled = true
            resetPasswordBinding.confirmPasswordInput.setBackgroundResource(R.drawable.et_error_bg)
            val message = activity?.resources?.getString(R.string.password_do_not_match)
            resetPasswordBinding.confirmPasswordInput.error = "error"
            resetPasswordBinding.confirmPasswordInput.getChildAt(1).visibility = View.GONE
            resetPasswordBinding.detailsTilTextError.visibility = View.VISIBLE
            resetPasswordBinding.detailsTilTextError.text = message
            return
        } else {
            resetPasswordBinding.imgConfirmPasswordCorrect.visibility = View.VISIBLE
            resetPasswordBinding.confirmPasswordInput.isErrorEnabled = false
            resetPasswordBinding.confirmPasswordInput.error = null
            resetPasswordBinding.detailsTilTextError.text = ""
            resetPasswordBinding.detailsTilTextError.visibility = View.INVISIBLE
        }
    }

    /**
     * The checks run in a fixed order and return at the first failure, so exactly one message is
     * shown at a time. Reordering them changes which message the user sees first.
     */
    fun validateNewPassword() {
        if (resetPasswordBinding.newPasswordEt.text != null && !a_2.E("${resetPasswordBinding.newPasswordEt.text}")) {
            "--" + a_2.E("${resetPasswordBinding.newPasswordEt.text}")
            resetPasswordBinding.imgCorrect.visibility = View.INVISIBLE
            resetPasswordBinding.errorMsgDetailsPass.visibility = View.VISIBLE
            resetPasswordBinding.newPasswordInput.isErrorEnabled = true
            resetPasswordBinding.newPasswordInput.setBackgroundResource(R.drawable.et_error_bg)
            val s = activity?.resources?.getString(R.string.character_not_allowed_error)
            showNewPasswordError(s)
            return
        }
        // Length counts UTF-16 chars, so "abc1234" (7) is rejected here and "abc12345" (8) moves
        // on to the next check.
        if (resetPasswordBinding.newPasswordEt.text != null && "${resetPasswordBinding.newPasswordEt.text}".length < 8) {
            val password = "${resetPasswordBinding.newPasswordEt.text}"
            "--" + (password.isNotEmpty() && Pattern.compile("^[A-Za-z0-9‘’”“\\!\\\"\\#\\$\\%\\&\\'\\(\\)\\*\\+\\,\\-\\.\\/\\:\\;\\<\\>\\=\\?\\@\\[\\]\\{\\}\\\\\\^\\_\\`\\~\\|]{8,}").matcher(password).find())
            resetPasswordBinding.imgCorrect.visibility = View.INVISIBLE
            resetPasswordBinding.errorMsgDetailsPass.visibility = View.VISIBLE
            resetPasswordBinding.newPasswordInput.isErrorEnabled = true
            resetPasswordBinding.newPasswordInput.setBackgroundResource(R.drawable.et_error_bg)
            val s = activity?.resources?.getString(R.string.minimum_length_error)
            showNewPasswordError(s)
            return
        }
        if (resetPasswordBinding.newPasswordEt.text != null && !a_2.D("${resetPasswordBinding.newPasswordEt.text}")) {
            "--" + a_2.D("${resetPasswordBinding.newPasswordEt.text}")
            resetPasswordBinding.imgCorrect.visibility = View.INVISIBLE
            resetPasswordBinding.errorMsgDetailsPass.visibility = View.VISIBLE
            resetPasswordBinding.newPasswordInput.isErrorEnabled = true
            resetPasswordBinding.newPasswordInput.setBackgroundResource(R.drawable.et_error_bg)
            val s = activity?.resources?.getString(R.string.enter_one_alphabet_error)
            showNewPasswordError(s)
            return
        }
        if (resetPasswordBinding.newPasswordEt.text != null && !a_2.F("${resetPasswordBinding.newPasswordEt.text}")) {
            "--" + a_2.F("${resetPasswordBinding.newPasswordEt.text}")
            resetPasswordBinding.imgCorrect.visibility = View.INVISIBLE
            resetPasswordBinding.errorMsgDetailsPass.visibility = View.VISIBLE
            resetPasswordBinding.newPasswordInput.isErrorEnabled = true
            resetPasswordBinding.newPasswordInput.setBackgroundResource(R.drawable.et_error_bg)
            val s = activity?.resources?.getString(R.string.enter_one_number_error)
            showNewPasswordError(s)
            return
        }
        // The success state is reached only after all four checks pass, and it clears every error
        // left by an earlier failure.
        resetPasswordBinding.imgCorrect.visibility = View.VISIBLE
        resetPasswordBinding.newPasswordInput.isErrorEnabled = false
        resetPasswordBinding.newPasswordInput.error = null
        resetPasswordBinding.errorMsgDetailsPass.text = ""
        resetPasswordBinding.errorMsgDetailsPass.visibility = View.INVISIBLE
    }
}
