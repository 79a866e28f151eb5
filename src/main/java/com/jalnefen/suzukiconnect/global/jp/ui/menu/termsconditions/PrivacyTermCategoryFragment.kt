package com.jalnefen.suzukiconnect.global.jp.ui.menu.termsconditions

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
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.privacyterms.PrivacyTermsResponse
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardSharedViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.termsconditions.PrivacyTermsViewModel
import constants.NotificationCategory
import app.binding.PrivacyTermsBaseBinding
import javax.inject.Inject
import menu.MenuUiState
import agent.InstanaAgent
import androidx.navigation.fragment.NavHostFragment
import app.session.DemoModePrefs
import suzuki.app.A017.SzkCnnctJp.BR
import suzuki.app.A017.SzkCnnctJp.R
import app.terms.HiltPrivacyCategoryFragment
import app.terms.PrivacyTermsListener
import util.StringFormatter

/**
 * The class implements PrivacyTermsListener so that it can be set as viewModel.target and receive
 * load results, and implements View.OnClickListener so one onClick serves all three rows.
 */
class PrivacyTermCategoryFragment : HiltPrivacyCategoryFragment<PrivacyTermsBaseBinding, PrivacyTermsViewModel>(),
    PrivacyTermsListener, View.OnClickListener, DashboardActivity.NotificationListener {

    /**
     * Assigned in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PrivacyTermsBaseBinding
    private val viewModel: PrivacyTermsViewModel by viewModels()
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Set in onAttach by casting the host context, so a host other than DashboardActivity throws
     * ClassCastException there.
     */
    private lateinit var dashboardActivity: DashboardActivity
    /**
     * Both shared view models are obtained with the activity as owner in onViewCreated, so state
     * written here is visible to the screens navigated to.
     */
    private lateinit var dashboardSharedViewModel: DashboardSharedViewModel
    private lateinit var menuSharedViewModel: MenuUiState

    /**
     * The demo-mode flag decides which click branch runs and whether the second row's visibility
     * is adjusted.
     */
    @Inject
    lateinit var prefHelper: DemoModePrefs

    /**
     * Enabled from construction; it is registered against viewLifecycleOwner in onViewCreated, so
     * it is dropped together with the view.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Navigation needs a view to find the controller, so the step up is skipped when the
            // view is already gone.
            if (view != null) {
                Navigation.findNavController(requireView()).navigateUp()
            }
            onDetach()
        }
    }

    /**
     * The progress dismissal is scheduled before the null checks, so it also happens when the
     * response carries no data; a null result or null data leaves the earlier privacyTermsData
     * unchanged.
     */
    override fun onPrivacyTermsLoaded(privacyTermsResponse: PrivacyTermsResponse) {
        scheduleProgressDismiss()

        privacyTermsResponse.result?.data?.let { termsAndService ->
            menuSharedViewModel.privacyTermsData = termsAndService
        }
    }

    override fun onError(errorResponse: ErrorResponse) {
    }

    /**
     * Displays a notification view with the provided message.
     */
    override fun showNotification(notificationMessage: NotificationMessage) {
        // Non-silent messages are handed to the dashboard's overlay, and silent ones are
        // dispatched by alertId. Only alertId 100 has a branch, so other silent ids fall through
        // without any effect.
        if (!notificationMessage.isSilentNotification) {
            getDashboardActivity().showNotificationView(notificationMessage)
        } else {
            when (notificationMessage.alertId) {
                100 -> {
                    // Check if the suspension pop-up has already been shown to the user
                    val isShown =
                        requirePreferenceManager().getBoolean("isSuspensionPopUpShown", false)

                    if (isShown == false) {
                        // Nothing is done here yet
                    }
                }
            }
        }
    }

    override fun dismissProgressIfShowing() {
        scheduleProgressDismiss()
    }

    /**
     * Called from onDestroyView, so the map is emptied each time the view is torn down.
     */
    override fun clearPendingRequests() {
        viewCache.clear()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for getDashboardActivity, which every lifecycle and notification method here goes
        // through.
        dashboardActivity = context as DashboardActivity
    }

    /**
     * Handles click events for various views.
     * Navigates to the appropriate fragment based on user interaction.
     *
     * @param view The view that was clicked.
     */
    override fun onClick(view: View?) {
        if (prefHelper.isDemoMode()) {
            when (view?.id) {
                binding.firstLayout.id -> {
                    navigateToCopyrightDeclined()
                }

                binding.secondLayout.id -> {
                    navigateToCopyrightAccepted()
                }

                binding.thirdLayout.id -> {
                    // selectedIndex is written before navigating so the destination can read which
                    // section to show.
                    menuSharedViewModel.selectedIndex = NotificationCategory.TERMS_OF_SERVICE
                    NavHostFragment.findNavController(this)
                        .navigate(R.id.copyright_fragment, null, null)
                }
            }
        } else {
            when (view?.id) {
                binding.firstLayout.id -> {
                    navigateToCopyrightDeclined()
                }

                binding.secondLayout.id -> {
                    navigateToCopyrightAccepted()
                }

                binding.thirdLayout.id -> {
                    menuSharedViewModel.selectedIndex = NotificationCategory.TERMS_OF_SERVICE
                    if ((menuSharedViewModel.counter ?: 0) > 1) {
                        val bundle = Bundle()
                        bundle.putInt("menuItem", 4)
                        NavHostFragment.findNavController(this).navigate(R.id.vehcile_list_fragment, bundle, null)
                    } else {
                        // Navigation happens only while the view still exists, and
                        // isPrimaryVehicle is copied from the dashboard's isPrimaryUser first.
                        this.view?.let {
                            "openTermsAndServiceScreen : isPrimaryVehicleFlag : ${menuSharedViewModel.isPrimaryVehicle},  : dashboardSharedViewModel.isPrimaryUser : ${dashboardSharedViewModel.isPrimaryUser}".also {
                                menuSharedViewModel.isPrimaryVehicle = dashboardSharedViewModel.isPrimaryUser
                            }
                            NavHostFragment.findNavController(this)
                                .navigate(R.id.copyright_fragment, null, null)
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_privacyterms_category, container, false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        // This exposes the view model to the layout's data-binding expressions as the variable
        // "view".
        binding.setVariable(BR.view, viewModel)
        // Routes the view model's PrivacyTermsListener callbacks to this fragment.
        viewModel.target = this
        InstanaAgent.trackScreen("PrivacyTermCategoryFragment")
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The toolbar extras shown by onResume are hidden again, and the big title text is
        // cleared, so the next screen starts from a blank toolbar.
        getDashboardActivity().getBottomNavigation()?.visibility = View.GONE
        getDashboardActivity().getPrimaryIconView()?.visibility = View.GONE
        getDashboardActivity().getToolbar()?.apply {
            findViewById<RelativeLayout>(R.id.notification)?.visibility = View.GONE
            findViewById<ImageView>(R.id.expand)?.visibility = View.GONE
            findViewById<TextView>(R.id.updated_time)?.visibility = View.GONE
            findViewById<ImageView>(R.id.refreshWebPage)?.visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility = View.GONE
            findViewById<TextView>(R.id.screenBigTitle)?.visibility = View.GONE
            findViewById<TextView>(R.id.screenBigTitle)?.text = ""
            findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility = View.GONE
            findViewById<ImageView>(R.id.ivBack)?.visibility = View.GONE
            findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE
        }
        clearPendingRequests()
    }

    override fun onPause() {
        super.onPause()
        // This is paired with addListener in onResume, so notifications reach this fragment only
        // while it is resumed.
        getDashboardActivity().removeListener(this)
    }

    /**
     * Called when the fragment becomes visible after being paused or stopped.
     */
    override fun onResume() {
        super.onResume()
        // The toolbar is made visible with only the big title and the back icon shown. The back
        // icon navigates up, guarded against a missing view like the back callback.
        getDashboardActivity().getToolbar()?.visibility = View.VISIBLE
        getDashboardActivity().getBottomNavigation()?.visibility = View.GONE
        getDashboardActivity().getPrimaryIconView()?.visibility = View.GONE
        getDashboardActivity().getSupportImageView()?.visibility = View.GONE
        getDashboardActivity().getToolbar()?.apply {
            findViewById<RelativeLayout>(R.id.notification)?.visibility = View.GONE
            findViewById<ImageView>(R.id.expand)?.visibility = View.GONE
            findViewById<TextView>(R.id.updated_time)?.visibility = View.GONE
            findViewById<ImageView>(R.id.refreshWebPage)?.visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility = View.GONE
            findViewById<TextView>(R.id.screenBigTitle)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.screenBigTitle)?.text = getString(R.string.privacy_and_terms)
            findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility = View.GONE
            findViewById<ImageView>(R.id.ivBack)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE
            findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
                this@PrivacyTermCategoryFragment.view?.let {
                    Navigation.findNavController(it).navigateUp()
                }
            }
        }
        // Terms are fetched only when accountType is non-null; the JWT is read with an
        // empty-string default, and !! throws if the preference manager still returns null.
        menuSharedViewModel.accountType?.let {
            val authTokenString =
                requirePreferenceManager().getString("key_jwt_token", "")
            viewModel.updateTerms(authTokenString!!, it)
        }
        // Registered last, after the toolbar setup and the fetch request.
        getDashboardActivity().addListener(this)
    }

    /**
     * Called after the fragment's view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws Exception("Invalid Activity") when the fragment has no activity, and this must
        // complete before onResume or onClick touch the shared view models.
        dashboardSharedViewModel = (activity?.let {
            StringFormatter.obtainViewModel(
                it,
                DashboardSharedViewModel::class.java
            )
        }
            ?: throw Exception("Invalid Activity"))
        menuSharedViewModel =
            (activity?.let { StringFormatter.obtainViewModel(it, MenuUiState::class.java) }
                ?: throw Exception("Invalid Activity"))
        // Add a callback to handle the back button press
        activity?.onBackPressedDispatcher?.apply {
            // Tying the callback to viewLifecycleOwner removes it on onDestroyView, so a recreated
            // view does not register it twice.
            addCallback(viewLifecycleOwner, onBackPressedCallback)
        }

        // In demo mode the second row keeps the layout's own visibility; otherwise it is shown
        // only to primary users.
        if (!prefHelper.isDemoMode()) {
            binding.secondLayout.visibility =
                if (menuSharedViewModel.isPrimaryUser) View.VISIBLE else View.GONE
        }
        binding.firstLayout.setOnClickListener(this)
        binding.secondLayout.setOnClickListener(this)
        binding.thirdLayout.setOnClickListener(this)

        // The heading switches between the primary and secondary terms strings based on the same
        // isPrimaryUser flag.
        binding.titleView.text =
            if (menuSharedViewModel.isPrimaryUser)
                activity?.resources?.getString(R.string.terms_of_services)
            else
                activity?.resources?.getString(R.string.terms_of_services_for_secondary)

    }

    fun getDashboardActivity(): DashboardActivity {
        return dashboardActivity
    }

    fun navigateToCopyrightDeclined() {
        view?.let {
            menuSharedViewModel.selectedIndex = 0
            Navigation.findNavController(it).navigate(
                R.id.copyright_fragment, null, null
            )
        }
    }


    /**
     * Same as the declined path but with SECOND_SECTION. It is likewise skipped entirely when the
     * view is null.
     */
    fun navigateToCopyrightAccepted() {
        view?.let {
            menuSharedViewModel.selectedIndex = NotificationCategory.SECOND_SECTION
            Navigation.findNavController(it).navigate(
                R.id.copyright_fragment, null, null
            )
        }
    }
}
