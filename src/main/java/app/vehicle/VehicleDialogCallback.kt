/*
 * Declares a single no-argument callback, onComplete, that carries no result data.
 */
package app.vehicle

interface VehicleDialogCallback {
    fun onComplete()
}
