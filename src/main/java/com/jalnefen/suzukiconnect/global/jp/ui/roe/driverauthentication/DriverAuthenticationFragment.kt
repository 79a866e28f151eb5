/*
 * Drives the driver-authentication screen inside DashboardActivity: it loads RoE status through
 * DriverAuthenticationViewModel, renders the status and threshold texts, and enables or disables
 * the start button. The view model reports back through the RoeCallback methods onRoeLoaded and
 * onRoeError, which fill the view-model fields, set the texts and show failure or error dialogs.
 * An activity-scoped StatusViewModel is shared state: its visibility and message LiveData drive
 * the progress dialog, the rotating image and the message text, and they are reset to null on
 * pause. onResume configures the toolbar, starts a fetch unless already verified and registers for
 * dashboard notifications; onPause undoes this.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.roe.driverauthentication

import agent.InstanaAgent
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.m_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.i_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.inject.driverauth.HiltDriverAuthenticationFragment
import app.inject.driverauth.RoeCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.roe.response.GetRoeResponse
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.roe.driverauthentication.DriverAuthenticationViewModel
import app.base.BaseBindingFragment
import app.binding.DialogButtonBinding
import java.math.BigInteger
import app.context.ContextHolder
import suzuki.app.A017.SzkCnnctJp.R
import app.viewmodel.StatusViewModel

class DriverAuthenticationFragment : HiltDriverAuthenticationFragment<DialogButtonBinding, DriverAuthenticationViewModel>(),
    View.OnClickListener, RoeCallback, DashboardActivity.DashboardListener {
    internal lateinit var binding: DialogButtonBinding
    /**
     * Fragment-scoped view model; it is both the data holder for the loaded RoE fields and the
     * source of onRoeLoaded/onRoeError callbacks once setCallback(this) has run.
     */
    internal val viewModel: DriverAuthenticationViewModel by viewModels()
    /**
     * The JVM getter is renamed because the default name getDashboardActivity would clash with the
     * explicit getDashboardActivity() function declared at the end of the class.
     */
    @get:JvmName("dashboardActivityOf")
    lateinit var dashboardActivity: DashboardActivity
    internal var bottomSheet: BottomSheetDialog? = null
    private var contractId: String? = null
    companion object {
        /**
         * Compared against viewModel.vehicleId in onClick to choose between opening the odometer
         * screen and signalling navigation.
         */
        const val UNSET = 0
    }
    /**
     * Obtained from the activity's ViewModelProvider in onCreateView, so it is shared with
     * everything else using StatusViewModel in the same activity; null until then.
     */
    internal var sharedState: StatusViewModel? = null
    /**
     * Set only when the failure dialog is built in onRoeLoaded; while non-null it stops that
     * dialog from being built again on later loads.
     */
    internal var authFailedDialog: Dialog? = null
    internal var authErrorDialog: Dialog? = null
    // The status text last shown for the loaded RoE data.
    internal var data: CharSequence? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host is not a DashboardActivity, so every
        // later dashboardActivity access can assume it is set.
        dashboardActivity = context as DashboardActivity
    }
    override fun onClick(view: View?) {
        when(view?.id)
        {
            R.id.btnStartDriverAuth -> {
                // vehicleId holds isSconnectStopped from the last load; with 0 the odometer screen
                // opens with the current contract id, any other value (or null) only posts true to
                // the shared navigation LiveData.
                if(viewModel.vehicleId == UNSET) {
                   //move to Odometer Section
                    val bundle = Bundle()
                    bundle.putString("contractID",contractId)
                    dashboardActivity.navController.navigate(R.id.fragment_roe_odometer,bundle,null)
                } else {
                    BaseBindingFragment.navigationLiveData.value = true
                }

            }
            else -> return
        }
    }
    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_driver_authentication, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.bindViewModel()
        // Paired with setCallback(null) in onDestroyView so the view model only calls back while
        // this view and binding exist.
        viewModel.setCallback(this)
        InstanaAgent.trackScreen("DriverAuthenticationFragment")
        binding.button.setOnClickListener(this)
        binding.divider.findViewById<ImageView>(R.id.crossBtn).setOnClickListener(this)
        requirePreferenceManager().putString("fragment_tag", "DriverAuthenticationFragment")
        val activity = activity
        if (activity != null) {
            // Activity scope lets other screens and this one see the same visibility and message
            // values.
            sharedState = ViewModelProvider(activity)[StatusViewModel::class.java]
        } else {
            throw Exception("Invalid Activity")
        }
        // true dismisses the progress dialog, false shows it via onLoadEnd; either way the image
        // spins, while null hides it and stops the animation.
        sharedState?.visibility?.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                if(!it){
                    onLoadEnd()
                } else {
                    dismissProgressIfShowing()
                }
                binding.imageView.visibility = View.VISIBLE
                binding.imageView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_rotation))
            } else {
                binding.imageView.visibility = View.GONE
                binding.imageView.clearAnimation()
            }
        })

        sharedState?.message?.observe(viewLifecycleOwner, Observer {
            // The text is cleared first so a null message leaves an empty label rather than the
            // previous one.
            binding.divider.findViewById<TextView>(R.id.textMessage).text = ""
            if (it != null) {
                binding.divider.findViewById<TextView>(R.id.textMessage).text = it
            }
        })

        // Read last, but fetchRoeData and onClick only run after onResume/clicks, so the id is in
        // place before they use it.
        contractId = arguments?.getString("contractID")
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.setCallback(null)
    }

    override fun onPause() {
        super.onPause()
        // Hides the dashboard chrome this screen touched; the screen title text is blanked so the
        // next screen does not inherit it.
        dashboardActivity.bottomNavigation?.visibility = View.GONE
        dashboardActivity.primaryIconView?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<RelativeLayout>(R.id.notification)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.updated_time)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screen_title)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.editGeofence)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE

        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screen_title)?.text = ""
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.visibility =  View.GONE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivClose)?.visibility =  View.GONE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.layoutAboutGeoFence)?.visibility =View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screen_title)?.text = ""

        // Matches addListener in onResume, so showNotification is only delivered while this
        // fragment is resumed.
        dashboardActivity.removeListener(this)
        // LiveData redelivers its latest value to new observers, so clearing both keeps stale
        // progress or message state from reappearing on the next resume.
        sharedState?.message?.value = null
        sharedState?.visibility?.value = null
        dismissProgressDialog()
    }

    override fun onResume() {
        super.onResume()
        dashboardActivity.bottomNavigation?.visibility = View.GONE
        dashboardActivity.primaryIconView?.visibility = View.GONE
        dashboardActivity.supportImageView?.visibility = View.GONE
        dashboardActivity.toolbar?.visibility = View.VISIBLE
        dashboardActivity.toolbar?.findViewById<RelativeLayout>(R.id.notification)?.visibility =
            View.GONE

        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility =
            View.VISIBLE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.updated_time)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screen_title)?.visibility =
            View.VISIBLE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screen_title)?.text =
            dashboardActivity.getString(R.string.driver_authentication)
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.editGeofence)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE

        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.visibility =
            View.VISIBLE

        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
            // Routing the toolbar arrow through the dispatcher makes it run backPressCallback, the
            // same path as the system back button.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.expand)?.visibility = View.GONE
        // Data is reloaded on every resume until the view model reports the driver as verified.
        if(!viewModel.isVerified)
        {
            fetchRoeData()
        }
        dashboardActivity.addListener(this)
        dashboardActivity.hideAlertViews()
    }
    override fun onRoeLoaded(result: GetRoeResponse) {
        // Response fields are copied into view-model properties by position: RoEStatus,
        // remainingDays, expiryDate, roeThreshold, isFailed and isSconnectStopped go into
        // odometerReading, firstName, lastName, licenseNumber, isAuthenticated and vehicleId
        // respectively.
        viewModel.roeResponse = result
        viewModel.odometerReading = result.result?.data?.RoEStatus
        viewModel.firstName = result.result?.data?.remainingDays
        viewModel.lastName = result.result?.data?.expiryDate
        viewModel.licenseNumber = result.result?.data?.roeThreshold
        viewModel.isAuthenticated = result.result?.data?.isFailed
        viewModel.vehicleId = result.result?.data?.isSconnectStopped
        // Status text; the expiry date is shown as yyyy/MM/dd
        when (viewModel.odometerReading) {
            0 -> {
                val obStr = getDashboardActivity().resources.getString(R.string.roe_expired)
                binding.secondTextView.text = String.format(
                    obStr,
                    i_2.f("yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd", viewModel.lastName!!)
                )
            }
            in 1..2 -> {
                val obStr = getDashboardActivity().resources.getString(R.string.roe_days_remaining)
                binding.secondTextView.text = String.format(
                    obStr,
                    i_2.f("yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd", viewModel.lastName!!),
                    viewModel.firstName
                )
            }
            3 -> {
                binding.secondTextView.text = dashboardActivity.getString(R.string.roe_unobtained)
            }
        }
        data = binding.secondTextView.text
        //Enabling the start Button only when the need is satisfied
        binding.button.isEnabled = viewModel.odometerReading != 1 || viewModel.firstName.isNullOrEmpty() || viewModel.firstName!!.toInt() <= viewModel.licenseNumber!!.toInt()
        // The failure dialog appears only when isFailed is true, the driver is verified, no dialog
        // was built before and the activity is alive.
        if (viewModel.isAuthenticated == true && viewModel.isVerified && authFailedDialog == null && activity != null && !requireActivity().isFinishing) {
            val parentActivity = activity
            val laterListener = View.OnClickListener {
                authFailedDialog?.dismiss()
            }
            val dialog: Dialog?
            if (parentActivity == null) {
                dialog = null
            } else {
                dialog = Dialog(parentActivity)
                if (dialog.window != null) {
                    dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
                }
                dialog.setContentView(R.layout.dialog_driver_authentication_failed)
                dialog.findViewById<TextView>(R.id.btnLater).setOnClickListener(laterListener)
                // Not cancelable by touch or back, so the Later button is the only way out; it
                // dismisses but keeps authFailedDialog set.
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                m_2.currentDialog = dialog
            }
            authFailedDialog = dialog
            dialog?.setCanceledOnTouchOutside(false)
            authFailedDialog?.show()
        }
        val obStr =
            getDashboardActivity().resources.getString(R.string.you_can_reobtain_driver_authentication)
        val string = String.format(obStr, viewModel.licenseNumber)
        // The threshold is stored as the pending message only when present, while the formatted
        // text is set either way.
        viewModel.licenseNumber?.let {
            sharedState?.pendingMessage = it
        }
        binding.firstTextView.text = string
        // Any open bottom sheet is closed once fresh data has been shown.
        bottomSheet?.let {
            it.dismiss()
        }
    }
    fun fetchRoeData() {
        if (activity != null) {
            val dashboard = getDashboardActivity()
            // Create the shared instance once
            if (ContextHolder.instance == null) {
                synchronized(ContextHolder.lock) {
                    if (ContextHolder.instance == null) {
                        ContextHolder.instance = ContextHolder(dashboard)
                    }
                }
            }
            ContextHolder.instance!!
            // Vehicle data is requested only when an authentication result exists; the argument
            // contract id is preferred, else the stored "contract_id" preference is used and kept
            // in contractId for later clicks. Either value must be a decimal string for
            // BigInteger.
            if (viewModel.getAuthenticationResult() != null) {
                if (!contractId.isNullOrEmpty())
                    contractId?.let {
                        viewModel.getVehicle(BigInteger(it))
                    }
                else {
                    contractId = requirePreferenceManager().getString("contract_id", "").toString()
                    viewModel.getVehicle(
                        BigInteger(
                            requirePreferenceManager().getString(
                                "contract_id",
                                ""
                            ).toString()
                        )
                    )
                }
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Register back action
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backPressCallback
        )
    }

    override fun dismissProgressIfShowing() {
        dismissProgressDialog()
    }

    override fun onLoadEnd() {
        // Shows the progress dialog with the loading text; called when the shared visibility value
        // becomes false.
        showProgress(activity?.resources?.getString(R.string.progress_loading_text))
    }

    private val backPressCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Marks the screen as dismissed in shared state before leaving; navigateUp runs
                // only if the view still exists.
                sharedState?.dismissed = true
                if (view != null)
                    Navigation.findNavController(requireView()).navigateUp()
                onDetach()
            }
        }

    override fun onRoeError(errorResponse: ErrorResponse) {
        // Built at most once: the field is only set here, so later errors are ignored while it
        // stays set; only the first entry of the error list is shown, so the list must be
        // non-empty.
        if(authErrorDialog == null) {
            if (activity != null && !activity!!.isFinishing) {
                val errors = errorResponse.error[0]
                authErrorDialog = m_2.showGenericDialog(
                    activity,
                    errors.errorTitle,
                    errors.errorMessage,
                    getString(R.string.okay),
                    View.OnClickListener {
                        // OK triggers a back press, which goes through backPressCallback and
                        // leaves the screen.
                        activity?.onBackPressedDispatcher?.onBackPressed()
                    },
                    null,
                    null
                )
                authErrorDialog?.show()
            }
        }
    }

    /** Enables the start button unless control is stopped; a reset also clears today's authentication. */
    internal fun checkControlStatus(isStopped: Boolean, isResetDriverAuth: Boolean) {
        if (isResetDriverAuth) sharedState?.todayDriverAuth = false
        binding.button.isEnabled = !isStopped
    }

    /** Today's layout: the start button is offered only while today's driver authentication is missing. */
    internal fun setTodayLayout() {
        // Only ever disables the button; a false or unset todayDriverAuth leaves its current state
        // alone.
        if (sharedState?.todayDriverAuth == true) binding.button.isEnabled = false
    }

    internal fun updateOperationStateText(text: String) {
        binding.bottomText.text = text
    }

    internal fun hideAnimation() {
        binding.imageView.visibility = View.GONE
        binding.imageView.clearAnimation()
        // Clearing the shared values also makes the visibility observer run its null branch,
        // keeping both in step.
        sharedState?.message?.value = null
        sharedState?.visibility?.value = null
    }

    internal fun showResendButton() {
        binding.button.visibility = View.VISIBLE
    }

    override fun showNotification(message: NotificationMessage) {
        // Visible notifications with alertId 20 refresh the data and stop the animation instead of
        // being shown; any other visible alert goes to the dashboard view. Silent ones only react
        // to 100 and 101, the rest are ignored.
        if (!message.isSilentNotification) {
            if (message.alertId != 20) {
                dashboardActivity.showNotificationView(message)
            }
            if (message.alertId == 20) {
                fetchRoeData()
                hideAnimation()
            }
        } else  {
            when(message.alertId) {
                100, 101 -> {
                    fetchRoeData()
                    hideAnimation()
                }
            }
        }
    }

    // Get DashboardActivity instance
    fun getDashboardActivity(): DashboardActivity {
        return dashboardActivity
    }

}
