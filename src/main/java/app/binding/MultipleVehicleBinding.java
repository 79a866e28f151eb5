/*
 * Binds a nine-slot sliding-list layout whose root ConstraintLayout is the only view kept in a
 * field, handed to SliderBaseBinding. The other eight views are found by id, cast to check their
 * types and then dropped. invalidateAll and executeBindings only set and clear dirtyFlags, so no
 * view gets a value, and setVariable accepts anything.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import suzuki.app.A017.SzkCnnctJp.R;

public final class MultipleVehicleBinding extends SliderBaseBinding {
    public static final SparseIntArray VIEW_IDS;

    public long dirtyFlags = -1L;

    public MultipleVehicleBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Nine slots: the root at 0 plus the eight ids in VIEW_IDS at 1 to 8; there are no
        // includes.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, VIEW_IDS));
    }

    private MultipleVehicleBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, (ConstraintLayout) views[0]);
        // Views without their own field; cast to check the layout's types.
        ConstraintLayout currentVehicleLayout = (ConstraintLayout) views[5];
        ImageView notchImage = (ImageView) views[3];
        LinearLayout notchView = (LinearLayout) views[2];
        RecyclerView vehicleList = (RecyclerView) views[6];
        ConstraintLayout slideLayout = (ConstraintLayout) views[1];
        Guideline endGuideline = (Guideline) views[8];
        Guideline startGuideline = (Guideline) views[7];
        TextView selectText = (TextView) views[4];
        // Only the root's tag is cleared, because the other views are found by id rather than by
        // tag.
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report pending work until executeBindings clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object viewModel) {
        // Returns true for every id and value, so callers see any variable as handled.
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // Each id fixes a slot index, and the casts in the constructor read those same indices;
        // changing a number here means changing its cast too.
        sparseIntArray.put(R.id.slide_cl, 1);
        VIEW_IDS.put(R.id.notch_view, 2);
        VIEW_IDS.put(R.id.iv_notch, 3);
        VIEW_IDS.put(R.id.tv_select, 4);
        VIEW_IDS.put(R.id.current_vehicle_main, 5);
        VIEW_IDS.put(R.id.rv_multiple_vehicle, 6);
        VIEW_IDS.put(R.id.slider_content_start_guideline, 7);
        VIEW_IDS.put(R.id.slider_content_end_guideline, 8);
    }
}
