package app.dashboard3

import android.view.MotionEvent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalnefen.suzukiconnect.global.jp.data.notification.Vehicle
import kotlin.jvm.internal.Ref

/**
 * Handles touch conflicts between a scrollable child view and the BottomSheetBehavior.
 */
class BottomSheetTouchListener(
    private val behaviorRef: Ref.ObjectRef<BottomSheetBehavior<*>?>,
    private val vehicleListRef: Ref.ObjectRef<List<Vehicle>>
) : View.OnTouchListener {
    /**
     * While the child is touched the sheet cannot be dragged, so vertical gestures scroll the
     * child instead of moving the sheet.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.getAction()) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Keep the parent from intercepting and stop the bottom sheet from dragging
                view.getParent().requestDisallowInterceptTouchEvent(true)
                // Returning true stops the framework from calling onTouchEvent, so the event is
                // passed on by hand to keep the child scrolling.
                view.onTouchEvent(event)
                behaviorRef.element?.isDraggable = false
                return true
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // Let the parent intercept again; the sheet is draggable only with more than one vehicle
                view.getParent().requestDisallowInterceptTouchEvent(false)
                view.onTouchEvent(event)
                // Example: a list of 1 vehicle leaves the sheet locked after release; 2 or more
                // unlock it.
                behaviorRef.element?.isDraggable = vehicleListRef.element.size > 1
            }

            else -> {
                view.getParent().requestDisallowInterceptTouchEvent(false)
                view.onTouchEvent(event)
                behaviorRef.element?.isDraggable = true
                return false
            }
        }
        // UP and CANCEL reach here, so they are never consumed.
        return false
    }
}
