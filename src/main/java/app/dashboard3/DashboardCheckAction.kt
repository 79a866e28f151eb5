package app.dashboard3

import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The confirm step of a door or hazard sheet, launched in the fragment's lifecycle scope: in demo
 * mode the demo sequence of the pending operation runs, otherwise the remote operation starts.
 */
class DashboardCheckAction(
    private val fragment: DashboardFragment,
    continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!fragment.prefHelper.isDemoMode()) {
            fragment.startRemoteOperation()
            return
        }
        when (fragment.sharedViewModel?.statusMessage?.value) {
            "door_lock", "door_unlock" -> fragment.demoDoorLockSequence()
            "hazard_on", "hazard_off" -> fragment.demoHazardLightSequence()
        }
        fragment.sharedViewModel?.showStatusMessage(null)
    }
}

/** MultiActionClickListener's name for the same step. */
typealias DashboardDialogAction = DashboardCheckAction
