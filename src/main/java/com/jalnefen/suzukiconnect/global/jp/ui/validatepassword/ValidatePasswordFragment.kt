/*
 * Screen that asks the user to re-enter their password before a PIN reset.
 * ValidatePasswordViewModel reports back through the ValidatePasswordCallback methods. On success,
 * the fragment stores a key from the response in preferences and navigates to the reset-PIN
 * destination. On error, it switches the input into an error style. Registration with
 * DashboardActivity runs from onResume to onPause, and onResume also reconfigures the shared
 * toolbar and clears the field. Back press wipes the "r_key" preference and pops the back stack.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.validatepassword

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.m_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.validatepassword.ValidatePasswordResponse
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.validatepassword.ValidatePasswordViewModel
import agent.InstanaAgent
import app.clicks.ActionClickListener
import app.clicks.FocusListener
import validation.BaseFragment
import app.validatepassword.listeners.PasswordEditorActionListener
import app.validatepassword.listeners.PasswordTextWatcher
import app.validatepassword.listeners.ValidatePasswordCallback
import app.binding.ValidatePasswordBinding
import suzuki.app.A017.SzkCnnctJp.R

class ValidatePasswordFragment : BaseFragment<ValidatePasswordBinding,ValidatePasswordViewModel>(), ValidatePasswordCallback, DashboardActivity.DashboardListener {

    /**
     * Assigned only in onCreateView; every lifecycle and callback method below dereferences it, so
     * none of them may run before the view is inflated.
     */
    internal lateinit var mFragmentValidatePasswordBinding: ValidatePasswordBinding
    internal val validatePasswordViewModel: ValidatePasswordViewModel by viewModels()
    lateinit var dashboardActivity: DashboardActivity
    /**
     * Set true only in onValidateSuccess and false in onValidateError; onStop reads it to decide
     * whether to change the end icon mode.
     */
    var isPasswordValidated = false
    /**
     * Written only by the enabled branch of setErrorState; the disabled branch leaves it
     * unchanged.
     */
    var isError:Boolean = false
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than DashboardActivity, so this screen can only live inside it.
        dashboardActivity = context as DashboardActivity
    }

    @SuppressLint("Range")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mFragmentValidatePasswordBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_validate_password, container, false)

        mFragmentValidatePasswordBinding.lifecycleOwner = viewLifecycleOwner
        mFragmentValidatePasswordBinding.setViewModel(validatePasswordViewModel)
        // Registers this fragment as the view model's callback, which is how onValidateStart,
        // onValidateComplete, onValidateSuccess and onValidateError get invoked.
        validatePasswordViewModel.addListener(this)

        InstanaAgent.trackScreen("ValidatePasswordFragment")

        //method to handle softkey action click
        mFragmentValidatePasswordBinding.passwordInput.setOnEditorActionListener(
            PasswordEditorActionListener(
                this
            )
        )

        // text watcher on the password field
        mFragmentValidatePasswordBinding.passwordInput.addTextChangedListener(PasswordTextWatcher(this))

        // focus change listener on the password field
        mFragmentValidatePasswordBinding.passwordInput.onFocusChangeListener = FocusListener(this, 5)
        return mFragmentValidatePasswordBinding.root
    }

    /**
     * Only non-silent notifications are passed to the dashboard's notification view. Silent ones
     * are only checked against alertId 100 and the stored "isSuspensionPopUpShown" flag.
     */
    override fun showNotification(notificationMessage: NotificationMessage) {

            if (!notificationMessage.isSilentNotification) {
                dashboardActivity.showNotificationView(notificationMessage)
            } else {
                if (notificationMessage.alertId == 100) {
                    if (getPrefsStore()
                            .getBooleanValue("isSuspensionPopUpShown", false) == false
                    ) {
                    }
                }
            }


    }

    override fun onValidateSuccess(validatePasswordResponse: ValidatePasswordResponse) {
        isPasswordValidated = true
        setErrorState(false)
        // The safe calls mean a response without result or data stores null under "pwd key"
        // instead of throwing.
        getPrefsStore().putString(
            "pwd key",
            validatePasswordResponse.result?.data?.pwd_key
        )
        /*Navigate to rest mobile pin fragment*/
        if(view != null){
            // The preceding view check keeps requireView from throwing when the callback arrives
            // after the view has been destroyed.
            Navigation.findNavController(requireView())
                .navigate(R.id.action_navigationFragment_to_fragment_reset_mpin,null, null)
        }
    }

    override fun onValidateStart() {
        hideProgress()
    }

    override fun onValidateComplete() {
        showProgress(activity?.resources?.getString(R.string.progress_loading_text))

    }

    override fun onValidateError(errorResponse: ErrorResponse) {
        isPasswordValidated = false
        setErrorState(true)
    }

    override fun onPause() {
        super.onPause()
        // Undoes the addListener in onResume, so the fragment is registered with the activity only
        // while resumed.
        dashboardActivity.removeListener(this)

        m_2.hideKeyboard(mFragmentValidatePasswordBinding.passwordInput)
    }

    override fun onResume() {
        // configure the dashboard toolbar for this screen
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.editGeofence)?.visibility = View.GONE
        dashboardActivity.bottomNavigation?.visibility = View.GONE
        dashboardActivity.bottomNavigation?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.layoutAboutGeoFence)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility = View.VISIBLE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.expand)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.VISIBLE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility = View.GONE
        dashboardActivity.toolbar?.let {
            it.findViewById<ImageView>(R.id.ivClose)?.let {
                it.setColorFilter(ContextCompat.getColor(dashboardActivity,com.bratetor.android.zms.maps.R.color.black), PorterDuff.Mode.SRC_IN)
            }
        }
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.updated_time)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screen_title)?.text = activity?.resources?.getString(R.string.reset_remote_pin)
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE
        // The close icon gets a fresh ActionClickListener on every resume; setOnClickListener
        // replaces any earlier listener, so handlers do not pile up.
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivClose)?.setOnClickListener(ActionClickListener(this, 24))
       super.onResume()
        // Padding is chosen from the text present before the clear below. For example, returning
        // to the screen with "abc" typed gives bottom padding 0, even though the field is then
        // emptied; a field that was already empty gets 35.
        if (mFragmentValidatePasswordBinding.passwordInput.text.toString().isEmpty()){
            mFragmentValidatePasswordBinding.passwordLayout.setPadding(8 ,0 ,0 ,35 )
        } else{
            mFragmentValidatePasswordBinding.passwordLayout.setPadding(8 ,0 ,0 ,0 )
        }
        // Any typed password is discarded on each resume, so it is not kept across pause and
        // resume.
        mFragmentValidatePasswordBinding.passwordInput.setText("")
        m_2.showKeyboard(mFragmentValidatePasswordBinding.passwordInput)
        dashboardActivity.addListener(this)
        // Masking is reapplied after clearing, so the field starts hidden each time the screen
        // resumes.
        mFragmentValidatePasswordBinding.passwordInput.transformationMethod = PasswordTransformationMethod.getInstance()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // back press only reaches it while this view exists.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackCallback)
    }

    /**
     * Created enabled (true), so it consumes back presses instead of letting the activity handle
     * them.
     */
    private val onBackCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            getPrefsStore().putString(
                "r_key",
                null
            )
            // popBackStack is skipped when the view is gone, because findNavController needs the
            // fragment to be attached to a navigation host.
            if (view != null) {
                findNavController().popBackStack()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Only a fragment that passed validation changes the end icon mode when stopped.
        if (isPasswordValidated) {
            mFragmentValidatePasswordBinding.let {
                it.passwordLayout!!.endIconMode = 0
            }
        }
    }

    /**
     * Toggles the input between the error look and the normal look. The same views are set in both
     * branches so that each call fully overrides the previous state.
     */
    fun setErrorState(enabled: Boolean) {
        if(enabled) {
            isError = true
            mFragmentValidatePasswordBinding.passwordLayout.setBackgroundResource(R.drawable.et_error_bg)
            mFragmentValidatePasswordBinding.passwordLayout.isErrorEnabled = true
            // In error mode the layout's second child view is hidden; the normal branch does not
            // touch its visibility.
            mFragmentValidatePasswordBinding.passwordLayout.getChildAt(1).visibility = View.GONE
            mFragmentValidatePasswordBinding.passwordLayout.error = activity?.resources?.getString(R.string.password)
            mFragmentValidatePasswordBinding.passwordVisibility!!.visibility = View.VISIBLE
            mFragmentValidatePasswordBinding.errorText!!.visibility = View.VISIBLE
        } else {
            mFragmentValidatePasswordBinding.passwordLayout.setBackgroundResource(R.drawable.et_login_bg_color)
            mFragmentValidatePasswordBinding.passwordLayout.isErrorEnabled = false
            mFragmentValidatePasswordBinding.passwordLayout.error = null
            mFragmentValidatePasswordBinding.passwordVisibility!!.visibility = View.GONE
            mFragmentValidatePasswordBinding.errorText!!.visibility = View.GONE
        }
    }
}
