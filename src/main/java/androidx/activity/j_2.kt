/*
 * Bundles a deferred UI step as a Runnable keyed by an integer code, with the target object stored
 * untyped and cast inside run() to whatever that code requires. The branches cover back
 * navigation, refreshing the fragment inside a nav host, hiding dashboard notifications, resetting
 * a progress bar, polling telematics status, dismissing bottom sheets and finishing OTP
 * validation. Because the cast happens only at run time, the caller must supply an object of the
 * matching type for the chosen code. No state is kept besides the two constructor fields.
 */
package androidx.activity

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import app.base.BaseBindingFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.ui.customview.CustomCircleProgressBar
import com.jalnefen.suzukiconnect.global.jp.ui.dcm.DcmVehicleProgressionFragment
import com.jalnefen.suzukiconnect.global.jp.ui.notification.NotificationFragment
import com.jalnefen.suzukiconnect.global.jp.ui.bravorix.BravoRixFragment
import com.jalnefen.suzukiconnect.global.jp.ui.roe.driverauthentication.DriverAuthenticationFragment
import com.jalnefen.suzukiconnect.global.jp.ui.validateotp.ValidateOtpFragment
import suzuki.app.A017.SzkCnnctJp.R

/**
 * A [Runnable] that runs one of several actions on [b], chosen by the action code [a].
 */
class j_2(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {
    /**
     * Casts [b] to the type expected by the action code [a] and runs that action on it.
     */
    override fun run() {
        // Codes 1 to 6 and any code above 12 fall to the else branch, which requires b to be a
        // ValidateOtpFragment.
        when (a) {
            0 -> (b as OnBackPressedDispatcher).onBackPressed()

            // Codes 1 to 6 were library work that R8 merged in; it waits in j_2Library.
            7 -> {
                val fragment = b as BaseBindingFragment<*, *>
                val loading = BaseBindingFragment.loadingLiveData
                // The retry flag is cleared before the nested fragment is refreshed.
                BaseBindingFragment.isRetrying = false

                val navHostFragment = fragment.navHostFragment

                // onPause and onResume are called directly so the current fragment's resume-time
                // work runs again; a NotificationFragment also reloads its current tab, and a null
                // nav host fragment skips all of this.
                navHostFragment?.apply {
                    toString()
                    onPause()
                    onResume()

                    if (this is NotificationFragment) {
                        refreshCurrentTab()
                    }
                }
            }

            8 -> {
                val activity = b as DashboardActivity
                val activityResultOk = DashboardActivity.activityResultOk
                activity.hideNotificationView()
            }

            9 -> CustomCircleProgressBar.resetProgress(b as CustomCircleProgressBar)

            10 -> {
                val fragment = b as DcmVehicleProgressionFragment
                val initialCount = DcmVehicleProgressionFragment.initialCount
                fragment.viewModel.fetchDcmTelematicsStatus()
            }

            11 -> {
                // A null dialog passes the nullable cast and the dismiss is skipped.
                val fragment = b as BottomSheetDialog?
                val defaultIndex = BravoRixFragment.DEFAULT_INDEX
                fragment?.dismiss()
            }

            12 -> {
                val fragment = b as DriverAuthenticationFragment
                val unset = DriverAuthenticationFragment.UNSET

                // Nothing happens if the fragment currently holds no bottom sheet.
                fragment.bottomSheet?.let { sheet ->
                    sheet.dismiss()
                }
            }

            else -> {
                val fragment = b as ValidateOtpFragment
                val initialState = ValidateOtpFragment.INITIAL_STATE

                // The bundle is built only when both email and otp are non-null, with pass always
                // set to an empty string; for example, with an email but a null otp, credentials
                // stays null and no navigation happens.
                val credentials = fragment.viewModel.email?.let { email ->
                    fragment.viewModel.otp?.let { otp ->
                        bundleOf("emailID" to email, "key" to otp, "pass" to "")
                    }
                }

                if (credentials != null) {
                    // Navigation also needs the fragment's view, so a fragment without a view
                    // skips it even when credentials exist.
                    fragment.view?.let { view ->
                        Navigation.findNavController(view).navigate(R.id.resetPasswordFragment, credentials)
                    }
                }

                // The OTP field is cleared and the views below are hidden whether or not
                // navigation took place.
                fragment.otpBinding.otpEt.text?.let { editable ->
                    editable.clear()
                }

                // INVISIBLE hides these views but keeps their layout space, unlike GONE.
                fragment.otpBinding.otpResentCl.visibility = View.INVISIBLE
                fragment.otpBinding.emailTv.visibility = View.INVISIBLE
            }
        }
    }
}
