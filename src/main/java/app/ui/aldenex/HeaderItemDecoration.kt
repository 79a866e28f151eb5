/*
 * Draws a pinned header over the RecyclerView on every frame. It inflates
 * layout_driving_history_header, sizes it to the parent, and finds the visible child that crosses
 * the header's bottom edge. If that child is a header position, the pinned copy is drawn just
 * above the child so it appears pushed up; otherwise it is drawn at the top. The callbacks run in
 * the order prepareHeader, clearHeader, then onHeaderReady after inflation.
 */
package app.ui.aldenex

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import suzuki.app.A017.SzkCnnctJp.R

/**
 * Handle Headers in list.
 */
class HeaderItemDecoration internal constructor(adapter: AldeNexAdapter) :
    RecyclerView.ItemDecoration() {
    /**
     * The cast succeeds because AldeNexAdapter implements HeaderCallbacks.
     */
    private val mCallbacks: HeaderCallbacks = adapter as HeaderCallbacks

    private var headerHeight = 0
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // Draws nothing when the list is empty or its top child has no adapter position.
        val topChild = parent.getChildAt(0) ?: return
        if (parent.getChildAdapterPosition(topChild) == RecyclerView.NO_POSITION) {
            return
        }
        mCallbacks.prepareHeader()
        mCallbacks.clearHeader()
        // The inflated header is not attached to the parent, so it must be measured and laid out
        // here before it can draw.
        val header = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_driving_history_header, parent, false
        )
        mCallbacks.onHeaderReady()
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec =
            View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        // The width is exact and the height is free, and the parent's padding is subtracted. A
        // 1080-wide parent with 16 padding on each side and a match_parent header gives a width of
        // 1048.
        val childWidth = ViewGroup.getChildMeasureSpec(
            widthSpec, parent.paddingLeft + parent.paddingRight, header.layoutParams.width
        )
        val childHeight = ViewGroup.getChildMeasureSpec(
            heightSpec, parent.paddingTop + parent.paddingBottom, header.layoutParams.height
        )
        header.measure(childWidth, childHeight)
        val width = header.measuredWidth
        headerHeight = header.measuredHeight
        header.layout(0, 0, width, headerHeight)
        val headerBottom = header.bottom
        var currentHeader: View? = null
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)!!
            var offset = 0
            // i == 0 refers to the top child in the viewport, so it gets no offset
            if (i != 0) {
                if (mCallbacks.isHeaderPosition(parent.getChildAdapterPosition(child))) {
                    // Treats a header row below the top as if it were header-sized. With
                    // headerHeight 120 and a child height of 300, the offset is -180, so a child
                    // with top 50 and bottom 350 counts as ending at 170.
                    offset = headerHeight - child.height
                }
            }
            val bottom = if (child.top > 0) child.bottom + offset else child.bottom
            val top = child.top

            // Picks the first child whose span contains the header's bottom edge.
            if (bottom > headerBottom && top <= headerBottom) {
                currentHeader = child
                break
            }
        }
        if (currentHeader != null && mCallbacks.isHeaderPosition(
                parent.getChildAdapterPosition(
                    currentHeader
                )
            )
        ) {
            c.save()
            // Puts the header's bottom at that child's top; save and restore keep the shift from
            // affecting later drawing.
            c.translate(0f, (currentHeader.top - header.height).toFloat())
            header.draw(c)
            c.restore()
        } else {
            c.save()
            c.translate(0f, 0f)
            header.draw(c)
            c.restore()
        }
    }

    /**
     * Callbacks for preparing the header and checking the header position.
     */
    interface HeaderCallbacks {
        /** prepare header here. */
        fun prepareHeader()

        /** when the header is ready. */
        fun onHeaderReady()

        /** clear the header here. */
        fun clearHeader()

        /**
         * @param position the adapter position to check.
         * @return true if the given position corresponds to a header, false otherwise.
         */
        fun isHeaderPosition(position: Int): Boolean
    }
}
