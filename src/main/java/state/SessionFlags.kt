package state

/** Flags kept for the running session only; the splash raises REMOTE_PIN on its way to the remote PIN screen. */
object SessionFlags {
    @JvmField
    var REMOTE_PIN = false
}
