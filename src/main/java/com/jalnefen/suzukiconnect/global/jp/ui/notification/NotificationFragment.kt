/*
 * Shows the notifications screen inside DashboardActivity as three non-swipeable pages in a
 * ViewPager2, each paired with a custom tab view whose unread icon and text colour follow the
 * shared view model. onAttach captures the DashboardActivity and onCreate obtains
 * NotificationSharedViewModel; onCreateView relies on both. onCreateView then loads the saved
 * vehicle filter and tab category from preferences, builds the vehicle list and wires the tabs.
 * onResume reshapes the activity toolbar for this screen and registers the fragment as a listener;
 * onPause undoes both. The ResultView callbacks mostly dismiss progress, and vehicle details or
 * pushed notifications make the visible page reload.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.notification

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commitNow
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.clicks.ClickHandler
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.alertnotification.ReadUnReadStatus
import com.jalnefen.suzukiconnect.global.jp.data.notification.NotificationModel
import com.jalnefen.suzukiconnect.global.jp.data.notification.Vehicle
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationSharedViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.signin.SharedLoginViewModel
import constants.NotificationCategory
import app.binding.AbstractMainNavigationBinding
import app.binding.NotificationTabsBinding
import app.livedata.LiveDataDispatcher
import app.base.ListHolder
import notification.BaseFragment
import app.ui.notification.NotificationClickListener
import app.ui.notification.NotificationDialogClickListener
import app.ui.notification.ResultView
import app.ui.notification.TabPagerAdapter
import app.ui.notification.TabUnreadObserver
import app.ui.notification.VehicleFilterAdapter
import app.observer.ObserverCallback
import app.session.DemoModePrefs
import suzuki.app.A017.SzkCnnctJp.R
import agent.InstanaAgent
import util.StringFormatter as ViewModelUtils
import java.math.BigInteger

/**
 * Acts as the ResultView of NotificationViewModel, receives vehicle picks from the filter list,
 * and receives notifications from DashboardActivity while it is resumed.
 */
class NotificationFragment : BaseFragment<NotificationTabsBinding, NotificationViewModel>(),
    ResultView, VehicleFilterAdapter.OnVehicleSelectedListener, DashboardActivity.NotificationListener {


    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance.
     */
    val viewModel: NotificationViewModel by activityViewModels()


    /**
     * Parsed from the "filter_contract_id" preference; stays null when that preference is empty.
     */
    var filterContractId: BigInteger? = null
    lateinit var notificationSharedViewModel: NotificationSharedViewModel
    private var tabPagerAdapter: TabPagerAdapter? = null

    /**
     * Kept on the instance, not in arguments, so a view recreated with the same "notification"
     * arguments does not open the detail screen a second time.
     */
    private var hasNavigatedToDetail = false

    var vehicles: List<Vehicle> = emptyList()
    var selectedVehicle: Vehicle? = null

    var loadingDialog: Dialog? = null
    /**
     * Set from contactCount being above one, for example 2 gives true and 1 gives false; onResume
     * shows the filter icon only when this is true.
     */
    var hasMultipleVehicles: Boolean = false

    /**
     * Index order is the tab order: 0 security, 1 operational history, 2 others.
     */
    var titleArray: Array<String> = emptyArray()

    lateinit var mNotificationFragmentBinding: NotificationTabsBinding
    lateinit var dashboardActivity: DashboardActivity
    lateinit var prefHelper: DemoModePrefs

    /**
     * Outside demo mode only the selection is stored; in demo mode a contractId of exactly "1"
     * sets the demo view model's mode to 1 and any other id sets it to 0.
     */
    override fun onVehicleSelected(item: Vehicle) {
        selectedVehicle = item // Store the selected vehicle
        if (prefHelper.isDemoMode()) {
            if (item.contractId == "1") {
                dashboardActivity.getDemoViewModel().mode = 1
            } else {
                dashboardActivity.getDemoViewModel().mode = 0
            }
        }
    }

    /**
     * onCreateView reads notificationSharedViewModel without a check, so it must be assigned here;
     * a missing activity throws at once instead.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            ViewModelUtils.getViewModel(it, NotificationSharedViewModel::class.java)
                ?.let { viewModel ->
                    notificationSharedViewModel = viewModel
                    notificationSharedViewModel.selectedIndex.value = 1
                }
        } ?: throw Exception("Invalid Activity")
    }

    /**
     * Tab text colour follows selection; the casts assume every tab has a custom view holding
     * tabName_Tv, which the loop in onCreateView provides.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            val view = tab.customView
            val tabNameTextView = view?.findViewById<View>(R.id.tabName_Tv) as TextView
            tabNameTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.pin_color_focuses))
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            val view = tab.customView
            val tabNameTextView = view?.findViewById<TextView>(R.id.tabName_Tv) as TextView
            tabNameTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.mediumTextColor))
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated without attaching to the container; the framework attaches the returned root.
        mNotificationFragmentBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_notification,
            container,
            false,
        )
        mNotificationFragmentBinding.lifecycleOwner = viewLifecycleOwner

        mNotificationFragmentBinding.executePendingBindings()
        viewModel.setView(this)
        InstanaAgent.trackScreen("NotificationFragment")


        // An empty or missing filter means "all vehicles". Otherwise the text is parsed as a
        // BigInteger, so a non-numeric value throws; "12345" filters on 12345, while "0" is
        // treated the same as no filter.
        if (preferenceManager.getString(
                "filter_contract_id",
                ""
            )
                .isNullOrEmpty()
        ) {
            notificationSharedViewModel.selectedVehicleId.value = null
        } else {
            filterContractId = preferenceManager.getString(
                "filter_contract_id",
                ""
            )?.let { BigInteger(it) }

            if (filterContractId != BigInteger.valueOf(0))
                notificationSharedViewModel.selectedVehicleId.value = filterContractId
            else
                notificationSharedViewModel.selectedVehicleId.value = null
        }

        // The filter lists "all vehicles" first, then the account's vehicles from the sign-in data.
        ViewModelProvider(requireActivity())[SharedLoginViewModel::class.java].vehicleData?.let { data ->
            notificationSharedViewModel.vehicles.value =
                listOf(Vehicle("", getString(R.string.noti_all_vehicle), "", false, false, 0, "")) +
                    data.primary_vehicle_list.orEmpty().map { Vehicle(it.CONTRACT_ID.toString(), it.brandCode ?: "", it.VRN ?: "", false, true, it.ECALL_FLAG ?: 0, it.vehicleImage ?: "") } +
                    data.secondary_vehicle_list.orEmpty().map { Vehicle(it.CONTRACT_ID.toString(), it.brandCode ?: "", it.VRN ?: "", false, false, 0, it.vehicleImage ?: "") }
        }

        val isPrimaryUser =
            preferenceManager.getBoolean("PRIMARY_USER", false)
        val isDemoMode = prefHelper.isDemoMode()

        // Must be filled before the tab loop and before onViewCreated copies it into selectedIds.
        titleArray = arrayOf(
            getString(R.string.noti_security),
            getString(R.string.noti_operatinal_history),
            getString(R.string.noti_others)
        )

        // The stored category is compared as a BigInteger with the NotificationCategory constants;
        // ALL maps to tab 0, SECURITY to 1, OPEN to 2, and anything else, including a missing
        // value, to 0. The result is set before setupViewPager, which uses it as the starting
        // page.
        selectedNotificationTabPosition = when (
            preferenceManager.getInt(
                0,
                "selected_notification_category"
            )?.let { BigInteger.valueOf(it.toLong()) }
        ) {
            NotificationCategory.ALL_NOTIFICATIONS -> 0
            NotificationCategory.SECURITY_NOTIFICATIONS -> 1
            NotificationCategory.OPEN_NOTIFICATIONS -> 2
            else -> 0 // Default to the first tab
        }

        // When contactCount has no value yet, hasMultipleVehicles keeps whatever it held before.
        dashboardActivity.getActivityViewModel().contactCount.value?.toInt()?.let { hasMultipleVehicles = it > 1 }
        mNotificationFragmentBinding.apply {

            mNotificationFragmentBinding.readAllText.setOnClickListener(
                NotificationDialogClickListener(this@NotificationFragment, 0)
            )

            dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivClose)?.setOnClickListener(
                NotificationClickListener(this@NotificationFragment, 0)
            )

            dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.filter)?.setOnClickListener(
                ClickHandler(this@NotificationFragment, 18)
            )

            // Has to run before the loop below: attaching TabLayoutMediator creates one tab per
            // page, and without those tabs getTabAt returns null and no custom view is set.
            setupViewPager(pager)


            val layout = tabLayout
            val titleArrays = titleArray


            // Each tab gets a fresh custom view with its title, a hidden unread icon and its own
            // TabUnreadObserver bound to index i, so readStatus changes can update each tab
            // separately. The companion tabCustomView is overwritten each pass and ends holding
            // the last tab's view.
            for (i in titleArrays.indices) {
                tabCustomView = LayoutInflater.from(requireActivity())
                    .inflate(R.layout.notification_custom_tab, null) as ConstraintLayout

                val tabNameTextView: TextView? =
                    tabCustomView?.findViewById<View>(R.id.tabName_Tv) as TextView?
                tabNameTextView?.text = titleArrays[i]
                val unReadIconImage: ImageView? =
                    tabCustomView?.findViewById<View>(R.id.unReadIcon_iv) as ImageView?
                unReadIconImage?.visibility = GONE
                notificationSharedViewModel.readStatus.observe(
                    viewLifecycleOwner,
                    TabUnreadObserver(
                        i,
                        this@NotificationFragment,
                        layout
                    )
                )
                val tabAt: TabLayout.Tab? = layout.getTabAt(i)
                tabAt?.customView = tabCustomView
            }


            notificationSharedViewModel.count.observe(
                viewLifecycleOwner,
                LiveDataDispatcher(this@NotificationFragment, 4)
            )

            // The saved tab is selected before the listener is added, so this first selection does
            // not go through tabSelectedListener's recolouring.
            tabLayout.getTabAt(NotificationFragment.selectedNotificationTabPosition)?.select()
            tabLayout.addOnTabSelectedListener(tabSelectedListener)
        }

        return mNotificationFragmentBinding.root


    }

    /**
     * Resets the shared count and unread state so a later instance does not start with this
     * screen's values.
     */
    override fun onDestroy() {
        super.onDestroy()
        notificationSharedViewModel.count.value = 0
        notificationSharedViewModel.readStatus.value = ReadUnReadStatus()
    }

    /**
     * Removes each child fragment synchronously; commitNow can throw IllegalStateException, and
     * catching it per fragment lets the loop go on to the rest.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        hideToolbarViews()

        // Clean up child fragment manager
        childFragmentManager.fragments.forEach { fragment ->
            try {
                childFragmentManager.commitNow {
                    remove(fragment)
                }
            } catch (e: IllegalStateException) {
                // Fragment already removed, ignore
            }
        }
    }


    /**
     * When opened from a notification, the back stack is cleared through the clearBackStack action
     * and, on the first view only, the detail screen is opened with the passed NotificationModel
     * under "item".
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Handle navigation from notification

        val notificationModel = arguments?.get("item") as NotificationModel?
        if (arguments?.getBoolean("notification") == true) {
            findNavController().navigate(R.id.clearBackStack)

            if (!hasNavigatedToDetail) {
                findNavController().navigate(
                    R.id.fragment_notification_detail, bundleOf(
                        "item" to notificationModel
                    )
                )
            }
            hasNavigatedToDetail = true


        }

        val titleArrays = titleArray
        // Publishes the tab titles to the shared view model each time the view is created.
        notificationSharedViewModel.selectedIds.value = titleArrays

        (activity as ComponentActivity?)?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
        // Tied to the view lifecycle, so the back callback and this observer are dropped when the
        // view is destroyed.
        dashboardActivity.getActivityViewModel().contactCount.observe(viewLifecycleOwner, ObserverCallback(this, 4))
    }

    /**
     * Any host other than DashboardActivity throws ClassCastException here; every later use of
     * dashboardActivity depends on this cast.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        dashboardActivity = context as DashboardActivity
    }


    /**
     * Builds the pages for the "contract_id" preference, using "0" when it is absent.
     */
    fun setupViewPager(viewPager: ViewPager2) {
        // The pages list the vehicle shown on the dashboard until a vehicle is chosen in the filter.
        tabPagerAdapter = TabPagerAdapter(this, preferenceManager.getString("contract_id", "0") ?: "0")
        // Swiping is off, so pages change only through the tabs.
        viewPager.isUserInputEnabled = false
        viewPager.adapter = tabPagerAdapter
        viewPager.currentItem = selectedNotificationTabPosition

        // With three pages, a limit of 3 keeps every page created while the pager exists.
        viewPager.offscreenPageLimit = 3

        // Tab contents come from the custom views set in onCreateView
        TabLayoutMediator.TabConfigurationStrategy { _, _ ->
        }.let { strategy ->
            TabLayoutMediator(
                mNotificationFragmentBinding.tabLayout,
                viewPager,
                true,
                true,
                strategy
            ).attach()
        }
    }


    /**
     * Hides the toolbar controls onResume shows, clears the big title and hides the bottom
     * navigation, but leaves the toolbar itself visible; the binding!! cast throws if the activity
     * binding is null.
     */
    fun hideToolbarViews() {
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.expand)?.visibility =
            GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.filter)?.visibility = GONE
        dashboardActivity.getBottomNavigation()?.visibility = GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screenBigTitle)?.visibility =
            GONE
        (dashboardActivity.binding!! as AbstractMainNavigationBinding).firstIcon?.visibility =
            GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screenBigTitle)?.text = ""
        dashboardActivity.getToolbar()
            ?.findViewById<RelativeLayout>(R.id.notification)?.visibility =
            GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.btnDone)?.visibility =
            GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivClose)?.visibility =
            GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.visibility =
            GONE
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility =
            GONE
        dashboardActivity.getToolbar()
            ?.findViewById<ConstraintLayout>(R.id.layoutAboutGeoFence)?.visibility =
            GONE

        dashboardActivity.getToolbar()?.visibility = View.VISIBLE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.updated_time)?.visibility =
            GONE
    }


    /**
     * Enabled from the start, so back presses reach navigateBack while the view lifecycle keeps it
     * registered.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            navigateBack()
        }
    }

    /**
     * Does nothing without a view. The nav host's child back-stack count minus one decides: a
     * count of 2 gives 1 and navigates up, a count of 1 gives 0 and goes to the dashboard, popping
     * the stack up to and including dashboardFragment. A count of 0 gives -1, which also navigates
     * up; a null result goes to the dashboard.
     */
    fun navigateBack() {
        if (view != null) {
            // Try to pop back stack, if not possible navigate to dashboard
            val i =
                (activity as FragmentActivity?)?.supportFragmentManager?.findFragmentById(R.id.nav_host_fragment_container)?.childFragmentManager?.backStackEntryCount?.minus(
                    1
                )
            if (i != null && i != 0)
                requireView().findNavController().navigateUp()
            else
                requireView().findNavController().navigate(
                    R.id.dashboardFragment,
                    null,
                    NavOptions.Builder()
                        .setPopUpTo(R.id.dashboardFragment, true)
                        .build()
                )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        dashboardActivity.getToolbar()?.visibility = View.VISIBLE
        // This local copy shadows the field for the rest of onResume.
        val hasMultipleVehicles = hasMultipleVehicles
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAboutGeoFence)?.visibility =
            View.GONE
        dashboardActivity.getToolbar()
            ?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility =
            View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screenBigTitle)?.visibility =
            View.VISIBLE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screenBigTitle)?.text =
            resources.getString(R.string.notification_title)
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.btnDone)?.visibility =
            View.GONE
        // Shown only with more than one vehicle, and demo mode hides it regardless.
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.filter)?.visibility =
            if (hasMultipleVehicles) View.VISIBLE else View.GONE
        if (prefHelper.isDemoMode()) {
            dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.filter)?.visibility =
                View.GONE
        }

        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivClose)?.visibility =
            View.VISIBLE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivClose)
            ?.setColorFilter(
                ContextCompat.getColor(requireActivity(), com.bratetor.android.zms.maps.R.color.black),
                PorterDuff.Mode.SRC_IN
            )
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        (dashboardActivity.binding!! as AbstractMainNavigationBinding).firstIcon?.visibility =
            View.GONE
        dashboardActivity.getToolbar()?.findViewById<RelativeLayout>(R.id.notification)?.visibility =
            View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.visibility =
            View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.expand)?.visibility =
            View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.updated_time)?.visibility =
            View.GONE
        // Paired with removeListener in onPause, so notifications reach this fragment only while
        // it is resumed.
        dashboardActivity.addListener(this)

    }

    override fun onPause() {
        super.onPause()
        dashboardActivity.removeListener(this)
        hideToolbarViews()
    }


    /**
     * Forces the visible page to reload by calling its onPause and onResume directly. It assumes
     * the child fragments of the adapter's fragment are listed in page order, with the current
     * item as a valid index; otherwise the lookup fails or reaches the wrong page.
     */
    fun refreshCurrentTab() {
        val adapter = tabPagerAdapter
        adapter?.let {
            val currentTab = mNotificationFragmentBinding.pager.currentItem
            val fragmentManager: FragmentManager = it.fragment.childFragmentManager
            val fragment = fragmentManager.fragments[currentTab]
            fragment.onPause()
            fragment.onResume()
        }
    }


    override fun showError(it: ErrorResponse) {
        scheduleProgressDismiss()
    }

    /**
     * Non-silent messages go to the activity's notification view. Either way, the child fragment
     * at the selected tab position is resumed again so its list can refresh, provided any child
     * fragments exist.
     */
    override fun showNotification(item: NotificationMessage) {
        if (!item.isSilentNotification) {
            dashboardActivity.showNotificationView(item)
        } else if (item.alertId == 100) {
            val isPopUpShown = preferenceManager.getBoolean(
                "isSuspensionPopUpShown",
                false
            )
        }
        val activeFragments = childFragmentManager.fragments
        if (!activeFragments.isNullOrEmpty()) {
            // Indexes child fragments by tab position, assuming they are listed in page order.
            childFragmentManager.fragments[mNotificationFragmentBinding.tabLayout.selectedTabPosition].onResume()
        }
    }

    override fun showProgress() {
        showProgress(getString(R.string.loading))
    }

    override fun hideProgress() {
        scheduleProgressDismiss()
    }

    /**
     * Hides the loader, then reloads the visible page.
     */
    override fun showVehicleDetails(vehicleDetail: ListHolder) {
        scheduleProgressDismiss()
        refreshCurrentTab()
    }


    /**
     * Shared by all instances in the process, though onCreateView rereads the tab position from
     * preferences every time it runs.
     */
    companion object {
        var selectedNotificationTabPosition = 0
        var tabCustomView: ConstraintLayout? = null
    }
}
