/*
 * Shows the terms-and-conditions web page inside DashboardActivity by loading a fixed URL into a
 * WebView behind a loading indicator, which is released when the page finishes or fails. While
 * resumed, it reconfigures the activity's shared toolbar (title, back arrow and reload button
 * visible, other controls hidden) and registers itself as the activity's notification listener.
 * onPause unregisters it, and onDestroyView hides those toolbar controls again. Both the toolbar
 * back arrow and the system back button navigate up and then call onDetach. onAttach must run
 * before anything else, because every other method reads dashboardActivity.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.menu.termsconditions

import agent.InstanaAgent
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.m_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import app.terms.HiltTermsConditionsFragment
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.termsconditions.TermsAndConditionsViewModel
import app.binding.TermsAndConditionsBinding3
import suzuki.app.A017.SzkCnnctJp.BR
import suzuki.app.A017.SzkCnnctJp.R

class TermsAndConditionsFragment : HiltTermsConditionsFragment<TermsAndConditionsBinding3, TermsAndConditionsViewModel>()
    , View.OnClickListener, DashboardActivity.DashboardListener {
    /**
     * Assigned in onAttach by casting the host context, so a host that is not a DashboardActivity
     * throws ClassCastException there.
     */
    lateinit var dashboardActivity: DashboardActivity
    lateinit var binding: TermsAndConditionsBinding3
    /**
     * Scoped to this fragment; onCreateView binds it to the layout's view variable and registers
     * this fragment as its navigator.
     */
    private val viewModel: TermsAndConditionsViewModel by viewModels()

    /**
     * Only receives messages between onResume and onPause, while registered with the activity.
     * Non-silent messages go to the activity's notification view, and silent ones are matched on
     * their alert id.
     */
    override fun showNotification(message: NotificationMessage) {
        if (!message.isSilentNotification) {
            dashboardActivity.showNotificationView(message)
        } else when (message.alertId) {
            100 -> {
                if (requirePreferenceManager().getBooleanPreference("isSuspensionPopUpShown", false) == false) {
                }
            }
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        dashboardActivity = context as DashboardActivity
    }

    override fun onClick(view: View?) {

    }

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager inserts the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_terms_and_conditions, container, false)
        // Using the view's lifecycle rather than the fragment's lets bound observers stop when the
        // view is destroyed while the fragment instance survives.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BR.view, viewModel)
        viewModel.setNavigator(this)
        InstanaAgent.trackScreen("TermsAndConditionsFragment")
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The toolbar belongs to the activity, so every control this screen set up is hidden and
        // the title text is cleared, leaving the next screen with none of them.
        dashboardActivity.bottomNavigation?.visibility = View.GONE
        dashboardActivity.primaryIconView?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<RelativeLayout>(R.id.notification)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.expand)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.updated_time)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.refreshWebPage)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.text = ""
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE
    }


    override fun onPause() {
        super.onPause()
        // Pairs with addListener in onResume, so notifications reach this fragment only while it
        // is in the foreground.
        dashboardActivity.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        dashboardActivity.bottomNavigation?.visibility = View.GONE
        dashboardActivity.primaryIconView?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<RelativeLayout>(R.id.notification)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.expand)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.updated_time)?.visibility = View.GONE
        // The reload button is shown only by this screen, and its click handler below reloads the
        // WebView.
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.refreshWebPage)?.visibility = View.VISIBLE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.visibility = View.VISIBLE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.text = resources.getString(R.string.terms_and_conditions)
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.VISIBLE
        // Listeners are reassigned on each resume and replace whatever another screen left on the
        // shared views.
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
            // view is null after the view is destroyed, and requireView would then throw, so
            // navigation is skipped in that case.
            if (view != null) {
                Navigation.findNavController(requireView()).navigateUp()
            }
            onDetach()
        }
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.btnDone)?.visibility =  View.GONE

        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.refreshWebPage)?.setOnClickListener {
            binding.webView.reload()
        }
        dashboardActivity.addListener(this)
    }

    /**
     * Enabled from construction. It is registered in onViewCreated with viewLifecycleOwner, so the
     * dispatcher drops it when the view is destroyed.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (view != null) {
                Navigation.findNavController(requireView()).navigateUp()
            }
            onDetach()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val client: WebViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Both the success and the error callbacks schedule the dismissal, so a failed
                // load also ends the loading state started in onViewCreated.
                scheduleProgressDismiss()
            }

            override fun onReceivedError(
                view: WebView?, request: WebResourceRequest?, error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                scheduleProgressDismiss()
            }
        }
        // The client is set before loadUrl so the first load's callbacks reach it.
        binding.webView.webViewClient = client
        showProgress(getString(R.string.loading))
        m_2.clearWebView(binding.webView)
        binding.webView.loadUrl("https://portal.example/html5/htmlfive.ashx?code=terms-of-use-app")
        // Adding the callback with viewLifecycleOwner means a recreated view registers a fresh
        // entry instead of leaving the old one active.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressCallback)
    }
}
