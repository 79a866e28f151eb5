package androidx.activity

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.k1_2
import androidx.emoji2.text.l
import androidx.emoji2.text.n_2
import androidx.navigation.Navigation
import androidx.room.p_2
import androidx.room.r_2
import androidx.room.t
import app.base.BaseBindingFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.ui.customview.CustomCircleProgressBar
import com.jalnefen.suzukiconnect.global.jp.ui.dcm.DcmVehicleProgressionFragment
import com.jalnefen.suzukiconnect.global.jp.ui.notification.NotificationFragment
import com.jalnefen.suzukiconnect.global.jp.ui.bravorix.BravoRixFragment
import com.jalnefen.suzukiconnect.global.jp.ui.roe.driverauthentication.DriverAuthenticationFragment
import com.jalnefen.suzukiconnect.global.jp.ui.validateotp.ValidateOtpFragment
import otp.OtpCredentials
import tracing.Tracer
import typeface.FontBuffers
import typeface.TypefaceCreator
import java.util.Arrays
import java.util.Collections

/**
 * A [Runnable] that runs one of several actions on [b], chosen by the action code [a].
 */
class j_2(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {
    /**
     * Casts [b] to the type expected by the action code [a] and runs that action on it.
     */
    override fun run() {
        // Each branch casts b to its own type, and a mismatch throws ClassCastException.
        when (a) {
            0 -> (b as OnBackPressedDispatcher).c()

            1 -> (b as Toolbar).invalidateMenu()

            2 -> (b as k1_2).b(false)

            3 -> {
                val loader = b as l.b_2

                // With no pending callback in h there is nobody to notify, so nothing is loaded.
                synchronized(loader.d) {
                    val loadResult = loader.h
                    if (loadResult == null) {
                        return
                    }
                }

                try {
                    val fontResult = loader.d()

                    val expectedLoadResult = fontResult.resultCode

                    if (expectedLoadResult == 2) {
                        // Only waits until the lock is free
                        synchronized(loader.d) {
                        }
                    }

                    // Every non-zero code, 2 included, throws here and is reported through h.a by
                    // the catch below.
                    if (expectedLoadResult != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($expectedLoadResult)")
                    }

                    val emojiCompat: n_2 = try {
                        // Each begin has an end in a finally, so trace sections stay balanced when
                        // building fails.
                        Tracer.Section.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")

                        val appContext = loader.a
                        val config = loader.c
                        val fonts = arrayOf(fontResult)

                        val typeface = TypefaceCreator.impl.createFromFonts(appContext, fonts, 0)
                        val byteBuffer = FontBuffers.map(loader.a, fontResult.uri)

                        // Both the typeface and the mapped buffer are needed to build the result.
                        if (byteBuffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }

                        try {
                            Tracer.Section.begin("EmojiCompat.MetadataRepo.create")
                            val repo = androidx.emoji2.text.m_2.a(byteBuffer)

                            n_2(typeface, repo)
                        } finally {
                            Tracer.Section.end()
                        }
                    } finally {
                        Tracer.Section.end()
                    }

                    // h is read again under the lock, so a callback cleared during loading is
                    // skipped.
                    synchronized(loader.d) {
                        val loadResult = loader.h

                        if (loadResult != null) {
                            loadResult.b(emojiCompat)
                        }
                    }

                    // b() runs on both the success and the failure path.
                    loader.b()
                } catch (throwable: Throwable) {
                    synchronized(loader.d) {
                        val loadResult = loader.h

                        if (loadResult != null) {
                            loadResult.a(throwable)
                        }
                    }

                    loader.b()
                }
            }

            4 -> a()

            5 -> {
                b as r_2
                Collections.emptyList<Any>()
                throw NullPointerException()
            }

            6 -> {
                b as t
                throw NullPointerException()
            }

            7 -> {
                val fragment = b as BaseBindingFragment
                val loading = BaseBindingFragment.loadingLiveData
                // The retry flag is cleared before the screen is refreshed.
                BaseBindingFragment.isRetrying = false

                val navHostFragment = fragment.getNavHostFragment()

                navHostFragment?.apply {
                    toString()
                    // The current fragment is paused and then resumed, which runs its resume logic
                    // again.
                    onPause()
                    onResume()

                    // A NotificationFragment also reloads its current tab.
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
                fragment.getViewModel().reload()
            }

            11 -> {
                val fragment = b as BottomSheetDialog?
                val defaultIndex = BravoRixFragment.DEFAULT_INDEX
                // A null dialog does nothing.
                fragment?.dismiss()
            }

            12 -> {
                val fragment = b as DriverAuthenticationFragment
                val unset = DriverAuthenticationFragment.UNSET

                // With no bottom sheet nothing happens.
                fragment.bottomSheet?.let { sheet ->
                    sheet.dismiss()
                }
            }

            else -> {
                val fragment = b as ValidateOtpFragment
                val initialState = ValidateOtpFragment.INITIAL_STATE

                // Credentials exist only when both email and otp are non-null.
                val credentials = fragment.getViewModel().email?.let { email ->
                    fragment.getViewModel().otp?.let { otp ->
                        OtpCredentials(email, otp, "")
                    }
                }

                // Navigation needs both credentials and a view. The field is cleared and hidden
                // either way.
                if (credentials != null) {
                    fragment.view?.let { view ->
                        Navigation.findNavController(view).navigate(credentials)
                    }
                }

                fragment.otpBinding.otpEditText.text?.let { editable ->
                    editable.clear()
                }

                fragment.otpBinding.otpContainer.visibility = View.INVISIBLE
                fragment.otpBinding.emailText.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Clears the flag [p_2.e] and resets every entry of [p_2.g] to false, marking it as changed.
     */
    private fun a() {
        val tracker = b as p_2

        // The tracker's lock is held while g's lock is taken, so other code taking both should use
        // the same order to avoid a deadlock.
        synchronized(tracker) {
            tracker.e = false

            val observerState = tracker.g

            synchronized(observerState) {
                Arrays.fill(observerState.b, false)
                // The entries are all reset before d marks them as changed.
                observerState.d = true
            }
        }
    }
}
