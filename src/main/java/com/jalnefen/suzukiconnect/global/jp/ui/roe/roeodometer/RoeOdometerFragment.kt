package com.jalnefen.suzukiconnect.global.jp.ui.roe.roeodometer

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.m_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation

import app.binding.FormBindingBase
import app.clicks.TimeInputTouchListener
import odometer.BaseFragment
import app.roe.odometer.RoeOdometerCallback
import app.roe.odometer.RoeOdometerClickListener
import app.roe.odometer.RoeOdometerTextWatcher
import app.roe.odometer.RoeOdometerTouchListener
import app.ui.KeyboardVisibilityListener as KeyboardUtils
import app.viewmodel.StatusViewModel
import agent.InstanaAgent
import resetpassword.ui.FocusChangeListener

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.roe.response.EnableRoeResponse
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.roe.roeodometer.RoeOdometerViewModel

import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager

import suzuki.app.A017.SzkCnnctJp.BR
import suzuki.app.A017.SzkCnnctJp.R

import java.math.BigInteger

@AndroidEntryPoint
class RoeOdometerFragment : BaseFragment<FormBindingBase, RoeOdometerViewModel>(),
    RoeOdometerCallback, KeyboardUtils.KeyboardToggleListener,
    DashboardActivity.NotificationListener {

    /* Binding object instance
       corresponding to the fragment_roe_odometer.xml layout
       This instance is used to interact with the UI elements defined in the layout. */
    internal lateinit var mFragmentRoeOdometerBinding: FormBindingBase

    internal var contractId: BigInteger? = null
    private var statusViewModel: StatusViewModel? = null
    lateinit var dashboardActivity: DashboardActivity

    internal var dialog: Dialog? = null

    /*Lazily initializes an instance of RoeOdometerViewModel using the viewModels delegate.*/
    internal val viewModel by viewModels<RoeOdometerViewModel>()

    /**
     * Called when the Enable ROE operation encounters an error.
     *
     * If a [dialog] was already created and the activity is missing or finishing, it returns immediately.
     * Otherwise, it constructs an error alert dialog with the error title and message
     * retrieved from [errorResponse], and displays it to the user.
     *
     * @param errorResponse The error response containing error details.
     *
     * @see ErrorResponse
     */
    override fun onEnableRoeError(errorResponse: ErrorResponse?) {
        /*If a dialog was already created*/
        if (dialog != null) {
            // The activity check only runs once a dialog has been created. The first error always
            // goes on to build one.
            if (activity == null) {
                return
            } else if (activity?.isFinishing!!) {
                // activity was checked just above, so the non-null assertion relies on that same
                // value.
                return
            }
        }

        // Only the first entry of the error list is shown, so an empty list throws here. The
        // dialog is kept in dialog even if the builder returns null, and show() is skipped in that
        // case.
        m_2.showGenericCloseAlertDialog(
            context as ViewComponentManager.FragmentContextWrapper,
            errorResponse!!.error[0].errorTitle,
            errorResponse.error[0].errorMessage,
            activity?.resources?.getString(R.string.close),
            false,
            RoeOdometerClickListener(this, 2)
        )
            .also { dialog = it }
            ?.show()
    }

    /**
     * Callback method invoked when the keyboard visibility changes.
     *
     * When the keyboard is hidden, it clears the odometer focus and updates the hint state
     * based on whether the text field is empty.
     *
     * @param isVisible Boolean indicating whether the keyboard is visible (true) or hidden (false).
     */
    override fun onKeyboardToggle(isVisible: Boolean) {
        // Only the hide case is handled; showing the keyboard leaves focus and hints as they are.
        if (!isVisible) {
            clearOdometerFocus()

            /*If edit text has no value on done focus change*/
            if (mFragmentRoeOdometerBinding.editText.text?.isEmpty() == true) {
                // Empty field: the in-field hint comes back and the title label is hidden.
                updateHintState(false)
            } else {
                updateHintState(true)
            }
        }
    }

    /**
     * Called when a notification message is received.
     *
     * - If the notification is not silent, it shows the notification view.
     * - If the notification is silent and of alert type 100,
     *   it reads the suspension pop-up flag.
     *
     * @param notificationMessage The notification message to be handled.
     */
    override fun showNotification(notificationMessage: NotificationMessage) {
        // Non-silent messages are shown whatever their alertId.
        if (!notificationMessage.isSilentNotification)
            dashboardActivity.showNotificationView(notificationMessage)
        else {
            when (notificationMessage.alertId) {
                100 -> {
                    if (preferenceManager.getBoolean(
                            "isSuspensionPopUpShown",
                            false
                        )
                        == false) {
                        // No action is taken here
                    }
                }
            }
        }
    }

    /**
     * Called when the loading process is started.
     *
     * @see hideLoading
     */
    override fun onLoadingStarted() {
        hideLoading()
    }

    /**
     * Called when the loading process is finished.
     *
     * Passes the loading message to [showLoading].
     *
     * @see showLoading
     */
    override fun onLoadingFinished() {
        showLoading(dashboardActivity.getString(R.string.loading))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be DashboardActivity, otherwise the cast throws. Toolbar, notification and
        // loading calls all go through it.
        dashboardActivity = (context as DashboardActivity)
    }


    /** Creates the fragment's view.
     * It sets the soft input mode so the window pans when a soft keyboard is displayed,
     * inflates the layout binding, binds the view model and reads the contract id from the arguments.
     * @param inflater LayoutInflater object used to inflate the fragment's layout.
     * @param container ViewGroup container that the fragment's root view should be attached to.
     * @param savedInstanceState Bundle containing the fragment's previously saved state, if any.
     * @return View object representing the root view of the inflated layout.
     */
    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreate(savedInstanceState)
        /*Pan the window when a soft keyboard is displayed.*/
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        InstanaAgent.trackScreen("RoeOdometerFragment")
        /*Inflate binding*/
        mFragmentRoeOdometerBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_roe_odometer,
            container,
            false
        )
        // Using the view lifecycle lets LiveData bindings stop when the view is destroyed, even
        // though the fragment itself may stay.
        mFragmentRoeOdometerBinding.lifecycleOwner = viewLifecycleOwner

        mFragmentRoeOdometerBinding.setVariable(BR.view, viewModel)

        // Registers this fragment so the view model can report success, error and loading back
        // through RoeOdometerCallback.
        viewModel.setNavigator(this)

        /*Get status view model instance*/
        statusViewModel = activity?.let { ViewModelProvider(it).get(StatusViewModel::class.java) }
            ?: throw Exception("Invalid Activity")

        // A missing argument leaves contractId null. A non-numeric string such as "12a" makes
        // BigInteger throw, while "12345" becomes 12345.
        val bundle = arguments
        val contractID = bundle?.getString("contractID")
        contractId = contractID?.let { BigInteger(it) }

        /*Set on touch listeners*/
        mFragmentRoeOdometerBinding.root.setOnTouchListener(RoeOdometerTouchListener(this, 1))

        /* Return binding view.*/
        return mFragmentRoeOdometerBinding.root
    }

    /**
     * Called when the fragment is destroyed.
     *
     * Removes this fragment's keyboard toggle listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated, which stays active until this point.
        KeyboardUtils.removeKeyboardToggleListener(this)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Pairs with addListener in onResume, so notifications only reach this fragment while it is
     * resumed.
     */
    override fun onPause() {
        super.onPause()
        /*Remove notification listener*/
        dashboardActivity.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // The toolbar belongs to the activity and other screens change it, so its state is set
        // again on every resume.
        dashboardActivity.bottomNavigation?.visibility = View.GONE
        dashboardActivity.primaryIconView?.visibility = View.GONE
        dashboardActivity.toolbar?.visibility = View.VISIBLE
        dashboardActivity.toolbar?.findViewById<RelativeLayout>(R.id.notification)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.VISIBLE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility = View.VISIBLE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.updated_time)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screen_title)?.visibility = View.VISIBLE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screen_title)
            ?.text = dashboardActivity.getString(R.string.enter_odometer_reading)
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.editGeofence)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE
        // The back icon listener is replaced on each resume because the shared toolbar may hold
        // another screen's listener.
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)
            ?.setOnClickListener(RoeOdometerClickListener(this, 0))
        dashboardActivity.addListener(this)
    }

    /**
     * Enabled from creation. Because it is added with viewLifecycleOwner, it is removed together
     * with the view.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // view is null once the view is gone, and then back does nothing.
            view?.let { Navigation.findNavController(it).navigateUp() }
        }
    }

    /**
     * Callback method invoked when the view is created.
     *
     * This function is called when the view associated with this fragment has been created.
     * It sets up the necessary configurations and listeners for the view.
     *
     * @param view               The view returned by the fragment's onCreateView() method.
     * @param savedInstanceState A Bundle containing the saved state of the fragment if it is being re-created
     *                           from a previous saved state.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Add a backpress call back
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)

        /*Register keyboard visibility listener for the activity.*/
        activity?.let {
            // onViewCreated runs again each time the view is recreated, so any earlier
            // registration for this fragment is dropped before a new one is stored.
            KeyboardUtils.removeKeyboardToggleListener(this)
            KeyboardUtils.listenerMap[this] = KeyboardUtils(it, this)
        }

        /*Add text changed listener*/
        mFragmentRoeOdometerBinding.editText.addTextChangedListener(
            RoeOdometerTextWatcher(this)
        )

        /*Add touch listener to the edit text*/
        mFragmentRoeOdometerBinding.editText.setOnTouchListener(RoeOdometerTouchListener(this, 0))

        /*Add focus change listener*/
        mFragmentRoeOdometerBinding.editText.setOnFocusChangeListener(
            FocusChangeListener(this, 1)
        )

        /*Add button clicks*/
        mFragmentRoeOdometerBinding.actionButton.setOnClickListener(RoeOdometerClickListener(this, 1))
    }

    /**
     * Clears the focus from the odometer input field.
     *
     * This function changes the color of the odometer title text if the input field contains text,
     * hides the keyboard, and removes the focus from the input field.
     *
     * @see TextView.setTextColor
     */
    fun clearOdometerFocus() {
        // The title colour only changes when there is text. An empty field keeps whatever colour
        // it had.
        val changedValue = mFragmentRoeOdometerBinding.editText.text.length
        if(changedValue>0) {
            val color = this.activity?.resources?.getColor(R.color.black1)
            color?.let { mFragmentRoeOdometerBinding.titleText.setTextColor(it) }
        }
        m_2.hideKeyboard(mFragmentRoeOdometerBinding.editText)
        mFragmentRoeOdometerBinding.editText.clearFocus()
    }

    /**
     * Recursively clears the odometer focus and applies a touch listener to every view
     * in the given hierarchy that is not an EditText.
     *
     * @param view The root view from which to start applying touch listeners.
     */
    fun applyFocusClearingTouch(view: View?) {
        // Check if the view is not an EditText.
        if (view !is EditText) {
            // Clear focus from the Odometer input field
            clearOdometerFocus()

            // Set an OnTouchListener to the view
            view?.setOnTouchListener(TimeInputTouchListener(this, 1))
        }

        // If the current view is a ViewGroup, recursively apply touch listeners to its child views.
        if (view is ViewGroup) {
            // clearOdometerFocus runs once for every non-EditText view visited. A group holding
            // three such views runs it four times. A null view still triggers it but gets no
            // listener.
            for (childIndex in 0 until view.childCount) {
                applyFocusClearingTouch(view.getChildAt(childIndex))
            }
        }
    }

    /**
     * Updates the hint state based on the focus status of the odometer input field.
     *
     * @param isHidden Indicates whether the hint should be hidden or visible.
     */
    fun updateHintState(isHidden: Boolean) {
        // true moves the label from the field's hint into titleText. false puts the hint text back
        // into the field.
        if (isHidden) {
            mFragmentRoeOdometerBinding.titleText.visibility = View.VISIBLE
            mFragmentRoeOdometerBinding.editText.hint = ""
            mFragmentRoeOdometerBinding.titleText.hint = activity?.resources?.getString(R.string.odometer_reading)
        } else {
            mFragmentRoeOdometerBinding.editText.hint =
                activity?.resources?.getString(R.string.roe_odometer_hint)
            mFragmentRoeOdometerBinding.titleText.visibility = View.GONE
        }
    }

    /**
     * Handles the success response when enabling ROE.
     *
     * This function is called when the request to enable ROE is successful. It updates the visibility
     * of the status view model, passes the enable timer if available, and navigates back.
     *
     * @param response The response containing the result of enabling ROE.
     */
    override fun onEnableRoeSuccess(response: EnableRoeResponse) {
        // Set before the message and the navigation, while this fragment still holds the
        // activity-scoped view model.
        statusViewModel?.visibility?.postValue(true)

        // The message is only posted when enableTimer is present, otherwise it keeps its earlier
        // value.
        response.result?.roeDataResponse?.enableTimer?.let { responseData ->
            statusViewModel?.message?.postValue(
                responseData
            )
        }

        // Skipped when the view is already destroyed.
        view?.let { Navigation.findNavController(it).navigateUp() }
    }
}
