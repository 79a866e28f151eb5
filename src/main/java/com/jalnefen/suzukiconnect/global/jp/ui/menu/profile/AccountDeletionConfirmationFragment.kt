/*
 * Shows the account deletion confirmation screen inside the dashboard and sends the deletion
 * request through the shared profile view model. The view model reports back through this
 * fragment, which it receives as its callback in onCreateView, so loading, finish and status
 * results all arrive here. On resume the dashboard toolbar is reshaped to show only the back arrow
 * and the screen title. The fragment also registers as a dashboard listener, and on pause it
 * removes itself again. A status of 1 in the account settings result shows a one-time notice that
 * the request was received.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.menu.profile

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
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import base.BaseViewModelFragment
import profile.ProfileListener
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.profile.AccountSettingsResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.profile.ProfileDetailsResponse
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.profile.ProfileViewModel
import app.binding.CheckableButtonBinding
import kotlinx.coroutines.launch
import suzuki.app.A017.SzkCnnctJp.R

class AccountDeletionConfirmationFragment :
    BaseViewModelFragment<CheckableButtonBinding, ProfileViewModel>(), ProfileListener,
    View.OnClickListener, DashboardActivity.DashboardListener {

    /**
     * Set in onAttach, so it is only usable between attach and detach.
     */
    private lateinit var dashboardActivity: DashboardActivity
    internal lateinit var binding: CheckableButtonBinding
    private val viewModel: ProfileViewModel by viewModels()
    internal var dialog: Dialog? = null

    /**
     * Handles both the system back button and the toolbar back arrow wired in onResume. It pops
     * the back stack only while a view exists, then calls onDetach directly.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (view != null) {
                Navigation.findNavController(requireView()).popBackStack()
            }
            onDetach()
        }
    }

    /**
     * Fetch and save errors, profile loads and notifications need no handling on this screen, so
     * these overrides are left empty.
     */
    override fun onFetchError(errorResponse: ErrorResponse) {

    }

    override fun onProfileLoaded(result: ProfileDetailsResponse) {

    }

    override fun onAccountSettingsLoaded(result: AccountSettingsResponse) {

    }

    override fun onSaveError(errorResponse: ErrorResponse) {
    }

    /**
     * Pairs with showLoading: the progress shown before the request is dismissed when the view
     * model reports that it has finished.
     */
    override fun onRequestFinished() {
        scheduleProgressDismiss()
    }

    override fun showNotification(message: NotificationMessage) {
    }

    override fun onDeleteError(result: ErrorResponse) {
    }

    /**
     * Shows the notice only when data is present and status equals 1, for example after the
     * deletion request is accepted; any other status leaves the screen unchanged.
     */
    override fun updateDeleteButton(result: AccountSettingsResponse) {
        if (result.result.data != null) {
            val deletionRequestInitiated = result.result.data?.status == 1
            // The null check on dialog stops a second notice from appearing. Dismissing the notice
            // does not clear the field, so it is shown at most once for each fragment instance.
            // The activity checks avoid showing a dialog on a missing or finishing activity.
            if (deletionRequestInitiated && dialog == null && activity != null && !activity?.isFinishing!!) {
                dialog = m_2.showGenericAlertDialog(
                    context,
                    getString(R.string.delete_account_deletion_request_received),
                    getString(R.string.delete_account_deletion_request_success_message),
                    getString(R.string.close),
                    { _ ->
                        dialog?.dismiss()
                    }
                )
                // Only the Close button can dismiss the notice, because a touch outside it is
                // ignored.
                dialog?.setCanceledOnTouchOutside(false)
                dialog?.show()
            }
        }
    }

    override fun showLoading() {
        showProgress(activity?.resources?.getString(R.string.progress_loading_text))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws a ClassCastException if the host is not a DashboardActivity, so this
        // screen must only be placed in that activity.
        dashboardActivity = context as DashboardActivity
    }

    override fun onClick(v: View?) {
        // Clicks from any other view are ignored.
        if (v?.id == R.id.buttonAccountDeletion) {
            val value = viewModel
            // The callback is normally this fragment, so this call leads to showLoading and the
            // progress text.
            if (value.callback != null) {
                value.callback?.showLoading()
            }
            // Launching in the view model's scope lets the request run on after the view is
            // destroyed; the result still comes back through the callback.
            value.viewModelScope.launch {
                value.deleteAccount()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_account_deletion_confirmation,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.executePendingBindings()
        // Must run before any click can reach onClick, because the view model reports loading,
        // finish and status through this callback.
        viewModel.callback = this
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the bottom navigation, the primary icon and every toolbar item, and blanks the big
        // title, so the next screen starts from a bare toolbar.
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        dashboardActivity.getPrimaryIconView()?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<RelativeLayout>(R.id.notification)?.visibility =
            View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.expand)?.visibility =
            View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.updated_time)?.visibility =
            View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.refreshWebPage)?.visibility =
            View.GONE
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility =
            View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screenBigTitle)?.visibility =
            View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screenBigTitle)?.setText("")
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivClose)?.visibility =
            View.GONE
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility =
            View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.visibility =
            View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.btnDone)?.visibility =
            View.GONE
    }

    override fun onPause() {
        super.onPause()
        // Mirrors addListener in onResume, so the dashboard only calls back while this screen is
        // in the foreground.
        dashboardActivity.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        dashboardActivity.getPrimaryIconView()?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<RelativeLayout>(R.id.notification)?.visibility =
            View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.expand)?.visibility =
            View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.updated_time)?.visibility =
            View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.refreshWebPage)?.visibility =
            View.GONE
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility =
            View.GONE
        // The big title and the back arrow are the only toolbar items left visible, and the title
        // reads "delete account".
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screenBigTitle)?.visibility =
            View.VISIBLE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screenBigTitle)?.setText(
            getString(
                R.string.delete_account
            )
        )
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivClose)?.visibility =
            View.GONE
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility =
            View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.visibility =
            View.VISIBLE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.btnDone)?.visibility =
            View.GONE

        // Routes the toolbar back arrow through the same logic as the system back button.
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
            backPressedCallback.handleOnBackPressed()
        }
        dashboardActivity.addListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so it
        // cannot act on a stale view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        binding.button.setOnClickListener(this)
        // The delete button is only usable while the confirmation box is checked
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // The checkbox listener only reacts to changes, so the button's starting state
                // comes from the layout.
                binding.button.setEnabled(true)
            } else {
                binding.button.setEnabled(false)
            }
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
