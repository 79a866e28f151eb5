package app.state

import android.graphics.drawable.Drawable

/**
 * [StateDrawables] is data class which contain drawable values for multiple states.
 *
 * @property normal drawable for the normal state.
 * @property selected drawable for the selected state.
 */
data class StateDrawables(
    val normal: Drawable,
    val selected: Drawable
) {
    /**
     * Prints under the name StateSelector; each drawable shows through its own toString.
     */
    override fun toString(): String = "StateSelector(normal=$normal, selected=$selected)"
}
