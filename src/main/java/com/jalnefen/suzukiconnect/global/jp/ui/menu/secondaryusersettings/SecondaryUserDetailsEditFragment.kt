/*
 * Shows one guest's function permissions, lets the user change them and resend that guest's
 * invitation, on a screen hosted in DashboardActivity. onCreateView inflates the binding and
 * fetches three view models through the activity. onResume then restyles the toolbar, copies the
 * guest's stored GuestSettings into the working copy modifiedSettings, seeds the switches from
 * those values and attaches the click and toggle listeners. A resend click converts
 * modifiedSettings with toGuestSettings and launches the request on the edit view model's scope;
 * onResendInviteSuccess and onError handle what follows. Wherever the remote air conditioner row
 * or BRAVORIX is read, the result depends on the session's isVisible flag.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.m_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import app.binding.SecondaryUserDetailsBindingBase
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.GuestSettings
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.GuestSettingsModified
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.ResendInviteRequest
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.ResendInviteResponse
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.SecondaryUserDetailsEditViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.SecondaryUsrDetailViewModel
import app.dashboard3.MultiActionClickListener
import kotlinx.coroutines.launch
import app.livedata.ClickDispatcher
import menu.MenuUiState
import app.secondaryuser.CarLockTripToggleListener
import app.secondaryuser.DetailsEditFragmentBase
import app.secondaryuser.EnableSaveObserver
import app.secondaryuser.GuestPermissionToggleListener
import app.secondaryuser.HazardSvtigToggleListener
import app.secondaryuser.SecondaryUserResendCallback
import suzuki.app.A017.SzkCnnctJp.BR
import suzuki.app.A017.SzkCnnctJp.R
import util.StringFormatter as ViewModelUtils

/**
 * Besides being the screen, the class is the click listener for four views, the resend result
 * callback and a dashboard listener; onCreateView and onResume wire up these roles.
 */
class SecondaryUserDetailsEditFragment :
    DetailsEditFragmentBase<SecondaryUserDetailsBindingBase, SecondaryUserDetailsEditViewModel>(),
    View.OnClickListener, SecondaryUserResendCallback, DashboardActivity.DashboardListener {
    /**
     * Set in onCreateView. It holds the contract id and guest detail this screen edits, and it
     * runs the resend request.
     */
    lateinit var secondaryUserDetailsEditViewModel: SecondaryUserDetailsEditViewModel
    /**
     * Receives the handoff on success: onResendInviteSuccess writes the updated guest detail and
     * contract id into it before navigating.
     */
    private lateinit var secondaryUserDetailsViewModel: SecondaryUsrDetailViewModel

    /**
     * Delegates to the same scheduled dismissal that both result handlers call first.
     */
    override fun dismissProgressIfShowing() {
        scheduleProgressDismiss()
    }

    override fun hideLoading() {
        showProgress(getString(R.string.loading))
    }

    /**
     * Holds the function permission dialog opened from permissionIcon. While it is non-null,
     * another tap builds no new dialog, and nothing in this class sets it back to null.
     */
    internal var loadingDialog: Dialog? = null
    /**
     * Holds the last dialog built by onError; each new error replaces it.
     */
    var errorDialog: Dialog? = null

    /**
     * isVisible on this object decides whether the remote air conditioner row is shown and how
     * BRAVORIX is counted and sent. The field is null only until onCreateView sets it.
     */
    private var sessionViewModel: MenuUiState? = null
    private lateinit var dashboardActivity: DashboardActivity

    fun getDashboardActivity(): DashboardActivity {
        return dashboardActivity
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a DashboardActivity. Any other host throws ClassCastException here,
        // before any view is created.
        dashboardActivity = context as DashboardActivity
    }

    lateinit var mFragmentSecondaryUserDetailsEditBinding: SecondaryUserDetailsBindingBase
    /**
     * Observed from onResume through an EnableSaveObserver bound to this fragment.
     */
    val enableSaveLiveData = MutableLiveData<Boolean>()
    /**
     * Working copy of the guest's permissions. onResume replaces it with a fresh copy of the
     * stored settings on every resume, so it equals them until something writes into it.
     */
    var modifiedSettings = GuestSettingsModified()

    /**
     * Branches on the clicked view's id. A null view gives a null id, which matches no branch.
     */
    override fun onClick(v: View?) {
        val viewId = v?.id
        if (viewId == mFragmentSecondaryUserDetailsEditBinding.cancelEditButton.id) {
            view?.let { view ->
                Navigation.findNavController(view).navigateUp()
            }
        } else if (viewId == mFragmentSecondaryUserDetailsEditBinding.allFunctionsSwitch.id) {
            // Apply the "all functions" state to every single permission switch
            val allChecked = mFragmentSecondaryUserDetailsEditBinding.allFunctionsSwitch.isChecked
            // Setting isChecked fires a switch's change listener whenever the state actually
            // changes. Each switch therefore goes through the same toggle listener as a manual
            // tap, and this includes the remote air conditioner switch when it is hidden.
            mFragmentSecondaryUserDetailsEditBinding.remoteAirConditionerSwitch.isChecked = allChecked
            mFragmentSecondaryUserDetailsEditBinding.doorLockSwitch.isChecked = allChecked
            mFragmentSecondaryUserDetailsEditBinding.hazardLightSwitch.isChecked = allChecked
            mFragmentSecondaryUserDetailsEditBinding.parkedCarLocatorSwitch.isChecked = allChecked
            mFragmentSecondaryUserDetailsEditBinding.aldeNexSwitch.isChecked = allChecked
            mFragmentSecondaryUserDetailsEditBinding.engineOnSwitch.isChecked = allChecked
            mFragmentSecondaryUserDetailsEditBinding.maintenanceSwitch.isChecked = allChecked
        } else if (viewId == mFragmentSecondaryUserDetailsEditBinding.resendInvitationButton.id) {
            // Inside run, contractId and guestUserDetail resolve to the edit view model's own
            // properties.
            secondaryUserDetailsEditViewModel.run {
                val contractId = contractId
                val pinnedData = guestUserDetail?.invitedUniqueID
                // Email and name come from the text fields at click time, not from
                // guestUserDetail.
                val targetEmail = mFragmentSecondaryUserDetailsEditBinding.emailValueText.text.toString()
                // Every resend passes the same fixed channel value of 1.
                val channel = 1
                // Built from modifiedSettings through toGuestSettings, so BRAVORIX is sent as -1
                // whenever the remote A/C row is hidden.
                val permissions: GuestSettings = toGuestSettings(modifiedSettings)
                val fullname = mFragmentSecondaryUserDetailsEditBinding.nameValueText.text.toString()
                val callback = ResendInviteRequest(
                    contractId, pinnedData, targetEmail, channel, permissions, fullname
                )
                callback.toString()
                // The token is read from preferences again on each click.
                val jwtToken = requirePreferenceManager().getString("key_jwt_token", "")!!
                // The request runs in the view model's scope, so it outlives this fragment's view
                // and is cancelled only when that view model is cleared.
                viewModelScope.launch {
                    resendInvite(jwtToken, callback)
                }
            }
        } else if (viewId == mFragmentSecondaryUserDetailsEditBinding.permissionIcon.id) {
            // Builds the dialog only when none exists yet and the activity is attached and not
            // finishing.
            if (loadingDialog == null && activity != null && !activity?.isFinishing!!) {
                if (activity?.resources != null) {
                    loadingDialog =
                        m_2.showFunctionPermissionDialog(activity,
                            ClickDispatcher(this@SecondaryUserDetailsEditFragment, 12))!!
                    // The dialog stays open when the user touches outside it.
                    loadingDialog?.apply { setCanceledOnTouchOutside(false) }?.show()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mFragmentSecondaryUserDetailsEditBinding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_secondary_user_details_edit, container, false)
        val window = activity?.window
        // Keeps the soft keyboard hidden when this screen opens.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // All three view models are requested through the activity, and each request throws if the
        // fragment has no activity. The edit view model must exist before setVariable and
        // setTarget use it below.
        secondaryUserDetailsEditViewModel = activity?.let {
            ViewModelUtils.getViewModel(it, SecondaryUserDetailsEditViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        secondaryUserDetailsViewModel = activity?.let {
            ViewModelUtils.getViewModel(it, SecondaryUsrDetailViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        sessionViewModel = activity?.let {
            ViewModelUtils.getViewModel(it, MenuUiState::class.java)
        } ?: throw Exception("Invalid Activity")
        mFragmentSecondaryUserDetailsEditBinding.lifecycleOwner = viewLifecycleOwner
        // Makes the edit view model available to the layout as its view variable.
        mFragmentSecondaryUserDetailsEditBinding.setVariable(BR.view, secondaryUserDetailsEditViewModel)
        // Hands this fragment to the edit view model before onClick can start any resend.
        secondaryUserDetailsEditViewModel.setTarget(this)
        // The callback is tied to viewLifecycleOwner, so it is removed when this view is
        // destroyed. Until then, back navigates up just like the cancel button.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressCallback)
        return mFragmentSecondaryUserDetailsEditBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Hides the bottom navigation, the primary icon and most toolbar items, leaving only the
        // title area with the edit permissions text. This runs again on every resume.
        dashboardActivity.resetHeaderViews()
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        dashboardActivity.getPrimaryIconView()?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screen_title)?.visibility =
            View.VISIBLE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screen_title)
            ?.setText(activity?.resources?.getString(R.string.edit_permissions_text))
        dashboardActivity.getToolbar()
            ?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility =
            View.VISIBLE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.visibility =
            View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.btnDone)?.visibility =
            View.GONE
        dashboardActivity.getToolbar()?.findViewById<RelativeLayout>(R.id.notification)?.visibility =
            View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.expand)?.visibility =
            View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.updated_time)?.visibility =
            View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivClose)?.visibility =
            View.GONE
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility =
            View.GONE
        // Registers for dashboard events, which reach showNotification.
        dashboardActivity.addListener(this)
        secondaryUserDetailsEditViewModel.run {
            val userDetail = guestUserDetail
            // Without both a guest detail and a contract id, the working copy and the switches
            // keep their current state, but the listeners below are still attached.
            if (userDetail != null && contractId != null) {
                // A guest detail that carries no settings throws here.
                val userDetails: GuestSettings = userDetail.GUESTSETTINGS!!
                // Each of the eight fields is copied one by one, so later edits to
                // modifiedSettings leave the stored GuestSettings untouched.
                modifiedSettings = GuestSettingsModified().apply {
                    TRIP = userDetails.TRIP
                    SVTIG = userDetails.SVTIG
                    PERIODICINSPECTION = userDetails.PERIODICINSPECTION
                    HAZARDLIGHT = userDetails.HAZARDLIGHT
                    BRAVORIX = userDetails.BRAVORIX
                    RECALL = userDetails.RECALL
                    VEHICLELOCATION = userDetails.VEHICLELOCATION
                    CARLOCK = userDetails.CARLOCK
                }
                // First visibility pass, based on the session alone. The block below can still
                // hide the row when BRAVORIX is -1.
                if (sessionViewModel?.isVisible == true) {
                    mFragmentSecondaryUserDetailsEditBinding.remoteAirConditionerTitle.visibility = View.VISIBLE
                    mFragmentSecondaryUserDetailsEditBinding.remoteAirConditionerSwitch.visibility = View.VISIBLE
                } else {
                    mFragmentSecondaryUserDetailsEditBinding.remoteAirConditionerTitle.visibility = View.GONE
                    mFragmentSecondaryUserDetailsEditBinding.remoteAirConditionerSwitch.visibility = View.GONE
                }
                guestUserDetail?.run {
                    mFragmentSecondaryUserDetailsEditBinding.nameValueText.setText(invitedName)
                    mFragmentSecondaryUserDetailsEditBinding.emailValueText.setText(invitedEmailID)
                    // vehicleStatusId must be non-null here. Status 2 gets the
                    // pending_expire_text_color resource and every other value gets
                    // mediumTextColor. Without a context the color falls back to 0.
                    val statusID = vehicleStatusId!!
                    val color = context?.let {
                        if (statusID == 2) ContextCompat.getColor(it,
                            R.color.pending_expire_text_color) else
                            ContextCompat.getColor(it,
                                R.color.mediumTextColor)
                    } ?: 0
                    mFragmentSecondaryUserDetailsEditBinding.statusValueText.setTextColor(color)
                    mFragmentSecondaryUserDetailsEditBinding.statusValueText.text = status
                }
                secondaryUserDetailsEditViewModel.guestUserDetail?.run {
                    val permissions = GUESTSETTINGS
                    permissions?.run {
                        // Starts at 1 so a hidden A/C row cannot keep "all functions" off. When
                        // the row is shown, a null BRAVORIX counts as 0. For example, BRAVORIX =
                        // null with the row shown makes carControlPermission 0, and the all switch
                        // stays off.
                        var carControlPermission = 1
                        if (sessionViewModel?.isVisible == true) {
                            carControlPermission = this.BRAVORIX ?: 0
                        }
                        // Remote A/C is shown only when enabled for the session and not marked unavailable (-1)
                        if ((BRAVORIX == null || BRAVORIX != -1) && sessionViewModel?.isVisible == true) {
                            mFragmentSecondaryUserDetailsEditBinding.remoteAirConditionerTitle.visibility = View.VISIBLE
                            mFragmentSecondaryUserDetailsEditBinding.remoteAirConditionerSwitch.visibility = View.VISIBLE
                        } else {
                            mFragmentSecondaryUserDetailsEditBinding.remoteAirConditionerTitle.visibility = View.GONE
                            mFragmentSecondaryUserDetailsEditBinding.remoteAirConditionerSwitch.visibility = View.GONE
                        }
                        // Example: the seven other stored fields are all 1, the row is hidden and
                        // BRAVORIX is -1. carControlPermission stays 1, so every switch is
                        // checked, the hidden one too.
                        if (RECALL == 1 && HAZARDLIGHT == 1 && TRIP == 1 && CARLOCK == 1 && PERIODICINSPECTION == 1 && SVTIG == 1 && VEHICLELOCATION == 1 && carControlPermission == 1) {
                            mFragmentSecondaryUserDetailsEditBinding.allFunctionsSwitch.isChecked = true
                            mFragmentSecondaryUserDetailsEditBinding.remoteAirConditionerSwitch.isChecked = true
                            mFragmentSecondaryUserDetailsEditBinding.doorLockSwitch.isChecked = true
                            mFragmentSecondaryUserDetailsEditBinding.hazardLightSwitch.isChecked = true
                            mFragmentSecondaryUserDetailsEditBinding.parkedCarLocatorSwitch.isChecked = true
                            mFragmentSecondaryUserDetailsEditBinding.aldeNexSwitch.isChecked = true
                            mFragmentSecondaryUserDetailsEditBinding.engineOnSwitch.isChecked = true
                            mFragmentSecondaryUserDetailsEditBinding.maintenanceSwitch.isChecked = true
                        } else {
                            // Outside the all-on case, switches are only ever set to true, and a
                            // switch whose field is not 1 keeps its current state. RECALL has no
                            // switch of its own and matters only for the all-on case.
                            if (CARLOCK == 1) {
                                mFragmentSecondaryUserDetailsEditBinding.doorLockSwitch.isChecked = true
                            }
                            // This check on BRAVORIX runs even when the row is hidden.
                            if (BRAVORIX == 1) {
                                mFragmentSecondaryUserDetailsEditBinding.remoteAirConditionerSwitch.isChecked = true
                            }
                            if (HAZARDLIGHT == 1) {
                                mFragmentSecondaryUserDetailsEditBinding.hazardLightSwitch.isChecked = true
                            }
                            if (VEHICLELOCATION == 1) {
                                mFragmentSecondaryUserDetailsEditBinding.parkedCarLocatorSwitch.isChecked = true
                            }
                            if (TRIP == 1) {
                                mFragmentSecondaryUserDetailsEditBinding.aldeNexSwitch.isChecked = true
                            }
                            if (SVTIG == 1) {
                                mFragmentSecondaryUserDetailsEditBinding.engineOnSwitch.isChecked = true
                            }
                            if (PERIODICINSPECTION == 1) {
                                mFragmentSecondaryUserDetailsEditBinding.maintenanceSwitch.isChecked = true
                            }
                        }
                    }
                }
            }
        }
        // The listeners are attached only after the switches are seeded. On the first resume, the
        // seeding therefore reaches no toggle listener. On later resumes, the listeners from the
        // earlier pass are already in place.
        mFragmentSecondaryUserDetailsEditBinding.cancelEditButton.setOnClickListener(this)
        mFragmentSecondaryUserDetailsEditBinding.resendInvitationButton.setOnClickListener(this)
        mFragmentSecondaryUserDetailsEditBinding.allFunctionsSwitch.setOnClickListener(this)
        mFragmentSecondaryUserDetailsEditBinding.permissionIcon.setOnClickListener(this)
        // The observer is bound to the fragment's own lifecycle, not the view's.
        enableSaveLiveData.observe(this, EnableSaveObserver(this))
        // Three listener classes are shared among the seven switches, and the index passed with
        // each instance tells them apart.
        mFragmentSecondaryUserDetailsEditBinding.remoteAirConditionerSwitch.setOnCheckedChangeListener(
            GuestPermissionToggleListener(this, 0)
        )
        mFragmentSecondaryUserDetailsEditBinding.doorLockSwitch.setOnCheckedChangeListener(
            CarLockTripToggleListener(this, 0)
        )
        mFragmentSecondaryUserDetailsEditBinding.hazardLightSwitch.setOnCheckedChangeListener(
            HazardSvtigToggleListener(this, 0)
        )
        mFragmentSecondaryUserDetailsEditBinding.parkedCarLocatorSwitch.setOnCheckedChangeListener(
            GuestPermissionToggleListener(this, 1)
        )
        mFragmentSecondaryUserDetailsEditBinding.aldeNexSwitch.setOnCheckedChangeListener(
            CarLockTripToggleListener(this, 1)
        )
        mFragmentSecondaryUserDetailsEditBinding.engineOnSwitch.setOnCheckedChangeListener(
            HazardSvtigToggleListener(this, 1)
        )
        mFragmentSecondaryUserDetailsEditBinding.maintenanceSwitch.setOnCheckedChangeListener(
            GuestPermissionToggleListener(this, 2)
        )
    }

    /**
     * The callback is enabled from creation. Back only navigates up; it neither converts nor sends
     * modifiedSettings.
     */
    val backPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            view?.let { view -> Navigation.findNavController(view).navigateUp() }
        }
    }

    /**
     * Applies the same "all functions" rule used when seeding, but to the current
     * modifiedSettings. A hidden A/C row is ignored. A shown row with BRAVORIX null or 0 returns
     * false.
     */
    fun isAllPermissionsEnabled(): Boolean {
        var carControlPermission = 1
        if (sessionViewModel?.isVisible == true) {
            carControlPermission = modifiedSettings.BRAVORIX ?: 0
        }
        // For example, with the row shown, BRAVORIX 1 and RECALL 0, the result is false. The infix
        // and evaluates every comparison instead of stopping at the first false one.
        return (modifiedSettings.CARLOCK == 1) and (modifiedSettings.HAZARDLIGHT == 1) and (modifiedSettings.VEHICLELOCATION == 1) and (modifiedSettings.TRIP == 1) and (modifiedSettings.SVTIG == 1) and (modifiedSettings.PERIODICINSPECTION == 1) and (modifiedSettings.RECALL == 1) and (carControlPermission == 1)
    }

    override fun onResendInviteSuccess(response: ResendInviteResponse) {
        // Progress is dismissed first, before any shared state changes.
        scheduleProgressDismiss()
        secondaryUserDetailsViewModel.run {
            // The edit view model must still hold a contract id and a guest detail; if either is
            // null, this throws.
            val contractId = secondaryUserDetailsEditViewModel.contractId!!
            val userDetail = secondaryUserDetailsEditViewModel.guestUserDetail
            // The converted settings are written into the guest detail object itself. Both view
            // models then point at this one object, so the edit view model's copy changes as well.
            userDetail?.GUESTSETTINGS = toGuestSettings(modifiedSettings)
            this.guestUserDetail = userDetail!!
            this.contractId = contractId
            // Navigation to the detail screen happens only after the detail view model holds the
            // new values.
            getDashboardActivity().getNavController().navigate(
                R.id.fragment_secondUserDetail_edit_to_fragment_secondUserDetail,
                null, null
            )
        }
    }

    /**
     * Converts the working copy into the request and storage form, field by field. BRAVORIX
     * depends on whether the remote A/C row is shown for this session.
     */
    fun toGuestSettings(mo: GuestSettingsModified): GuestSettings {
        // Example: with the row hidden and mo.BRAVORIX 1, the result has BRAVORIX -1. With the row
        // shown, the 1 passes through unchanged.
        return GuestSettings().apply {
            TRIP = mo.TRIP
            SVTIG = mo.SVTIG
            PERIODICINSPECTION = mo.PERIODICINSPECTION
            HAZARDLIGHT = mo.HAZARDLIGHT
            if (sessionViewModel?.isVisible == true) {
                BRAVORIX = mo.BRAVORIX
            } else {
                // Remote A/C is sent as unavailable when it is not shown
                BRAVORIX = -1
            }
            RECALL = mo.RECALL
            VEHICLELOCATION = mo.VEHICLELOCATION
            CARLOCK = mo.CARLOCK
        }
    }

    /**
     * On this screen, dashboard notifications are only logged.
     */
    override fun showNotification(message: NotificationMessage) {
        Log.d("SecondaryUserDetailsEditFragment", "onRefresh")
    }

    override fun onError(errorResponse: ErrorResponse) {
        // Dismisses progress, then builds an alert from the title and message of the first entry
        // in error. The alert's button is wired to a MultiActionClickListener that carries the
        // same response.
        scheduleProgressDismiss()
        // The activity checks apply only when an earlier error dialog exists. The first error
        // builds its dialog without them.
        if (errorDialog != null) {
            if (activity == null) return
            if (activity?.isFinishing!!) return
        }
        errorDialog = m_2.showGenericAlertDialog(context,
            errorResponse.error[0].errorTitle,
            errorResponse.error[0].errorMessage,
            activity?.resources?.getString(R.string.ok),
            MultiActionClickListener(4, this@SecondaryUserDetailsEditFragment,
                errorResponse))
        errorDialog?.show()
    }

    companion object {
        /**
         * True only when all eight fields are equal. Two nulls count as equal. For example,
         * BRAVORIX of -1 in the original and null in the modified copy counts as a change.
         */
        fun isSettingsUnchanged(
            originalSettings: GuestSettings,
            modifiedSettings: GuestSettingsModified
        ): Boolean {
            // Both objects are logged in full before the comparison starts.
            Log.d("SecondaryUserDetailsEditFragment", "original object value$originalSettings")
            Log.d("SecondaryUserDetailsEditFragment", "modified object value$modifiedSettings")
            if (originalSettings.TRIP != modifiedSettings.TRIP) {
                return false
            }
            if (originalSettings.SVTIG != modifiedSettings.SVTIG) {
                return false
            }
            if (originalSettings.PERIODICINSPECTION != modifiedSettings.PERIODICINSPECTION) {
                return false
            }
            if (originalSettings.HAZARDLIGHT != modifiedSettings.HAZARDLIGHT) {
                return false
            }
            // BRAVORIX is compared as held in the working copy, not as toGuestSettings would send
            // it. A hidden row therefore does not count as a change by itself.
            if (originalSettings.BRAVORIX != modifiedSettings.BRAVORIX) {
                return false
            }
            if (originalSettings.RECALL != modifiedSettings.RECALL) {
                return false
            }
            if (originalSettings.VEHICLELOCATION != modifiedSettings.VEHICLELOCATION) {
                return false
            }
            // Reaching this point means the first seven fields matched, so CARLOCK alone decides
            // the result.
            return if (originalSettings.CARLOCK != modifiedSettings.CARLOCK) {
                false
            } else true
        }
    }
}
