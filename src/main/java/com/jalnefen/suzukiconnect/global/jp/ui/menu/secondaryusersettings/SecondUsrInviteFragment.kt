/*
 * Runs the screen where the account holder invites a second user by name and email and chooses
 * which vehicle functions that user may use. The name and email come from typing or from the
 * system contact picker, which goes through a READ_CONTACTS request and then onActivityResult.
 * After a pick, updateSubmitState checks both fields and enables the send button only when both
 * are valid. The switches are set in onResume from the activity-scoped MenuUiState defaults, which
 * are copied into guestSettings. onClick sends guestSettings, the contract id and the trimmed name
 * and email through the view model, which answers through the ResendInviteListener methods; these
 * set or clear requestPending, and while it is set the send buttons leave the screen instead of
 * sending again.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.m_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.InputLayoutState
import androidx.constraintlayout.widget.i_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import app.binding.SettingsFormBaseBinding
import app.clicks.ClickHandler
import app.clicks.FocusChangeListener
import app.clicks.FocusListener
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.GuestSettings
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.ResendInviteResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.SendInviteRequest
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.SecondaryUsrInviteViewModel
import app.dashboard3.FocusClearTouchListener
import kotlinx.coroutines.launch
import app.livedata.ClickDispatcher
import menu.MenuUiState
import analytics.ScreenTracker
import app.secondaryuser.AlertToggleListener
import app.secondaryuser.EditorActionHandler
import app.secondaryuser.InviteFragmentBase
import app.secondaryuser.ResendInviteListener
import app.secondaryuser.SecondUsrDialogClickListener
import app.secondaryuser.SecondUsrInviteTextWatcher
import app.secondaryuser.SecondUsrSpaceTrimWatcher
import app.secondaryuser.SecurityToggleListener
import app.secondaryuser.ServiceToggleListener
import suzuki.app.A017.SzkCnnctJp.BR
import suzuki.app.A017.SzkCnnctJp.R
import java.math.BigInteger
import java.util.regex.Pattern
import permission.PermissionManager
import permission.PermissionResult

class SecondUsrInviteFragment : InviteFragmentBase<SettingsFormBaseBinding, SecondaryUsrInviteViewModel>(),View.OnClickListener,
    ResendInviteListener, DashboardActivity.DashboardListener {
    private val logTag = "SecondUsrInviteFragment"

    lateinit var binding: SettingsFormBaseBinding
    val viewModel: SecondaryUsrInviteViewModel by viewModels()
    /**
     * Replaced in onCreateView by sentinelId from the activity-scoped MenuUiState, then sent with
     * each invite request.
     */
    private var contractId: BigInteger = BigInteger.valueOf(0L)
    /**
     * Shared with the host activity's other users of MenuUiState. Its isVisible flag decides
     * whether the remote switch is shown and whether it counts in hasAllPermissions, and its
     * defaultSettings seed the switches on every resume.
     */
    private var userInfo: MenuUiState? = null
    private lateinit var dashboardActivity: DashboardActivity
    /**
     * Each dialog field is filled only while it is null, so repeated taps or repeated errors don't
     * build a second dialog on top of one already created.
     */
    var inviteDialog: Dialog? = null
    var errorDialog: Dialog? = null
    var contactPermissionDialog: Dialog? = null
    /**
     * Assigned in onResume only when MenuUiState has defaultSettings. getGuestSettings,
     * hasAllPermissions and the send path read it, and a lateinit read before assignment throws.
     */
    @get:JvmName("guestSettingsOf")
    lateinit var guestSettings: GuestSettings
    private val contactCache = mutableMapOf<Any, Any?>()
    /**
     * Set to true when the view model reports a sent invite and back to false on an error. While
     * it is true, the send buttons navigate up instead of sending a second request.
     */
    private var requestPending= false
    /**
     * Registered against the view lifecycle in onCreateView. A system back press pops this screen,
     * and does nothing when there is no view.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            view?.let { Navigation.findNavController(it).navigateUp() }
        }
    }
    companion object {
        const val NONE = 0
    }
    // Cleared cache data
    override fun clearPendingRequests() {
        // Runs from onDestroyView, so cached entries don't outlive the view.
        contactCache.clear()
    }
    //Selecting the Contact from the list
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 103 is handled after this block, so it runs whatever the result code is;
        // 101 and 102 are acted on only for RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                //getting the contact details as name and email id and storing in the field
                data?.data?.also { contactUri ->
                    var name: String? = null
                    var email: String? = null
                    try {
                        val contentResolver = activity?.contentResolver
                        //getting the contact id from the URI to get the details of the contact
                        contentResolver?.query(contactUri, null, null, null, null)
                            ?.use { cursor ->
                                if ((contentResolver != null) && (cursor != null)) {
                                    if (cursor.count > 0) {
                                        // Walks every row the picked URI returns; name and email
                                        // are declared outside the loop, so they carry over from
                                        // row to row.
                                        while (cursor.moveToNext()){
                                            // getting the contact id from the cursor to get the
                                            // name and email from the contact
                                            val id: String = cursor.getString(
                                                cursor.getColumnIndex(
                                                    ContactsContract.Contacts._ID
                                                )
                                            )

                                            // Get the structured name.
                                            try {
                                                contentResolver.query(
                                                    ContactsContract.Data.CONTENT_URI,
                                                    null,
                                                    ContactsContract.Data.CONTACT_ID + " = ? AND "
                                                            + ContactsContract.Data.MIMETYPE + " = ?",
                                                    arrayOf(
                                                        id,
                                                        ContactsContract.CommonDataKinds.StructuredName
                                                            .CONTENT_ITEM_TYPE
                                                    ), null
                                                )?.use { newCursor ->
                                                    newCursor.moveToNext()
                                                    //getting the given name of contact
                                                    newCursor.getString(
                                                        newCursor.getColumnIndex(
                                                            ContactsContract.CommonDataKinds
                                                                .StructuredName.GIVEN_NAME
                                                        )
                                                    )?.let {
                                                        name = it
                                                    }
                                                    //getting the middle name of contact
                                                    newCursor.getString(
                                                        newCursor.getColumnIndex(
                                                            ContactsContract.CommonDataKinds
                                                                .StructuredName.MIDDLE_NAME
                                                        )
                                                    )?.let {
                                                        val middleName = it
                                                        // Each later name part is put in front of what was
                                                        // found so far, separated by a space.
                                                        name = if (name != null) "$middleName $name" else middleName
                                                    }
                                                    //getting the family name of contact
                                                    newCursor.getString(
                                                        newCursor.getColumnIndex(
                                                            ContactsContract.CommonDataKinds
                                                                .StructuredName.FAMILY_NAME
                                                        )
                                                    )?.let {
                                                        val surName = it
                                                        // Worked example: given "Taro", no middle name and
                                                        // family "Yamada" give "Yamada Taro"; with middle
                                                        // "K" the result is "Yamada K Taro". When only the
                                                        // family name exists, it is used alone.
                                                        name = if (name != null) "$surName $name" else surName
                                                    }
                                                }
                                            } catch (exception: Exception) {
                                                // the name of this contact could not be read
                                            }
                                            // Get the email address.
                                            val emailCursor = contentResolver.query(
                                                ContactsContract.CommonDataKinds.Email
                                                    .CONTENT_URI,
                                                null,
                                                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                                                arrayOf(id),
                                                null
                                            )
                                            try {
                                                emailCursor?.use {
                                                    // Only the first email row of the contact is read;
                                                    // any further addresses are ignored.
                                                    if (it.moveToNext()) {
                                                        it.getString(
                                                            it.getColumnIndex(
                                                                ContactsContract
                                                                    .CommonDataKinds.Email.DATA
                                                            )
                                                        )?.let { eMail ->
                                                            email =
                                                                eMail // getting the email from the
                                                            // contact
                                                        }
                                                    }

                                                }
                                            } catch (exception: Exception) {
                                                // the email of this contact could not be read
                                            }
                                        }
                                    }
                                }
                                cursor.close()
                            }
                    }catch (exception: Exception){
                        // the picked contact could not be read
                    }
                    // Both fields are emptied before filling, so a contact without a name or an
                    // email leaves that field blank rather than keeping the text typed earlier.
                    binding.passwordInput.text?.clear()
                    binding.emailInput.text?.clear()
                    //setting the name of the contact in name field
                    if(name != null)
                    {
                        activity?.resources?.apply {
                            binding.passwordLayout.hint = getString(R.string.name)
                        }
                        binding.passwordInput.setText(name)
                        // The cursor is placed at the end of the inserted text, so further typing
                        // appends to it.
                        binding.passwordInput.setSelection(binding.passwordInput.text.toString().length)
                    }
                    // Called even when no name was found, in which case it receives null, so the
                    // view model hears about every pick.
                    viewModel.onNameChanged(name)
                    //setting the email of the contact in email field
                    if (email != null){
                        activity?.resources?.apply {
                            binding.emailLayout.hint  = getString(R.string.email_address)
                        }
                        // The email is written to the view model before the field text is set.
                        // onEmailChanged runs in both branches, with null when the contact has no
                        // email.
                        viewModel.email = email
                        binding.emailInput.setText(email)
                        binding.emailInput.setSelection(binding.emailInput.text.toString().length)
                        viewModel.onEmailChanged(email)
                    }else{
                        viewModel.onEmailChanged(email)
                    }
                    // Fields were replaced in code, so validation runs again here; with a valid
                    // email and a non-blank name the send button becomes enabled.
                    updateSubmitState()
                }
            } else if(requestCode == 102){// opening the contact picker after the permission request
                // On a RESULT_OK for code 102 the picker is opened, and the chosen contact comes
                // back as code 101.
                val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
                if (activity != null) {
                    startActivityForResult(intent, 101, null)
                }
            }
        }
        // checking the permission again and opening the contact picker
        if(requestCode == 103){
            // Code 103 re-runs the whole permission-and-picker flow, whatever the result code.
            openContactPicker()
        }
    }

    // requesting the contact permission and opening the contact picker
    fun openContactPicker() {
        // viewLifecycleOwner throws when there is no view, so the view LiveData is checked first;
        // without a view, nothing happens.
        if (viewLifecycleOwnerLiveData.value != null) {
            // The coroutine belongs to the view lifecycle, so a permission request still suspended
            // when the view is destroyed is cancelled with it.
            viewLifecycleOwner.lifecycleScope.launch {
                // A grant opens the picker at once, a plain denial does nothing, and a permanent
                // denial or an empty result shows the permission dialog.
                when (PermissionManager.requestPermissions(
                    this@SecondUsrInviteFragment,
                    102,
                    Manifest.permission.READ_CONTACTS
                )) {
                    is PermissionResult.AllGranted -> {
                        val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
                        if (activity != null) {
                            // Request code 101 routes the picked contact back to onActivityResult.
                            startActivityForResult(intent, 101, null)
                        }
                    }
                    is PermissionResult.PermissionDenied -> {
                    }
                    is PermissionResult.PermissionDeniedPermanently -> showContactPermissionDialog(this@SecondUsrInviteFragment)
                    is PermissionResult.EmptyResult -> showContactPermissionDialog(this@SecondUsrInviteFragment)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be DashboardActivity, or this cast throws. All toolbar, bottom-navigation
        // and listener calls in this class go through this reference.
        dashboardActivity = context as DashboardActivity
    }
    // dialog asking the user to allow the contact permission
    fun showContactPermissionDialog(secondUserInvite: SecondUsrInviteFragment) {
        // Works on the fragment passed in, not on this. The dialog is built only once, and only
        // while the activity exists and is not finishing.
        if (secondUserInvite.contactPermissionDialog == null){
            if(secondUserInvite.activity != null) {
                if (secondUserInvite.activity?.isFinishing == false) {
                    secondUserInvite.contactPermissionDialog = m_2.showGenericDialog(
                        secondUserInvite.activity,
                        secondUserInvite.activity?.resources?.getString(R.string.contact_permission_required_title),
                        secondUserInvite.activity?.resources?.getString(R.string.contact_permission_required_message),
                        secondUserInvite.activity?.resources?.getString(R.string.allow),
                        SecondUsrDialogClickListener(secondUserInvite, 1),
                        secondUserInvite.activity?.resources?.getString(R.string.deny),
                        ClickHandler(secondUserInvite, 13))
                    secondUserInvite.contactPermissionDialog?.show()
                }
            }
        }
    }
    // click listeners for the UI elements
    override fun onClick(item: View?) {
        val itemId = item?.id
        // The close icon lives in the activity's shared toolbar, so its id is looked up on each
        // click and compared with the clicked view's id.
        val ivClose =
            dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivClose)
        val closeButtonId = ivClose?.id

        if (itemId == closeButtonId) {
           view?.findNavController()?.navigateUp()
        } else if (itemId == binding.formRoot.id) {
            openContactPicker()//contact picker on click to open the contact dialog
        } else if(itemId == binding.secondaryButton.id || (itemId == binding.primaryButton.id)){
            // have we sent the invitation mail
            if (!requestPending) {
                // sending the invitation to the other user
                viewModel.apply {
                    sendInvite(
                        request = SendInviteRequest(
                            guestSettings, contractId,
                            binding.passwordInput.text.toString().trim(),
                            binding.emailInput.text.toString().trim()
                        ),
                        authTokenKey = requirePreferenceManager().getString("key_jwt_token", "")!!
                    )
                }
            } else {
                view?.findNavController()?.navigateUp()
            }
        }
        else if (itemId == binding.iconImage.id) {// showing the permission information dialog
            // Built once, only while the activity is alive, and it cannot be closed by touching
            // outside it.
            if ((inviteDialog == null) && (activity != null)) {
                if ((activity?.isFinishing == false) &&
                    ((activity?.resources) != null)) {
                    inviteDialog = m_2.showFunctionPermissionDialog(
                        activity, SecondUsrDialogClickListener(this, 2))!!
                    inviteDialog?.setCanceledOnTouchOutside(false)
                    inviteDialog?.show()
                }
            }
        }
        else if(itemId == binding.enableSwitch.id){// checking all the options for the switches
            // The master switch copies its own state to all seven feature switches. Their
            // checked-change listeners, attached in onResume, fire for each switch whose state
            // actually changes.
            val isAllPermission = binding.enableSwitch.isChecked
            binding.wifiSwitch.isChecked = isAllPermission
            binding.notifySwitch.isChecked = isAllPermission
            binding.locationSwitch.isChecked = isAllPermission
            binding.bluetoothSwitch.isChecked = isAllPermission
            binding.soundSwitch.isChecked = isAllPermission
            binding.vibrateSwitch.isChecked = isAllPermission
            binding.cameraSwitch.isChecked = isAllPermission
            if(isAllPermission) {
                GuestSettings().apply {
                    TRIP = 1
                    HAZARDLIGHT = 1
                    RECALL = 1
                    SVTIG = 1
                    BRAVORIX = 1
                    VEHICLELOCATION = 1
                    PERIODICINSPECTION = 1
                    CARLOCK = 1
                }
            }else{
                GuestSettings().apply {
                    TRIP = 999
                    HAZARDLIGHT = 999
                    RECALL = 999
                    SVTIG = 999
                    BRAVORIX = 999
                    VEHICLELOCATION = 999
                    PERIODICINSPECTION = 999
                    CARLOCK = 999
                }
            }
        }
    }

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_secondusr_invite,
            container, false
        )
        // The layout observes LiveData only while the view lifecycle is active. The view model is
        // bound to the layout variable view, and this fragment receives its send results.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BR.view, viewModel)
        viewModel.onResendInviteListener = this
        ScreenTracker.trackScreen("SecondUsrInviteFragment")

        // Tied to viewLifecycleOwner, so the callback is removed on its own when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
        val hostActivity = activity
        if (hostActivity != null) {
            // The activity-scoped provider returns the same MenuUiState instance that the
            // activity's other fragments use. A fragment without an activity throws here.
            userInfo = ViewModelProvider(hostActivity).get(MenuUiState::class.java)
        } else {
            throw Exception("Invalid Activity")
        }

        // sentinelId is required: a null MenuUiState or a null id throws at this point.
        contractId = userInfo?.sentinelId!!

        binding.formRoot.setOnClickListener(SecondUsrDialogClickListener(this, 0))

        with(binding){
            formRoot.setOnClickListener(this@SecondUsrInviteFragment)
            secondaryButton.setOnClickListener(this@SecondUsrInviteFragment)
            primaryButton.setOnClickListener(this@SecondUsrInviteFragment)
            activity?.resources?.apply {
                emailLayout.hint = getString(R.string.e_mail_hint_invite_screen)
                passwordLayout.hint = getString(R.string.name_hint)
            }
        }
        with(binding){
            // Watchers, focus listeners and editor-action handlers are attached once per view. The
            // watchers receive the fragment itself.
            emailInput.addTextChangedListener(SecondUsrInviteTextWatcher(this@SecondUsrInviteFragment))
            passwordInput.addTextChangedListener(SecondUsrSpaceTrimWatcher(this@SecondUsrInviteFragment))
            emailInput.onFocusChangeListener =
                FocusChangeListener(this@SecondUsrInviteFragment, 1)
            passwordInput.onFocusChangeListener =
                FocusListener(this@SecondUsrInviteFragment, 2)
            emailInput.setOnEditorActionListener(EditorActionHandler(1))
            passwordInput.setOnEditorActionListener(EditorActionHandler(0))
            root.setOnTouchListener(FocusClearTouchListener(this@SecondUsrInviteFragment, 1))
            iconImage.setOnClickListener(this@SecondUsrInviteFragment)
            enableSwitch.setOnClickListener(this@SecondUsrInviteFragment)
        }

        // When isVisible is false the remote-permission row is hidden, and both onResume and
        // hasAllPermissions then treat that permission as granted.
        if(userInfo?.isVisible == true){
            with(binding){
                labelOne.visibility = View.VISIBLE
                wifiSwitch.visibility =View.VISIBLE
            }
        }else{
            with(binding){
                labelOne.visibility = View.GONE
                wifiSwitch.visibility = View.GONE
            }
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the title that onResume set on the shared toolbar, so it doesn't remain after
        // this screen is gone.
        val dashboardToolbar = dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screen_title)
        dashboardToolbar?.text=""

    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearPendingRequests()
    }

    override fun onPause() {
        super.onPause()
        // Paired with addListener in onResume, so dashboard callbacks reach this fragment only
        // while it is resumed.
        dashboardActivity.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // configuring the dashboard toolbar for this screen
        dashboardActivity.resetHeaderViews()
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        dashboardActivity.getPrimaryIconView()?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screen_title)?.visibility = View.VISIBLE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screen_title)?.text = activity?.resources?.getString(R.string.invite_screen_title)
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility = View.VISIBLE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<RelativeLayout>(R.id.notification)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.expand)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.updated_time)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.VISIBLE
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivClose)?.setOnClickListener(this)
        // Each input layout's state is recomputed from the text its field holds when the screen
        // comes back.
        InputLayoutState.state(binding.emailInput.text.toString(), binding.emailLayout)
        InputLayoutState.state(binding.passwordInput.text.toString(), binding.passwordLayout)
        dashboardActivity.addListener(this)
         // switch permissions click listener
        with(binding){
            // These listeners are attached before the defaults below are applied, so setting
            // isChecked there triggers them for each switch whose state changes. Three listener
            // classes are each reused with different integer arguments.
            wifiSwitch.setOnCheckedChangeListener(ServiceToggleListener(this@SecondUsrInviteFragment, 0))
            notifySwitch.setOnCheckedChangeListener(SecurityToggleListener(this@SecondUsrInviteFragment, 0))
            locationSwitch.setOnCheckedChangeListener(AlertToggleListener(this@SecondUsrInviteFragment, 0))
            bluetoothSwitch.setOnCheckedChangeListener(ServiceToggleListener(this@SecondUsrInviteFragment, 1))
            soundSwitch.setOnCheckedChangeListener(SecurityToggleListener(this@SecondUsrInviteFragment, 1))
            vibrateSwitch.setOnCheckedChangeListener(AlertToggleListener(this@SecondUsrInviteFragment, 1))
            cameraSwitch.setOnCheckedChangeListener(ServiceToggleListener(this@SecondUsrInviteFragment, 2))
        }
         // initializing the permission switches with the default settings
        if(userInfo?.defaultSettings != null){
                Log.d(logTag,"Initializing permissions switches with default Settings")
                val permissionSetting = userInfo?.defaultSettings!!

                guestSettings = GuestSettings()
                with(guestSettings) {
                    TRIP = permissionSetting.TRIP
                    HAZARDLIGHT = permissionSetting.HAZARDLIGHT
                    RECALL = permissionSetting.RECALL
                    SVTIG = permissionSetting.SVTIG
                    BRAVORIX = permissionSetting.BRAVORIX
                    VEHICLELOCATION = permissionSetting.VEHICLELOCATION
                    PERIODICINSPECTION = permissionSetting.PERIODICINSPECTION
                    CARLOCK = permissionSetting.CARLOCK
                }
                //remote permission
                val isRemotePermissionAvailable =
                    if (userInfo?.isVisible == true) permissionSetting.BRAVORIX else 1

                with(binding) {
                    wifiSwitch.isChecked = (isRemotePermissionAvailable == 1)
                    notifySwitch.isChecked = (permissionSetting.CARLOCK == 1)
                    locationSwitch.isChecked = (permissionSetting.HAZARDLIGHT == 1)
                    bluetoothSwitch.isChecked = (permissionSetting.VEHICLELOCATION == 1)
                    soundSwitch.isChecked = (permissionSetting.TRIP == 1)
                    vibrateSwitch.isChecked = (permissionSetting.SVTIG == 1)
                    // One switch stands for two settings. It is checked only when
                    // PERIODICINSPECTION and RECALL are both 1; values of 1 and 0 leave it off.
                    cameraSwitch.isChecked =
                        ((permissionSetting.PERIODICINSPECTION == 1) && (permissionSetting.RECALL == 1))
                }
        }
    }

    override fun onStart() {
        super.onStart()
        // The header is reset here and again in onResume, which then applies this screen's toolbar
        // layout.
        dashboardActivity.resetHeaderViews()
    }

    override fun dismissProgressIfShowing() {
        scheduleProgressDismiss()
    }

    override fun onRequestFinished() {
        // Shows the loading progress; onInviteResent and onInviteResendError later schedule its
        // dismissal.
        showProgress(getString(R.string.loading))
    }

    //resend invite success callback
    override fun onInviteResent(resendInviteResponse: ResendInviteResponse) {
        scheduleProgressDismiss()
        // Marks the invite as sent, so the send buttons now navigate up instead.
        requestPending = true
        resendInviteResponse?.apply {
            binding.apply {
                // The form sections are hidden and the result sections shown. The server's result
                // message, when present, replaces the summary text.
                passwordPanel.visibility = View.GONE
                formRoot.visibility = View.GONE
                sectionFive.visibility = View.GONE
                sectionOne.visibility = View.GONE
                formRoot.visibility = View.GONE
                sectionFour.visibility = View.GONE
                labelTwo.visibility = View.GONE
                sectionTwo.visibility = View.VISIBLE
                topPanel.visibility = View.VISIBLE
                resendInviteResponse.result?.message?.let { summaryText.text = it }
            }
        }
    }
    override fun onInviteResendError(error: ErrorResponse) {
        // Cleared so the next button press sends again.
        requestPending = false
        scheduleProgressDismiss()
        error?.apply {
            if (errorDialog == null && activity != null) {
                if ((activity?.isFinishing == false) &&
                    (activity?.resources != null)
                ) {
                    // Only the first entry of the error list is shown, with its title and message;
                    // the OK button goes to ClickDispatcher.
                    errorDialog =
                        m_2.showGenericAlertDialog(context,
                            error.error[0].errorTitle,
                            error.error[0].errorMessage,
                            activity?.resources?.getString(R.string.ok),
                            ClickDispatcher(this@SecondUsrInviteFragment, 11))
                    errorDialog?.show()
                }
            }
        }
    }

    // Returns 1 only when every permission of the guest settings is enabled; the remote
    // permission counts as enabled when it is not shown.
    fun hasAllPermissions(): Int {
        // Worked example: isVisible false with all seven other fields 1 gives 1, and any one of
        // those fields not being 1 gives 0. Reads guestSettings, so onResume must already have
        // assigned it.
        var verifyAllOff = 0
        val permission = if (userInfo?.isVisible == true) getGuestSettings().BRAVORIX else 1
        if (permission == 1) {
            getGuestSettings().apply {
                if ((CARLOCK == 1) && (HAZARDLIGHT == 1) && (VEHICLELOCATION == 1)) {
                    if ((TRIP == 1) &&
                        (SVTIG == 1) &&
                        (PERIODICINSPECTION == 1) &&
                        (RECALL == 1)
                    ) {
                        verifyAllOff = 1
                    }
                }
            }
        }
        return verifyAllOff
    }

    fun getDashboardActivity(): DashboardActivity {
        return dashboardActivity
    }
    fun getGuestSettings(): GuestSettings {
        return guestSettings
    }
    override fun showNotification(notificationMessage: NotificationMessage) {
        // Non-silent messages go to the activity's notification view; silent ones show nothing
        // from here.
        if (!notificationMessage.isSilentNotification) {
            notificationMessage.let { dashboardActivity.showNotificationView(it) }
        } else {
            if (notificationMessage.alertId == 100) {
                // the result of this check is not used
                requirePreferenceManager().getBoolean("isSuspensionPopUpShown", false) == false
            }
        }
    }
    override fun setRemoteFlags(aRemoteFlag: Boolean, aEmailEmpty: Boolean) {
        // A true flag clears the email error and empties the message under the field. Otherwise
        // the message is picked by whether the email is empty.
        if (aRemoteFlag) {
            binding.emailLayout.run {
                isErrorEnabled = false
                error = null
            }
            binding.titleText.visibility = View.INVISIBLE
            binding.titleText.text = ""
            return
        }

        val error = when {
            aEmailEmpty ->  activity?.resources?.getString(R.string.empty_email_inline_error)
            else ->         activity?.resources?.getString(R.string.email_is_not_correct_form)
        }

        // The error is both set on the layout and shown in titleText; the layout's own second
        // child is hidden, so the message appears only in titleText.
        binding.emailLayout.run {
            isErrorEnabled = true
            setBackgroundResource(R.drawable.et_error_bg)
            this.error = error
            // The message is shown in titleText; the layout's second child is hidden.
            getChildAt(1).visibility = View.GONE
        }

        binding.titleText.run {
            visibility = View.VISIBLE
            text = error
        }
    }
    override fun setInviteEnabled(aEnable: Boolean) {

        if(aEnable) {
            binding.passwordLayout.run {
                isErrorEnabled = false
                error = null
            }
            binding.subtitleText.run {
                visibility = View.INVISIBLE
                text = ""
            }
        } else {
            // Name errors follow the same pattern as email errors, but they use passwordLayout and
            // subtitleText.
            val error = activity?.resources?.getString(R.string.name_is_not_correct_form)

            binding.passwordLayout.run {
                isErrorEnabled = true
                setBackgroundResource(R.drawable.et_error_bg)
                this.error = error
                // Same handling as the email field: the message goes to subtitleText and the
                // layout's second child is hidden.
                getChildAt(1).visibility = View.GONE
            }

            binding.subtitleText.run {
                visibility = View.VISIBLE
                text = error
            }
        }
    }
    /**
     * Turns off the layout's error state and empties and hides the message view below the email
     * field.
     */
    fun clearEmailError() {
        with(binding) {
            emailLayout.isErrorEnabled = false
            titleText.text = ""
            titleText.visibility = View.INVISIBLE
        }
    }
    /**
     * Same for the name field and its message view.
     */
    fun clearNameError() {
        with(binding) {
            passwordLayout.isErrorEnabled = false
            subtitleText.text = ""
            subtitleText.visibility = View.INVISIBLE
        }
    }
    //Updating the submit state
    fun updateSubmitState() {
        //The validation of the e-mail and the name
        var canSubmit = false
        if (binding.emailInput.text != null) {
            val email: String = binding.emailInput.text.toString()
            val emailPattern = ("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+" +
                    "[a-zA-Z0-9!#$%&'*+/=?^_`{|}~-]+@" +
                    "[a-zA-Z0-9-]+(?:\\.[a-zA-Z0-9-]+)*$")
            val pattern: Pattern = Pattern.compile(emailPattern)
            if (!TextUtils.isEmpty(email) && pattern.matcher(email).matches()) {
                // A name of only spaces fails the isBlank check, so the button stays disabled.
                if ((binding.passwordInput.text != null) && (binding.passwordInput.text.toString().isNotEmpty())) {
                    // A name of spaces only keeps submit disabled; a space between family and given names is kept.
                    if (!(binding.passwordInput.text.toString().isBlank())) {
                        canSubmit = true
                    }
                }
            }
        }

        // Elevation follows the enabled state: 12 when the invite can be sent, 0 otherwise.
        binding.secondaryButton.isEnabled = canSubmit
        if (binding.secondaryButton.isEnabled) {
            binding.summaryCard.cardElevation = 12f
        } else {
            binding.summaryCard.cardElevation = 0F
        }
    }

}
