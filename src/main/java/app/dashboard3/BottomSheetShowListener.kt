/*
 * When the dialog is shown, finds its sheet container and stores that container's
 * BottomSheetBehavior in the shared Ref. It then makes the sheet match the parent height, expands
 * it, stops it from settling at the peek height and attaches the dashboard fragment's callback. A
 * listener built on the same Ref sees null until this has run.
 */
package app.dashboard3

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment
import com.bratetor.android.zms.maps.R
import kotlin.jvm.internal.Ref

/**
 * Expands the bottom sheet to full height when it opens, skips the collapsed state
 * and registers the fragment's bottom sheet callback.
 */
class BottomSheetShowListener(
    private val behaviorRef: Ref.ObjectRef<BottomSheetBehavior<*>?>,
    private val fragment: DashboardFragment
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        val dialog = di as BottomSheetDialog
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        // This assignment comes first so the safe calls below, and any other holder of this Ref,
        // such as BottomSheetTouchListener, act on the behavior instead of on null.
        behaviorRef.element = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.setLayoutParams(layoutParams)
        behaviorRef.element?.state = BottomSheetBehavior.STATE_EXPANDED
        // With skipCollapsed set, a downward drag from the expanded state goes straight to hidden
        // instead of stopping at the peek height.
        behaviorRef.element?.skipCollapsed = true
        behaviorRef.element?.addBottomSheetCallback(fragment.bottomSheetCallback)
    }
}
