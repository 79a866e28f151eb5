/*
 * Suspends a coroutine until the user answers a runtime permission request made from a fragment.
 * requestPermissions returns at once when nothing is asked or everything is already granted.
 * Otherwise it reuses or adds a headless Requester under TAG in the fragment's child manager,
 * stores the continuation under the request code and asks. Requester resumes the continuation
 * stored under pendingCode, the latest request's code.
 */
package permission

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Asks for runtime permissions from a fragment and suspends until the user has answered. */
object PermissionManager {
    private const val TAG = "PermissionManager"

    suspend fun requestPermissions(fragment: Fragment, requestCode: Int, vararg permissions: String): PermissionResult {
        // An empty request returns EmptyResult without touching the fragment or its context.
        if (permissions.isEmpty()) return PermissionResult.EmptyResult(requestCode)
        val context = fragment.requireContext()
        if (permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
            return PermissionResult.AllGranted(requestCode)
        }
        return suspendCancellableCoroutine { continuation ->
            val manager = fragment.childFragmentManager
            // commitNow adds the Requester at once, so a later call finds it by TAG instead of
            // adding another.
            val requester = manager.findFragmentByTag(TAG) as? Requester
                ?: Requester().also { manager.beginTransaction().add(it, TAG).commitNow() }
            requester.entries[requestCode] = continuation
            // The result callback looks up only this code, so the latest request decides which
            // continuation is resumed.
            requester.pendingCode = requestCode
            requester.requestPermissions(permissions, requestCode)
        }
    }

    /** The headless fragment that receives the answer; [entries] holds the waiting request by code. */
    class Requester : PermissionFragment() {
        var pendingCode = 0

        @Suppress("UNCHECKED_CAST")
        override fun onPermissionResult(result: PermissionResult) {
            (entries.remove(pendingCode) as? CancellableContinuation<PermissionResult>)?.resume(result)
        }
    }
}
