/*
 * When the dialog is shown, finds its bottom-sheet container, stretches it to the parent's height,
 * turns off dragging and forces the expanded state. The peek height is then set to the full
 * display height, so a collapse would still leave the sheet at full height.
 */
package app.dashboard3

import android.content.DialogInterface
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment
import com.bratetor.android.zms.maps.R

/**
 * Fully expands the bottom sheet when it opens.
 */
class BottomSheetExpandListener(private val fragment: DashboardFragment) : DialogInterface.OnShowListener {
    // Set the BottomSheetBehavior to EXPANDED state to show the full content
    override fun onShow(dialog: DialogInterface?) {
        // The cast throws if the dialog is not a BottomSheetDialog or if findViewById returns null
        // because the design_bottom_sheet view is missing.
        val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(
            R.id.design_bottom_sheet
        ) as FrameLayout
        val behavior = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
        // With dragging off, the user cannot pull the sheet down; only code can change its state.
        behavior.isDraggable = false
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Resources.getSystem() reports the whole display, for example 2400 pixels on a 1080x2400
        // screen, not the window's or fragment's size.
        behavior.peekHeight = Resources.getSystem().getDisplayMetrics().heightPixels
    }
}
