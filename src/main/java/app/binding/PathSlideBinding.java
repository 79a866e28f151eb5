/*
 * Binds an eight-slot slide layout and passes three of its views to RecyclerBinding: the
 * RecyclerView at slot 7, the ConstraintLayout at slot 1 and the root at slot 0. Five more views
 * are found by id and only cast. Binding state is a single dirtyFlags value, set by invalidateAll
 * and cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import suzuki.app.A017.SzkCnnctJp.R;

public final class PathSlideBinding extends RecyclerBinding {
    public static final SparseIntArray VIEW_IDS;

    public long dirtyFlags = -1L;

    public PathSlideBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Eight slots, indices 0 to 7: slot 0 is the root and VIEW_IDS fills 1 to 7.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, VIEW_IDS));
    }

    private PathSlideBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, (RecyclerView) views[7], (ConstraintLayout) views[1], (ConstraintLayout) views[0]);
        // Views without their own field; cast to check the layout's types.
        ConstraintLayout currentVehicleLayout = (ConstraintLayout) views[6];
        LinearLayout notchView = (LinearLayout) views[2];
        View separatorView = (View) views[5];
        ConstraintLayout sliderHeaderView = (ConstraintLayout) views[3];
        TextView startEndPointText = (TextView) views[4];
        // Clears the tag of bottomLayout, which the superclass constructor sets from one of the
        // views passed in, after mapBindings has read it.
        bottomLayout.setTag(null);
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
        // Accepts any id and value without reading them.
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // slide_cl at slot 1 is the ConstraintLayout passed to the superclass, and pathSlideViewRV
        // at slot 7 is the RecyclerView.
        sparseIntArray.put(R.id.slide_cl, 1);
        VIEW_IDS.put(R.id.notch_view, 2);
        VIEW_IDS.put(R.id.slider_header_view, 3);
        VIEW_IDS.put(R.id.startAndendPointFullMap, 4);
        VIEW_IDS.put(R.id.separator_view, 5);
        VIEW_IDS.put(R.id.current_vehicle_main, 6);
        VIEW_IDS.put(R.id.pathSlideViewRV, 7);
    }
}
