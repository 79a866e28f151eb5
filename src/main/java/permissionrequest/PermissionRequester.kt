package permissionrequest

import androidx.fragment.app.Fragment
import permission.PermissionManager
import permission.PermissionResult

/** Asks for runtime permissions given as an array; see [PermissionManager]. */
object PermissionRequester {

    suspend fun requestPermissions(fragment: Fragment, requestCode: Int, permissions: Array<String>): PermissionResult =
        PermissionManager.requestPermissions(fragment, requestCode, *permissions)
}
