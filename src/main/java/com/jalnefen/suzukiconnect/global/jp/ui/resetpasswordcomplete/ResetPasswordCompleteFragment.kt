/*
 * Shows the password-reset-complete screen and signs the user in again with the reset credentials
 * when its button is tapped. onCreateView copies the email and password from the navigation
 * arguments into the view model and registers the fragment as its sign-in listener. A tap launches
 * ResetPasswordRequestBlock in the view model's scope and shows progress, and the result arrives
 * through onSignInSuccess or onSignInError. On success, tokens and the contract id go to
 * prefsStore, and the vehicle and user data go to the shared login view model.
 * navigateToNextScreen then picks the next screen from that data, so sharedLoginViewModel must
 * already be set by onViewCreated.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.resetpasswordcomplete

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.m_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import agent.InstanaAgent
import app.binding.ButtonBaseBinding
import fragments.BaseFragment
import app.resetpassword2.ResetPasswordCompleteFragmentArgs
import app.resetpassword2.SignInListener
import app.context.ContextHolder
import app.context.isNetworkConnected
import app.observer.ObserverCallback
import resetpassword.ResetPasswordRequestBlock
import util.StringFormatter

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.signin.response.SignInResponse
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.resetpasswordcomplete.ResetPasswordCompleteViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.signin.SharedLoginViewModel

import kotlinx.coroutines.launch

import suzuki.app.A017.SzkCnnctJp.R

/**
 * Uses ButtonBaseBinding and its own view model type, receives sign-in results as a
 * SignInListener, and handles its button clicks itself.
 */
class ResetPasswordCompleteFragment : BaseFragment<ButtonBaseBinding, ResetPasswordCompleteViewModel>(),
    SignInListener, View.OnClickListener {
    /**
     * Scoped to this fragment, so it and its viewModelScope outlive view recreation but not the
     * fragment.
     */
    val viewModel: ResetPasswordCompleteViewModel by viewModels()

    /**
     * Assigned in onCreateView; reading it earlier, as onClick does, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var doneResetPasswordBinding : ButtonBaseBinding
    /**
     * Set in onAttach by casting the host context, so any host other than DashboardActivity throws
     * ClassCastException.
     */
    private lateinit var dashboardActivity: DashboardActivity
    /**
     * The dialog currently on screen; each dialog's button sets it back to null, which lets a
     * later error open a new one.
     */
    var dialog: Dialog? = null
    /**
     * Stays null until onViewCreated, so the navigation methods find no vehicles and do nothing if
     * they run earlier.
     */
    private var sharedLoginViewModel: SharedLoginViewModel? = null
    private val args: ResetPasswordCompleteFragmentArgs by navArgs()

    companion object {
        // Lives in the companion, so every instance shares one flag; each onCreateView resets it
        // to false.
        val completionFlag = MutableLiveData<Boolean>()
    }

    override fun onSignInError(response: ErrorResponse) {
        // Progress dismissal is scheduled before any check, so it stops even when no dialog can be
        // shown.
        scheduleProgressDismiss()
        var view = activity
        // Only the first error in the response is shown, and only while no dialog is
        // showing and the activity is not finishing.
        if (response.error.isNotEmpty() && dialog?.isShowing != true && view != null) {
            if (!view.isFinishing) {
                // Casts the first entry to ErrorResponse.Error; an entry of another type throws
                // ClassCastException.
                dialog = m_2.showGenericDialog(
                    view, (response.error[0] as ErrorResponse.Error).errorTitle,
                    (response.error[0] as ErrorResponse.Error).errorMessage,
                    resources.getString(R.string.okay),
                    {
                        dialog?.dismiss()
                        dialog = null
                    }, null,
                    null
                )

                dialog?.show()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        dashboardActivity = context as DashboardActivity
    }
    override fun onClick(view: View?) {
        when (view?.id) {
            // Only the done button is handled; clicks from any other view id are ignored.
            doneResetPasswordBinding.bt.id -> {
                if(activity!=null && isNetworkConnected(activity)) {
                    val hostActivity = requireActivity()
                    // Create the shared instance once (double-checked locking)
                    if (ContextHolder.instance == null) {
                        synchronized(ContextHolder.lock) {
                            if (ContextHolder.instance == null) {
                                ContextHolder.instance = ContextHolder(hostActivity)
                            }
                        }
                    }
                    ContextHolder.instance!!
                    // Resets the retry counter to 0 before each new request from a tap.
                    viewModel.retryCount = 0
                    viewModel.viewModelScope.launch {
                        // The request runs in the view model's scope rather than the view's, so it
                        // continues if the view is recreated mid-request.
                        ResetPasswordRequestBlock.invoke(viewModel)
                    }
                    // Shown after the launch; both sign-in callbacks schedule its dismissal.
                    showProgress(resources.getString(R.string.loading))
                }
                else{
                    if(activity!=null) {
                        var view = activity
                        if (view != null && !view.isFinishing) {
                            // Without a connection no request is sent; a close-only error dialog
                            // is shown instead.
                            dialog = m_2.showGenericDialog(
                                view, resources.getString(R.string.error),
                                resources.getString(R.string.no_internet),
                                resources.getString(R.string.close),
                                {
                                    dialog?.dismiss()
                                    dialog = null
                                }, null,
                                null
                            )
                            dialog?.show()
                        }
                    }
                }

            }

        }


    }

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ADJUST_PAN pans the window rather than resizing it when the keyboard opens.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        doneResetPasswordBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_done_reset_password,
            container,
            false,
            null
        )
        // Ties binding observation to the view's lifecycle, so bound LiveData stops updating when
        // the view is destroyed.
        doneResetPasswordBinding.lifecycleOwner = viewLifecycleOwner
        doneResetPasswordBinding.bindViewModel()
        // Listener and credentials are set here, before the button can be tapped, so a request
        // always has the email and password from the arguments.
        viewModel.setSignInListener(this)
        viewModel.email = args.emailID
        viewModel.password = args.pass
        InstanaAgent.trackScreen("ResetPasswordCompleteFragment")

        doneResetPasswordBinding.bt.setOnClickListener(this)

        // Resets the shared flag each time the view is created; postValue applies it
        // asynchronously on the main thread.
        completionFlag.postValue(false)

        return doneResetPasswordBinding.root

    }

    override fun onResume() {
        super.onResume()
        // Each resume hides the host's bottom navigation and toolbar controls, leaving only the
        // big title with the completed-reset text.
        dashboardActivity.bottomNavigation?.visibility = View.GONE
        dashboardActivity.primaryIconView?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.let {toolbar ->
            toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.visibility =
            View.VISIBLE
            toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.text =
            resources.getString(R.string.title_password_reset_completed)
        }
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.GONE

    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        if (activity != null) {
            // A missing host activity or a null lookup throws Exception("Invalid Activity"), which
            // aborts view creation.
            sharedLoginViewModel =
                StringFormatter.findViewModel(requireActivity(), SharedLoginViewModel::class.java)
                    ?: throw Exception("Invalid Activity")
        } else {
            throw Exception("Invalid Activity")
        }
        // A true value (the concurrent-session pop-up confirmed) signs in again.
        completionFlag.observe(viewLifecycleOwner, ObserverCallback(this, 11))
    }
    fun navigateToNextScreen(){
        // Only the first primary vehicle is checked. An unset remote PIN that was not skipped
        // comes before any DCM status. DCM statuses are compared to string resources, ignoring
        // case. When both vehicle lists are empty or missing, nothing happens.
        if((sharedLoginViewModel?.vehicleData?.primary_vehicle_list?.size ?: 0)>0){
            // For example, one primary vehicle with REMOTE_PIN 0 and mpin_flow_skipped false opens
            // the remote PIN screen, whatever its DCM_STATUS.
            if ((sharedLoginViewModel?.userDetails?.REMOTE_PIN == 0) && !viewModel.prefsStore.getBoolean("mpin_flow_skipped",false)!!) {
                findNavController()?.navigate(R.id.about_remote_pin)
            }
            else if((sharedLoginViewModel?.vehicleData?.primary_vehicle_list?.get(0)?.DCM_STATUS?.equals(context?.resources?.getString(R.string.under_execution),true)) == true && !viewModel.prefsStore.getBoolean("dcm_flow_skipped",false)!!){
                findNavController()?.navigate(R.id.dcm_vehicle_progression_fragment)
            }
            else if((sharedLoginViewModel?.vehicleData?.primary_vehicle_list?.get(0)?.DCM_STATUS?.equals(context?.resources?.getString(R.string.failed),true)) == true && !viewModel.prefsStore.getBoolean("dcm_flow_skipped",false)!!){
                findNavController()?.navigate(R.id.dcm_failure_screen)
            }
            else if((sharedLoginViewModel?.vehicleData?.primary_vehicle_list?.get(0)?.DCM_STATUS?.equals(context?.resources?.getString(R.string.pending_active),true)) == true && !viewModel.prefsStore.getBoolean("dcm_flow_skipped",false)!!){
                findNavController()?.navigate(R.id.urging_ig_on_screen)
            }
            else if((sharedLoginViewModel?.vehicleData?.primary_vehicle_list?.get(0)?.DCM_STATUS?.equals(context?.resources?.getString(R.string.activated),true)) == true){

                // ECALL_FLAG 0 with ecall_flow_skipped false opens the eCall screen; any other
                // flag value or a skipped flow goes to the dashboard.
                if(sharedLoginViewModel?.vehicleData?.primary_vehicle_list?.get(0)?.ECALL_FLAG==0) {
                    if (!viewModel.prefsStore.getBoolean("ecall_flow_skipped",false)!!){
                        findNavController()?.navigate(R.id.fragment_ecall)
                    }else{
                        navigateToDashboard()
                    }
                }else{
                    navigateToDashboard()
                }
            }
            else{
                // Any other status, or none, goes straight to the dashboard.
                navigateToDashboard()
            }
        }else if((sharedLoginViewModel?.vehicleData?.secondary_vehicle_list?.size ?: 0)>0){
            // Users with only secondary vehicles always go to the dashboard and skip the PIN, DCM
            // and eCall checks.
            navigateToDashboard()
        }

    }

    fun navigateToDashboard(){
        // Does nothing once the fragment's view is gone, so findNavController is not called on a
        // detached fragment.
        if(view!=null) {

            // Primary vehicles take precedence: with 1 primary and 2 secondary vehicles, the
            // secondary dashboard is hidden and the user is marked primary.
            if (sharedLoginViewModel?.vehicleData?.primary_vehicle_list != null && sharedLoginViewModel?.vehicleData?.primary_vehicle_list?.size!! > 0) {

                viewModel.prefsStore.putBoolean("SECONDARY DASHBOARD VISIBILITY", false)

                dashboardActivity.setPrimaryUser(true)
            } else if (sharedLoginViewModel?.vehicleData?.secondary_vehicle_list != null && sharedLoginViewModel?.vehicleData?.secondary_vehicle_list?.size!! > 0) {
                viewModel.prefsStore.putBoolean("SECONDARY DASHBOARD VISIBILITY", true)
                dashboardActivity.setPrimaryUser(false)

            }
            // Runs even when both lists are empty, in which case neither the user type nor the
            // visibility preference is changed.
            findNavController().navigate(
                R.id.action_reset_password_to_dashboardFragment
            )
        }
    }

    override fun onSignInSuccess(response: SignInResponse) {
        scheduleProgressDismiss()
        // toString on a null chain gives the text "null", so a missing email, refresh token or
        // contract id is stored as that string.
        val email = response.result?.data?.user_details?.EMAIL_ID.toString()
        with(viewModel.prefsStore) {
            putString("email", email)
            putBoolean("is_login", true)
            putString("key_jwt_token", response.tkn)
            putString("refresh_token", response.refreshToken.toString())
            // The contract id comes from the first primary vehicle, otherwise from the first
            // secondary one; with both lists empty, no id is written.
            if (response.result?.data?.vehicle_data?.primary_vehicle_list != null && response.result?.data?.vehicle_data?.primary_vehicle_list!!.size > 0) {
                putString("contract_id",
                    response.result?.data?.vehicle_data?.primary_vehicle_list?.get(0)?.CONTRACT_ID.toString())
            } else if (response.result?.data?.vehicle_data?.secondary_vehicle_list != null && response.result?.data?.vehicle_data?.secondary_vehicle_list?.size!! > 0) {
                putString("contract_id",
                    response.result?.data?.vehicle_data?.secondary_vehicle_list?.get(0)?.CONTRACT_ID.toString())
            }
            // The sum exists only if both lists are present: 2 primary plus 1 secondary gives 3,
            // while a missing secondary list gives null, which is posted as is.
            var totalCount =
                response.result?.data?.vehicle_data?.secondary_vehicle_list?.size?.let { response.result?.data?.vehicle_data?.primary_vehicle_list?.size?.plus(it) }

            dashboardActivity.getActivityViewModel().contactCount.postValue(totalCount)
            // Stored before navigating because navigateToNextScreen and navigateToDashboard read
            // vehicleData and userDetails from here.
            sharedLoginViewModel?.vehicleData = response.result?.data?.vehicle_data
            sharedLoginViewModel?.userDetails = response.result?.data?.user_details
                    // On Android 13 and later, the notification permission explainer comes first
                    // until notificationpopupshown is true; other versions go straight to the
                    // next-screen logic.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (viewModel.prefsStore.getBoolean("notificationpopupshown", false) == false) {
                            findNavController()?.navigate(R.id.notification_permission_about)
                        } else {
                            navigateToNextScreen()
                        }
                    } else {
                        navigateToNextScreen()
                    }
        }

    }
}
