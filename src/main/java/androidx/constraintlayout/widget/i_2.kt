package androidx.constraintlayout.widget

import android.content.Context
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.biometric.BiometricAuthCallback
import com.google.firebase.messaging.FirebaseMessaging
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/** The app's date/time, validation and biometric helpers. */
object i_2 {
    private const val SERVER = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    private const val STAMP = "yyyy-MM-dd HH:mm:ss"

    /** Initial screen state of the profile view model: nothing loaded yet. */
    @JvmField
    val y: Any? = null

    private fun format(pattern: String, utc: Boolean = false) = SimpleDateFormat(pattern, Locale.US).apply {
        if (utc || pattern.endsWith("'Z'")) timeZone = TimeZone.getTimeZone("UTC")
    }

    /** Rewrites [value] from [from] to [to]; a server time ending in 'Z' is read as UTC and shown locally. */
    @JvmStatic
    fun f(from: String, to: String, value: String): String =
        try { SimpleDateFormat(to, Locale.US).format(format(from).parse(value)!!) } catch (e: Exception) { value }

    /** The local day of a server time; throws ParseException when it can't be read. */
    @JvmStatic
    fun j(value: String): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(format(SERVER).parse(value)!!)

    /** Drops one leading zero, so "09:05" shows as "9:05" and "07" as "7". */
    @JvmStatic
    fun y(value: String?): String? = if (value != null && value.length > 1 && value[0] == '0') value.substring(1) else value

    /** The hours of a duration written "H:mm". */
    @JvmStatic
    fun n(duration: String): String = duration.substringBefore(":")

    /** The hour of a "HH:mm" time, which is what the geofence time checks compare. */
    @JvmStatic
    fun e(context: Context?, time: String?): String? = time?.substringBefore(":")

    private fun timeFormat(time: String) = if (time.count { it == ':' } >= 2) "HH:mm:ss" else "HH:mm"

    /** Adds [seconds] to a "HH:mm" or "HH:mm:ss" time, wrapping past midnight (undoes the all-day end's one-second step). */
    @JvmStatic
    fun b(seconds: Int, time: String): String {
        val fmt = format(timeFormat(time), true)
        return fmt.format(Date(fmt.parse(time)!!.time + TimeUnit.SECONDS.toMillis(seconds.toLong())))
    }

    /** A geofence time as the form sends it, in the form the back end stores ("24:00:00", the form's midnight end, as "00:00:00"), unshifted. */
    @JvmStatic
    fun g(time: String): String = if (time.startsWith("24:")) "00" + time.substring(2) else time

    /** A geofence time from the back end, as the edit form shows it (the same time the list and detail show). */
    @JvmStatic
    fun k(time: String): String = time

    /** True when the end falls on the next day, i.e. before the start ("24:00" ends the same day). */
    @JvmStatic
    fun r(start: String, end: String): Boolean = end < start

    /** Now, as stored with the FCM token. */
    @JvmStatic
    fun o(): String = SimpleDateFormat(STAMP, Locale.US).format(Date())

    @JvmStatic
    fun h(stamp: String): Date? = try { SimpleDateFormat(STAMP, Locale.US).parse(stamp) } catch (e: Exception) { null }

    /** Whole days since [date]; an unreadable date counts as long ago. */
    @JvmStatic
    fun m(date: Date?): Long = if (date == null) Long.MAX_VALUE else TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - date.time)

    /** Asks Firebase for a fresh token; androidx.room.e_2 stores it with its timestamp. */
    @JvmStatic
    fun q(preferenceManager: Any) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(androidx.room.e_2(kotlin.jvm.internal.Ref.ObjectRef<Any?>(), preferenceManager))
    }

    /** A last-updated time (epoch millis or a server time) as "yyyy/MM/dd HH:mm". */
    @JvmStatic
    fun i(context: Context?, lut: String): String {
        val millis = lut.toLongOrNull() ?: return f(SERVER, "yyyy/MM/dd HH:mm", lut)
        return SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).format(Date(millis))
    }

    /** A server date as the local "yyyy/MM/dd HH:mm:ss" kept for the RoE validity check. */
    @JvmStatic
    fun l(date: String): String = f(SERVER, "yyyy/MM/dd HH:mm:ss", date)

    @JvmStatic
    fun z(months: List<String>?, selected: String): Int = months?.indexOf(selected) ?: -1

    /** True when the device can authenticate with a biometric. */
    @JvmStatic
    fun t(context: Context): Boolean = BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS

    /** Blinks a control while its remote command is processed. */
    @JvmStatic
    fun A(view: View, context: Context) {
        view.startAnimation(AlphaAnimation(1f, 0.3f).apply {
            duration = 500
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        })
    }

    /** Shows the biometric prompt over [fragment] and hands the outcome to [callback]. */
    @JvmStatic
    fun B(title: String, description: String, cancelText: String, fragment: Fragment, callback: BiometricAuthCallback) {
        val prompt = BiometricPrompt(fragment, ContextCompat.getMainExecutor(fragment.requireContext()),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) =
                    callback.onAuthenticationError(errorCode, errString.toString())
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) =
                    callback.onAuthenticationSucceeded(result)
                override fun onAuthenticationFailed() = callback.onAuthenticationFailed()
            })
        prompt.authenticate(BiometricPrompt.PromptInfo.Builder().setTitle(title).setDescription(description)
            .setNegativeButtonText(cancelText).build())
    }
}
