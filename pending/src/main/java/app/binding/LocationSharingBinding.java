package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.base.WeakRefViewModel;
import com.jalnefen.suzukiconnect.global.jp.viewmodels.vehicleTracking.LocationSharingViewModel;
import suzuki.app.A017.SzkCnnctJp.R;

/**
 * Binding with the root CoordinatorLayout at slot 0, two included layouts at slots 1 and 2, and a
 * text view at slot 3.
 */
public final class LocationSharingBinding extends CoordinatorBinding {
    public static final ViewDataBinding.c_2 sIncludes;
    public static final SparseIntArray VIEW_IDS;

    public long dirtyFlags = -1L;

    public LocationSharingBinding(androidx.databinding.d bindingComponent, View view) {
        // The count 4 covers slots 0 to 3, shared between sIncludes and VIEW_IDS.
        Object[] views = ViewDataBinding.f0(bindingComponent, view, 4, sIncludes, VIEW_IDS);
        super(bindingComponent, view, (CoordinatorLayout) views[0], (LocationMapBinding) views[1], (AbstractHazardButtonBinding) views[2], (TextView) views[3]);
        this.rootLayout.setTag(null);
        // L is set on each included binding only when that binding is present.
        ViewDataBinding appBarBinding = this.appBar;
        if (appBarBinding != null) {
            appBarBinding.L = this;
        }
        ViewDataBinding bottomSheetBinding = this.bottomSheet;
        if (bottomSheetBinding != null) {
            bottomSheetBinding.L = this;
        }
        view.setTag(R.id.dataBinding, this);
        d0();
    }

    @Override
    public final void Y() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Both included bindings are cleared after this binding's own flags, appBar first.
        this.appBar.Z();
        this.bottomSheet.Z();
    }

    @Override
    public final boolean b0() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first, then each included binding in turn, outside the lock.
        if (this.appBar.b0()) {
            return true;
        }
        if (this.bottomSheet.b0()) {
            return true;
        }
        return false;
    }

    @Override
    public final void d0() {
        synchronized (this) {
            // Own flags are set first, then both included bindings are marked, and g0 runs last.
            this.dirtyFlags = 8;
        }
        this.appBar.d0();
        this.bottomSheet.d0();
        g0();
    }

    @Override
    public final void h0(androidx.lifecycle.v_2 lifecycleOwner) {
        super.h0(lifecycleOwner);
        // Both included bindings get the same lifecycle owner as this one.
        this.appBar.h0(lifecycleOwner);
        this.bottomSheet.h0(lifecycleOwner);
    }

    @Override
    public final boolean i0(int i, WeakRefViewModel viewModel) {
        if (4 != i) {
            return false;
        }
        // Only the type is checked; the layout binds nothing from the model.
        LocationSharingViewModel sharingViewModel = (LocationSharingViewModel) viewModel;
        return true;
    }

    @Override
    public final void setViewModel() {
    }

    static {
        ViewDataBinding.c_2 includes = new ViewDataBinding.c_2(4);
        sIncludes = includes;
        // Slots 1 and 2 pair with the two layouts in the same order and must match the casts to
        // LocationMapBinding and AbstractHazardButtonBinding in the constructor.
        includes.a(0, new String[]{"recenter_gps_btn_lyt", "vehicle_tracking_slide_view"}, new int[]{1, 2}, new int[]{R.layout.recenter_gps_btn_lyt, R.layout.vehicle_tracking_slide_view});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.textLocationFetching, 3);
    }
}
