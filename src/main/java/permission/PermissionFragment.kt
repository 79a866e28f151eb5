/*
 * Base fragment that turns the platform's permission-request callback into a single
 * PermissionResult for subclasses. It keeps itself across configuration changes and empties its
 * cache map whenever its view is destroyed. Each result is classified as all granted, denied with
 * a rationale available, or denied permanently.
 */
package permission

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Fragment which handles permission operation
 */
abstract class PermissionFragment : Fragment() {

    val entries = LinkedHashMap<Int, Any>()
    val cache = LinkedHashMap<Int, Any>()

    abstract fun onPermissionResult(result: PermissionResult)

    /**
     * Final, so subclasses cannot skip the retain flag set here.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retain this fragment across configuration changes.
        retainInstance = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    open fun clearCache() {
        cache.clear()
    }

    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

        // An empty grantResults array does not count as granted and falls through to the denied
        // branches.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            onPermissionResult(PermissionResult.AllGranted(requestCode))
            return
        }

        // The rationale check covers every requested permission, granted ones included. Example:
        // [CAMERA, LOCATION] with grants [GRANTED, DENIED] and a rationale for LOCATION gives
        // PermissionDenied([LOCATION]); with no rationale for either, it gives
        // PermissionDeniedPermanently([LOCATION]).
        val isDenied = permissions.any { shouldShowRequestPermissionRationale(it) }
        val deniedPermissions = permissions.filterIndexed { index, _ -> grantResults[index] == PackageManager.PERMISSION_DENIED }
        if (isDenied) onPermissionResult(PermissionResult.PermissionDenied(requestCode, deniedPermissions))
        else onPermissionResult(PermissionResult.PermissionDeniedPermanently(requestCode, deniedPermissions))
    }

}
