/*
 * Detects soft-keyboard visibility for an activity by measuring, on every global layout pass, how
 * much of the root view lies outside the visible display frame. Each instance registers itself on
 * the root view's observer as soon as it is built, and it tells its KeyboardToggleListener only
 * when visibility changes. The companion's helpers hide the keyboard and detach an instance found
 * in listenerMap.
 */
package app.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import java.util.HashMap

class KeyboardVisibilityListener(activity: FragmentActivity, listener: KeyboardToggleListener) :
    ViewTreeObserver.OnGlobalLayoutListener {
    companion object {
        @JvmField
        val listenerMap: HashMap<KeyboardToggleListener, KeyboardVisibilityListener> = HashMap()

        @JvmStatic
        fun hideKeyboard(activeView: View) = KeyboardUtils.hideKeyboard(activeView)

        @JvmStatic
        fun removeKeyboardToggleListener(listener: KeyboardToggleListener) =
            KeyboardUtils.removeKeyboardToggleListener(listener)
    }

    private var listener: KeyboardToggleListener?
    private val rootView: View
    private val density: Float
    private var lastKeyboardVisible: Boolean? = null

    init {
        this.listener = listener
        rootView = (activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
        density = activity.resources.displayMetrics.density
    }

    override fun onGlobalLayout() {
        val windowSizeTest = Rect()
        rootView.getWindowVisibleDisplayFrame(windowSizeTest)
        val heightDiff = rootView.rootView.height - (windowSizeTest.bottom - windowSizeTest.top)
        val dp = heightDiff / density
        // The hidden height is converted to dp so the 200 dp threshold does not depend on density;
        // for example, at density 3 a 2400 px root with a 1500 px visible frame gives 900 px,
        // which is 300 dp, so the keyboard counts as visible.
        val isVisible = dp > 200
        // The first pass always reports, since lastKeyboardVisible starts as null; later passes
        // report only on a change.
        if (listener != null && (lastKeyboardVisible == null || lastKeyboardVisible != isVisible)) {
            lastKeyboardVisible = isVisible
            listener!!.onKeyboardToggle(isVisible)
        }
    }

    interface KeyboardToggleListener {
        fun onKeyboardToggle(visible: Boolean)
    }

    object KeyboardUtils {
        fun hideKeyboard(activeView: View) {
            val imm = activeView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(activeView.windowToken, 0)
        }

        fun removeKeyboardToggleListener(listener: KeyboardToggleListener) {
            if (listenerMap.containsKey(listener)) {
                val l = listenerMap[listener]!!
                l.listener = null
                l.rootView.viewTreeObserver.removeOnGlobalLayoutListener(l)
                listenerMap.remove(listener)
            }
        }
    }
}
