/*
 * Counts down in one-second ticks for a DcmVehicleProgressionFragment. When time runs out, it
 * clears the fragment's timer, removes any pending timeout runnable, hides the progress bar and
 * navigates to the failure screen.
 */
package app.livedata

import android.os.CountDownTimer
import androidx.navigation.fragment.findNavController
import com.jalnefen.suzukiconnect.global.jp.ui.dcm.DcmVehicleProgressionFragment
import suzuki.app.A017.SzkCnnctJp.R
import java.util.concurrent.TimeUnit

class DcmCountdownTimer(millisuntilfinished:Long,val fragment:DcmVehicleProgressionFragment) :CountDownTimer(millisuntilfinished,1000L) {
    override fun onFinish() {
        fragment.countDownTimer?.cancel()
        fragment.countDownTimer = null
        fragment.timeoutHandler?.let { handler ->
            fragment.timeoutRunnable?.let { handler.removeCallbacks(it) }
        }

        fragment.hideProgressBar()
        fragment.findNavController().navigate(R.id.dcm_failure_screen, null, null)
    }

    override fun onTick(millisUntilFinished: Long) {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
        // Seconds are what is left after whole minutes: 125000 ms gives 2 minutes and 125 − 120 =
        // 5 seconds.
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))

        val timerText = String.format("%d min, %d sec", minutes, seconds)
    }
}
