/*
 * Binds a coordinator layout that holds two included layouts, bound by LocationMapBinding and
 * AbstractHazardButtonBinding, plus a status TextView found by id. The constructor maps the four
 * slots, registers this binding as the container of each include and calls invalidateAll.
 * invalidateAll, executeBindings, hasPendingBindings and setLifecycleOwner each act on this
 * binding first, then on appBar and then on bottomSheet. The view model is accepted but never
 * read.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.jalnefen.suzukiconnect.global.jp.viewmodels.vehicleTracking.LocationSharingViewModel;
import suzuki.app.A017.SzkCnnctJp.R;

public final class LocationSharingBinding extends CoordinatorBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray VIEW_IDS;

    public long dirtyFlags = -1L;

    public LocationSharingBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // The four slots are: 0 the root, 1 and 2 the includes declared in sIncludes, and 3 the
        // TextView from VIEW_IDS.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, VIEW_IDS));
    }

    private LocationSharingBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, (CoordinatorLayout) views[0], (LocationMapBinding) views[1], (AbstractHazardButtonBinding) views[2], (TextView) views[3]);
        this.coordinatorLayout.setTag(null);
        // The containing binding is set on each included binding only when that binding is present.
        ViewDataBinding appBarBinding = this.appBar;
        if (appBarBinding != null) {
            setContainedBinding(appBarBinding);
        }
        ViewDataBinding bottomSheetBinding = this.bottomSheet;
        if (bottomSheetBinding != null) {
            setContainedBinding(bottomSheetBinding);
        }
        // Lets DataBindingUtil.getBinding(view) return this binding for the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Each include runs after this binding's flags are cleared, appBar before bottomSheet.
        executeBindingsOn(this.appBar);
        executeBindingsOn(this.bottomSheet);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The binding is pending if any of the three bindings has work; the checks stop at the
        // first one that does.
        if (this.appBar.hasPendingBindings()) {
            return true;
        }
        if (this.bottomSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Own flags are set first, then both included bindings are marked, and requestRebind runs last.
            this.dirtyFlags = 8;
        }
        this.appBar.invalidateAll();
        this.bottomSheet.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.appBar.setLifecycleOwner(lifecycleOwner);
        this.bottomSheet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int i, Object viewModel) {
        // Only variable id 4 is handled; other ids return false.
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
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes = includes;
        // Both includes sit under the root view at index 0 and fill slots 1 and 2; the three
        // arrays pair up by position, so the first name, slot and layout id go together.
        includes.setIncludes(0, new String[]{"recenter_gps_btn_lyt", "vehicle_tracking_slide_view"}, new int[]{1, 2}, new int[]{R.layout.recenter_gps_btn_lyt, R.layout.vehicle_tracking_slide_view});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.textLocationFetching, 3);
    }
}
