/*
 * Shows the user's profile (name, pronunciation, email, mobile) inside the dashboard and offers a
 * button that leads to the account deletion info screen. onCreateView binds the ProfileViewModel
 * and registers the fragment as its callback. onResume then either builds a fixed profile from
 * string resources in demo mode, or shows a loader and asks the view model to fetch profile
 * details. onProfileLoaded fills the bound views and, outside demo mode, chains a fetch of account
 * settings whose result reaches updateDeleteButton. onResume and onDestroyView both rewrite the
 * host activity's toolbar, and the dashboard listener is added in onResume and removed in onPause.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.menu.profile

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import app.context.ContextHolder
import base.BaseViewModelFragment
import profile.ProfileListener
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.profile.AccountSettingsResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.profile.ProfileDetailsResponse
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.profile.ProfileViewModel
import app.binding.ActionTextBinding
import app.session.DemoModePrefs
import agent.InstanaAgent
import suzuki.app.A017.SzkCnnctJp.BR
import suzuki.app.A017.SzkCnnctJp.R

/**
 * Serves as the view model's ProfileListener callback and as a dashboard listener that receives
 * notifications while the fragment is resumed.
 */
class ProfileFragment : BaseViewModelFragment<ActionTextBinding, ProfileViewModel>(),
    ProfileListener, View.OnClickListener, DashboardActivity.DashboardListener {
    /**
     * Set in onAttach by casting the host context, so attaching this fragment to any other
     * activity type throws ClassCastException there.
     */
    private lateinit var dashboardActivity: DashboardActivity
    /**
     * The JvmName gives the generated getter another JVM name so it does not clash with the
     * explicit getViewModel() function below.
     */
    @get:JvmName("viewModelOf")
    private val viewModel: ProfileViewModel by viewModels()
    private lateinit var binding: ActionTextBinding
    /**
     * Read in onResume and onProfileLoaded to choose demo data; it must be set before onResume or
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var prefHelper: DemoModePrefs

    /**
     * Enabled from the start and registered in onViewCreated against viewLifecycleOwner, so it is
     * dropped with the view; a back press pops one navigation level instead of the activity
     * default.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // view is null once the view is destroyed, in which case the back press does nothing.
            view?.let { Navigation.findNavController(it).navigateUp() }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        dashboardActivity = context as DashboardActivity
    }

    fun getDashboardActivity(): DashboardActivity {
        return dashboardActivity
    }

    fun getViewModel() = viewModel

    override fun onClick(view: View?) {
        when (view?.id) {
            // Only a click from the buttonDeleteAccount id navigates; the getView() check keeps
            // requireView() from throwing when the fragment has no view.
            R.id.buttonDeleteAccount -> if (getView() != null) Navigation.findNavController(requireView())
                .navigate(R.id.account_deletion_info_fragment, null, null)
        }
    }

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Exposes the view model to the layout under the binding variable "view".
        binding.setVariable(BR.view, getViewModel())
        // Because the callback is set here and cleared in onDestroyView, onResume's non-null check
        // fetches only while a view exists.
        getViewModel().callback = this
        InstanaAgent.trackScreen("ProfileFragment")
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the bottom navigation, primary icon and every toolbar element this screen toggles,
        // and clears the big title, so the profile's title and back arrow do not remain on the
        // next screen; each lookup is null-safe because getToolbar may return null.
        getDashboardActivity().getBottomNavigation()?.visibility =  View.GONE
        getDashboardActivity().getPrimaryIconView()?.visibility =  View.GONE
        val backImageView =
            getDashboardActivity().getToolbar()?.findViewById<RelativeLayout>(R.id.notification)
        val expand =
            getDashboardActivity().getToolbar()?.findViewById<ImageView>(R.id.expand)
        val updatedTime =
            getDashboardActivity().getToolbar()?.findViewById<TextView>(R.id.updated_time)
        val refreshWebPage =
            getDashboardActivity().getToolbar()?.findViewById<ImageView>(R.id.refreshWebPage)
        val screenTitleLayouts =
            getDashboardActivity().getToolbar()?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)
        val screenBigTitles =
            getDashboardActivity().getToolbar()?.findViewById<TextView>(R.id.screenBigTitle)
        val closeButton =
            getDashboardActivity().getToolbar()?.findViewById<ImageView>(R.id.ivClose)
        val layoutAbout =
            getDashboardActivity().getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAbout)
        val regScreenBack =
            getDashboardActivity().getToolbar()?.findViewById<ImageView>(R.id.ivBack)
        val btnDone =
            getDashboardActivity().getToolbar()?.findViewById<TextView>(R.id.btnDone)
        backImageView?.setVisibility(View.GONE)
        expand?.setVisibility(View.GONE)
        updatedTime?.setVisibility(View.GONE)
        refreshWebPage?.setVisibility(View.GONE)
        screenTitleLayouts?.setVisibility(View.GONE)
        screenBigTitles?.setVisibility(View.GONE)
        screenBigTitles?.text = ""
        closeButton?.setVisibility(View.GONE)
        layoutAbout?.setVisibility(View.GONE)
        regScreenBack?.setVisibility(View.GONE)
        btnDone?.setVisibility(View.GONE)
        // Releases the view model's reference to this fragment so later results do not touch a
        // destroyed binding.
        getViewModel().callback = null
    }

    override fun onPause() {
        super.onPause()
        // Pairs with addListener in onResume, so notifications reach this fragment only while it
        // is resumed.
        getDashboardActivity().removeListener(this)
        // Dismisses any loader still shown for a fetch that has not finished.
        scheduleProgressDismiss()
    }

    override fun onResume() {
        super.onResume()
        if (prefHelper.isDemoMode()) {
            val context = context
            if (context != null) {
                val resources = context.resources
                val profileDetailsResponse =
                    ProfileDetailsResponse(
                        null, ProfileDetailsResponse.Result(
                            null, null,
                            resources?.let {
                                ProfileDetailsResponse.Result.Data(
                                    it.getString(R.string.profile_name),
                                    it.getString(R.string.profile_pronounsing),
                                    it.getString(R.string.profile_email),
                                    it.getString(R.string.profile_mobile),
                                    1
                                )
                            }
                        )
                    )
                // Passed straight to onProfileLoaded, so demo mode never fetches; onProfileLoaded
                // then hides the action button because demo mode is on.
                onProfileLoaded(profileDetailsResponse)
            }
        } else {
            if (activity != null) {
                val activitys = requireActivity()
                ContextHolder.getInstance(activitys)
                // showLoading here is dismissed later by onProfileLoaded, onFetchError or
                // onRequestFinished.
                if (getViewModel().callback != null) {
                    showLoading()
                    getViewModel().fetchProfileDetails()
                }
            }
        }
        // Configures the shared toolbar for this screen: of the elements looked up below, only the
        // big title, reading the profile string, and the back arrow are made visible.
        getDashboardActivity().getBottomNavigation()?.visibility = View.GONE
        getDashboardActivity().getPrimaryIconView()?.visibility = View.GONE
        getDashboardActivity().getSupportImageView()?.visibility = View.GONE
        val backImageView =
            getDashboardActivity().getToolbar()?.findViewById<RelativeLayout>(R.id.notification)
        val expand =
            getDashboardActivity().getToolbar()?.findViewById<ImageView>(R.id.expand)
        val updatedTime =
            getDashboardActivity().getToolbar()?.findViewById<TextView>(R.id.updated_time)
        val refreshWebPage =
            getDashboardActivity().getToolbar()?.findViewById<ImageView>(R.id.refreshWebPage)
        val screenTitleLayouts =
            getDashboardActivity().getToolbar()?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)
        val screenBigTitles =
            getDashboardActivity().getToolbar()?.findViewById<TextView>(R.id.screenBigTitle)
        val closeButton =
            getDashboardActivity().getToolbar()?.findViewById<ImageView>(R.id.ivClose)
        val layoutAbout =
            getDashboardActivity().getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAbout)
        val regScreenBack =
            getDashboardActivity().getToolbar()?.findViewById<ImageView>(R.id.ivBack)
        val btnDone =
            getDashboardActivity().getToolbar()?.findViewById<TextView>(R.id.btnDone)
        backImageView?.setVisibility(View.GONE)
        expand?.setVisibility(View.GONE)
        updatedTime?.setVisibility(View.GONE)
        refreshWebPage?.setVisibility(View.GONE)
        screenTitleLayouts?.setVisibility(View.GONE)
        screenBigTitles?.setVisibility(View.VISIBLE)
        screenBigTitles?.text = getString(R.string.profile)
        closeButton?.setVisibility(View.GONE)
        layoutAbout?.setVisibility(View.GONE)
        regScreenBack?.setVisibility(View.VISIBLE)
        btnDone?.setVisibility(View.GONE)
        // The toolbar back arrow behaves the same as backCallback and navigates up.
        regScreenBack?.setOnClickListener {
            view?.let { Navigation.findNavController(it).navigateUp() }
        }
        // Registered last, after the toolbar is set up.
        getDashboardActivity().addListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the callback to viewLifecycleOwner removes it automatically in onDestroyView.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backCallback
        )
        binding.actionButton.setOnClickListener(this)
    }

    /**
     * A fetch error only dismisses the loader; the views keep whatever they showed before.
     */
    override fun onFetchError(errorResponse: ErrorResponse) {
        scheduleProgressDismiss()
    }

    override fun onProfileLoaded(result: ProfileDetailsResponse) {
        scheduleProgressDismiss()
        // Each step is null-safe, so a missing result or data sets the text to null and leaves the
        // field empty.
        binding.captionText.text = result.result?.data?.userName
        // Subtitle and footer become visible only when a pronunciation exists; otherwise they keep
        // their current visibility.
        if (result.result?.data?.namePronounciation != null) {
            binding.subtitleText.visibility = View.VISIBLE
            binding.footerText.visibility = View.VISIBLE
            binding.subtitleText.text = result.result?.data?.namePronounciation
        }
        binding.titleText.text = result.result?.data?.mailID
        // Example: a mobile of null, "" or the literal string "null" shows the unregistered text;
        // any other value is shown as is.
        binding.headerText.text  = if (result.result?.data?.mobile.isNullOrEmpty() ||  result.result?.data?.mobile.equals("null")) {requireContext().resources.getString(R.string.unregistered)
        } else {
           result.result?.data?.mobile
        }
        // Outside demo mode a loaded profile triggers the account settings fetch, which feeds
        // updateDeleteButton.
        if(!prefHelper.isDemoMode()) {
            // callback is this fragment while the view exists, so this shows the same loading
            // dialog as showLoading.
            getViewModel().callback?.showLoading()
            getViewModel().fetchAccountSettings()
        }
        else{
            // In demo mode the action button is hidden because no account settings are loaded.
            binding.actionButton.visibility = View.GONE
        }
    }

    override fun onAccountSettingsLoaded(result: AccountSettingsResponse) {
    }

    override fun onSaveError(errorResponse: ErrorResponse) {
    }

    override fun onDeleteError(errorResponse: ErrorResponse) {
    }

    override fun onRequestFinished() {
        scheduleProgressDismiss()
    }

    /**
     * Non-silent messages go to the dashboard's notification view; silent ones show nothing here,
     * and a null alertId counts as 0.
     */
    override fun showNotification(message: NotificationMessage) {
        if (!message.isSilentNotification) {
            getDashboardActivity().showNotificationView(message)
        } else {
            val alertId = message.alertId ?: 0
            when (alertId) {
                100 -> {
                    val isSuspensionShown = getAppPreferences().getBooleanValue("isSuspensionPopUpShown", false)
                    if (isSuspensionShown == false) {
                    }
                }
                else -> {
                    // no-op
                }
            }
        }
    }

    override fun updateDeleteButton(accountSettings: AccountSettingsResponse) {
        binding.actionButton.visibility = View.VISIBLE
        // Example: status 1 disables the button; any other status, or null data, enables it.
        binding.actionButton.isEnabled = accountSettings.result.data?.status != 1
    }

    override fun showLoading() {
        // The text is null when the fragment has no activity.
        showProgress(getActivity()?.resources?.getString(R.string.progress_loading_text))
    }
}
