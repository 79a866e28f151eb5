/*
 * Permission request outcomes; only the denied variants keep a property, the list of denied
 * permission names.
 */
package permission

sealed class PermissionResult {
    class PermissionDenied(requestCode: Int, val permissions: List<String>) : PermissionResult()
    class PermissionDeniedPermanently(requestCode: Int, val permissions: List<String>) : PermissionResult()
    class AllGranted(requestCode: Int) : PermissionResult()
    class EmptyResult(requestCode: Int) : PermissionResult()
}
