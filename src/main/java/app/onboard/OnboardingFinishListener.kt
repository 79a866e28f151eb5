package app.onboard

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.onboard.OnboardingFragment
import suzuki.app.A017.SzkCnnctJp.R

/**
 * Class to handle when user has finished viewing the onboarding slides
 */
class OnboardingFinishListener(private val fragment: OnboardingFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {

        // An action of 0 steps back one slide. Any other value marks it completed and opens login.
        if (0 == action) {
            fragment.goToPreviousSlide()
        } else {

            //update local boolean

            fragment.requirePreferenceManager().putBoolean("is_onboard_completed", true)
            // Completing onboarding also resets the notification popup flag to false.
            fragment.requirePreferenceManager().putBoolean("notificationpopupshown",false)

            fragment.navController.navigateUp()
            fragment.navController.navigate(R.id.login, null, null)
        }
    }
}
