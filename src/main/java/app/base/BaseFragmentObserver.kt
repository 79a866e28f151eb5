/*
 * Observes LiveData for a BaseBindingFragment and branches on observeType. Type 0 treats each
 * value as a server-unavailable flag that leads to the maintenance screen or a retry. Any other
 * type treats the value as a messaging token and forwards it to DashboardActivity.
 */
package app.base

import androidx.lifecycle.Observer
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.ui.ixmetia.ServerUnderMaintenanceFragment
import suzuki.app.A017.SzkCnnctJp.R

class BaseFragmentObserver(
    private val fragment: BaseBindingFragment<*, *>, private val observeType: Int
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (observeType) {
            // data must be a non-null Boolean; the progress dismissal is scheduled for both true
            // and false.
            0 -> {
                val value = data as Boolean
                Logger.i("BaseFragment onViewCreated 503 : $value : serverUnderMaintenanceDialog.isAdded : ${BaseBindingFragment.isRetrying}")
                fragment.scheduleProgressDismiss()
                if (value) {
                    val frag = fragment.navHostFragment
                    // The first true while idle navigates and sets isRetrying, so later true
                    // values call onRetry on the maintenance fragment instead of navigating again;
                    // while loading without retrying, it only logs.
                    if (!BaseBindingFragment.isRetrying && !BaseBindingFragment.isLoading) {
                        BaseBindingFragment.isRetrying = true
                        BaseBindingFragment.loadingLiveData.postValue(false)
                        (fragment.host as? DashboardActivity)?.navController?.navigate(R.id.serverUnderMaintenanceFragment, null, null)
                    } else if (BaseBindingFragment.isRetrying) {
                        (frag as? ServerUnderMaintenanceFragment)?.onRetry()
                    } else {
                        Logger.i("BaseFragment onViewCreated 503 : $value : serverUnderMaintenanceDialog.isAdded : ${BaseBindingFragment.isRetrying}")
                    }
                }
            }
            else -> {
                val token = data as String?
                Logger.i("BaseFragment updateFCMTokenToServerOnNewToken token received : ${token != null}")
                // Null or blank tokens are dropped; the host activity must be DashboardActivity or
                // the cast throws.
                if (token != null && !token.isBlank()) {
                    (fragment.activity as DashboardActivity).updateFcmTokenToServer(token)
                }
            }
        }
    }

}
