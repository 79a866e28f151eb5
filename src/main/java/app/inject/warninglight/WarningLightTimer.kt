/*
 * Runs a two-stage timeout while the warning-light status loads. If the view model has no data
 * when the 3-second stage ends, the fragment switches to a waiting state with a rotating icon and
 * starts a 27-second stage, and that stage's expiry shows an error message. Each stage clears the
 * fragment's countDownTimer reference when it finishes.
 */
package app.inject.warninglight

import android.os.CountDownTimer
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.jalnefen.suzukiconnect.global.jp.ui.maintenance.warninglight.WarningLightFragment
import suzuki.app.A017.SzkCnnctJp.R

class WarningLightTimer(
    private val durationMillis: Long,
    private val fragment: WarningLightFragment,
) : CountDownTimer(durationMillis, 1000) {
    /**
     * Ticks arrive every 1000 ms but are ignored, so only expiry matters.
     */
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        fragment.countDownTimer?.cancel()
        fragment.countDownTimer = null

        // Once the view model has the status, neither stage updates the UI.
        if (!fragment.getViewModel().isDataLoaded) {
            // The duration selects the stage, and any other duration finishes without touching the
            // UI.
            if (durationMillis == 3000L) {
                fragment.scheduleProgressDismiss()


                val rotate: Animation = AnimationUtils.loadAnimation(
                    fragment.requireContext(),
                    R.anim.rotate_clockwise
                )
                // fillAfter keeps the icon at the animation's final rotation once it ends.
                rotate.fillAfter = true
                fragment.mFragmentWarningLightBinding.iconImage.startAnimation(rotate)

                fragment.mFragmentWarningLightBinding.bottomText.setText(fragment.getDashboardActivity().resources.getString(R.string.please_wait_for_warning_light_status))
                fragment.dismissProgressDialog()
                fragment.mFragmentWarningLightBinding.iconImage.visibility = View.VISIBLE

                fragment.showErrorState()

                // Short wait is over: keep waiting with the longer timeout
                fragment.countDownTimer = WarningLightTimer(27000, fragment).start()

            } else if (durationMillis == 27000L) {
                fragment.showError(R.string.warning_light_status_error_msg_patternB)
            }
        }
    }
}
