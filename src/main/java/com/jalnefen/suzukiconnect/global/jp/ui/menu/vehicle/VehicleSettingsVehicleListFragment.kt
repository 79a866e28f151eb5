/*
 * Shows the user's vehicles in a vertical RecyclerView inside DashboardActivity and opens a
 * details screen for the one tapped. onAttach stores the host activity, onCreateView gets the view
 * model and registers this fragment as its callback, and onViewCreated builds the adapter and
 * shows any vehicles the view model already holds. Each onResume sets up the dashboard toolbar for
 * this screen, registers for notifications and launches getVehicleDetailsCoroutine with the stored
 * JWT token. Results come back through onPrimaryVehicleLoaded or onPrimaryVehicleError, and
 * onVehicleSelected either shows a reject-mode dialog or navigates with the chosen vehicle in a
 * bundle.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.menu.vehicle

import app.inject.menu.VehicleListSimpleAdapter
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.m_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerBaseBinding
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.PrimaryVehicleResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.PrimaryVehicleResponse.PrimaryVehicleList
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.vehicle.VehicleSettingsVehicleListViewModel
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import ktx.KtxHelpers
import kotlinx.coroutines.launch
import suzuki.app.A017.SzkCnnctJp.R
import vehicle.coroutines.getVehicleDetailsCoroutine
import agent.InstanaAgent
import util.StringFormatter as ViewModelUtils
import app.vehicle.PrimaryVehicleCallback
import vehicle.VehicleBaseFragment
import java.math.BigInteger

class VehicleSettingsVehicleListFragment : VehicleBaseFragment<RecyclerBaseBinding, VehicleSettingsVehicleListViewModel>(), PrimaryVehicleCallback,
    View.OnClickListener,
    DashboardActivity.NotificationListener, VehicleListSimpleAdapter.VehicleSelectListener {

    /**
     * Assigned in onCreateView through ViewModelUtils with the host activity; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var vehicleListViewModel: VehicleSettingsVehicleListViewModel
    private lateinit var mfragmentVehicleList: RecyclerBaseBinding
    /**
     * Non-null while an error dialog is open, so onPrimaryVehicleError shows at most one at a
     * time; the dialog's button callback sets it back to null.
     */
    internal var errorDialog: Dialog? = null
    /**
     * Set while a reject-mode dialog is open; cleared by its button callback or by onStop.
     */
    internal var rejectModeDialog: Dialog? = null
    /**
     * Set in onAttach, which must run before any method here that touches the toolbar or
     * listeners.
     */
    lateinit var dashboardActivity: DashboardActivity
    /**
     * Stays null until onViewCreated has a context, so earlier list updates reach only the view
     * model.
     */
    private var vehicleListAdapter: VehicleListSimpleAdapter? = null
    companion object {
        const val BACK_PRESS_CODE = 0

        @JvmStatic
        fun isPrimaryVehicleContract(integer: BigInteger?, primaryVehicleResponse: PrimaryVehicleResponse): Boolean {
            val allMatchedVehicles = primaryVehicleResponse.result?.data?.vehicleData?.primaryVehicleList?.filter {
                it.contractID == integer
            }
            return !allMatchedVehicles.isNullOrEmpty()
        }
    }

    /**
     * Enabled from creation; onViewCreated registers it against the view lifecycle owner, so the
     * dispatcher drops it when the view is destroyed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when (BACK_PRESS_CODE) {
                0 -> {
                    if (view != null) {
                        // Checking view first means requireView cannot throw here.
                        Navigation.findNavController(requireView()).navigateUp()
                    }
                    onDetach()
                }
            }
        }
    }

    /**
     * Non-silent messages are passed to the dashboard to display; silent ones with alertId 100
     * read the isSuspensionPopUpShown preference. Either way, the onPause and onResume calls that
     * follow clear the title, swap the listener registration, rebuild the toolbar and reload the
     * vehicle list.
     */
    override fun showNotification(message: NotificationMessage) {
        when {
            !message.isSilentNotification -> dashboardActivity.showNotificationView(message)
            else -> {
                when (message.alertId) {
                    100 -> {
                        val shownOnce = requirePreferenceManager().getBoolean(
                            "isSuspensionPopUpShown",
                            false
                        )
                        if (shownOnce == false) {
                        }
                    }
                }
            }
        }
        onPause()
        onResume()
    }

    override fun hideLoading() {
        scheduleProgressDismiss()
    }

    override fun showLoading() {
        // The loading text is looked up through the activity, so it is null when the fragment is
        // detached.
        showProgress(activity?.resources?.getString(R.string.progress_loading_text))
    }

    /**
     * Builds one list with primary entries first, then secondary entries, setting isPrimaryVehicle
     * on each object in place. Each primary entry matches its own contractID and so gets true. A
     * secondary entry gets true only when its contractID also appears in the primary list: with
     * primary IDs [5] and secondary IDs [5, 9], the flags are true, true, false. The !! throws
     * NullPointerException if either list is missing.
     */
    override fun onPrimaryVehicleLoaded(primaryVehicleResponse: PrimaryVehicleResponse) {
        var newPrimaryVehicleResponse = ArrayList<PrimaryVehicleList>()
        primaryVehicleResponse.result?.data?.vehicleData?.primaryVehicleList!!.forEach {
            it.isPrimaryVehicle = isPrimaryVehicleContract(it.contractID, primaryVehicleResponse)
            newPrimaryVehicleResponse.add(it)
        }
        primaryVehicleResponse.result?.data?.vehicleData?.secondaryVehicleList!!.forEach {
            it.isPrimaryVehicle = isPrimaryVehicleContract(it.contractID, primaryVehicleResponse)
            newPrimaryVehicleResponse.add(it)
        }

        // Stored on the view model so onViewCreated can show the list again when the view is
        // rebuilt.
        vehicleListViewModel.vehicles = newPrimaryVehicleResponse
        try {
            vehicleListViewModel.vehicles.toString()
            newPrimaryVehicleResponse.let {
                vehicleListAdapter?.apply {
                    vehicles = it
                    notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "Exception : " + Unit
        }
    }

    /**
     * Only the first entry of errorResponse.error is shown; an empty error list throws
     * IndexOutOfBoundsException.
     */
    override fun onPrimaryVehicleError(errorResponse: ErrorResponse) {
        if (errorDialog == null && activity != null) {
            // The !! cannot fail here because activity was checked for null just above.
            if (!activity?.isFinishing!! && activity?.resources != null) {
                errorDialog = m_2.showGenericAlertDialog(
                    context, errorResponse.error[0].errorTitle, errorResponse.error[0].errorMessage,
                    activity?.resources?.getString(R.string.ok)
                ) {
                    errorDialog?.dismiss()
                    errorDialog = null
                }
                errorDialog?.show()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the fragment is hosted by any other activity.
        dashboardActivity = context as DashboardActivity
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Matches the toolbar's back button, which onResume wires to this listener.
            dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.id -> {
                this.view?.let { Navigation.findNavController(it).navigateUp() }
            }
        }
    }

    @SuppressLint("Range")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        mfragmentVehicleList = DataBindingUtil.inflate(
            inflater, R.layout.fragment_vehicle_list_settings, container, false)
        //Use the framework extension ext. viewlifecyclewner to allow the binding to observe live data updates.
        mfragmentVehicleList.lifecycleOwner = viewLifecycleOwner

        // Getting the view Model
        vehicleListViewModel = activity?.let {
            ViewModelUtils.getViewModel(it, VehicleSettingsVehicleListViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        mfragmentVehicleList.bindViewModel()
        // Routes loading, loaded and error results from the view model to this fragment.
        vehicleListViewModel.setCallback(this)
        InstanaAgent.trackScreen("VehicleSettingsVehicleListFragment")
        return mfragmentVehicleList.root
    }

    override fun onPause() {
        super.onPause()
        // Clears the title and unregisters from notifications; onResume restores both.
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screen_title)?.text = ""
        dashboardActivity.removeListener(this)
    }

    /**
     * Leaves only the title, its layout and the back button visible in the toolbar, and hides the
     * bottom navigation and other header items, then reloads the vehicles on every resume.
     */
    override fun onResume() {
        super.onResume()
        dashboardActivity.resetHeaderViews()
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        dashboardActivity.getPrimaryIconView()?.visibility = View.GONE
        dashboardActivity.getSupportImageView()?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screen_title)?.visibility = View.VISIBLE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screen_title)?.text =
            activity?.resources?.getString(R.string.vehicle_info)
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility = View.VISIBLE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.VISIBLE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<RelativeLayout>(R.id.notification)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.expand)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.updated_time)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener(this)
        dashboardActivity.addListener(this)
        // Loads the vehicle list on the view model's scope with the stored JWT token.
        val model = vehicleListViewModel
        // Defaults to an empty token when none is stored; the !! only guards against a null
        // return.
        val jwtToken = requirePreferenceManager().getString("key_jwt_token", "")!!
        KtxHelpers.scopeOf(model).launch { getVehicleDetailsCoroutine(model, jwtToken) }
    }

    /**
     * Only a showing dialog is dismissed and released; one that is not showing keeps its
     * reference.
     */
    override fun onStop() {
        super.onStop()
        rejectModeDialog?.let {
            if (it.isShowing) {
                it.dismiss()
                rejectModeDialog = null
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Sets up the adapter and layout manager of the recycler view.
            context?.let {

                // The cast needs the Hilt-wrapped fragment context; a failed cast lands in the
                // catch below and leaves the list without an adapter.
                vehicleListAdapter = VehicleListSimpleAdapter(it as FragmentContextWrapper, this)
                with(mfragmentVehicleList.recyclerView) {
                    adapter = vehicleListAdapter
                    layoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
                    setHasFixedSize(true)
                }
            }

            vehicleListViewModel.vehicles.toString()
            // Shows cached vehicles at once, before the reload that onResume starts.
            vehicleListViewModel.vehicles?.let {
                vehicleListAdapter?.apply {
                    vehicles = it
                    notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "Exception : " + Unit
        }
        val dispatcher = activity?.onBackPressedDispatcher
        dispatcher?.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
    }

    /**
     * A vehicle with isRejectModeON equal to 1 opens a message dialog and returns without
     * navigating, as long as no reject dialog is already set.
     */
    override fun onVehicleSelected(primaryVehicleList: PrimaryVehicleList) {
        val rejectModeON = primaryVehicleList.isRejectModeON
        if (rejectModeON == 1 && rejectModeDialog == null) {
            rejectModeDialog = m_2.showGenericAlertDialog(
                requireActivity(), "",
                getString(R.string.reject_mode_on_text),
                getString(R.string.return_to_home)
            ) {
                rejectModeDialog?.dismiss()
                rejectModeDialog = null
            }
            rejectModeDialog?.show()
            return
        }
        val bundle = Bundle()
        // The isPrimaryVehicle key is added only when the flag is non-null, so the details screen
        // must allow for it being absent.
        primaryVehicleList.isPrimaryVehicle?.let {
            bundle.putBoolean("isPrimaryVehicle", it)
        }
        // putParcelable requires PrimaryVehicleList to implement Parcelable.
        bundle.putParcelable("singleVehicleDetails", primaryVehicleList)
        KtxHelpers.navControllerOf(this)
            .navigate(
                R.id.vehcile_details_fragment, bundle, null
            )
    }
}
