package app.savedstate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Observes a lifecycle and controls the ability to restore saved state
 * based on the lifecycle events.
 *
 * This class implements [LifecycleEventObserver] and reacts to lifecycle changes
 * by updating the `allowRestore` flag in the associated [StateRegistry].
 *
 * ## Behavior:
 *
 * - [Lifecycle.Event.ON_START]: Allows state restoration by setting
 *   `registryOwner.allowRestore = true`.
 * - [Lifecycle.Event.ON_STOP]: Disallows state restoration by setting
 *   `registryOwner.allowRestore = false`.
 *
 */
class RegistryRestoreObserver(val registryOwner: StateRegistry) : LifecycleEventObserver {

    /**
     * Only ON_START and ON_STOP change the flag, so it stays true from start until stop, through
     * ON_RESUME and ON_PAUSE, and other events leave it untouched.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

        if (event === Lifecycle.Event.ON_START) {

            registryOwner.allowRestore = true

        } else if (event === Lifecycle.Event.ON_STOP) {

            registryOwner.allowRestore = false

        }

    }

}
