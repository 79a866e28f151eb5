package app.base

import androidx.databinding.g_2
import androidx.lifecycle.ViewModel
import java.lang.ref.WeakReference

/** Base ViewModel which handles potential leaks by keeping
 * weak reference to the [target] */
abstract class WeakRefViewModel<N> : ViewModel() {
    @JvmField
    var weakTarget: WeakReference<N>? = null

    init {
        g_2()
    }

    /** Target (view) must explicitly be set after creating view model outside
     * the view implementation. */
    var target: N?
        get() = weakTarget?.get()
        set(target) {
            // Only a weak reference is kept, so target reads null once the view is collected and
            // must be set again for a new view.
            weakTarget = WeakReference(target)
        }

    /** Called just before this view model will be destroyed; nothing to release here. */
    final override fun onCleared() {
    }
}
