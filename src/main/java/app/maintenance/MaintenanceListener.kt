/*
 * Declares the onRetry and onClose callbacks for implementers.
 */
package app.maintenance

interface MaintenanceListener {
    fun onRetry()

    fun onClose()
}
