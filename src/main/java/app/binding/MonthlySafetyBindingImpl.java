/*
 * Binds the monthly safety report screen into the fields of CircleProgressBinding. The public
 * constructor fills a 28-slot array by id; the private one passes twelve chosen slots, including
 * the root at slot 0 and a CustomCircleProgressBar at slot 10, to the base constructor, then
 * untags the base's thirdLayout and registers itself on the root. Binding is inert: setVariable
 * accepts any id and stores nothing, and executeBindings only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.jalnefen.suzukiconnect.global.jp.ui.customview.CustomCircleProgressBar;

import suzuki.app.A017.SzkCnnctJp.R;

public final class MonthlySafetyBindingImpl extends CircleProgressBinding {

    public static final SparseIntArray viewIdIndex;

    static {
        // Slots 1 to 27 each get one view id; many, such as 4, 6, 7, 9, 11 to 14, 16 to 19, 21,
        // 22, 26 and 27, are mapped but not handed to the base.
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.monthly_safety_month_LL, 1);
        viewIdIndex.put(R.id.monthly_safety_month, 2);
        viewIdIndex.put(R.id.monthSelector, 3);
        viewIdIndex.put(R.id.reportCardView, 4);
        viewIdIndex.put(R.id.layoutHelp, 5);
        viewIdIndex.put(R.id.ivHelp, 6);
        viewIdIndex.put(R.id.monthly_safety_report, 7);
        viewIdIndex.put(R.id.monthly_safety_score, 8);
        viewIdIndex.put(R.id.monthly_safety_points, 9);
        viewIdIndex.put(R.id.progressBar, 10);
        viewIdIndex.put(R.id.monthlySafetyReport, 11);
        viewIdIndex.put(R.id.layoutMonthValue, 12);
        viewIdIndex.put(R.id.sharpBrakingMain, 13);
        viewIdIndex.put(R.id.sharpBraking, 14);
        viewIdIndex.put(R.id.suddenBreak, 15);
        viewIdIndex.put(R.id.suddenBreakTimes, 16);
        viewIdIndex.put(R.id.view, 17);
        viewIdIndex.put(R.id.sharpAcclMain, 18);
        viewIdIndex.put(R.id.sharpAcceleration, 19);
        viewIdIndex.put(R.id.suddenStartNo, 20);
        viewIdIndex.put(R.id.suddenStartTimes, 21);
        viewIdIndex.put(R.id.travel, 22);
        viewIdIndex.put(R.id.travelTime, 23);
        viewIdIndex.put(R.id.distanceTravel, 24);
        viewIdIndex.put(R.id.fuelEconomy, 25);
        viewIdIndex.put(R.id.gl30, 26);
        viewIdIndex.put(R.id.shadowView, 27);
    }

    public long mDirtyFlags;

    public MonthlySafetyBindingImpl(final DataBindingComponent bindingComponent,
                                    final View root) {
        // 28 is the highest index 27 plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, null, viewIdIndex));
    }

    private MonthlySafetyBindingImpl(final DataBindingComponent bindingComponent, final View root,
                                     final Object[] bindings) {
        // Arguments follow the base constructor's parameter order; the root at slot 0 goes in as
        // the seventh argument, a ConstraintLayout.
        super(bindingComponent, root, (TextView) bindings[24],
                (TextView) bindings[25], (ConstraintLayout) bindings[5],
                (ImageView) bindings[3], (TextView) bindings[2],
                (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[0],
                (TextView) bindings[8],
                (CustomCircleProgressBar) bindings[10],
                (TextView) bindings[15], (TextView) bindings[20],
                (TextView) bindings[23]);
        mDirtyFlags = -1L;

        // thirdLayout is a base field set by the super call, so this line must come after it.
        thirdLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the whole dirty mask here; any nonzero value keeps hasPendingBindings true
            // until executeBindings runs.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(final int localFieldId, Object viewModel) {
        // Every id is reported as set and the value is discarded.
        final boolean variableSet = true;
        return variableSet;
    }

    /**
     * Only clears the dirty bits; no view is written.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
