/*
 * Drives the menu screen shown inside DashboardActivity. onCreateView inflates the layout, looks
 * up activity-scoped view models, reads the stored contract ID and secondary-dashboard flag, and
 * routes every tile tap to onClick, which picks a destination by view id and by whether demo mode
 * is on. Vehicle data arrives through onPrimaryVehicleLoaded, which classifies the account in
 * MenuUiState, switches between the primary and secondary-only layouts, and fills the dealer,
 * guest and ROE status texts; it also publishes the vehicle count to menuViewModel.unreadCount and
 * sets the shared remote-started value that updateDashboardState reads. The single-vehicle flags
 * it leaves behind decide later tile routes, so taps before the first response use their initial
 * false values. onAttach must run before anything that touches dashboardActivity, and onCreateView
 * must run before onResume, onClick or the data callbacks, because all of them use binding and the
 * view models it assigns.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.menu

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.m_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.base.ListHolder
import app.binding.VehicleDetailsBinding2
import app.component.ActionGlobalDestPreferredDealerFragment
import app.context.ContextHolder
import app.dashboard.MenuTileLongClickListener
import app.dashboard3.LongClickHandler
import app.inject.menu.HiltMenuFragment
import app.inject.menu.MenuActionClickListener
import app.inject.menu.MenuDismissClickListener
import app.inject.menu.VehicleCountObserver
import app.inject.menu.VehicleDataListener
import app.livedata.LiveDataObserver
import app.session.DemoModePrefs
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.PrimaryVehicleResponse
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardSharedViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.MenuViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.SecondUsrSettingViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.VehicleListViewModel
import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import agent.InstanaAgent
import menu.MenuUiState
import menu.fetchVehicleDetails
import suzuki.app.A017.SzkCnnctJp.R
import util.StringFormatter

/**
 * Acts as the click listener for every menu tile, as the data listener for vehicle responses, and
 * as the notification listener that DashboardActivity holds while this fragment is resumed.
 */
class MenuFragment : HiltMenuFragment<VehicleDetailsBinding2, MenuViewModel>(), VehicleDataListener, View.OnClickListener,
    DashboardActivity.NotificationListener {

    /**
     * Assigned only in onCreateView. As a lateinit property, reading it earlier (for example from
     * a data callback that arrives before the view exists) throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: VehicleDetailsBinding2
    val menuViewModel: MenuViewModel by viewModels()
    /**
     * Set only by onPrimaryVehicleLoaded when the primary list is non-empty, and true only when it
     * holds exactly one vehicle. In the normal branch of onClick it chooses between a direct
     * screen and the vehicle list for layout4 and layout3.
     */
    private var hasSinglePrimaryVehicle = false
    /**
     * Written by checkSecondaryVehicleState: true only for exactly one secondary vehicle. A
     * response with no secondary list leaves the previous value in place.
     */
    private var hasSingleSecondaryVehicle = false

    /**
     * Replaced in onCreateView by the "contract_id" preference parsed as a BigInteger, so the
     * default "0" yields ZERO. A stored value that is not a decimal integer makes the BigInteger
     * constructor throw NumberFormatException.
     */
    private var contractId: BigInteger? = BigInteger.ZERO
    var primaryVehicleResponse: PrimaryVehicleResponse?=null
    /**
     * Holds the total of primary and secondary vehicles from the latest response. It is also
     * copied to MenuUiState and posted to menuViewModel.unreadCount.
     */
    private var vehicleCount: Int? = 0

    /**
     * Set by casting the attach context. Attaching this fragment to any other activity type fails
     * with ClassCastException.
     */
    lateinit var dashboardActivity: DashboardActivity
    private var isPrimaryUser = true
    /**
     * Starts from the "SECONDARY DASHBOARD VISIBILITY" preference and is forced to true when a
     * response has no primary vehicles. When true, showSecondaryDashboard swaps the tile set.
     */
    private var isSecondaryViewVisible = false
    /**
     * Holds the dialog from showLogoutDialog so that onPause can dismiss it and drop the
     * reference.
     */
    var logoutDialog: Dialog? = null
    /**
     * onPrimaryError only builds a new dialog while this is null, so at most one error dialog is
     * created through that path at a time.
     */
    var errorDialog: Dialog? = null
    /**
     * Activity-scoped, so every fragment of the same DashboardActivity that asks
     * ViewModelProvider(activity) for MenuUiState sees the same instance and the values written
     * here.
     */
    internal var vehicleViewModel: MenuUiState? = null
    @Inject
    lateinit var prefHelper: DemoModePrefs
    /**
     * Assigned in onCreateView and again in onViewCreated. Both calls use the activity as owner,
     * so they return the same instance.
     */
    lateinit var dashboardSharedViewModel: DashboardSharedViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        dashboardActivity = context as DashboardActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Force the Japanese locale on the activity resources
        activity?.let { context ->
            val locale = Locale("ja")
            // Locale.setDefault changes the default for the whole process. That includes the
            // SimpleDateFormat instances built with Locale.getDefault() in onPrimaryVehicleLoaded.
            Locale.setDefault(locale)
            val resources = context.resources
            val configuration = resources.configuration
            configuration.setLocale(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }


    /**
     * Dispatches on the tapped view's id. The demo-mode branch blocks account-specific tiles or
     * sends them to fixed screens. The normal branch uses the vehicle flags from
     * onPrimaryVehicleLoaded to choose between a direct screen and the vehicle list. An id with no
     * matching case does nothing.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        // Demo mode is checked on every tap, so a change in the demo preference takes effect on
        // the next click without rebuilding the view.
        if (prefHelper.isDemoMode()) {
            when (id) {
                binding.titleView.id -> {
                    // Demo state is cleared before logout so that the logout path and the next
                    // launch do not start in demo mode.
                    prefHelper.clearDemoState()
                    logout()
                }
                binding.layout7.id -> {
                    // The demo branch builds the dealer call details straight from the activity
                    // and opens the preferred-dealer screen, while the normal branch goes through
                    // an observer on unreadCount instead.
                    val callDetails = StringFormatter.getCallDetails(requireActivity())
                    findNavController().navigate(ActionGlobalDestPreferredDealerFragment(callDetails))
                }
                binding.layout2.id -> {
                    if (prefHelper.isDemoMode()) {
                        m_2.showDemoModeError(requireContext())
                    }
                }
                binding.layout1.id -> {
                    if (prefHelper.isDemoMode()) {
                        m_2.showDemoModeError(requireContext())
                    }
                }
                binding.layout3.id -> {
                    if (prefHelper.isDemoMode()) {
                        m_2.showDemoModeError(requireContext())
                    }
                }
                binding.layout4.id -> {
                    findNavController().navigate(R.id.fragment_secondUsrSetting)
                }
                binding.layout10.id -> {
                    // Setting the value first means the observer registered next receives 1 as
                    // soon as the view lifecycle is active, because LiveData delivers its current
                    // value to a new active observer.
                    menuViewModel.unreadCount.value = 1
                    menuViewModel.unreadCount.observe(viewLifecycleOwner, VehicleCountObserver(this, 1))
                }
                binding.layout9.id -> {
                    findNavController().navigate(R.id.privacytermscategory_fragment)
                }
                binding.layout6.id -> {
                    findNavController().navigate(R.id.action_menuFragment_to_FAQFragment)
                }
                binding.layout8.id -> {
                    findNavController().navigate(R.id.action_menuFragment_to_profileFragment)
                }
                binding.layout0.id -> {
                    findNavController().navigate(R.id.action_menuFragment_to_appearanceSettingFragment)
                }
                binding.subtitleView.id -> {
                    showLogoutDialog()
                }
            }
        } else {
            // Normal mode: the routes below depend on hasSinglePrimaryVehicle and contractId,
            // which are filled by onCreateView and onPrimaryVehicleLoaded.
            when (id) {
                binding.titleView.id -> {
                    logout()
                }

                binding.layout1.id -> {
                    view?.let {
                        // unreadCount carries the vehicle total posted by onPrimaryVehicleLoaded.
                        // The observer is bound to viewLifecycleOwner, so it stops receiving
                        // values when the view is destroyed.
                        menuViewModel.unreadCount.observe(viewLifecycleOwner, VehicleCountObserver(this, 0))
                    }
                }

                binding.layout4.id -> {
                    view?.let {
                        // With exactly one primary vehicle, the contract ID goes straight to the
                        // second-user settings screen as a string; for example, ZERO is passed as
                        // "0". Otherwise the vehicle list opens with menuItem 0. isVehicleListFlow
                        // records on the shared MenuUiState which of the two paths was taken.
                        if (hasSinglePrimaryVehicle) {
                            vehicleViewModel?.isVehicleListFlow = false

                            // contractId is null only when the preference lookup returned null. In
                            // that case the tap does nothing.
                            if (contractId != null) {
                                val bundle = Bundle().apply {
                                    putString("contractID", contractId.toString())
                                }
                                findNavController().navigate(R.id.fragment_secondUsrSetting, bundle)
                            }
                        } else {
                            vehicleViewModel?.isVehicleListFlow = true
                            val bundle = Bundle().apply {
                                putInt("menuItem", 0)
                            }
                            findNavController().navigate(R.id.vehcile_list_fragment, bundle)
                        }
                    }

                }

                binding.layout3.id -> {
                    view?.let {
                        // Same single-vehicle split as layout4: one primary vehicle goes straight
                        // to driver authentication, and anything else opens the vehicle list with
                        // menuItem 3.
                        if (hasSinglePrimaryVehicle) {
                            Navigation.findNavController(requireView()).navigate(R.id.action_menuFragment_to_fragment_driver_authentication)
                        } else {
                            val bundle = Bundle().apply {
                                putInt("menuItem", 3)
                            }
                            findNavController().navigate(R.id.vehcile_list_fragment, bundle)
                        }
                    }
                }

                binding.layout8.id -> {
                    findNavController().navigate(R.id.action_menuFragment_to_profileFragment)
                }

                binding.layout10.id -> {
                    menuViewModel.unreadCount.observe(viewLifecycleOwner, VehicleCountObserver(this, 1))
                }

                binding.layout7.id -> {
                    view?.let {
                        menuViewModel.unreadCount.observe(viewLifecycleOwner, LiveDataObserver(this, 5))
                    }

                }

                binding.layout6.id -> {
                    findNavController().navigate(R.id.action_menuFragment_to_FAQFragment)
                }

                binding.layout9.id -> {
                    findNavController().navigate(R.id.privacytermscategory_fragment)
                }


                binding.layout0.id -> {
                    findNavController().navigate(R.id.action_menuFragment_to_appearanceSettingFragment)
                }

                // In normal mode this tile opens the MPIN settings; in demo mode the same tile is
                // blocked.
                binding.layout2.id -> {
                    findNavController().navigate(R.id.action_menuFragment_to_MPinSettingsFragment)
                }

                binding.subtitleView.id -> {
                    showLogoutDialog()
                }


            }

        }
    }

    /**
     * Steps run in a fixed order: inflate the binding, register this fragment with menuViewModel,
     * resolve the activity-scoped view models, load the contract ID and secondary flag, then wire
     * listeners. showSecondaryDashboard needs binding and isSecondaryViewVisible to be set before
     * it runs.
     */
    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_menu, container, false)

        // Binding the layout to the view lifecycle lets LiveData used in the layout update only
        // while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.executePendingBindings()
        // Paired with setTarget(null) in onDestroyView, so menuViewModel never keeps pointing at a
        // destroyed view.
        menuViewModel.setTarget(this)
        getActivity()?.let { activity ->
           val sharedPrefName = activity.resources.getString(R.string.app_name)
            activity.getSharedPreferences(sharedPrefName, Context.MODE_PRIVATE)
                .edit()
        }
        // Safely unwrap the activity
        val vehicleListview = getActivity()?.let {
            // Each lookup uses the activity as owner, so these instances outlive this fragment's
            // view. A missing activity aborts view creation with an exception.
            ViewModelProvider(it)[VehicleListViewModel::class.java]
        } ?: throw Exception("Invalid Activity")
        val secondViewModel = getActivity()?.let {
            ViewModelProvider(it)[SecondUsrSettingViewModel::class.java]
        } ?: throw Exception("Invalid Activity")
        vehicleViewModel = getActivity()?.let {
            ViewModelProvider(it)[MenuUiState::class.java]
        } ?: throw Exception("Invalid Activity")

        dashboardSharedViewModel = getActivity()
            ?.let { ViewModelProvider(it)[DashboardSharedViewModel::class.java] }
            ?: throw Exception("Invalid Activity")
        // Read with "0" as default, so without a stored contract the ID becomes ZERO rather than
        // null.
        val sentinelID = requirePreferenceManager().getString("contract_id", "0")
        contractId = sentinelID?.let { BigInteger(it) }

        // Only a non-null ID is copied into the shared MenuUiState. There it later selects the
        // vehicle whose remote-started state is used.
        if (contractId != null) {
            vehicleViewModel?.sentinelId = contractId
        }
        isPrimaryUser = dashboardActivity.primaryUser
        isSecondaryViewVisible = requirePreferenceManager().getBoolean(
            "SECONDARY DASHBOARD VISIBILITY", false)!!

        InstanaAgent.trackScreen("MenuFragment")

        // Set click listeners for various layout elements
        binding.titleView.setOnClickListener(this)
        // Applies the stored secondary-only layout before any vehicle data arrives.
        // onPrimaryVehicleLoaded calls it again once the data shows there are no primary vehicles.
        showSecondaryDashboard()
        binding.layout1.setOnClickListener(this)
        binding.layout8.setOnClickListener(this)
        binding.layout10.setOnClickListener(this)
        binding.layout7.setOnClickListener(this)
        binding.layout6.setOnClickListener(this)
        binding.layout9.setOnClickListener(this)
        binding.layout4.setOnClickListener(this)
        binding.layout3.setOnClickListener(this)
        binding.layout0.setOnClickListener(this)
        binding.layout1.setOnClickListener(this)
        binding.layout3.setOnClickListener(this)
        binding.layout8.setOnClickListener(this)
        binding.layout2.setOnClickListener(this)
        binding.layout6.setOnClickListener(this)
        binding.layout9.setOnClickListener(this)
        binding.subtitleView.setOnClickListener(this)
        val versionBuilder = StringBuilder()
        // The version label is the localized app_version prefix followed by the literal version
        // text.
        binding.textView1.text = versionBuilder.append(context?.resources?.getString(R.string.app_version)).append("1.0.39").toString()


        return binding.root
    }

    /**
     * Only switches toward the secondary-only tile set: layout7, layout1 and layout2 are shown,
     * and contentLayout, layout4 and layout3 are hidden. When the flag is false nothing is
     * changed, so the tiles keep their layout or earlier visibility.
     */
    fun showSecondaryDashboard(){
        if (isSecondaryViewVisible) {
            binding.layout7.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
            binding.layout4.visibility = View.GONE
            binding.layout1.visibility= View.VISIBLE
            binding.layout3.visibility= View.GONE
            binding.layout2.visibility= View.VISIBLE
        }
    }

    /**
     * Examines only the secondary list: a size of 1 sets the flag, a size of 0 or more than 1
     * clears it, and a null vehicleData or null list leaves it unchanged.
     */
    fun checkSecondaryVehicleState(primaryVehicleResponse: PrimaryVehicleResponse) {
        if (primaryVehicleResponse.result?.data?.vehicleData != null) {
            val secondaryVehicleList = primaryVehicleResponse.result?.data?.vehicleData?.secondaryVehicleList
            if (secondaryVehicleList != null) {
                if (secondaryVehicleList.size == 1) {
                    hasSingleSecondaryVehicle = true
                } else if (secondaryVehicleList.size > 1) {
                    hasSingleSecondaryVehicle = false
                } else hasSingleSecondaryVehicle = false
            }
        }
    }

    /**
     * Applies one vehicle response to the screen. It records the account type, picks the primary
     * or secondary-only layout, sets dealer and guest texts, totals the vehicles, writes the ROE
     * status line and derives the remote-started value before refreshing the dashboard.
     */
    override fun onPrimaryVehicleLoaded(primaryVehicleResponse: PrimaryVehicleResponse) {
        this.primaryVehicleResponse = primaryVehicleResponse
        vehicleViewModel?.let { viewModel ->
            val primaryList = primaryVehicleResponse.result?.data?.vehicleData?.primaryVehicleList
            val secondaryList = primaryVehicleResponse.result?.data?.vehicleData?.secondaryVehicleList
            // Examples: primary [a] with secondary [b] gives "B"; primary [a] with secondary empty
            // or null gives "P"; an empty or null primary list gives "S" whatever the secondary
            // list holds. Only "S" marks the MenuUiState user as non-primary.
            when {
                // Case 1: Both Primary and Secondary lists are present and non-empty -> "B"
                !primaryList.isNullOrEmpty() && !secondaryList.isNullOrEmpty() -> {
                    viewModel.accountType = "B"
                    viewModel.isPrimaryUser = true
                }
                // Case 2: Only Primary list is present and Secondary list is null or empty -> "P"
                !primaryList.isNullOrEmpty() -> {
                    viewModel.accountType = "P"
                    viewModel.isPrimaryUser = true
                }
                // Case 3: Primary list is null or empty -> "S"
                else -> {
                    viewModel.accountType = "S"
                    viewModel.isPrimaryUser = false
                }
            }
        }

        val vehicleData = primaryVehicleResponse.result?.data?.vehicleData
        val primaryVehicleList = vehicleData?.primaryVehicleList
        // A missing vehicleData counts the same as an empty primary list: the secondary-only
        // layout is shown, and the dealer area is filled from the secondary list.
        if (vehicleData == null || primaryVehicleList == null || primaryVehicleList.size == 0) {
            isSecondaryViewVisible = true
            showSecondaryDashboard()
            checkSecondaryVehicleState(primaryVehicleResponse)
            updateSecondaryVehicleUi(primaryVehicleResponse)
        } else {
            // Example: 1 primary vehicle sets the flag true, and 3 vehicles set it false. The flag
            // then decides the layout4 and layout3 routes in onClick.
            if (primaryVehicleList.size == 1) {
                hasSinglePrimaryVehicle = true
            } else if (primaryVehicleList.size > 1) {
                hasSinglePrimaryVehicle = false
            } else hasSinglePrimaryVehicle = false
            if (vehicleData.secondaryVehicleList != null) {
                checkSecondaryVehicleState(primaryVehicleResponse)
            }
            if (hasSinglePrimaryVehicle) {
                if (primaryVehicleList.size > 1) {
                    setDealerVisibility(View.GONE)
                    setPreferredDealerText(true)
                } else if (primaryVehicleList.size == 1) {
                    // With one primary vehicle the dealer area is shown. Its first dealer becomes
                    // menuViewModel.primaryDealerDetail, and an empty or null dealer list switches
                    // the text to the not-recorded message.
                    setDealerVisibility(View.VISIBLE)
                    val dealerDetails = primaryVehicleList[0].dealerDetails
                    if (dealerDetails != null && dealerDetails.size > 0) {
                        // Mark the first dealer of the first secondary vehicle as primary.
                        vehicleData.secondaryVehicleList
                            ?.getOrNull(0)?.dealerDetails?.getOrNull(0)?.isPrimaryVehicle = true
                        // Store the dealer details of the primary vehicle.
                        menuViewModel.primaryDealerDetail = dealerDetails[0]
                        setPreferredDealerText(true)
                    } else setPreferredDealerText(false)
                }

                // Guest count text: for example, 2 fills the register-settings template with 2,
                // while 0 shows the not-registered message. A null guestCount leaves textView3
                // unchanged, and a missing context skips this block.
                context?.resources?.let { resources ->
                    val guestCount = primaryVehicleList[0].guestCount
                    guestCount?.let {
                        if (it.toLong() > 0) {
                            val template = resources.getString(R.string.secondary_user_register_settings_screen)
                            val formatted = String.format(template, it)
                            binding.textView3.text = formatted
                        } else {
                            val message = resources.getString(R.string.secondary_user_not_register_settings_screen)
                            binding.textView3.text = message
                        }
                    }
                }
            }
            // This runs after the primary dealer block. When there is also exactly one secondary
            // vehicle, its dealer text and primaryDealerDetail overwrite the values just set from
            // the primary vehicle.
            if (hasSingleSecondaryVehicle) {
                updateSecondaryVehicleUi(primaryVehicleResponse)
            }
        }


        // Counts primary plus secondary vehicles. For example, 2 primary and 1 secondary give 3,
        // and an empty primary list with a null secondary list gives 0.
        var visibleVehicleCount = 0
        vehicleCount = visibleVehicleCount
        if (primaryVehicleList != null) {
            if (primaryVehicleList.size > 0) {
                visibleVehicleCount = primaryVehicleList.size
                vehicleCount = visibleVehicleCount
                // Only with exactly one primary vehicle are selectedVehicleId and
                // selectedVehicleVin refreshed from its roeNewModel. In every other case they keep
                // whatever they held before.
                if (vehicleCount != null && vehicleCount == 1) {
                    menuViewModel.selectedVehicleId =
                        primaryVehicleList[0]?.roeNewModel?.roEStatus
                    menuViewModel.selectedVehicleVin =
                        primaryVehicleList[0]?.roeNewModel?.expiryDate
                }
            }
        }
        val secondaryVehicleList = vehicleData?.secondaryVehicleList
        if (secondaryVehicleList != null) {
            if (secondaryVehicleList.size > 0) {
                visibleVehicleCount += secondaryVehicleList.size
                vehicleCount = visibleVehicleCount
            }
        }

        vehicleViewModel?.vehicleCount = vehicleCount
        // postValue hands the count to the main thread asynchronously. Observers added by tile
        // taps therefore receive the latest total on their next dispatch.
        menuViewModel.unreadCount.postValue(vehicleCount)

        // Status line choice: 0 shows the expired text, 3 shows the unobtained text, and 1 or 2
        // show the expires-soon template with a date. Any other value, including null, leaves
        // textView2 as it was.
        when (menuViewModel.selectedVehicleId) {
            0 -> {
                setRoeStatusText(dashboardActivity.getString(R.string.roe_expired_model))
            }
            3 -> {
                setRoeStatusText(dashboardActivity.getString(R.string.roe_unobtained))
            }
            2, 1 -> {
                val template = dashboardActivity.getString(R.string.roe_menu_expires_soon)
                // For the values 1 and 2, selectedVehicleVin must be non-null, or the non-null
                // assertion throws NullPointerException.
                val expiryDate = menuViewModel.selectedVehicleVin!!
                // The value is parsed and re-formatted with the same yyyy/MM/dd pattern. A string
                // that cannot be parsed becomes an empty date inside the template instead of
                // failing.
                val formattedDate = try {
                    val date = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).parse(expiryDate)
                    SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(date)
                } catch (e: Exception) {
                    ""
                }
                setRoeStatusText(String.format(template, formattedDate))
            }
        }

        // Runs only when MenuUiState holds a contract ID. A primary user with primary vehicles
        // looks up the matching contract in the primary list; otherwise the secondary list is
        // used. For example, a contract ID matched by no vehicle yields 0, which
        // updateDashboardState treats as not stopped.
        vehicleViewModel?.sentinelId?.let { contractID ->
            vehicleViewModel?.let { viewModel ->
                dashboardSharedViewModel.isRemoteStarted =
                    if (dashboardSharedViewModel.isPrimaryUser && (primaryVehicleList?.size ?: 0) > 0) {
                        // filter keeps vehicles with the same contract id, and firstOrNull takes the
                        // first match.
                        primaryVehicleList?.filter { it.contractID == contractID }?.firstOrNull()?.roeNewModel?.isSconnectStopped ?: 0
                    } else if ((secondaryVehicleList?.size ?: 0) > 0) {
                        secondaryVehicleList?.filter { it.contractID == contractID }?.firstOrNull()?.roeNewModel?.isSconnectStopped ?: 0
                    } else {
                        0
                    }
                Log.e("Sconnect Here", dashboardSharedViewModel.isRemoteStarted.toString())
                updateDashboardState()
            }
        }

    }

    /**
     * Mirrors the primary dealer handling for the secondary list: more than one vehicle hides the
     * dealer area but keeps the preferred-dealer wording, while exactly one shows it and stores
     * that vehicle's first dealer.
     */
    private fun updateSecondaryVehicleUi(
        primaryVehicleResponse: PrimaryVehicleResponse
    ) {
        // A null secondary list leaves the dealer area as it is. Callers reach it when the primary list is empty
        // or when hasSingleSecondaryVehicle is set.
        val secondaryVehicleList = primaryVehicleResponse.result?.data?.vehicleData?.secondaryVehicleList ?: return
        when {
            // Case 1: Multiple secondary vehicles are found.
            secondaryVehicleList.size > 1 -> {
                setDealerVisibility(View.GONE)
                setPreferredDealerText(true)
            }

            // Case 2: Exactly one secondary vehicle is found.
            secondaryVehicleList.size == 1 -> {
                setDealerVisibility(View.VISIBLE)
                val dealerDetails = secondaryVehicleList[0].dealerDetails
                // The elvis operator binds tighter than the comparison, so a null dealer list
                // counts as size 0 and takes the no-dealer branch.
                if (dealerDetails?.size ?: 0 > 0) {
                    // This vehicle has the dealer. Mark it as not primary.
                    dealerDetails?.get(0)?.isPrimaryVehicle = false

                    // Store the dealer details for this vehicle.
                    menuViewModel.primaryDealerDetail = primaryVehicleResponse.result?.data?.vehicleData?.secondaryVehicleList!![0].dealerDetails!![0]

                    // Show the dealer and update the text.
                    setPreferredDealerText(true)
                } else {
                    // The single vehicle doesn't have specific dealer details.
                    setPreferredDealerText(false)
                }
            }
            // If secondaryVehicleList is empty, do nothing.
        }
    }

    /**
     * A missing activity passes a null message to showProgress.
     */
    override fun onFinished() {
        // Show the loading indicator
        val loadingMessage = activity?.resources?.getString(R.string.progress_loading_text)
        showProgress(loadingMessage)
    }


    /**
     * Non-silent messages are shown through the activity. For generation "G2.2", alert ids 100 and
     * 101 re-run this fragment's pause and resume work. Outside demo mode that work includes a new
     * vehicle fetch and a fresh toolbar setup.
     */
    override fun showNotification(response: NotificationMessage) {
        if (!response.isSilentNotification) {
            dashboardActivity.showNotificationView(response)
        }

        if (dashboardSharedViewModel.generation == "G2.2") {
            if (response.alertId == 100) {
                requirePreferenceManager().getBoolean("isSuspensionPopUpShown", false)
                onPause()
                onResume()
            } else if (response.alertId == 101) {
                onPause()
                onResume()
            }
        }
    }

    /**
     * Clears the view-model target so callbacks stop reaching this view. In demo mode it saves the
     * horizontal and vertical scroll offsets into MenuUiState, and onResume restores them later.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        menuViewModel.setTarget(null)

        if (prefHelper.isDemoMode()) {
            vehicleViewModel?.intLiveData?.value = binding.scrollView.scrollX
            vehicleViewModel?.messageLiveData?.value = binding.scrollView.scrollY
        }
    }

    /**
     * Builds a dialog only while no error dialog is held and the activity is alive and not
     * finishing. The first entry of errorResponse.error supplies the title and message, so an
     * empty error list throws IndexOutOfBoundsException.
     */
    override fun onPrimaryError(errorResponse: ErrorResponse) {
        if (errorDialog == null && (activity != null) && (!activity!!.isFinishing)) {
            if (activity?.resources != null) {
                val alertTitle = errorResponse.error[0].errorTitle
                val alertMessage = errorResponse.error[0].errorMessage
                val btnOkText = activity?.resources?.getString(R.string.ok)
                errorDialog = m_2.showGenericAlertDialog(
                    this@MenuFragment.context,
                    alertTitle,
                    alertMessage,
                    btnOkText,
                    MenuDismissClickListener(this, 2)
                )
                errorDialog?.show()
            }
        }
    }

    /**
     * The block runs as the support sheet's callback. It re-reads the contract ID, and when dealer
     * call details exist it opens the preferred-dealer screen and sets reopenSupportSheet.
     * onResume uses that flag to show the sheet again when the user comes back.
     */
    fun navigateToCallDetails() {
        dashboardActivity.showSupportBottomSheet {

            val sentinelID = requirePreferenceManager().getString("contract_id", "0")
            val id = sentinelID?.let { BigInteger(it) }
            val callDetails = dashboardSharedViewModel.getDealerCallDetails(id)

            if (callDetails != null) {
                val callDetails1 = dashboardSharedViewModel.getDealerCallDetails(id)
                val action = ActionGlobalDestPreferredDealerFragment(callDetails1)
                findNavController().navigate(action)
                dashboardSharedViewModel.reopenSupportSheet = true
            }
        }
    }


    override fun onDetach() {
        super.onDetach()
        // Any progress indicator still showing is scheduled for dismissal when the fragment leaves
        // its activity.
        scheduleProgressDismiss()
    }

    /**
     * Any result from this callback leads to logout; the list contents are not read.
     */
    override fun onResultReceived(dataList: ListHolder) {
        logout()
    }

    override fun onSecondaryError(errorResponse: ErrorResponse) {
        Toast.makeText(activity, "Failed to logout", Toast.LENGTH_SHORT).show()
    }

    override fun dismissProgressIfShowing() {
        scheduleProgressDismiss()
    }

    /**
     * The back callback is registered with viewLifecycleOwner, so the dispatcher removes it
     * automatically when this view is destroyed. That avoids stacking a new callback on each view
     * recreation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dashboardSharedViewModel = getActivity()
            ?.let { ViewModelProvider(it)[DashboardSharedViewModel::class.java] }
            ?: throw Exception("Invalid Activity")
        getActivity()?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

    }

    /**
     * Enabled from construction. It pops the navigation back stack instead of letting the activity
     * handle back.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            view?.findNavController()?.popBackStack()
        }
    }

    /**
     * Resets the shared toolbar for the menu screen every time it becomes visible. It also applies
     * demo or secondary-user changes, registers for notifications, refreshes vehicle data outside
     * demo mode, and reopens the support sheet if requested.
     */
    override fun onResume() {
        super.onResume()
        dashboardActivity.getToolbar()?.visibility = View.VISIBLE;
        dashboardActivity.getBottomNavigation()?.visibility = View.VISIBLE;
        dashboardActivity.getPrimaryIconView()?.visibility = View.VISIBLE;
        dashboardActivity.getToolbar()?.findViewById<RelativeLayout>(R.id.notification)?.visibility = View.GONE;
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.expand)?.visibility = View.GONE;
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility = View.VISIBLE;
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.updated_time)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screen_title)?.visibility = View.VISIBLE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screen_title)?.text = activity?.resources?.getString(R.string.menu)
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE;
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.GONE;
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAboutGeoFence)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.commonTitleLayout)?.isEnabled = false
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screen_title)?.isEnabled = false
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.expand)?.isEnabled = false
        // Demo mode marks the shared user as primary. As a result, the secondary-user back arrow
        // below is never set up in demo mode.
        if (prefHelper.isDemoMode()) {
            binding.layout5.visibility = View.VISIBLE
            binding.subtitleView.visibility = View.GONE
            dashboardSharedViewModel.isPrimaryUser = true
        }

        if (!dashboardSharedViewModel.isPrimaryUser) {
            dashboardActivity.getPrimaryIconView()?.visibility = View.GONE;
            dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.VISIBLE;
            dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener(
                MenuActionClickListener(this, 2)
            )
        }
        // Paired with removeListener in onPause, so notifications reach this fragment only while
        // it is resumed.
        dashboardActivity.addListener(this)
        dashboardActivity.clearRoeAuthExpiryData()
        dashboardActivity.setupBottomNavigationClickListeners()
        updateDashboardState()
        if (prefHelper.isDemoMode()) {
            binding.textView2.visibility = View.VISIBLE
            binding.textView3.visibility = View.VISIBLE
            binding.textView2.text = activity?.let {
                "${it.resources.getString(R.string.last_updated_time_roe)} ${it.resources.getString(
                    R.string.driver_authenication_date)}"
            }
            binding.textView3.text =
                context?.resources?.getString(R.string.secondary_user_register)?.let {
                    String.format(
                        it,
                        3
                    )
                }
            // Posting defers the scroll until after layout, so the offsets saved in onDestroyView
            // apply to a measured view. A missing saved value scrolls to 0.
            binding.scrollView.post {
                binding.scrollView.scrollTo(vehicleViewModel?.intLiveData?.value ?: 0,
                    vehicleViewModel?.messageLiveData?.value ?: 0)
            }
        } else {
            // The fetch starts only when menuViewModel has a navigator. It sends the stored JWT
            // (an empty string if none is stored) and runs in viewModelScope, which is cancelled
            // when that view model is cleared, not when this view goes away.
            if (activity != null) {
                ContextHolder.getInstance(requireActivity())
                if (menuViewModel.getNavigator() != null) {
                    val model = menuViewModel
                    val token = requirePreferenceManager().getString("key_jwt_token", "")!!
                    model.viewModelScope.launch {
                        model.fetchVehicleDetails(token)
                    }
                }
            }
        }

        dashboardActivity.getPrimaryIconView()?.setOnClickListener(MenuActionClickListener(this,0))
        dashboardActivity.getPrimaryTextView()?.setOnClickListener(MenuDismissClickListener(this,0))

        dashboardActivity.getPrimaryIconView()?.setOnLongClickListener(LongClickHandler(this,1))
        dashboardActivity.getPrimaryTextView()?.setOnLongClickListener(MenuTileLongClickListener(this, 1))

        // The flag is reset before navigateToCallDetails runs. That call may set it to true again,
        // so the sheet reopens once per return rather than in a loop.
        if(dashboardSharedViewModel.reopenSupportSheet){
            dashboardSharedViewModel.reopenSupportSheet= false
            navigateToCallDetails()
        }

        if(prefHelper.isDemoMode()) {
            if(dashboardSharedViewModel.isPrimaryUser) {
                dashboardActivity.getPrimaryTextView()?.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Only acts for generation "G2.2" when a remote-started value exists. A value of 1 shows the
     * stopped banner; any other value hides it and resets ROE and bottom-navigation state. Both
     * cases end with a dashboard refresh.
     */
    fun updateDashboardState() {
        if (dashboardSharedViewModel.generation == "G2.2") {
            val isRemoteStarted = dashboardSharedViewModel.isRemoteStarted
            if (isRemoteStarted != null) {
                if (isRemoteStarted.toInt() == 1) {
                    dashboardActivity.showSconnectStopped()
                } else {
                    dashboardActivity.hideSconnectStopped()
                    dashboardActivity.clearRoeAuthExpiryData()
                    dashboardActivity.setupBottomNavigationClickListeners()
                }
                dashboardActivity.refreshDashboard()
            }
        }
    }


    /**
     * The login flag, the demo flag and the theme are updated before the activity's logout runs,
     * so whatever that logout starts already sees the logged-out preferences.
     */
    fun logout() {
        requirePreferenceManager().putBoolean("is_login", false)
        // This key is written on the demo prefs' own store, separately from requirePreferenceManager().
        prefHelper.prefs.edit().putBoolean("is demo mode", false).apply()
        m_2.applyThemeMode(requirePreferenceManager())
        dashboardActivity.logout()
    }

    /**
     * textView2 and textView3 also carry the ROE status and guest-count texts, so hiding the
     * dealer area hides those as well.
     */
    private fun setDealerVisibility(visibility: Int) {
        binding.textView3.visibility = visibility
        binding.textView2.visibility = visibility
    }

    private fun setRoeStatusText(statusString: String){
        binding.textView2.text = statusString
    }


    /**
     * Builds a full-screen dialog with a transparent background that the user cannot cancel or
     * close by touching outside it, so only its two buttons close it. If there is no activity,
     * every step is skipped through the null-safe calls.
     */
    fun showLogoutDialog() {
        val logoutClickListener: View.OnClickListener = MenuActionClickListener(this, 1)
        var cancelClickListener: View.OnClickListener = MenuDismissClickListener(this, 1)

        val dialog = activity?.let {
            Dialog(
                it,
                R.style.Theme_Dialog
            )
        }

        if (dialog?.window != null) {
            dialog.window?.setLayout((LinearLayout.LayoutParams.MATCH_PARENT), LinearLayout.LayoutParams.MATCH_PARENT)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // requestFeature must be called before setContentView below; Android throws an
            // AndroidRuntimeException if it comes after content is added.
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setFlags(2, 3)
        }

        dialog?.setContentView(R.layout.dialog_logout_device)

        dialog?.findViewById<Button>(R.id.btnDelete)?.setOnClickListener(logoutClickListener)

        dialog?.findViewById<TextView>(R.id.btnCancel)?.setOnClickListener(cancelClickListener)

        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)

        // The same dialog is kept in m_2.currentDialog and in logoutDialog. onPause dismisses it through
        // logoutDialog.
        m_2.currentDialog = dialog
        logoutDialog = dialog
        dialog?.setCanceledOnTouchOutside(false)
        logoutDialog?.show()

    }

    /**
     * Undoes onResume: it dismisses progress, clears the toolbar title, unregisters the
     * notification listener and dismisses a showing logout dialog. A dialog that is held but not
     * showing is kept.
     */
    override fun onPause() {
        super.onPause()
        scheduleProgressDismiss()
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screen_title)?.text = ""
        dashboardActivity.removeListener(this)
        logoutDialog?.let {
            if (it.isShowing) {
                logoutDialog?.dismiss()
                logoutDialog = null
            }
        }
    }

    companion object {
    }

    /**
     * true selects the preferred-dealer description and false the not-recorded message. With no
     * activity, detailView keeps its text.
     */
    fun setPreferredDealerText(visible: Boolean){
        (activity as Context?)?.resources?.let { resources ->
            val text = if (visible)
                resources.getString(R.string.prefer_dealer_desc_menu)
            else
                resources.getString(R.string.nopreferdealer_not_recorded)
            binding.detailView.text = text
        }
    }

}
