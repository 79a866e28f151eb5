/*
 * Decides when a downward drag belongs to this layout. A drag counts only while the first child
 * cannot scroll up and the finger has moved down by more than the touch slop; after that,
 * onTouchEvent moves every child and reports progress. startY is shared by both handlers, and it
 * is reset on every event while the content is away from its top, so a drag that began mid-list is
 * measured from where the content reached the top.
 */
package com.jalnefen.suzukiconnect.global.jp.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * Pull-to-refresh container. Dragging down while the content is at its top moves the content down
 * by half the drag and tells the listener whether the pull has passed the refresh distance; on
 * release the pull ends, and past that distance loading starts.
 */
class SuperSwipeRefreshLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface RefreshListener {
        fun onRefresh(isPulling: Boolean)
        fun startLoading()
        fun onPullEnd()
    }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * 64 dp in pixels; at density 2.0 that is 128 px, so the finger must travel more than 256 px
     * because the content moves half the drag.
     */
    private val refreshDistance = 64 * resources.displayMetrics.density
    private var startY = 0f
    private var dragging = false
    private var listener: RefreshListener? = null

    init {
        val a = context.obtainStyledAttributes(attrs, LAYOUT_ATTRS)
        // Index 0 is the single entry of LAYOUT_ATTRS, android:enabled, which defaults to true.
        isEnabled = a.getBoolean(0, true)
        a.recycle()
    }

    fun setOnPullRefreshListener(listener: RefreshListener?) {
        this.listener = listener
    }

    /** Puts the content back in place after a pull. */
    fun updateLayout() {
        for (i in 0 until childCount) getChildAt(i).translationY = 0f
        requestLayout()
    }

    private fun contentAtTop() = childCount == 0 || !getChildAt(0).canScrollVertically(-1)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnabled) return false
        if (!contentAtTop()) {
            startY = ev.y
            dragging = false
            return false
        }
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startY = ev.y
                dragging = false
            }
            // Only a downward move beyond the slop starts a drag; upward moves leave dragging
            // false.
            MotionEvent.ACTION_MOVE -> if (ev.y - startY > touchSlop) dragging = true
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnabled) return false
        // The offset is clamped at 0 so content never moves above its place. A drag from y 100 to
        // 400 gives an offset of 150.
        val offset = ((ev.y - startY) / 2).coerceAtLeast(0f)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> startY = ev.y
            MotionEvent.ACTION_MOVE -> {
                for (i in 0 until childCount) getChildAt(i).translationY = offset
                listener?.onRefresh(offset > refreshDistance)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                updateLayout()
                listener?.onPullEnd()
                // A cancel ends the pull without starting loading; only a release past the refresh
                // distance loads.
                if (ev.actionMasked == MotionEvent.ACTION_UP && offset > refreshDistance) listener?.startLoading()
            }
        }
        return true
    }

    companion object {
        @JvmField
        val LAYOUT_ATTRS = intArrayOf(android.R.attr.enabled)
    }
}
