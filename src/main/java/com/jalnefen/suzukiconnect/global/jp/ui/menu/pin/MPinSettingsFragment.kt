/*
 * Drives the remote PIN settings screen, where a switch shows whether biometric authentication has
 * succeeded and a card's click listener gets the stored PIN flag. onResume reads that flag to pick
 * texts and whether the content block shows, then sets up the host DashboardActivity toolbar.
 * onDestroyView hides those toolbar parts again. After a biometric success,
 * is_fingerprint_authenticated and the authenticated field are set and SaveAuthenticationTask runs
 * in the view model scope; onSuccess and onError then settle the switch, and onError also undoes
 * the stored flag.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.menu.pin

import agent.InstanaAgent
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
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.m_2
import androidx.biometric.BiometricPrompt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.i_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import app.binding.SwitchCardBinding
import app.biometric.BiometricAuthCallback
import click.FragmentClickListener
import app.dashboard.MPinSettingsClickListener
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.base.ListHolder
import app.observer.ObserverCallback
import tasks.SaveAuthenticationTask
import fragment.HiltFragmentBase
import fragment.PinSettingsClickListener
import fragment.SettingsCallback
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardSharedViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.pin.MPinSettingsViewModel
import suzuki.app.A017.SzkCnnctJp.R

class MPinSettingsFragment : HiltFragmentBase<SwitchCardBinding, MPinSettingsViewModel>(), SettingsCallback, View.OnClickListener, DashboardActivity.NotificationListener, BiometricAuthCallback {
    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SwitchCardBinding
    /**
     * Scoped to this fragment, unlike dashboardSharedViewModel, which is scoped to the activity
     * and so shared with other fragments of DashboardActivity.
     */
    private val mPinViewModel: MPinSettingsViewModel by viewModels()
    val dashboardSharedViewModel: DashboardSharedViewModel by activityViewModels()
    lateinit var dashboardActivity: DashboardActivity
    /**
     * Becomes true on a biometric success or onSuccess and false on onError; onDestroy reads it to
     * decide whether to overwrite r_key.
     */
    private var authenticated = false
    /**
     * Holds the lockout alert built in onAuthenticationError.
     */
    var dialog: Dialog? = null
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The view check keeps requireView from throwing when a back press arrives after the
            // view has been torn down.
            if (view != null) Navigation.findNavController(requireView()).navigateUp()
            onDetach()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // DashboardActivity.
        dashboardActivity = context as DashboardActivity
    }

    override fun onClick(view: View) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears any error and status message left in the shared view model by an earlier screen,
        // so none shows when this screen opens.
        dashboardSharedViewModel.errorMessage.value = null
        dashboardSharedViewModel.showStatusMessage(null)
    }

    @SuppressLint("Range")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mpin_settings, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Registers this fragment as the view model's callback before the view is returned.
        mPinViewModel.setCallback(this)
        InstanaAgent.trackScreen("MPinSettingsFragment")
        return binding.root
    }

    override fun onDestroy() {
        // Releases the shared busy flag so other screens are not left blocked when this fragment
        // goes away.
        dashboardSharedViewModel.isBusy = false
        if (authenticated) {
            // Only runs after an authentication succeeded during this fragment's life; otherwise
            // r_key is left untouched.
            requirePreferenceManager().putString("r_key", "")
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Done before super.onDestroyView while viewLifecycleOwner can still be read, and the
        // value is cleared so the next screen starts without this error.
        dashboardSharedViewModel.errorMessage.removeObservers(viewLifecycleOwner)
        dashboardSharedViewModel.errorMessage.value = null
        super.onDestroyView()
        (dashboardActivity.findCachedViewById(R.id.action_bar_view).findViewById<View>(R.id.toolbar_shadow))?.visibility =
            View.GONE
        dashboardActivity.bottomNavigation?.visibility = View.GONE
        dashboardActivity.primaryIconView?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<RelativeLayout>(R.id.notification)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.expand)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.updated_time)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.refreshWebPage)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.text = ""
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        // Pairs with addListener at the end of onResume, so notifications only reach this fragment
        // while it is in the foreground.
        dashboardActivity.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // getBoolean returns a nullable value; the !! makes a null result throw
        // NullPointerException here.
        val isPinSet = requirePreferenceManager().getBoolean("remote pin enabled flag", false)!!
        val biomsetricStatus = i_2.t(requireContext())
        // The content block shows only when both the i_2.t result and the PIN flag are true. For
        // example, with the PIN set but i_2.t false, it stays hidden and the second instruction
        // text is shown.
        if (biomsetricStatus && isPinSet) {
            binding.contentLayout.visibility = View.VISIBLE
            binding.subtitleText.text = getString(R.string.mpin_instruction)

        } else {
            binding.contentLayout.visibility = View.GONE
            binding.subtitleText.text = getString(R.string.mpin_instruction2)

        }

        // With no PIN set, the content block is forced hidden and valueText and titleText keep
        // their layout defaults.
        if (isPinSet) {
            binding.valueText.text = getString(R.string.remote_pin_have_been_set)
            binding.titleText.text = getString(R.string.change_remote_pin2)
            if (i_2.t(requireContext())) {
                binding.contentLayout.visibility = View.VISIBLE
            }
        } else {
            binding.contentLayout.visibility = View.GONE
        }
        // Rebuilt on every resume, so the card listener always carries the PIN flag read just
        // above.
        binding.cardView.setOnClickListener(
            MPinSettingsClickListener(
                isPinSet,
                this,
                1
            )
        )

        m_2.hideKeyboardFromView(binding.valueText)
        (dashboardActivity.findCachedViewById(R.id.action_bar_view).findViewById<View>(R.id.toolbar_shadow))?.visibility =
            View.VISIBLE
        dashboardActivity.bottomNavigation?.visibility = View.GONE
        dashboardActivity.supportImageView?.visibility = View.GONE
        dashboardActivity.primaryIconView?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<RelativeLayout>(R.id.notification)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.expand)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.updated_time)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.refreshWebPage)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.visibility =
            View.VISIBLE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.text =
            resources.getString(R.string.remote_pin_setting)
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.VISIBLE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)
            ?.setOnClickListener(FragmentClickListener(this, 9))
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE
        // Registering last means showNotification can only be called once the screen is fully set
        // up.
        dashboardActivity.addListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        m_2.hideKeyboardFromView(binding.valueText)
        // Compared with == true because getBoolean can return null; a null or false result leaves
        // the switch in its layout state.
        if (requirePreferenceManager().getBoolean("is_fingerprint_authenticated", false) == true) binding.switchView.isChecked =
            true
        binding.switchView.setOnClickListener(
            PinSettingsClickListener(
                this,
                0
            )
        )
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed even if the
        // fragment lives on.
        dashboardSharedViewModel.errorMessage.observe(
            viewLifecycleOwner,
            ObserverCallback(this, 3)
        )
        val onBackPressedDispatcher = activity?.onBackPressedDispatcher
        // Bound to viewLifecycleOwner, so the back callback is removed with the view and not added
        // twice when the view is recreated.
        onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
    }

    override fun onAuthenticationError(errorCode: Int, errorString: String) {
        // Any biometric error unchecks the switch, but only lockout and permanent lockout also
        // show an alert telling the user to try again from settings.
        binding.switchView.isChecked = false
        when (errorCode) {
            BiometricPrompt.ERROR_LOCKOUT, BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                val title = activity?.resources?.getString(R.string.alert)
                val okButton = activity?.resources?.getString(R.string.ok)
                val msg = activity?.resources?.getString(R.string.please_try_again_from_settings)
                // The !! throws if the helper returns null, and the dialog is kept in the dialog
                // field.
                dialog = m_2.showGenericAlertDialog(
                    context,
                    title,
                    msg,
                    okButton,
                    PinSettingsClickListener(this, 1)
                )!!
                dialog?.show()
            }
        }
    }

    override fun showNotification(notification: NotificationMessage) {
        // Non-silent notifications are handed to the activity to show; a silent one is handled
        // only for alertId 100, and every other alertId is ignored.
        if (!notification.isSilentNotification) dashboardActivity.showNotificationView(notification)
        else {
            when (notification.alertId) {
                100 -> {
                    // The popup flag is only read; no dialog is shown from here
                    requirePreferenceManager().getBoolean(
                        "isSuspensionPopUpShown",
                        false
                    ) == false
                }
            }
        }
    }

    override fun onSuccess(result: ListHolder) {
        // Confirms the switch and the authenticated field once a success result arrives as a
        // ListHolder.
        binding.switchView.isChecked = true
        authenticated = true
    }

    override fun onError(errorResponse: ErrorResponse) {
        Toast.makeText(requireContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        // The switch, the in-memory flag and the is_fingerprint_authenticated preference are reset.
        binding.switchView.isChecked = false
        authenticated = false
        requirePreferenceManager().putBoolean("is_fingerprint_authenticated", false)
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        // The preference is written before SaveAuthenticationTask reports back; onError sets it
        // back to false if that task fails.
        requirePreferenceManager().putBoolean("is_fingerprint_authenticated", true)
        authenticated = true
        // Runs in viewModelScope, so the task is cancelled when the view model is cleared and not
        // when the fragment view is destroyed.
        mPinViewModel.viewModelScope.launch {
            SaveAuthenticationTask(mPinViewModel).run()
        }
    }

    /**
     * Unchecks the switch without touching the stored preference or the authenticated field.
     */
    fun resetSwitch() {
        binding.switchView.isChecked = false
    }
}
