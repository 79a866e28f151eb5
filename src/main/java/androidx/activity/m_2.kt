/*
 * Turns a GIF drawable's raw data into a byte array for Glide, and holds in its companion object a
 * set of shared UI and utility helpers. The dialog builders all follow one sequence: set the
 * window's size and transparent background, remove the title feature, inflate a layout, then fill
 * each text view or hide it with GONE when its text is null or empty. They also turn off dismissal
 * by back press and outside tap, and store the result in the shared currentDialog field. All but
 * the two demo-mode builders return the dialog without showing it, so the caller must call show
 * and later dismiss it. The remaining helpers cover keyboard control, dp conversion, Bundle
 * building, Basic credentials, binary search and clamping.
 */
package androidx.activity

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Log
import android.util.Size
import android.util.SizeF
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelLazy as r0
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import app.session.PrefsStore
import i5.YearRange
import suzuki.app.A017.SzkCnnctJp.R
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.pow

/**
 * Glide calls transcode to turn a GIF resource into a byte-array resource. The constructor
 * argument and the three empty methods take no part in that path.
 */
class m_2() : ResourceTranscoder<GifDrawable, ByteArray> {

    constructor(variant: Int) : this()

    fun a(view: View) {
        // No-op.
    }

    fun b() {
        // No-op.
    }

    fun c() {
        // No-op.
    }

    // Copies the GIF data into a byte array, reusing the backing array when it covers the whole buffer.
    override fun transcode(resource: Resource<GifDrawable>, options: Options): Resource<ByteArray> {

        // asReadOnlyBuffer gives a view with its own position and limit, so reading it below does
        // not move the drawable's buffer.
        val buffer: ByteBuffer = resource.get().buffer.asReadOnlyBuffer()

        val bytes: ByteArray
        if (buffer.isReadOnly || !buffer.hasArray() || buffer.arrayOffset() != 0 || buffer.limit() != buffer.array().size) {
            val buffer2 = buffer.asReadOnlyBuffer()
            // The copy is sized to the limit and filled from index 0, so it holds every byte from
            // the start up to the limit whatever the current position is. A limit of 1,000 gives
            // exactly 1,000 bytes.
            bytes = ByteArray(buffer2.limit())
            (buffer2 as Buffer).position(0)
            // get(bytes) fills the whole array and advances only buffer2's position, never the
            // drawable's.
            buffer2.get(bytes)
        } else {
            bytes = buffer.array()
        }
        // Wraps the array as a Glide resource so the pipeline can hand it on like any other
        // decoded result.
        return BytesResource(bytes)
    }

    companion object {
        @JvmField
        var counter = 0

        /**
         * Shared across every caller. Each dialog builder that gets past its null check overwrites
         * this field, and an earlier dialog is replaced without being dismissed. Builders that
         * return early on a null context leave the previous value in place.
         */
        @JvmField
        var currentDialog: Dialog? = null

        /**
         * A single attribute id packed in an array, which is the form that styled-attribute
         * lookups take.
         */
        @JvmField
        val orientationAttr = intArrayOf(android.R.attr.orientation)

        /**
         * Shared zero-length array. Having no elements, it can be handed out repeatedly without
         * copying.
         */
        @JvmField
        val EMPTY_INT_ARRAY = IntArray(0)

        @JvmField
        val EMPTY_OBJECT_ARRAY = arrayOfNulls<Any>(0)

        /**
         * Convert dp to px.
         *
         * @param context the context.
         * @param dp the value in dp.
         *
         * @return Returns the converted value in px.
         */
        @JvmStatic
        fun convertDipToPx(context: Context, dp: Int): Int {
            // applyDimension multiplies dp by the display density and returns a float, which toInt
            // truncates toward zero. For example, 10 dp at density 2.625 gives 26.25, returned as
            // 26.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
                context.resources.displayMetrics).toInt()
        }

        @JvmStatic
        fun dpToPx(context: Context, dp: Int): Int {
            // Does the same multiply-and-truncate by hand. 3 dp at density 1.5 gives 4.5, which
            // becomes 4; -3 dp gives -4.5, which becomes -4.
            return (dp * context.resources.displayMetrics.density).toInt()
        }

        @JvmStatic
        fun showErrorModalDialog(
            activity: FragmentActivity?,
            startListener: View.OnClickListener?,
            closeListener: View.OnClickListener?
        ): Dialog? {
            // A null activity gives a null dialog, and every later step is skipped through safe
            // calls. currentDialog is still overwritten with null at the end, unlike the builders
            // that return early.
            val dialog = if (activity != null) Dialog(activity, R.style.Theme_Dialog) else null

            dialog?.window?.apply {
                // All window settings run before setContentView. requestFeature in particular must
                // be called before content is added, or the window throws.
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
                // The transparent background removes the default dialog frame, so only what the
                // layout draws is visible.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
                setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, 3)
            }

            dialog?.setContentView(R.layout.dialog_error_modal_a)

            val btnBluetooth = dialog?.findViewById<Button>(R.id.btnLaunchSettings)
            // Clicks are forwarded to the caller's listener as given. Nothing here dismisses the
            // dialog, so a listener that should close it must call dismiss on the returned dialog
            // or on currentDialog.
            btnBluetooth?.setOnClickListener(startListener)

            val btnClose = dialog?.findViewById<Button>(R.id.btnClose)
            btnClose?.setOnClickListener(closeListener)

            // With outside taps and back presses ignored, the dialog closes only when code
            // dismisses it.
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)

            // Stores the newest result even when it is null.
            currentDialog = dialog

            return dialog
        }

        @JvmStatic
        fun showFunctionPermissionDialog(
            activity: FragmentActivity?,
            closeListener: View.OnClickListener?
        ): Dialog? {
            // Uses the default dialog theme and a height that wraps the content, unlike the
            // full-screen error dialog above.
            val dialog =
                if (activity != null) Dialog(activity) else null

            dialog?.window?.apply {
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
                setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, 3)
            }

            dialog?.setContentView(R.layout.dialog_function_permission_list)

            val btnClose = dialog?.findViewById<TextView>(R.id.buttonCloseFunctionPermission)
            // The close control is a TextView that only forwards clicks, so dismissing is left to
            // closeListener.
            btnClose?.setOnClickListener(closeListener)

            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)

            currentDialog = dialog

            return dialog
        }

        @JvmStatic
        fun hideKeyboard(editText: EditText) {
            // Only a view attached to a window has a token. For a detached field the let block is
            // skipped and the call does nothing.
            editText.windowToken?.let { windowToken ->
                val imm = editText.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(windowToken, 0)
            }
        }

        @JvmStatic
        fun showKeyboard(editText: EditText) {
            // The keyboard is requested only if the field actually took focus. When focus is
            // refused, nothing is shown.
            if (editText.requestFocus()) {
                val imm = editText.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, for example
                // through hideKeyboard.
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
            }
        }

        @JvmStatic
        fun hideKeyboardFromActivity(activity: FragmentActivity) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            var view = activity.currentFocus

            // When nothing in the activity has focus, a new unattached View built on the activity
            // stands in, so there is still a view to read a token from.
            if (view == null) {
                view = View(activity)
            }
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        @JvmStatic
        fun hideKeyboardFromView(view: TextView) {
            // Same attached-only guard as hideKeyboard, for any TextView.
            view.windowToken?.let { windowToken ->
                val imm = view.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(windowToken, 0)
            }
        }

        @JvmStatic
        fun matchesValues(range: YearRange, vararg values: Int): Boolean {
            // With one value only the start is compared; with two, both start and end are. Any
            // other count gives false. For a range from 5 to 9: (5) and (5, 9) match, (5, 8) does
            // not, and an empty call is false.
            return when (values.size) {
                1 -> range.start == values[0]
                2 -> range.start == values[0] && range.end == values[1]
                else -> false
            }
        }

        @JvmStatic
        fun setOnBackPressedDispatcherOwner(view: View, onBackPressedDispatcherOwner: OnBackPressedDispatcherOwner) {
            // Stores the owner as a tag on the view under that id, so anything reading the tag
            // from this view gets it back.
            view.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, onBackPressedDispatcherOwner)
        }

        @JvmStatic
        fun applyThemeMode(prefs: PrefsStore) {
            // 1 = always light, 2 = always dark, -1 = follow the system
            when (prefs.getInt(0, "themeModes")) {
                // A stored 0 maps to mode 1, 1 maps to mode 2, and 2 maps to mode -1. Any other
                // stored number leaves the current default night mode unchanged.
                0 -> androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(1)
                1 -> androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(2)
                2 -> androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(-1)
            }
        }

        @JvmStatic
        fun showGenericAlertDialog(
            context: Context?, title: String?, message: String?, cancelText: String?, onClickListener: View.OnClickListener? = null
        ): Dialog? {

            // A null context returns before currentDialog is touched, so the previously recorded
            // dialog stays.
            if (context == null) {
                return null
            }

            val dialog = Dialog(context)

            dialog.window?.apply {
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
                setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, 3)
            }

            dialog.setContentView(R.layout.generic_alert_dialog)

            // The title and message ids come from library R classes. The layout must contain views
            // with those ids, otherwise findViewById returns null and setting text or visibility
            // throws.
            val titleTextView = dialog.findViewById<TextView>(com.google.firebase.R.id.title)
            // Null and empty titles are treated alike: the view is set to GONE and takes no space.
            if (!title.isNullOrEmpty()) {
                titleTextView.text = title
            } else {
                titleTextView.visibility = View.GONE
            }

            val messageTextView = dialog.findViewById<TextView>(com.bratetor.android.zms.maps.R.id.message)
            if (!message.isNullOrEmpty()) {
                messageTextView.text = message
            } else {
                messageTextView.visibility = View.GONE
            }

            val cancelButton = dialog.findViewById<TextView>(R.id.okay_btn)
            // Without button text, the button is hidden and gets no listener. Since cancelling is
            // off below, the caller must then dismiss the dialog from code.
            if (cancelText.isNullOrEmpty()) {
                cancelButton.visibility = View.GONE
            } else {
                cancelButton.text = cancelText
                cancelButton.setOnClickListener(onClickListener)
            }

            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            currentDialog = dialog
            return dialog
        }

        @JvmStatic
        fun showGenericCloseAlertDialog(
            context: FragmentContextWrapper?, title: String?, message: String?, cancelText: String?,forUpgradeFailure:Boolean, onClickListener: View.OnClickListener?
        ): Dialog? {

            if (context == null) {
                return null
            }

            // Only a Hilt fragment context wrapper is accepted here, not an arbitrary Context.
            val dialog = Dialog(context)

            dialog.window?.apply {
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
                setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, 3)
            }

            dialog.setContentView(R.layout.generic_close_alert_dialog)

            val titleTextView = dialog.findViewById<TextView>(com.google.firebase.R.id.title)
            if (!title.isNullOrEmpty()) {
                titleTextView.text = title
            } else {
                titleTextView.visibility = View.GONE
            }

            val messageTextView = dialog.findViewById<TextView>(com.bratetor.android.zms.maps.R.id.message)
            if (!message.isNullOrEmpty()) {
                messageTextView.text = message
            } else {
                messageTextView.visibility = View.GONE
            }

            // In upgrade-failure mode the message is copied into a separate view. The normal
            // message view becomes INVISIBLE, which still keeps its space. With an empty message,
            // this overrides the earlier GONE and shows an empty failure view.
            if(forUpgradeFailure) {
                val updateMessageFailureTextView = dialog.findViewById<TextView>(R.id.ac_failure_message)
                updateMessageFailureTextView.text = message
                messageTextView.visibility = View.INVISIBLE
                updateMessageFailureTextView.visibility = View.VISIBLE
            }

            val cancelButton = dialog.findViewById<TextView>(R.id.okay_btn)
            if (cancelText.isNullOrEmpty()) {
                cancelButton.visibility = View.GONE
            } else {
                cancelButton.text = cancelText
                cancelButton.setOnClickListener(onClickListener)
            }

            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            currentDialog = dialog
            return dialog
        }

        @JvmStatic
        fun showDemoModeError(context: Context) {
            // Needs a non-null context. Unlike the builders above, it shows the dialog itself and
            // returns nothing, and it uses the full-screen dialog theme.
            val dialog = Dialog(context, R.style.Theme_Dialog)

            dialog.window?.apply {
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
                setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, 3)
            }

            dialog.setContentView(R.layout.dialog_demo_mode_error)

            // Close dismisses the dialog directly. currentDialog still refers to the dismissed
            // dialog afterwards.
            dialog.findViewById<TextView>(R.id.btnClose).setOnClickListener {

                dialog.dismiss()
            }

            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            // show runs before the assignment below. Both happen in the same call, so callers
            // reading currentDialog afterwards see this dialog.
            dialog.show()
            currentDialog = dialog
        }

        @JvmStatic
        fun showWelcomeDemoMode(context: Context) {
            // Same flow as showDemoModeError, with a different layout.
            val dialog = Dialog(context, R.style.Theme_Dialog)

            dialog.window?.apply {
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
                setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, 3)
            }

            dialog.setContentView(R.layout.dialog_welcome_demo_mode)

            dialog.findViewById<TextView>(R.id.btnClose).setOnClickListener {
                dialog.dismiss()
            }

            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.show()
            currentDialog = dialog
        }


        @JvmStatic
        fun showDriverAuthExpiredDialog(
            activity: FragmentActivity?,
            status: Int,
            startListener: View.OnClickListener?,
            closeListener: View.OnClickListener?,
            isPrimary:Boolean
        ): Dialog? {
            // Returns before currentDialog is touched when there is no activity.
            if (activity == null) {
                return null
            }
            val dialog = Dialog(activity)

            dialog.window?.apply {
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
            }
            dialog.setContentView(R.layout.dialog_driver_authentication_expired)

            val tvContentDescription = dialog.findViewById<TextView>(R.id.tvContentAuthentication)
            val tvHeader = dialog.findViewById<TextView>(R.id.tvHeaderAuthentication)
            val tvAuthenticationStatus = dialog.findViewById<TextView>(R.id.tvAuthenticationStatus)
            val btnAuthentication = dialog.findViewById<Button>(R.id.btnStart)
            val btnLater = dialog.findViewById<TextView>(R.id.btnLater)


            // Only status 0 selects the expired text. Every other value, negative ones included,
            // shows the not-obtained text.
            if(status == 0)
            {
                tvAuthenticationStatus.text = activity.getString(R.string.roe_expired_model)
            }
            else
            {
                tvAuthenticationStatus.text = activity.getString(R.string.roe_unobtained)
            }

            // Secondary users lose the start button and see the secondary message in place of the
            // layout's default description.
            if(!isPrimary){
                btnAuthentication.visibility = View.GONE
                tvContentDescription.setText(R.string.secondary_roe_expired_dialog_msg)
            }

            // The header is always the same string resource, whatever the status.
            tvHeader.text = activity.getString(R.string.driver_authentication)

            // The start listener is attached even when the button was hidden above. A GONE view
            // receives no clicks, so it only fires for primary users.
            btnAuthentication.setOnClickListener(startListener)
            btnLater.setOnClickListener(closeListener)

            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            currentDialog = dialog
            return dialog
        }

        @JvmStatic
        fun showDriverAuthExpiresSoonDialog(
            activity: FragmentActivity?,
            startListener: View.OnClickListener?,
            closeListener: View.OnClickListener?
        ): Dialog? {
            if (activity == null) {
                return null
            }
            val dialog = Dialog(activity)

            dialog.window?.apply {
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
            }
            // A fixed layout: only the two listeners are supplied by the caller.
            dialog.setContentView(R.layout.dialog_driver_authentication_expires_soon)

            val btnAuthentication = dialog.findViewById<Button>(R.id.btnStart)
            val btnLater = dialog.findViewById<TextView>(R.id.btnLater)

            btnAuthentication.setOnClickListener(startListener)
            btnLater.setOnClickListener(closeListener)

            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            currentDialog = dialog
            return dialog
        }

        @JvmStatic
        fun showNoLocationDialog(
            activity: FragmentActivity?, title: String?, information: String?, okayText: String?, okayListener: View.OnClickListener?, cancelText: String?, cancelListener:
                View.OnClickListener?
        ): Dialog? {
            if (activity == null) {
                return null
            }
            val dialog = Dialog(activity)

            dialog.window?.apply {
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
            }
            // The layout must contain every id looked up below. CardView and TextView lookups
            // throw on first use if an id is missing.
            dialog.setContentView(R.layout.dialog_no_location)

            val titleTextView = dialog.findViewById<TextView>(R.id.title_tv)
            if (!title.isNullOrEmpty()) {
                titleTextView.text = title
            } else {
                titleTextView.visibility = View.GONE
            }

            val informationTextView = dialog.findViewById<TextView>(R.id.information_tv)
            if (!information.isNullOrEmpty()) {
                informationTextView.text = information

            } else {
                informationTextView.visibility = View.GONE
            }

            // The okay control is a card holding a label. Text goes to the inner TextView while
            // clicks go to the card, and hiding the card hides the label too.
            val okayBtnCard = dialog.findViewById<CardView>(R.id.allow_btn)
            val okayBtnTV= dialog.findViewById<TextView>(R.id.resetButtonText)
            if (okayText.isNullOrEmpty()) {
                okayBtnCard.visibility = View.GONE
            } else {
                okayBtnTV.text = okayText
                okayBtnCard.setOnClickListener(okayListener)
            }

            // Deny follows the same rule as the other buttons: no text means hidden and no
            // listener.
            val cancelBtn = dialog.findViewById<TextView>(R.id.deny_btn)
            if (cancelText.isNullOrEmpty()) {
                cancelBtn.visibility = View.GONE
            } else {
                cancelBtn.text = cancelText
                cancelBtn.setOnClickListener(cancelListener)
            }
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            currentDialog = dialog
            return dialog
        }

        @JvmStatic
        fun showAboutVehicleHealthDialog(
            activity: FragmentActivity?, title: String?, information: String?, cancelText: String?, cancelListener:
            View.OnClickListener?
        ): Dialog? {
            if (activity == null) {
                return null
            }
            val dialog = Dialog(activity)

            dialog.window?.apply {
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
                // This builder sets the dim-behind flag, unlike the location and reset-PIN
                // builders.
                setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, 3)
            }
            dialog.setContentView(R.layout.dialog_about_vehicle_health)

            val titleTextView = dialog.findViewById<TextView>(R.id.title_tv)
            if (!title.isNullOrEmpty()) {
                titleTextView.text = title
            } else {
                titleTextView.visibility = View.GONE
            }

            val informationTextView = dialog.findViewById<TextView>(R.id.information_tv)
            if (!information.isNullOrEmpty()) {
                informationTextView.text = information
            } else {
                informationTextView.visibility = View.GONE
            }

            // There is a single dismiss-style button here; the information text is the whole body.
            val cancelBtn = dialog.findViewById<TextView>(R.id.deny_btn)
            if (cancelText.isNullOrEmpty()) {
                cancelBtn.visibility = View.GONE
            } else {
                cancelBtn.text = cancelText
                cancelBtn.setOnClickListener(cancelListener)
            }
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            currentDialog = dialog
            return dialog
        }

        @JvmStatic
        fun showResetPinDialog(
            activity: FragmentActivity?, title: String?, information: String?, okayText: String?, okayListener:
            View.OnClickListener?, cancelText: String?, cancelListener:
            View.OnClickListener?
        ): Dialog? {
            if (activity == null) {
                return null
            }
            // Same structure as showNoLocationDialog, using the reset-PIN layout.
            val dialog = Dialog(activity)

            dialog.window?.apply {
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
            }
            //set content view
            dialog.setContentView(R.layout.dialog_reset_pin)

            val titleTextView = dialog.findViewById<TextView>(R.id.title_tv)
            if (!title.isNullOrEmpty()) {
                titleTextView.text = title
            } else {
                titleTextView.visibility = View.GONE
            }

            val informationTextView = dialog.findViewById<TextView>(R.id.information_tv)
            if (!information.isNullOrEmpty()) {
                informationTextView.text = information
            } else {
                informationTextView.visibility = View.GONE
            }

            val okayBtnCard = dialog.findViewById<CardView>(R.id.allow_btn)
            val okayBtnTV= dialog.findViewById<TextView>(R.id.resetButtonText)
            if (okayText.isNullOrEmpty()) {
                okayBtnCard.visibility = View.GONE
            } else {
                okayBtnTV.text = okayText
                okayBtnCard.setOnClickListener(okayListener)
            }

            val cancelBtn = dialog.findViewById<TextView>(R.id.deny_btn)
            if (cancelText.isNullOrEmpty()) {
                cancelBtn.visibility = View.GONE
            } else {
                cancelBtn.text = cancelText
                cancelBtn.setOnClickListener(cancelListener)
            }
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            currentDialog = dialog
            return dialog
        }

        @JvmStatic
        fun showGenericDialog(
            activity: FragmentActivity?,
            title: String?,
            information: String?,
            okayText: String?,
            okayListener: View.OnClickListener?,
            cancelText: String?,
            cancelListener: View.OnClickListener?
        ): Dialog? {

            if (activity == null) {
                return null
            }
            val dialog = Dialog(activity)

            dialog.window?.apply {
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
            }
            dialog.setContentView(R.layout.generic_dialog)

            val titleTextView = dialog.findViewById<TextView>(R.id.title_tv)
            if (!title.isNullOrEmpty()) {
                titleTextView.text = title
            } else {
                titleTextView.visibility = View.GONE
            }

            val informationTextView = dialog.findViewById<TextView>(R.id.information_tv)
            if (!information.isNullOrEmpty()) {
                informationTextView.text = information
            } else {
                informationTextView.visibility = View.GONE
            }

            // Here the okay control is a plain TextView that takes both text and listener, not a
            // card with a label.
            val okayBtn = dialog.findViewById<TextView>(R.id.allow_btn)
            if (okayText.isNullOrEmpty()) {
                okayBtn.visibility = View.GONE
            } else {
                okayBtn.text = okayText
                okayBtn.setOnClickListener(okayListener)
            }

            val cancelBtn = dialog.findViewById<TextView>(R.id.deny_btn)
            if (cancelText.isNullOrEmpty()) {
                cancelBtn.visibility = View.GONE
            } else {
                cancelBtn.text = cancelText
                // A null cancel listener is skipped, so the visible button gets no listener from
                // this call.
                if(cancelListener !=null) {
                    cancelBtn.setOnClickListener(cancelListener)
                }
            }
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            currentDialog = dialog
            return dialog
        }


        @JvmStatic
        fun showGenericGreyCloseDialog(
            activity: FragmentActivity?,
            title: String?,
            message: String?,
            closeButtonText: String?,
            closeButtonListener: View.OnClickListener? = null,
        ): Dialog? {
            if (activity == null) {
                return null
            }
            val dialog = Dialog(activity)

            dialog.window?.apply {
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
            }
            // Same ids and text rules as showGenericAlertDialog, with a grey close background
            // layout.
            dialog.setContentView(R.layout.generic_alert_dialog_grey_close_bg)

            val titleTextView = dialog.findViewById<TextView>(com.google.firebase.R.id.title)
            if (!title.isNullOrEmpty()) {
                titleTextView.text = title
            } else {
                titleTextView.visibility = View.GONE
            }

            val messageTextView = dialog.findViewById<TextView>(com.bratetor.android.zms.maps.R.id.message)
            if (!message.isNullOrEmpty()) {
                messageTextView.text = message
            } else {
                messageTextView.visibility = View.GONE
            }

            val closeBtn = dialog.findViewById<TextView>(R.id.okay_btn)
            if (closeButtonText.isNullOrEmpty()) {
                closeBtn.visibility = View.GONE
            } else {
                closeBtn.text = closeButtonText

                closeBtn.setOnClickListener(closeButtonListener)

            }

            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            currentDialog = dialog
            return dialog
        }

        @JvmStatic
        fun showMultipleSessionDialog(
            context: Context?,
            message: String?,
            cancelListener:
            View.OnClickListener?,closeListener: View.OnClickListener?
        ): Dialog? {
            // A null context leaves dialog null. All later steps are skipped by safe calls, but
            // currentDialog is still set to null.
            var dialog: Dialog? = null
            if (context != null) {
                dialog = Dialog(context)
            }

            dialog?.window?.apply {
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
                setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, 3)
            }

            dialog?.setContentView(R.layout.multiple_active_session_error_pop_up)

            // This button receives the cancel listener but is set GONE further down, so only the
            // close text stays clickable.
            val cancelBtn = dialog?.findViewById<Button>(R.id.btnAddGeoFence)
            cancelBtn?.setOnClickListener(cancelListener)

            val closeBtn = dialog?.findViewById<TextView>(R.id.textViewClose)
            closeBtn?.setOnClickListener(closeListener)
            // The close label always comes from a resource, not from the caller.
            closeBtn?.text = context?.resources?.getString(R.string.close)

            val deviceNameView = dialog?.findViewById<TextView>(R.id.deviceName)
            val titleTextView = dialog?.findViewById<TextView>(com.google.firebase.R.id.title)
            val descriptionTextView = dialog?.findViewById<TextView>(R.id.description)
            val timestampView = dialog?.findViewById<TextView>(R.id.devicetimestamp)
            titleTextView?.let {
                it.text = context?.resources?.getString(R.string.concurrent_login_from_other_device)
            }
            titleTextView?.let {
                // Left gravity aligns the title text to the start of its view.
                it.gravity = Gravity.LEFT
            }
            descriptionTextView?.let {
                it.text = context?.resources?.getString(R.string.concurrent_session_description)
            }
            cancelBtn?.visibility = View.GONE
            timestampView?.visibility = View.VISIBLE

            // The message is read as "\n"-separated lines: device name first, then a UTC timestamp
            // in "yyyy-MM-dd HH:mm:ss". Further lines are ignored. A null message makes data null,
            // and the device name and timestamp are left unset.
            val data = message?.split("\n")
            // split on a non-null string always returns at least one element. Any non-null message
            // therefore fills the device line, and an empty one shows just the label and a space.
            if (data != null && data.size > 0) {
                deviceNameView?.text = context?.resources?.getString(R.string.device_name_session) + " " + data[0]
                // A timestamp is read only when the message has a second line.
                if ((data?.size ?: 0) > 1) {
                    if (data[1] != null) {
                        if (timestampView != null) {
                            val dateString = data[1]
                            try {
                                // Parse the input date-time string assuming it's in UTC
                                val utcFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                utcFormat.timeZone = TimeZone.getTimeZone("UTC")
                                // parse reads from the start of the string and ignores trailing
                                // characters. A line that does not start in the expected pattern
                                // throws and lands in the catch below, which shows the label with
                                // no time.
                                val date = utcFormat.parse(dateString)

                                // Convert the UTC date-time to Japan Standard Time (JST)
                                val jstFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
                                // Tokyo time is nine hours ahead of UTC with no daylight saving.
                                // For example, 12:30:00 UTC shows as 21:30:00, and times from
                                // 15:00 UTC roll over to the next day. The output date uses
                                // slashes in place of dashes.
                                jstFormat.timeZone = TimeZone.getTimeZone("Asia/Tokyo")
                                val result = if (date != null) {
                                    jstFormat.format(date)
                                } else {
                                    ""
                                }
                                timestampView?.text = context?.resources?.getString(R.string.timestamp) + " " + result
                            } catch (e: Exception) {
                                // Handle parsing or formatting exceptions
                                timestampView?.text = context?.resources?.getString(R.string.timestamp) + " "
                            }
                        }
                    }
                }
            }

            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
            currentDialog = dialog

            return dialog
        }

        @JvmStatic
        fun getBiometricErrorMessage(context: Context?, biometricErrorCode: Int): String {
            // A null context gives an empty string and logs nothing.
            if(context == null) return ""
            when (biometricErrorCode) {
                BiometricPrompt.ERROR_NO_BIOMETRICS -> {
                    return context.getString(R.string.fingerprint_error_no_fingerprints)
                }
                BiometricPrompt.ERROR_HW_NOT_PRESENT -> {
                    return context.getString(R.string.fingerprint_error_hw_not_present)
                }
                BiometricPrompt.ERROR_HW_UNAVAILABLE -> {
                    return context.getString(R.string.fingerprint_error_hw_not_available)
                }
                BiometricPrompt.ERROR_USER_CANCELED -> {
                    return context.getString(R.string.fingerprint_error_user_canceled)
                }
                // Temporary and permanent lockout share one message.
                BiometricPrompt.ERROR_LOCKOUT -> {
                    return context.getString(R.string.fingerprint_error_lockout)
                }
                BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                    return context.getString(R.string.fingerprint_error_lockout)
                }
                else -> {
                    // Handle any other error codes or provide a default message
                    Log.e("BiometricUtils", "Unknown error code: $biometricErrorCode")
                    // Unknown codes are logged before falling back to the default message, so
                    // unexpected values can be found in the log.
                    return context.getString(R.string.default_error_msg)
                }
            }
        }

        @JvmStatic
        fun createViewModelLazy(
            fragment: Fragment,
            viewModelClass: kotlin.reflect.KClass<androidx.lifecycle.ViewModel>,
            storeProducer: () -> androidx.lifecycle.ViewModelStore,
            factoryProducer: () -> androidx.lifecycle.ViewModelProvider.Factory,
            extrasProducer: () -> androidx.lifecycle.viewmodel.CreationExtras
        ): r0<*> {
            // ViewModelLazy calls the three producers only when value is first read, then keeps
            // the ViewModel it got. The store and factory must therefore be ready at first access,
            // not at this call.
            return r0(
                viewModelClass,
                storeProducer,
                factoryProducer,
                extrasProducer
            )
        }

        /**
         * Reading value forces the lazy. A value that is null or not a ViewModelStoreOwner fails
         * the cast and throws.
         */
        @JvmStatic
        fun requireViewModelStore(owner: Lazy<*>): ViewModelStoreOwner =
            owner.value as ViewModelStoreOwner

        @JvmStatic
        fun clearWebView(view: WebView) {
            // true also deletes the cache files on disk. History and saved form data are cleared
            // next, so all three kinds of stored browsing data go together.
            view.clearCache(true)
            view.clearHistory()
            view.clearFormData()
        }

        @JvmStatic
        fun buildBasicCredentials(username: String, password: String): String {
            // ISO-8859-1 writes each character as one byte. Characters outside that set are
            // replaced during encoding instead of raising an error.
            val charset: Charset = StandardCharsets.ISO_8859_1
            val usernameAndPassword = "$username:$password"
            val bytes = usernameAndPassword.toByteArray(charset)
            // The joined pair is Base64-encoded after the scheme word. For example, user a with
            // password b becomes a:b, giving Basic YTpi.
            return "Basic " + okio.ByteString.of(*bytes).base64()
        }

        @JvmStatic
        fun bundleOf(vararg pairs: Pair<*, *>): Bundle {
            // The pair count is only a capacity hint; the Bundle grows if needed.
            val bundle = Bundle(pairs.size)
            for (pair in pairs) {
                // Keys must be String or null. Any other key type throws ClassCastException here,
                // before the value is looked at.
                val key = pair.first as String?
                val value = pair.second
                // Branch order decides the stored type. A String matches CharSequence before
                // Serializable. Arrays are tested before Serializable because Java arrays are
                // Serializable too. An object that is both Parcelable and Serializable is stored
                // as Parcelable.
                when (value) {
                    // A null value is stored as a null String under the key.
                    null -> bundle.putString(key, null)
                    is Boolean -> bundle.putBoolean(key, value)
                    is Byte -> bundle.putByte(key, value)
                    is Char -> bundle.putChar(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Short -> bundle.putShort(key, value)
                    is Bundle -> bundle.putBundle(key, value)
                    is CharSequence -> bundle.putCharSequence(key, value)
                    is Parcelable -> bundle.putParcelable(key, value)
                    is BooleanArray -> bundle.putBooleanArray(key, value)
                    is ByteArray -> bundle.putByteArray(key, value)
                    is CharArray -> bundle.putCharArray(key, value)
                    is DoubleArray -> bundle.putDoubleArray(key, value)
                    is FloatArray -> bundle.putFloatArray(key, value)
                    is IntArray -> bundle.putIntArray(key, value)
                    is LongArray -> bundle.putLongArray(key, value)
                    is ShortArray -> bundle.putShortArray(key, value)
                    is Array<*> -> {
                        // Every array class has a component type, so the assertion holds. The test
                        // uses the declared element type, not the elements, so an Array<Any> full
                        // of Strings still falls through to the error.
                        val componentType = value.javaClass.componentType!!
                        @Suppress("UNCHECKED_CAST")
                        when {
                            Parcelable::class.java.isAssignableFrom(componentType) ->
                                bundle.putParcelableArray(key, value as Array<Parcelable>)
                            // String arrays are checked before CharSequence arrays so they are
                            // stored with the String-array type.
                            String::class.java.isAssignableFrom(componentType) ->
                                bundle.putStringArray(key, value as Array<String>)
                            CharSequence::class.java.isAssignableFrom(componentType) ->
                                bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                            // Other arrays with a Serializable element type, such as Array<Int>,
                            // are stored whole as one Serializable value.
                            Serializable::class.java.isAssignableFrom(componentType) ->
                                bundle.putSerializable(key, value as Serializable)
                            else -> {
                                val canonicalName = componentType.canonicalName
                                throw IllegalArgumentException(
                                    "Illegal value array type $canonicalName for key \"$key\""
                                )
                            }
                        }
                    }
                    is Serializable -> bundle.putSerializable(key, value)
                    is IBinder -> bundle.putBinder(key, value)
                    is Size -> bundle.putSize(key, value)
                    is SizeF -> bundle.putSizeF(key, value)
                    else -> {
                        // Any type outside every branch raises IllegalArgumentException naming the
                        // class and the key.
                        val canonicalName = value.javaClass.canonicalName
                        throw IllegalArgumentException("Illegal value type $canonicalName for key \"$key\"")
                    }
                }
            }
            return bundle
        }

        @JvmStatic
        fun getLifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope {
            // The lifecycle keeps one scope, created on first use and cancelled on destroy.
            return owner.lifecycleScope
        }

        @JvmStatic
        fun clampColorComponent(value: Int): Int {
            var value = value
            // Clamps to the range 0 to 255: -5 gives 0, 300 gives 255, and 128 is returned
            // unchanged.
            if (value < 0) {
                value = 0
            }
            if (value >= 255) {
                value = 255
            }
            return value
        }

        @JvmStatic
        fun binarySearchInt(size: Int, value: Int, array: IntArray): Int {
            // Only the first size entries are searched. They must be sorted ascending, and size
            // must not exceed the array length. With size 0 the loop is skipped and the result is
            // -1.
            var lo = 0
            var hi = size - 1
            while (lo <= hi) {
                // Use unsigned shift to avoid overflow for large indices.
                val mid = lo + hi ushr 1
                val midVal = array[mid]
                // With duplicate values, whichever equal index the halving reaches first is
                // returned, which is not necessarily the lowest one.
                when {
                    midVal < value -> lo = mid + 1
                    midVal > value -> hi = mid - 1
                    else -> return mid // value found
                }
            }
            // lo.inv() equals -(lo + 1), so a miss is always negative and inv of the result gives
            // the insertion point back. Searching 25 in [10, 20, 30] ends with lo = 2 and returns
            // -3.
            return lo.inv() // value not present
        }

        @JvmStatic
        fun binarySearchLong(array: LongArray, size: Int, value: Long): Int {
            // Same search as binarySearchInt, over longs. Note that the array comes first in this
            // argument list.
            var lo = 0
            var hi = size - 1
            while (lo <= hi) {
                // Use unsigned shift to avoid overflow for large indices.
                val mid = lo + hi ushr 1
                val midVal = array[mid]
                when {
                    midVal < value -> lo = mid + 1
                    midVal > value -> hi = mid - 1
                    else -> return mid // value found
                }
            }
            // A value larger than every entry returns inv(size). Searching 40 in [10, 20, 30]
            // gives -4, meaning insert at index 3.
            return lo.inv() // value not present
        }

    }
}
