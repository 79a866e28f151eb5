package app.savedstate

import androidx.lifecycle.LifecycleOwner

/**
 * An interface that acts as an owner for a [StateRegistry]
 * and also provides lifecycle support through the [LifecycleOwner] interface.
 */
interface SavedStateOwner : LifecycleOwner {

    /**
     * Gets the [StateRegistry] associated with this owner.
     */
    val savedStateRegistry: StateRegistry

}
