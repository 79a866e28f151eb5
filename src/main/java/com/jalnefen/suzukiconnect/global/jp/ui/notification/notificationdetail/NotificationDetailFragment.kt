/*
 * Shows the detail of one notification. onCreateView reads a NotificationModel from the "item"
 * argument and fills the labels with its description, a Tokyo-time date and vehicle text. It then
 * hides or disables the action area depending on eCallStatus and the notification id. Tapping the
 * enabled action area opens a small confirmation dialog; its OK button asks
 * NotificationDetailViewModel to mark the notification and then fires a ClickDispatcher with code
 * 16. onResume reshapes the shared DashboardActivity toolbar, registers this fragment as the
 * activity's notification listener (onPause removes it) and sends a mark-read request for unread
 * items, while both the toolbar back icon and system back go through navigateToNotifications.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.notification.notificationdetail

import agent.InstanaAgent
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import app.base.ListHolder
import app.binding.AbstractMainNavigationBinding
import app.binding.AbstractRelativeTextBinding
import callback.BaseFragment
import app.callback.ResultCallback
import app.livedata.ClickDispatcher
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.notification.MarkReadRequest
import com.jalnefen.suzukiconnect.global.jp.data.notification.NotificationModel
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationDetailViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationSharedViewModel
import suzuki.app.A017.SzkCnnctJp.BR
import suzuki.app.A017.SzkCnnctJp.R
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class NotificationDetailFragment() : BaseFragment<AbstractRelativeTextBinding, NotificationDetailViewModel>(), ResultCallback, DashboardActivity.NotificationListener {
    private val viewModel: NotificationDetailViewModel by viewModels()
    /**
     * Set in onAttach by casting the host context, so this fragment can only be attached to a
     * DashboardActivity; any other host throws ClassCastException there. The JvmName keeps the
     * generated getter from clashing with the explicit getDashboardActivity() below.
     */
    @get:JvmName("dashboardActivityOf")
    lateinit var dashboardActivity: DashboardActivity
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var notificationDetailBinding: AbstractRelativeTextBinding

    /**
     * Enabled from creation and registered in onViewCreated against the view lifecycle, so while
     * the view exists system back returns to the notification list instead of a plain pop.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateToNotifications()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        dashboardActivity = context as DashboardActivity
    }

    /**
     * Null until onCreateView reads the argument; later uses go through safe calls, so a missing
     * argument leaves labels empty or null rather than crashing.
     */
    var notificationModel: NotificationModel? = null



    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        notificationDetailBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_notification_detail, container, false
        )
        // The cast is nullable, so a missing argument gives null, while an argument of another
        // type throws ClassCastException.
        notificationModel = arguments?.get("item") as NotificationModel?

        with(notificationDetailBinding) {
            lifecycleOwner = viewLifecycleOwner
            setVariable(BR.view, this@NotificationDetailFragment.viewModel)
        }
        // Requires the activity-scoped NotificationSharedViewModel
        activity?.let {
            // Only the presence of a host activity is checked here; without one, view creation
            // fails with an exception.
            ViewModelProvider(it)[NotificationSharedViewModel::class.java]
        } ?: throw Exception("Invalid Activity")

        this.viewModel.setTarget(this)
        InstanaAgent.trackScreen("NotificationDetailFragment")
        // Only eCallStatus equal to 1 enables the action area. Null or any other value greys it
        // out (alpha 0.07 on the container, 0.4 on its label), disables clicks and shows
        // secondaryText instead.
        if (notificationModel?.eCallStatus != null && notificationModel?.eCallStatus == 1) {
            notificationDetailBinding.contentLayout.setBackgroundResource(R.drawable.background_corner_radius_btn)
            notificationDetailBinding.contentLayout.alpha = 1.0f
            notificationDetailBinding.fourthLabel.setAlpha(1.0f)
            notificationDetailBinding.contentLayout.isEnabled = true
            notificationDetailBinding.secondaryText.setVisibility(View.GONE)
        } else {
            notificationDetailBinding.contentLayout.setBackgroundResource(R.drawable.background_disable_notif_border_btn)
            notificationDetailBinding.contentLayout.alpha = 0.07f
            notificationDetailBinding.fourthLabel.setAlpha(0.4f)
            notificationDetailBinding.contentLayout.isEnabled = false
            notificationDetailBinding.secondaryText.setVisibility(View.VISIBLE)
        }
        // utcTime is parsed as UTC and reformatted in Asia/Tokyo, which is nine hours ahead with
        // no daylight saving, so 18:30:00 becomes 03:30 on the following day. A null model or
        // utcTime yields null text, and a string that fails to parse yields an empty string.
        notificationDetailBinding.secondLabel.setText(
            notificationModel?.let { model ->
                model.utcTime?.let { utcTime ->
                    try {
                        val sourceFormat = SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss", Locale.getDefault()
                        )
                        sourceFormat.timeZone = TimeZone.getTimeZone("UTC")
                        val date = sourceFormat.parse(utcTime)

                        val targetFormat = SimpleDateFormat(
                            "yyyy/MM/dd HH:mm", Locale.getDefault()
                        )
                        targetFormat.timeZone = TimeZone.getTimeZone("Asia/Tokyo")
                        date?.let { targetFormat.format(it) } ?: ""
                    } catch (e: Exception) {
                        ""
                    }
                }
            }
        )

        // String templating turns a null desc into the text "null" before trimming.
        notificationDetailBinding.firstLabel.text = "${notificationModel?.desc}".trim().toString()

        ViewModelProvider(dashboardActivity)[NotificationSharedViewModel::class.java].flagFour.observe(viewLifecycleOwner) {
        }

        // Stays empty unless vehicle is non-null; then it is the model name and vehicle joined by
        // a space.
        var vehicleDetailString: String = ""
        notificationModel?.let { model ->
            model.vehicle?.let { vehicle ->
                vehicleDetailString =
                    "${model.vehicleModel} $vehicle"
            }
        }
        // The vehicleNo string resource is used as a format pattern with vehicleDetailString as
        // its argument; with no activity the label is set to null.
        notificationDetailBinding.thirdLabel.text = activity?.resources?.getString(R.string.vehicleNo)
            ?.let { String.format(it, vehicleDetailString) }

        // Clicks only reach this listener while the layout is enabled, which the eCallStatus
        // branch above decides.
        notificationDetailBinding.contentLayout.setOnClickListener {
            val builder = AlertDialog.Builder(
                requireActivity(), R.style.AlertDialogFragmentStyle
            ).create()
            val dialogView = layoutInflater.inflate(R.layout.delete_dialog, null)
            // OK marks the notification through the view model, closes the dialog and then
            // dispatches click code 16 from this fragment; cancel only closes.
            dialogView.findViewById<View>(R.id.tv_ok).setOnClickListener {
                viewModel.markNofication(notificationModel)
                builder.dismiss()
                ClickDispatcher(this, 16).onClick(it)
            }
            dialogView.findViewById<View>(R.id.tv_cancel).setOnClickListener { builder.dismiss() }
            builder.setView(dialogView)
            // Back cannot dismiss the dialog, but a touch outside it can.
            builder.setCancelable(false)
            builder.setCanceledOnTouchOutside(true)
            builder.show()
            // The size is applied after show(), once the dialog window exists. 150 by 200 dp are
            // converted with the screen density, e.g. 450 by 600 px at density 3.0.
            var layoutParams: WindowManager.LayoutParams? = null
            layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(builder.window?.attributes)
            val displaymetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displaymetrics)
            layoutParams.width = (150 * displaymetrics.density).toInt()
            layoutParams.height = (200 * displaymetrics.density).toInt()
            builder.window?.attributes = layoutParams
        }

        // The toolbar back icon belongs to the activity, so this listener replaces whatever
        // another screen set on it.
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)
            ?.setOnClickListener {
                navigateToNotifications()
            }
        // The label overrides run in order, so for id 18 the health-check text set next wins over
        // the recall text.
        if (notificationModel?.recallUrl?.isNotEmpty() == true) {
            notificationDetailBinding.fourthLabel.text = dashboardActivity.getString(R.string.show_recall_details)
        }

        if (notificationModel?.id == 18) {
            notificationDetailBinding.fourthLabel.text =
                dashboardActivity.getString(R.string.move_to_health_check_screen)
            // primaryText is shown only when this notification's contractId, compared as text,
            // differs from the contract_id saved in preferences; every other id hides it.
            notificationDetailBinding.primaryText.visibility =
                if ("${notificationModel?.contractId}" == requirePreferenceManager().getString(
                        "contract_id", ""
                    )
                ) View.GONE else View.VISIBLE
        } else {
            notificationDetailBinding.primaryText.visibility = View.GONE
        }

        // Ids 9, 10, 13, 15 and 16 hide both the action label and its container, regardless of the
        // eCallStatus styling above.
        if (notificationModel?.id == 13) {
            notificationDetailBinding.fourthLabel.visibility = View.GONE
            notificationDetailBinding.contentLayout.visibility = View.GONE
        }
        if (notificationModel?.id == 9) {
            notificationDetailBinding.fourthLabel.visibility = View.GONE
            notificationDetailBinding.contentLayout.visibility = View.GONE
        }
        if (notificationModel?.id == 10) {
            notificationDetailBinding.fourthLabel.visibility = View.GONE
            notificationDetailBinding.contentLayout.visibility = View.GONE
        }
        if (notificationModel?.id == 16) {
            notificationDetailBinding.fourthLabel.visibility = View.GONE
            notificationDetailBinding.contentLayout.visibility = View.GONE
        }
        if (notificationModel?.id == 15) {
            notificationDetailBinding.fourthLabel.visibility = View.GONE
            notificationDetailBinding.contentLayout.visibility = View.GONE
        }
        // For ids 14 and 22 the description is replaced by the recall title and message, joined by
        // the char_double_new_line resource, but only when both are non-empty; otherwise the
        // description is set as before. Without an activity the text becomes null.
        if (notificationModel?.id == 14 || notificationModel?.id == 22) {
            if (!TextUtils.isEmpty(notificationModel?.recallTitle) && !TextUtils.isEmpty(
                    notificationModel?.recallMessage
                )
            ) {
                notificationDetailBinding.firstLabel.text =
                    activity?.let {
                        "${notificationModel?.recallTitle}".trim()
                            .toString() + it.resources?.getString(R.string.char_double_new_line) + "${notificationModel?.recallMessage}".trim()
                            .toString()
                    }
            } else {
                notificationDetailBinding.firstLabel.text = "${notificationModel?.desc}".trim().toString()
            }
        }
        return notificationDetailBinding.root
    }

    /**
     * Removes each child fragment in its own transaction. commit throws IllegalStateException
     * after state is saved; that is caught, so one failure does not stop the loop.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val fragments = childFragmentManager.fragments
        for (fragment in fragments) {
            try {
                val fragTransaction: FragmentTransaction = (childFragmentManager).beginTransaction()
                fragTransaction.remove(fragment)
                fragTransaction.commit()
            } catch (e: java.lang.IllegalStateException) {
            }
        }
    }

    /**
     * Paired with addListener in onResume, so the activity forwards notifications to this fragment
     * only while it is resumed.
     */
    override fun onPause() {
        super.onPause()
        dashboardActivity.removeListener(this)
    }

    /**
     * Toolbar state is shared with other screens, so it is reset on every resume: the title comes
     * from the notification, back is shown, and other toolbar controls, the alert views and both
     * bottom-navigation references are hidden. The cast of binding fails if it is not an
     * AbstractMainNavigationBinding.
     */
    override fun onResume() {
        super.onResume()
        val title = notificationModel?.title
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.editGeofence)?.setVisibility(View.GONE)
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAboutGeoFence)?.setVisibility(View.GONE)
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.setVisibility(View.VISIBLE)
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screen_title)?.setText(title)
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.setVisibility(View.VISIBLE)
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.expand)?.setVisibility(View.GONE)
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.setVisibility(View.GONE)
        dashboardActivity.getBottomNavigation()?.setVisibility(View.GONE)
        val mainNavigationBinding: AbstractMainNavigationBinding = dashboardActivity.binding!! as AbstractMainNavigationBinding
        mainNavigationBinding.bottomNavigation.setVisibility(View.GONE)
        dashboardActivity.getToolbar()?.findViewById<RelativeLayout>(R.id.notification)?.setVisibility(View.GONE)
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivClose)?.setVisibility(View.GONE)
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.updated_time)?.setVisibility(View.GONE)
        dashboardActivity.hideAlertViews()
        dashboardActivity.addListener(this)

        // Only unread items trigger markRead. The request carries the notification id as alertId,
        // the contract id, the raw UTC time string and messageId converted to Int.
        if(notificationModel != null && !notificationModel?.isRead!!){
            val markReadRequest = MarkReadRequest()
            markReadRequest.alertId = notificationModel?.id
            markReadRequest.contractID = notificationModel?.contractId
            markReadRequest.messageDate = notificationModel?.utcTime
            markReadRequest.messageID = notificationModel?.messageId?.toInt()
            viewModel.markRead(markReadRequest)
        }
    }

    override fun onSuccess(listHolder: ListHolder) {
    }

    override fun onError(error: ErrorResponse?) {}

    /**
     * Only non-silent notifications are handed to showNotificationView; silent ones produce no
     * view here.
     */
    override fun showNotification(header: NotificationMessage) {
        if (!header.isSilentNotification) {
            dashboardActivity.showNotificationView(header)
        } else if (header.alertId == 100) {
            if (requirePreferenceManager().getBoolean(
                    "isSuspensionPopUpShown", false
                ) == false
            ){
            }
        }
    }

    fun getDashboardActivity(): DashboardActivity {
        return dashboardActivity
    }

    /**
     * Does nothing once the view is gone. It pops this detail entry, then navigates to the
     * notification destination with an inclusive popUpTo on that same id, so an existing
     * notification entry is replaced rather than stacked.
     */
    fun navigateToNotifications() {
        view?.let {
            val navController = Navigation.findNavController(requireView())
            navController.popBackStack(R.id.fragment_notification_detail, true)
            val navOptions =  NavOptions.Builder()
                .setPopUpTo(R.id.notification,true)
                .build()
            Navigation.findNavController(requireView())
                .navigate(
                    R.id.notification,
                    null,
                    navOptions
                )
        }
    }

    /**
     * Add callback to listen for device back click
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, onBackPressedCallback
        )
    }
}
