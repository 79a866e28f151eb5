/*
 * Wraps one deferred UI step as a Runnable: the constructor stores a target object and an integer
 * code, and run() casts the target to the type that code expects and performs that step on it. One
 * class serves unrelated screens, so each caller must pair a code with an object of the matching
 * type. A mismatch is not caught when the Runnable is built; it fails at the cast inside run().
 * The two constructor fields are the only state, so running the same instance twice repeats the
 * same step.
 */
package androidx.activity

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import app.base.BaseBindingFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalnefen.suzukiconnect.global.jp.ui.roe.driverauthentication.DriverAuthenticationFragment
import com.jalnefen.suzukiconnect.global.jp.ui.splash.SplashFragment
import com.jalnefen.suzukiconnect.global.jp.utils.SuperSwipeRefreshLayout
import com.jalnefen.suzukiconnect.global.jp.viewmodels.splash.SplashViewModel
import app.context.ContextHolder
import kotlinx.coroutines.launch
import suzuki.app.A017.SzkCnnctJp.R

/**
 * A [Runnable] that runs one of several actions on [b], chosen by the action code [a].
 */
class b_2(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {
    /**
     * Casts [b] to the type expected by the action code [a] and runs that action on it.
     */
    override fun run() {
        // Codes without a branch, such as 1 or 3, reach the else branch and so require b to be a
        // ConstraintLayout.
        when (a) {
            0 -> (b as ComponentActivity).invalidateOptionsMenu()
            // Codes 1, 3, 4 and 5 were library work that R8 merged in; it waits in b_2Library.
            2 -> (b as Toolbar).collapseActionView()

            // postValue can be called off the main thread, and observers receive the error payload
            // and the visibility flag later on the main thread.
            6 -> {
                (BaseBindingFragment.errorResponseLiveData as MutableLiveData<Any?>).postValue(b)
                BaseBindingFragment.visibilityLiveData.postValue(true)
            }

            7 -> {
                // The nullable cast lets a null b through, and the safe call then skips the
                // dismiss.
                val fragment = b as BottomSheetDialog?
                fragment?.dismiss()
            }

            8 -> {
                val fragment = b as DriverAuthenticationFragment
                val requestCode = DriverAuthenticationFragment.UNSET
                // The data fetch is started before the animation is hidden.
                fragment.fetchRoeData()
                fragment.hideAnimation()
            }

            9 -> {
                val fragment = b as SplashFragment
                // Navigation needs the fragment's view to find its NavController, so a fragment
                // without a view ends the step here.
                val rootView = fragment.view ?: return
                // Routing example: with onboarding not done the user goes to onboarding; with
                // onboarding done but is_login false, to login; with both true, the access token
                // is fetched.
                val isOnboardingCompleted = fragment.splashViewModel.preferenceManager.getBoolean(
                    "is_onboard_completed", false
                ) == true
                if (!isOnboardingCompleted) {
                    m_2.applyThemeMode(fragment.requirePreferenceManager())
                    Navigation.findNavController(rootView).navigate(R.id.onboarding, null, null)
                } else {
                    val isLogin = fragment.splashViewModel.preferenceManager.getBoolean(
                        "is_login", false
                    ) == true
                    if (!isLogin) {
                        m_2.applyThemeMode(fragment.requirePreferenceManager())
                        Navigation.findNavController(rootView).navigate(R.id.login, null, null)
                    } else if (fragment.activity != null) {
                        val activity = fragment.requireActivity()
                        // Creates the shared holder only once
                        if (ContextHolder.instance == null) {
                            // The null check is repeated inside the lock so that two threads that
                            // both saw null outside it still create only one holder.
                            synchronized(ContextHolder.lock) {
                                if (ContextHolder.instance == null) {
                                    ContextHolder.instance = ContextHolder(activity)
                                }
                            }
                        }
                        val model: SplashViewModel = fragment.splashViewModel
                        // fetchAccessToken is a suspend call launched in viewModelScope, so it is
                        // tied to the view model's lifetime rather than to the fragment's view.
                        model.viewModelScope.launch {
                            model.fetchAccessToken()
                        }
                    }
                }
            }

            10 -> {
                val refreshLayout = b as SuperSwipeRefreshLayout
                val layoutAttrs = SuperSwipeRefreshLayout.LAYOUT_ATTRS
                refreshLayout.updateLayout()
            }

            else -> (b as ConstraintLayout).visibility = View.GONE
        }
    }
}
