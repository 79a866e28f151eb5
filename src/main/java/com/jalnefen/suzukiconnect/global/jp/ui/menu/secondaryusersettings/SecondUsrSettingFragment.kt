/*
 * Shows the secondary users of one contract and lets the owner switch between a normal view with
 * an add button and an edit view for choosing a guest to remove; it also opens the invite and
 * detail screens. The contract id comes from the activity-scoped MenuUiState when the view is
 * built. Each onResume sets up the shared toolbar, registers with DashboardActivity and loads
 * guests, either through the view model or, in demo mode, from three guests built from string
 * resources. Results come back through listener callbacks such as onGuestsLoaded, which cache the
 * list in the view model and pick showGuestList or showSecondSettingScreen by isEditMode. The
 * about, error and delete dialogs share one nullable dialog field, so a new dialog opens only
 * while none is held, and onPause dismisses and clears it.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings

import app.inject.menu.SecondaryUserAdapter
import agent.InstanaAgent
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.m_2
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SecondaryUserBaseBinding
import app.clicks.ActionClickListener
import app.clicks.ClickHandler
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.RemoveGuestResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.SecondaryGuestUserResponse
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.SecondUsrSettingViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.SecondaryUsrDetailViewModel
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import app.dashboard3.MultiActionClickListener
import java.math.BigInteger
import javax.inject.Inject
import menu.MenuUiState
import app.secondaryuser.SecondUsrSettingDismissListener
import app.secondaryuser.SecondaryGuestListener
import app.secondaryuser.SettingFragmentBase
import app.session.DemoModePrefs
import suzuki.app.A017.SzkCnnctJp.BR
import suzuki.app.A017.SzkCnnctJp.R
import util.StringFormatter

/**
 * Hilt injects prefHelper here. The fragment is also the view model listener, the click listener,
 * the adapter's action listener and a dashboard listener, so most of its public methods are
 * callbacks entered from those collaborators.
 */
@AndroidEntryPoint
class SecondUsrSettingFragment : SettingFragmentBase<SecondaryUserBaseBinding, SecondUsrSettingViewModel>(),
    SecondaryGuestListener, View.OnClickListener, SecondaryUserAdapter.GuestUserActionListener, DashboardActivity.DashboardListener {

    /**
     * Set in onAttach and read through getDashboardActivity; because it is lateinit, reading it
     * before attach throws.
     */
    private lateinit var dashboardActivity: DashboardActivity

    /**
     * Holds the one dialog used by the about, error and delete dialogs. While it is non-null,
     * those methods open nothing, and in this class only onPause sets it back to null.
     */
    var dialog: Dialog? = null
    private var guestAdapter: SecondaryUserAdapter? = null
    /**
     * True while the removal layout is shown. The toolbar edit button toggles it, and
     * onGuestsLoaded sets it back to false unless it is on and the loaded list is null.
     */
    private var isEditMode: Boolean = false

    private lateinit var mFragmentSeondaryUserSettingBinding : SecondaryUserBaseBinding

    /**
     * Starts at 0 and is replaced in onCreateView from sharedState. Loads run only while it is
     * above 0, so with the initial 0 no request is sent.
     */
    var contractId : BigInteger = BigInteger.valueOf(0)
    /**
     * Activity-scoped, so the detail screen can read the guest and contract that onRemoveRequested
     * stores here.
     */
    private lateinit var secondUsrDetailViewModel : SecondaryUsrDetailViewModel
    /**
     * Activity-scoped menu state: it supplies the contract id, and each load writes the default
     * settings and isVisible into it.
     */
    private var sharedState: MenuUiState? = null
    internal val viewModel by viewModels<SecondUsrSettingViewModel>()
    @Inject lateinit var prefHelper: DemoModePrefs


    /**
     * The cast below throws ClassCastException if any activity other than DashboardActivity hosts
     * this fragment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        dashboardActivity = context as DashboardActivity
    }

    /**
     * Views are matched by comparing the clicked id with views looked up in the toolbar on each
     * click. In demo mode, back and about still work, but edit and add only show the demo mode
     * error.
     */
    override fun onClick(v: View?) {
        if (prefHelper.isDemoMode()){
            when (v?.id) {
                getDashboardActivity().getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.id -> {
                    navigateBack()
                }
                getDashboardActivity().getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAboutGeoFence)?.id -> {
                    showAboutDialog()
                }
                getDashboardActivity().getToolbar()?.findViewById<TextView>(R.id.editGeofence)?.id,
                mFragmentSeondaryUserSettingBinding.addSecondaryUserBtn.id -> {
                    if(prefHelper.isDemoMode()){
                        m_2.showDemoModeError(requireContext())
                    }
                }
            }
        }else{
            when (v?.id) {
                getDashboardActivity().getToolbar()?.findViewById<TextView>(R.id.editGeofence)?.id -> {
                    // Each tap flips the mode. Going from false to true shows the edit layout from
                    // the cached list, and does nothing if no list was ever loaded; going from
                    // true to false redraws the normal layout.
                    isEditMode = !isEditMode
                   if(isEditMode){
                       val list: List<SecondaryGuestUserResponse.GuestUserDetail>? = getSettingViewModel().guestUser
                       if(list!=null){
                           showGuestList(list)
                       }
                   }else{
                       showSecondSettingScreen(getSettingViewModel().guestUser)
                   }
                }
                getDashboardActivity().getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.id -> {
                    navigateBack()
                }
                getDashboardActivity().getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAboutGeoFence)?.id -> {
                    showAboutDialog()
                }
                mFragmentSeondaryUserSettingBinding.addSecondaryUserBtn.id -> {
                    // The contract id is passed as a decimal string under the key contractID, so
                    // the invite screen gets it from the bundle rather than from shared state.
                    val bundle = Bundle()
                    bundle.putString("contractID", contractId.toString())
                    getDashboardActivity().getNavController().navigate(R.id.fragment_secondUserInvite, bundle, null)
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
        // The binding is inflated and given the view model before the listener is registered, so
        // callbacks find the views already in place.
        mFragmentSeondaryUserSettingBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_secondusr_setting, container, false)
        mFragmentSeondaryUserSettingBinding.lifecycleOwner = viewLifecycleOwner
        mFragmentSeondaryUserSettingBinding.setVariable(BR.view, viewModel)
        // Load results, errors and progress requests come back through this fragment's listener
        // methods.
        getSettingViewModel().setListener(this)
        InstanaAgent.trackScreen("SecondUsrSettingFragment")
        context?.resources?.let {
            // Until guests load, the add button is enabled and the hint is formatted with maxCount
            // from the view model; updateGuestCountText later corrects both.
            mFragmentSeondaryUserSettingBinding.addSecondaryUserBtn.isEnabled = true
            updateElevation() // Update the elevation based on enabled state
            val maxCount = it.getString(R.string.x_more_people_canbe_added).format(getSettingViewModel().maxCount)
            mFragmentSeondaryUserSettingBinding.xmoreCanbeAddedTv.text = maxCount
        }

        // The about dialog opens on entry while the stored flag aboutSecondUsrDialog is true,
        // which is also the value returned when the flag was never written.
        if(requirePreferenceManager().getBoolean("aboutSecondUsrDialog",true) == true){
            showAboutDialog()
        }
        mFragmentSeondaryUserSettingBinding.addSecondaryUserBtn.setOnClickListener(this)

        context?.let { ctx->
            guestAdapter = SecondaryUserAdapter(ctx as FragmentContextWrapper, this, prefHelper)
            mFragmentSeondaryUserSettingBinding.secondUserRecycleView.apply {
                adapter    = guestAdapter
                layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
                // Fixed size tells the RecyclerView that adapter changes do not change its own
                // size, so it can skip relayout of itself on notifyDataSetChanged.
                setHasFixedSize(true)
            }
        }

        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Both view models are fetched at activity scope through StringFormatter.getViewModel, and
        // a missing activity throws. A null sentinelId makes the !! two lines below throw, so the
        // screen cannot open without a contract id.
        secondUsrDetailViewModel = activity?.let { StringFormatter.getViewModel(it, SecondaryUsrDetailViewModel::class.java) } ?: throw Exception("Invalid Activity")
        sharedState = activity?.let { StringFormatter.getViewModel(it, MenuUiState::class.java) } ?: throw Exception("Invalid Activity")
        contractId = sharedState?.sentinelId!!
        "contractID : $contractId"
        return mFragmentSeondaryUserSettingBinding.root
    }

    /**
     * Call this after every change to the add button's isEnabled, because the card elevation does
     * not follow it on its own: enabled gives 12.
     */
    fun updateElevation() {
        if (mFragmentSeondaryUserSettingBinding.addSecondaryUserBtn.isEnabled) {
            mFragmentSeondaryUserSettingBinding.addSecondaryUserBtnCV.cardElevation = 12f
        } else {
            mFragmentSeondaryUserSettingBinding.addSecondaryUserBtnCV.cardElevation = 0f //remove elevation when disabled
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is registered with viewLifecycleOwner, so it is removed with the view, and
        // system back goes through navigateBack only while this view exists.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    /**
     * Enabled from creation, so every back press is taken here while the callback is registered.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) { //initially enabled
        override fun handleOnBackPressed() {
            navigateBack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onPause() {
        super.onPause()
        // Removing the listener here pairs with addListener in onResume, so dashboard events reach
        // this screen only while it is resumed. Clearing dialog afterwards lets the next dialog
        // call open a fresh one.
        getDashboardActivity().removeListener(this)
        dialog?.dismiss()
        dialog = null
    }

    override fun onResume() {
        super.onResume()
        // The toolbar is shared with other screens, so each resume shows the title, back and about
        // views and hides the rest. Edit stays hidden until showSecondSettingScreen or
        // showGuestList decides, and onStop restores the header through resetHeaderViews.
        getDashboardActivity().getToolbar()?.findViewById<TextView>(R.id.screen_title)?.visibility = View.VISIBLE
        getDashboardActivity().getToolbar()?.findViewById<TextView>(R.id.screen_title)?.text = activity?.resources?.getString(R.string.secondary_user_settings)
        getDashboardActivity().getToolbar()?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility = View.VISIBLE
        getDashboardActivity().getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.VISIBLE
        getDashboardActivity().getToolbar()?.findViewById<TextView>(R.id.editGeofence)?.visibility = View.GONE
        getDashboardActivity().getToolbar()?.findViewById<TextView>(R.id.editGeofence)?.text = activity?.resources?.getString(R.string.edit)
        getDashboardActivity().getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAboutGeoFence)?.visibility = View.VISIBLE
        getDashboardActivity().getPrimaryIconView()?.visibility = View.GONE
        getDashboardActivity().getPrimaryTextView()?.visibility = View.GONE
        getDashboardActivity().getSupportImageView()?.visibility = View.GONE
        getDashboardActivity().getToolbar()?.findViewById<RelativeLayout>(R.id.notification)?.visibility = View.GONE
        getDashboardActivity().getToolbar()?.findViewById<ImageView>(R.id.expand)?.visibility = View.GONE
        getDashboardActivity().getToolbar()?.findViewById<TextView>(R.id.updated_time)?.visibility = View.GONE
        getDashboardActivity().getToolbar()?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
        getDashboardActivity().getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility = View.GONE
        getDashboardActivity().getToolbar()?.findViewById<TextView>(R.id.editGeofence)?.setOnClickListener(this)
        getDashboardActivity().getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener(this)
        getDashboardActivity().getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAboutGeoFence)?.setOnClickListener(this)
        // Guests are reloaded on every resume, so coming back from the invite or detail screen
        // shows the current list.
        loadGuestUsers()
        getDashboardActivity().addListener(this)
    }

    private fun loadGuestUsers(){
        "ContractId:"+contractId
        // Demo mode skips the request and sends three guests built from string resources through
        // onGuestsLoaded, the same path a real response takes, so the rest of the screen behaves
        // the same.
        if (prefHelper.isDemoMode()){
            context?.let {ctx->
             val defaultSettings: SecondaryGuestUserResponse.DEFAULTSETTINGS = SecondaryGuestUserResponse.DEFAULTSETTINGS(1, 1, 1, 1, 1, 1, 1, 1)
             val guestUserDetails1 = SecondaryGuestUserResponse.GuestUserDetail(BigInteger.valueOf(1),ctx.resources.getString(R.string.demo_secondaryuser_name1), ctx.resources.getString(R.string.demo_secondaryuser_email1), 1, ctx.resources.getString(R.string.demo_secondaryuser_status1), null, 1)
             val guestUserDetails2 = SecondaryGuestUserResponse.GuestUserDetail(BigInteger.valueOf(2),ctx.resources.getString(R.string.demo_secondaryuser_name2), ctx.resources.getString(R.string.demo_secondaryuser_email2), 1, ctx.resources.getString(R.string.demo_secondaryuser_status2), "2021/08/27 06:38:51", 0)
             val guestUserDetails3 = SecondaryGuestUserResponse.GuestUserDetail(BigInteger.valueOf(3),ctx.resources.getString(R.string.demo_secondaryuser_name3), ctx.resources.getString(R.string.demo_secondaryuser_email3), 1, ctx.resources.getString(R.string.demo_secondaryuser_status3), null, 2)
             val guestUserDetails = arrayListOf(guestUserDetails1, guestUserDetails2, guestUserDetails3)
             val data = SecondaryGuestUserResponse.Data(BigInteger.valueOf(1),defaultSettings,  guestUserDetails)
             val result = SecondaryGuestUserResponse.Result("message", "title", data)
             val secondaryGuestUserResponse = SecondaryGuestUserResponse(null, result)
                onGuestsLoaded(secondaryGuestUserResponse)
            }
        } else{
            // With contractId still 0, no request is made and the screen keeps whatever it showed
            // before; the JWT is read from the preference key key_jwt_token.
            if(contractId > BigInteger.valueOf(0))
                getSettingViewModel().loadGuestUsers(requirePreferenceManager().getString("key_jwt_token","")!!,contractId)
        }
    }

    override fun onStop() {
        super.onStop()
        getDashboardActivity().resetHeaderViews()
    }

    /**
     * No bundle is passed, so the chosen guest and the contract reach the detail screen only
     * through secondUsrDetailViewModel, which is filled just before navigating.
     */
    override fun onRemoveRequested(user: SecondaryGuestUserResponse.GuestUserDetail) {
        secondUsrDetailViewModel.guestUserDetail = user
        secondUsrDetailViewModel.contractId = contractId
        getDashboardActivity().getNavController().navigate(R.id.fragment_secondUserDetail, null, null)
    }

    override fun onGuestsLoaded(response: SecondaryGuestUserResponse) {
        "onGuestUserSuccess guestUserDetails : ${response.result?.data?.guestUserDetails}"
        // The list is cached in the view model so the edit toggle in onClick can redraw without
        // another load.
        getSettingViewModel().guestUser = response.result?.data?.guestUserDetails
        val defaults = response.result?.data?.DEFAULTSETTINGS
        // Shared defaults change only when the response carries them. isVisible becomes true when
        // bravoRix is above 0, for example 1 gives true and 0 gives false. A null bravoRix leaves
        // isVisible unchanged.
        if (defaults != null) {
            sharedState?.defaultSettings = response.result?.data?.DEFAULTSETTINGS
            sharedState?.defaultSettings?.BRAVORIX?.toInt()?.let { sharedState?.isVisible = it > 0 }
        }
        val list = getSettingViewModel().guestUser
        "updateUiData isEditBtnClicked : $isEditMode, list : $list"
        // The edit layout stays only when edit mode is on and the list is null. Any other result
        // leaves edit mode and shows the normal layout; for example, the reload after a removal
        // returns to the normal view.
        if (isEditMode && list == null) {
            showGuestList(list)
        } else {
            isEditMode = false
            showSecondSettingScreen(list)
        }
        // Progress is dismissed only after the layout has been redrawn.
        scheduleProgressDismiss()
    }

    override fun onGuestLoadError(errorResponse: ErrorResponse) {
        // The error goes into the shared dialog slot, so it is dropped if another dialog is
        // already open.
        showErrorDialog(errorResponse)
    }

    override fun onGuestRemoved(response: RemoveGuestResponse) {
        // After a removal, the list is fetched again for the same contract. The new response then
        // runs onGuestsLoaded, which leaves edit mode unless the list is null.
        scheduleProgressDismiss()
        if (contractId > BigInteger.valueOf(0))
            getSettingViewModel().loadGuestUsers(requirePreferenceManager().getString("key_jwt_token", "")!!, contractId)
    }

    override fun onError(errorResponse: ErrorResponse) {
        scheduleProgressDismiss()
        showErrorDialog(errorResponse)
    }

    override fun showNotification(message: NotificationMessage) {
        // Silent notifications show nothing here; every other notification goes to the dashboard's
        // notification view.
        if (message.isSilentNotification) {
            val messageType = message.alertId
            if (messageType == 100)
                requirePreferenceManager().getBoolean("isSuspensionPopUpShown", false)
        } else {
            getDashboardActivity().showNotificationView(message)
        }
    }

    override fun onRequestFinished() {
        // Shows the progress indicator with the localized loading text; the result callbacks above
        // dismiss it through scheduleProgressDismiss.
        showProgress(getString(R.string.loading))
    }

    override fun dismissProgressIfShowing() {
        scheduleProgressDismiss()
    }

    /**
     * GuestCount is the number of free slots. For example, maxCount 5 with 3 guests gives 2: the
     * button is enabled and the hint is formatted with 2. A value of 0 or less disables the button
     * and asks the user to remove an invited user first. In edit mode only the hint changes, to
     * the removal instruction, and the button is left as it was.
     */
    fun updateGuestCountText(GuestCount: Int, isDuringEditMode: Boolean) {

        " SecondUsrSettingFragment GuestCount:$GuestCount"
        context?.resources?.let {
            if (!isDuringEditMode) {
                if (GuestCount > 0) {
                    mFragmentSeondaryUserSettingBinding?.addSecondaryUserBtn?.isEnabled = true
                    val maxCount = it.getString(R.string.x_more_people_canbe_added)
                            .format(GuestCount)
                    mFragmentSeondaryUserSettingBinding?.xmoreCanbeAddedTv?.text = maxCount
                } else {
                    mFragmentSeondaryUserSettingBinding?.addSecondaryUserBtn?.isEnabled =false
                    mFragmentSeondaryUserSettingBinding?.xmoreCanbeAddedTv?.text = it.getString(R.string.in_order_add_new_remove_invite_user)
                }
                updateElevation()
            }  else {
                mFragmentSeondaryUserSettingBinding?.xmoreCanbeAddedTv?.text = it.getString(R.string.please_remove_watching_user_from_detail)
            }
        }
    }
    /**
     * Builds the about dialog by hand into the shared slot: full width, transparent background, no
     * title, and not cancelable by back or an outside touch, so the user closes it with its close
     * button. Nothing opens if a dialog is already held or the activity is finishing.
     */
    fun showAboutDialog(){
        if (dialog == null && activity != null) {
            if (activity?.isFinishing == false) {
                val ctx: Context? = activity
                if (ctx != null) {
                    val res = ctx.resources
                    if (res != null) {
                        val mActivity = activity
                         val title = res.getString(R.string.about_secondary_user_title)
                        val description = res.getString(R.string.about_secondary_user_description)
                        val btnText = getString(R.string.close)
                        val actionClickListener = ActionClickListener(this@SecondUsrSettingFragment,15)
                        dialog = mActivity?.let { Dialog(it) }
                        if (dialog?.getWindow() != null) {
                            dialog?.getWindow()?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

                            dialog?.getWindow()?.let {
                                StringFormatter.setWindowBackground(Color.TRANSPARENT, it)
                            }
                            // A window feature must be requested before content is set, which is
                            // why this comes before setContentView below.
                            dialog?.getWindow()?.requestFeature(Window.FEATURE_NO_TITLE)
                            dialog?.getWindow()?.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, 3)

                        }
                        dialog?.setContentView(R.layout.dialog_about_secondary_user)
                        val tvTitle = dialog?.findViewById<TextView>(R.id.title_tv)
                        // An empty title or description hides its view instead of leaving a blank
                        // gap; an empty button text does the same for the close button.
                        if (title != null && !TextUtils.isEmpty(title)) {
                            tvTitle?.text = title
                        } else {
                            tvTitle?.visibility = View.GONE
                        }
                        val tvInformation = dialog?.findViewById<TextView>(R.id.information_tv)
                        if (description != null && !TextUtils.isEmpty(description)) {
                            tvInformation?.text = description
                        } else {
                            tvInformation?.visibility = View.GONE
                        }

                        val btnClose = dialog?.findViewById<TextView>(R.id.deny_btn)
                        if (btnText == null || btnText.isEmpty()) {
                            btnClose?.visibility = View.GONE
                        } else {
                            btnClose?.text = btnText
                            btnClose?.setOnClickListener(actionClickListener)
                        }
                        dialog?.setCanceledOnTouchOutside(false)
                        dialog?.setCancelable(false)

                        m_2.currentDialog = dialog
                        dialog!!.setCanceledOnTouchOutside(false)
                        dialog?.show()
                    }
                }
            }
        }
    }

    /**
     * Only the first error's title and message are used, so an empty error list throws here. The
     * dialog opens only when none is held and the activity is alive and not finishing.
     */
    fun showErrorDialog(errorResponse: ErrorResponse) {
        if (dialog == null) {
            if (activity != null && activity?.isFinishing == false && activity?.resources != null) {
                dialog =  m_2.showGenericAlertDialog(context,
                    errorResponse.error[0].errorTitle, errorResponse.error[0].errorMessage,
                    activity?.resources?.getString(R.string.ok), ClickHandler(this@SecondUsrSettingFragment,14)
                )
                dialog?.show()
            }
        }
    }

    /**
     * Draws the edit layout: the add container is hidden, the edit description is shown, and the
     * toolbar button is visible and labelled done. A non-empty list goes to the adapter with
     * editMode set; a null or empty list shows the empty-state text instead.
     */
    fun showGuestList(mList: List<SecondaryGuestUserResponse.GuestUserDetail>?) {
        if (mList!=null && mList.isNotEmpty()) {
            // Show the guest users and hide the empty state
            val maxUsers = isEditMode
            if (mList != null) {
                val sizeAfterRemove: Boolean = mList.isNotEmpty()
                if (sizeAfterRemove) {
                    guestAdapter?.let {
                        it.guestUsers = mList
                        it.editMode = maxUsers
                        it.notifyDataSetChanged()
                    }
                }
            }
            mFragmentSeondaryUserSettingBinding.secondUserRecycleView.visibility = View.VISIBLE
            mFragmentSeondaryUserSettingBinding.noRegisterUserTv.visibility = View.GONE
        } else {
            // Show the empty state and hide the recycler view
            mFragmentSeondaryUserSettingBinding.secondUserRecycleView.visibility = View.GONE
            mFragmentSeondaryUserSettingBinding.noRegisterUserTv.visibility = View.VISIBLE
        }
        mFragmentSeondaryUserSettingBinding.addSecondaryUserBtnContainer.visibility = View.GONE
        mFragmentSeondaryUserSettingBinding.editDescTv.visibility = View.VISIBLE
        getDashboardActivity().getToolbar()?.findViewById<TextView>(R.id.editGeofence)?.visibility = View.VISIBLE

        //Update usercount and remaining allowed secondary user information
        if (mList == null || mList.isEmpty()) {
            // The remaining count is maxCount minus the list size, or maxCount when there are no
            // guests. Both callers here reach this method with isEditMode true, so
            // updateGuestCountText only sets the removal hint.
            updateGuestCountText(getSettingViewModel().maxCount, isEditMode)
        } else {
            updateGuestCountText(getSettingViewModel().maxCount - mList.size, isEditMode)
        }
        getDashboardActivity().getToolbar()?.findViewById<TextView>(R.id.editGeofence)?.text = activity?.resources?.getString(R.string.done)

        mFragmentSeondaryUserSettingBinding.editDescTv.text = activity?.resources?.getString(R.string.please_remove_watching_user_from_detail)
    }

    /**
     * Draws the normal layout: the adapter is filled with editMode taken from isEditMode, which is
     * false on the onGuestsLoaded path; the add container is shown, the edit description is
     * hidden, and the toolbar button is labelled edit.
     */
    fun showSecondSettingScreen(mList: List<SecondaryGuestUserResponse.GuestUserDetail>?) {
        "showSecondSettingScreen list : $mList"
        if (mList!=null && mList.isNotEmpty()) {
            // Show the guest users and hide the empty state
            val maxUsers = isEditMode
            if (mList != null) {
                val sizeAfterRemove: Boolean = mList.isNotEmpty()
                if (sizeAfterRemove) {
                    guestAdapter?.let {
                        it.guestUsers = mList
                        it.editMode = maxUsers
                        it.notifyDataSetChanged()
                    }
                }
            }
            mFragmentSeondaryUserSettingBinding.secondUserRecycleView.visibility = View.VISIBLE
            mFragmentSeondaryUserSettingBinding.noRegisterUserTv.visibility = View.GONE
            // The edit button appears only if at least one guest has vehicleStatusId 2 or 0. For
            // example, statuses 1 and 1 hide it, and 1 and 0 show it; a null status never matches.
            val showEditMode = mList.any {
                val statusId = it.vehicleStatusId?.toInt()
                statusId == 2 || statusId == 0
            }
            getDashboardActivity().getToolbar()?.findViewById<TextView>(R.id.editGeofence)?.visibility = if(showEditMode) View.VISIBLE else View.GONE
        } else {
            // Show the empty state and hide the users remove recyclerview
            mFragmentSeondaryUserSettingBinding.secondUserRecycleView.visibility = View.GONE
            mFragmentSeondaryUserSettingBinding.noRegisterUserTv.visibility = View.VISIBLE
            getDashboardActivity().getToolbar()?.findViewById<TextView>(R.id.editGeofence)?.visibility = View.GONE
        }
        mFragmentSeondaryUserSettingBinding.addSecondaryUserBtnContainer.visibility = View.VISIBLE
        mFragmentSeondaryUserSettingBinding.editDescTv.visibility = View.GONE

        //Update usercount and remaining allowed secondary user information
        if (mList != null) {
            if (mList.isNotEmpty()) {
                updateGuestCountText(getSettingViewModel().maxCount - mList.size, isEditMode)
            } else {
                updateGuestCountText(getSettingViewModel().maxCount, isEditMode)
            }
        }
        getDashboardActivity().getToolbar()?.findViewById<TextView>(R.id.editGeofence)?.text = activity?.resources?.getString(R.string.edit)
    }

    fun navigateBack() {
        "IsVehicleListFragmentOpen :"+(sharedState != null && sharedState?.isSecondaryUser == true)
        // Both branches navigate up with this view's nav controller; nothing happens once the view
        // is gone.
        if (view != null) {
            if (sharedState != null && sharedState?.isSecondaryUser == true) {
                view?.let { Navigation.findNavController(it).navigateUp() }
            } else {
                view?.let { Navigation.findNavController(it).navigateUp() }
            }
        }
    }

    /**
     * Shows the confirmation dialog for deleting a secondary user
     */
    override fun showSecondaryUserDelete(user: SecondaryGuestUserResponse.GuestUserDetail) {
        // The delete button's listener carries this guest, so the chosen user reaches the delete
        // handler, while cancel uses the dismiss listener. As with the other dialogs, nothing
        // opens while a dialog is held or the activity is finishing.
        if (dialog == null && activity != null) {
            if (activity?.isFinishing == false) {
                val ctx: Context? = activity
                if (ctx != null) {
                    val res = ctx.resources
                    if (res != null) {
                        val mActivity = activity
                         val title = res.getString(R.string.delete_secondary_user)
                        val description = res.getString(R.string.delete_secondary_user_model_desc)
                        val btnPositiveText = getString(R.string.delete_btn)
                        val actionMultiHandler = MultiActionClickListener(3, this@SecondUsrSettingFragment, user)
                        val btnNegativeText = getString(R.string.cancel)
                        val actionClickListener = SecondUsrSettingDismissListener(this@SecondUsrSettingFragment)
                        dialog = mActivity?.let { Dialog(it) }
                        if (dialog?.getWindow() != null) {
                            dialog?.getWindow()?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

                            dialog?.getWindow()?.let {
                                StringFormatter.setWindowBackground(Color.TRANSPARENT, it)
                            }
                            dialog?.getWindow()?.requestFeature(Window.FEATURE_NO_TITLE)
                        }
                        dialog?.setContentView(R.layout.dialog_secondary_user_delete)
                        val tvTitle = dialog?.findViewById<TextView>(R.id.title_tv)
                        if (title != null && !TextUtils.isEmpty(title)) {
                            tvTitle?.text = title
                        } else {
                            tvTitle?.visibility = View.GONE
                        }
                        val tvInformation = dialog?.findViewById<TextView>(R.id.information_tv)
                        if (description != null && !TextUtils.isEmpty(description)) {
                            tvInformation?.text = description
                        } else {
                            tvInformation?.visibility = View.GONE
                        }
                        val btnAllow = dialog?.findViewById<CardView>(R.id.allow_btn)
                        val btnTvAllow = dialog?.findViewById<TextView>(R.id.resetButtonText)
                        if (btnPositiveText == null || btnPositiveText.isEmpty()) {
                            btnAllow?.visibility = View.GONE
                        } else {
                            btnTvAllow?.text = btnPositiveText
                            btnAllow?.setOnClickListener(actionMultiHandler)
                        }
                        val btnClose = dialog?.findViewById<TextView>(R.id.deny_btn)
                        if (btnNegativeText == null || btnNegativeText.isEmpty()) {
                            btnClose?.visibility = View.GONE
                        } else {
                            btnClose?.text = btnNegativeText
                            btnClose?.setOnClickListener(actionClickListener)
                        }
                        dialog?.setCanceledOnTouchOutside(false)
                        dialog?.setCancelable(false)
                        // The dialog is stored there only when it was actually created.
                        dialog?.let { m_2.currentDialog = it }
                        dialog!!.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                        dialog?.show()
                    }
                }
            }
        }
    }

    /**
     * Returns the same fragment-scoped view model that the binding receives as its view variable.
     */
    fun getSettingViewModel() : SecondUsrSettingViewModel{
        return viewModel
    }

    /**
     * Throws if called before onAttach has set dashboardActivity.
     */
    fun getDashboardActivity(): DashboardActivity {
        return dashboardActivity
    }

    companion object{
        val DEFAULT_INDEX = 0
    }
}
