/*
 * Shows the terms of use in a web view and lets the user accept them by ticking a check box and
 * pressing a button, which sends a refresh request through the view model. The view model reports
 * back through onRefreshSuccess or onError, which were registered by setNavigator in onCreateView.
 * On success the fragment navigates according to the activity-scoped login data; on failure it
 * shows one dialog at a time. It must be hosted by DashboardActivity: onAttach keeps the cast
 * activity, onResume registers for notifications and reshapes the toolbar, and onPause
 * unregisters.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.termsandcondition

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.m_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.termandcondition.RefreshTCRequest
import com.jalnefen.suzukiconnect.global.jp.data.termandcondition.RefreshTCResponse
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.signin.SharedLoginViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.termsandcondition.TermsAndConditionsViewModel

import app.binding.WebContentBinding
import app.context.ContextHolder
import agent.InstanaAgent

import terms.scroll.BaseViewModelFragment
import terms.scroll.TermsCallback
import terms.scroll.TermsScrollListener

import suzuki.app.A017.SzkCnnctJp.R

class TermsAndConditionFragment : BaseViewModelFragment<WebContentBinding, TermsAndConditionsViewModel>(),
    TermsCallback, View.OnClickListener, DashboardActivity.NotificationListener {

    /**
     * Assigned in onAttach by casting the context, so any other host activity throws
     * ClassCastException there.
     */
    lateinit var dashboardActivity: DashboardActivity
    private val viewModel: TermsAndConditionsViewModel by viewModels()
    lateinit var mTermsAndConditionsFragmentBinding: WebContentBinding
    /**
     * Activity-scoped and filled in onViewCreated, so it holds the same login data as other
     * fragments of the dashboard activity.
     */
    private var sharedLoginViewModel: SharedLoginViewModel? = null
    private val tag = "TermsAndConditionFragment"

    /**
     * Registered in onCreateView with viewLifecycleOwner, so it is removed with the view; back
     * closes the whole dashboard activity instead of popping this screen.
     */
    private val onBackPressed = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dashboardActivity.finish()
        }
    }

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        mTermsAndConditionsFragmentBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_term_and_condition,
            container,
            false
        )
        mTermsAndConditionsFragmentBinding.lifecycleOwner = viewLifecycleOwner
        mTermsAndConditionsFragmentBinding.executePendingBindings()
        // Must happen before any request so the view model can call onRefreshSuccess or onError on
        // this fragment.
        viewModel.setNavigator(this)

        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        InstanaAgent.trackScreen("TermsAndConditionFragment")

        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressed)
        return mTermsAndConditionsFragmentBinding.root
    }

    /**
     * Non-null while an error dialog is open; it stops repeated errors from stacking dialogs.
     */
    var dialog: Dialog? = null
    /**
     * Only the first entry of response.error is shown, so the list is expected to hold at least
     * one entry.
     */
    override fun onError(response: ErrorResponse) {
        scheduleProgressDismiss()
        val activity = this.activity
        // A new dialog is built only when none is open, the fragment is still attached and the
        // activity is not finishing.
        if (dialog == null && activity != null) {
            if (!activity.isFinishing) {
                dialog = m_2.showGenericDialog(
                    activity,
                    response.error[0].errorTitle,
                    response.error[0].errorMessage,
                    getString(R.string.okay),
                    {
                        // Clearing the field lets the next error open a fresh dialog.
                        dialog?.dismiss()
                        dialog = null
                    },
                    null,
                    null
                )
                dialog?.show()
            }
        }
    }

    /**
     * Example: a primary list of two vehicles with REMOTE_PIN 0 goes to about_remote_pin, or to
     * fragment_ecall if mpin_flow_skipped is true; any other REMOTE_PIN goes to fragment_ecall. An
     * empty primary list with a non-empty secondary list goes to dashboardFragment, and if both
     * are empty nothing is navigated. The !! operators require the vehicle lists to be non-null.
     */
    override fun onRefreshSuccess(response: RefreshTCResponse) {
        scheduleProgressDismiss()
        // The view != null check keeps navigation from running after the view is destroyed, since
        // requireView would throw then.
        if (view != null && sharedLoginViewModel?.vehicleData?.primary_vehicle_list?.size!! > 0) {
            if (sharedLoginViewModel?.userDetails?.REMOTE_PIN == 0) {
                if (
                    requirePreferenceManager().getBoolean("mpin_flow_skipped", false)!!
                ) {
                    Navigation.findNavController(requireView())
                        .navigate(R.id.fragment_ecall, null, null)
                } else Navigation.findNavController(requireView())
                    .navigate(R.id.about_remote_pin, null, null)
            } else {
                Navigation.findNavController(requireView())
                    .navigate(R.id.fragment_ecall, null, null)
            }
        } else if (view != null && sharedLoginViewModel?.vehicleData?.secondary_vehicle_list?.size!! > 0) {
            Navigation.findNavController(requireView())
                .navigate(R.id.dashboardFragment, null, null)
        }
    }

    override fun showNotification(message: NotificationMessage) {
        when (message.alertId) {
            100 -> {
                if (requirePreferenceManager().getBoolean("isSuspensionPopUpShown", false) == false) {
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        dashboardActivity = context as DashboardActivity
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Both the check box and the accept button share this listener, and the branch is picked by
     * comparing view ids.
     */
    override fun onClick(view: View?) {

        when (view?.id) {
            mTermsAndConditionsFragmentBinding.checkBox.id -> {
                updateButtonState()
            }
            mTermsAndConditionsFragmentBinding.button.id -> {
                if (activity != null) {

                    // Obtain the single Singleton instance.
                    val fragmentActivity = requireActivity()
                    // Double-checked locking on ContextHolder.lock creates the shared holder at
                    // most once, even if two threads get here together.
                    if (ContextHolder.instance == null) {
                        synchronized(ContextHolder.lock) {
                            if (ContextHolder.instance == null) {
                                ContextHolder.instance = ContextHolder(fragmentActivity)
                            }
                        }
                    }
                    val contextHolder = ContextHolder.instance!!

                    // If the fragment is detached, getContext() is null and the request is built
                    // with a null flag.
                    val request = RefreshTCRequest(getContext()?.getString(R.string.flag_tc))
                    viewModel.updateTermsFlag(request)
                    // The progress indicator is dismissed by onRefreshSuccess or onError, each of
                    // which calls scheduleProgressDismiss.
                    showProgress(getString(R.string.loading))
                }
            }
        }
    }

    /**
     * Keeps the accept button in step with the check box; it also runs from onResume, so a
     * returning user sees the right state.
     */
    fun updateButtonState() {

        if (mTermsAndConditionsFragmentBinding.checkBox.isChecked) {
            mTermsAndConditionsFragmentBinding.button.isEnabled = true
            val textColor = resources.getColor(R.color.black1, activity?.theme)
            mTermsAndConditionsFragmentBinding.button.setTextColor(textColor)
            val bg = resources.getDrawable(R.drawable.black_white_enable_disable_backgorund, activity?.theme)
            mTermsAndConditionsFragmentBinding.button.background = bg
        } else {
            mTermsAndConditionsFragmentBinding.button.isEnabled = false
            val textColor = resources.getColor(R.color.white_agree_text, activity?.theme)
            mTermsAndConditionsFragmentBinding.button.setTextColor(textColor)
            val bg = resources.getDrawable(R.drawable.button_disable, activity?.theme)
            mTermsAndConditionsFragmentBinding.button.background = bg
        }

        // Elevation follows the enabled state just set: 15 when the box is ticked, 0 otherwise.
        if (mTermsAndConditionsFragmentBinding.button.isEnabled) {
            mTermsAndConditionsFragmentBinding.cardView.setCardElevation(15.0f)
        } else {
            mTermsAndConditionsFragmentBinding.cardView.setCardElevation(0f)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity rather than the fragment; with no activity an Exception is
        // thrown.
        sharedLoginViewModel = activity?.run {
            ViewModelProvider(this).get(SharedLoginViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

        // Dismissing progress in onPageFinished pairs with the showProgress call below, because
        // loadUrl returns before the page loads.
        mTermsAndConditionsFragmentBinding.webView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: android.webkit.WebView?, url: String?) {
                super.onPageFinished(view, url)
                scheduleProgressDismiss()
            }

            override fun onPageStarted(
                view: android.webkit.WebView?,
                url: String?,
                favicon: android.graphics.Bitmap?
            ) {
                super.onPageStarted(view, url, favicon)
            }
        })
        // The web view is cleared before loading so earlier content does not show.
        m_2.clearWebView(mTermsAndConditionsFragmentBinding.webView)

        mTermsAndConditionsFragmentBinding.webView.loadUrl("https://terms.example/html5/htmlfive.ashx?code=terms-of-use-app")

        // The listener watches the outer scroll view and gets this fragment as its TermsCallback.
        val scrollListener = TermsScrollListener(this)
        mTermsAndConditionsFragmentBinding.scrollView.setOnScrollChangeListener(scrollListener)


        showProgress(getString(R.string.loading))

        // Click handling is wired last, after the page load and progress have started.
        mTermsAndConditionsFragmentBinding.checkBox.setOnClickListener(this)
        mTermsAndConditionsFragmentBinding.button.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Added here and removed in onPause, so notifications reach this fragment only while it is
        // resumed.
        dashboardActivity.addListener(this)
        // The bottom navigation and primary icon are hidden, and the toolbar shows only the big
        // title set to the terms heading.
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        dashboardActivity.getPrimaryIconView()?.visibility = View.GONE
        dashboardActivity.getToolbar()?.visibility = View.VISIBLE

        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.setVisibility(View.VISIBLE)
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screenBigTitle)?.setVisibility(View.VISIBLE)
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screenBigTitle)?.text = this.activity?.resources?.getString(R.string.terms_and_conditions)


        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAboutGeoFence)?.visibility = View.GONE
        updateButtonState()

        // An error dialog left open when the screen was paused is dismissed on return, and the
        // field is reset.
        if (dialog != null || activity?.isFinishing!!) {
            dialog?.dismiss()
            dialog = null
        }
    }

    override fun onPause() {
        super.onPause()
        dashboardActivity.removeListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each child fragment is removed in its own transaction; an IllegalStateException from
        // commit is caught so the loop goes on with the rest.
        val fargmentList = childFragmentManager.fragments
        for (fragment in fargmentList) {
            try {
                val transaction = childFragmentManager.beginTransaction()
                transaction.remove(fragment)
                transaction.commit()
            } catch (e: IllegalStateException) {
            }
        }
    }
}
