package app.base

import androidx.lifecycle.ViewModel
import java.lang.ref.WeakReference

/** Base ViewModel which handles potential leaks by keeping
 * weak reference to the [target] */
abstract class WeakRefViewModel<N> : ViewModel() {
    @JvmField
    var weakTarget: WeakReference<N>? = null

    /** Target (view) must explicitly be set after creating view model outside
     * the view implementation. */
    var target: N?
        get() = weakTarget?.get()
        @JvmName("assignTarget")
        set(target) {
            // Only a weak reference is kept, so target reads null once the view is collected and
            // must be set again for a new view.
            weakTarget = WeakReference(target)
        }

    // The view models' callers name the target in these ways too; all of them are the target.
    var callback: N?
        get() = target
        @JvmName("assignCallback")
        set(callback) {
            target = callback
        }

    var listener: N?
        get() = target
        @JvmName("assignListener")
        set(listener) {
            target = listener
        }

    val view: N?
        get() = target

    fun setTarget(target: N?) {
        this.target = target
    }

    fun setCallback(callback: N?) {
        target = callback
    }

    fun setListener(listener: N?) {
        target = listener
    }

    fun setView(view: N?) {
        target = view
    }

    fun setNavigator(navigator: N?) {
        target = navigator
    }

    fun attachView(view: N?) {
        target = view
    }

    fun addListener(listener: N?) {
        target = listener
    }

    @JvmName("targetNavigator")
    fun getNavigator(): N? = target

    /** Called just before this view model will be destroyed; nothing to release here. */
    final override fun onCleared() {
    }
}
