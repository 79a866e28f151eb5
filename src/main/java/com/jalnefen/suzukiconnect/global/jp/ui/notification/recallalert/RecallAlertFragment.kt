/*
 * Shows a recall page inside a web view hosted by DashboardActivity, loading a URL that the caller
 * passes in the fragment arguments under "recallUrl". The calls run in lifecycle order. onAttach
 * stores the host activity, onCreateView inflates the binding and reads the URL, and onViewCreated
 * configures the web view and loads that URL. Each onResume sets up the shared toolbar with a
 * title, close and refresh controls and registers for dashboard notifications. onPause
 * unregisters, and onDestroyView hides the toolbar items again.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.notification.recallalert

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.m_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import base.BaseFragment
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.privacyterms.PrivacyTermsResponse
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.faq.FAQViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.termsconditions.PrivacyTermsViewModel
import app.binding.AbstractWebViewBinding
import analytics.ScreenTracker
import suzuki.app.A017.SzkCnnctJp.R
import app.terms.PrivacyTermsListener

/**
 * Serves as the privacy-terms listener of its view model, the click listener, and a dashboard
 * listener that receives pushed notifications while resumed.
 */
class RecallAlertFragment : BaseFragment<AbstractWebViewBinding, PrivacyTermsViewModel>(),
    PrivacyTermsListener,
    View.OnClickListener,
    DashboardActivity.DashboardListener {
    val viewModelFAQ by viewModels<FAQViewModel>()
    private val privacyTermsViewModel by viewModels<PrivacyTermsViewModel>()
    lateinit var binding: AbstractWebViewBinding
    /**
     * Assigned in onAttach, so reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dashboardActivity: DashboardActivity
    /**
     * Set in onCreateView and read in onViewCreated, which the fragment lifecycle calls
     * afterwards.
     */
    private lateinit var recallUrl: String

    override fun onPrivacyTermsLoaded(result: PrivacyTermsResponse) {
    }

    override fun onError(errorResponse: ErrorResponse) {
    }

    /**
     * Non-silent messages go to the dashboard's notification view, while silent (data-mode)
     * messages go to local handling.
     */
    override fun showNotification(notificationMessage: NotificationMessage) {
        if (!notificationMessage.isSilentNotification) {
            dashboardActivity.showNotificationView(notificationMessage)
        } else {
            commonHandlingOfDataModeMessage(notificationMessage)
        }
    }

    private fun commonHandlingOfDataModeMessage(notificationMessage: NotificationMessage) {
        // Only alertId 100 is examined. A missing "isSuspensionPopUpShown" preference reads as
        // false, the same as not shown, and any other id falls through with no action.
        when (notificationMessage.alertId) {
            100 -> {
                if (requirePreferenceManager().getBoolean("isSuspensionPopUpShown", false) == false) {

                }
            }
        }
    }




    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the fragment is attached to any activity other than
        // DashboardActivity.
        dashboardActivity = context as DashboardActivity
    }


    override fun onClick(view: View?) {
        when (view?.id) {

        }
    }

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_faq, group, false)
        // Ties data-binding observers to the view lifecycle rather than the fragment's, so they
        // stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.updateView()
        privacyTermsViewModel.setListener(this)
        // The argument must exist and be a String. If the key is missing, the cast of null to
        // String throws before onViewCreated can load anything.
        recallUrl= arguments?.get("recallUrl") as String

        ScreenTracker.trackScreen("RecallAlertFragment")

        return binding.root
    }


    override fun dismissProgressIfShowing() {
    }


    /**
     * Hides every toolbar control this screen uses and blanks the big title, so the next screen
     * starts from an empty toolbar and shows only what it needs.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dashboardActivity.bottomNavigation?.visibility = View.GONE
        dashboardActivity.primaryIconView?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<RelativeLayout>(R.id.notification)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.expand)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.updated_time)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.refreshWebPage)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.text =
            ""
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivClose)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.btnDone)?.visibility =
            View.GONE
    }

    override fun onPause() {
        super.onPause()
        dashboardActivity.removeListener(this)
    }

    /**
     * Runs on every return to the foreground, so the toolbar state and click handlers are rebuilt
     * each time. Only the refresh button, the big title and the close button stay visible.
     */
    override fun onResume() {
        super.onResume()
        dashboardActivity.bottomNavigation?.visibility = View.GONE
        dashboardActivity.primaryIconView?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<RelativeLayout>(R.id.notification)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.expand)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.updated_time)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.refreshWebPage)?.visibility =
            View.VISIBLE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.visibility =
            View.VISIBLE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.text =
            resources.getString(R.string.recall_details_title)
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivClose)?.visibility =
            View.VISIBLE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.visibility =
            View.GONE

        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
            // Goes through the activity's back handling only while this fragment still has a view,
            // so a stale click after teardown does nothing.
            view?.let { it1 -> dashboardActivity.onBackPressed() }
        }

        dashboardActivity.toolbar?.findViewById<TextView>(R.id.btnDone)?.visibility =
            View.GONE

        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.refreshWebPage)
            ?.setOnClickListener {
                // Reloads whatever page the web view currently shows, which may differ from
                // recallUrl after in-page navigation.
                binding.webView.reload()
            }

        // Paired with removeListener in onPause, so showNotification reaches this fragment only
        // between onResume and onPause.
        dashboardActivity.addListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // JavaScript is enabled for the page. Because a WebViewClient is set, links the page opens
        // load inside this web view instead of being handed to another app.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {}


        binding.webView.settings.builtInZoomControls = true
        m_2.clearWebView(binding.webView)
        binding.webView.loadUrl(recallUrl)
    }


}
