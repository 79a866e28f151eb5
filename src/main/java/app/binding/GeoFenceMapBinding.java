/*
 * Binds the geofence map layout, which includes a seek bar layout as a nested binding. mapBindings
 * fills eight slots from both the id table and the include table, and the constructor links the
 * nested binding as a child. Every lifecycle call is then mirrored onto includedFooter:
 * invalidateAll, executeBindings, hasPendingBindings and setLifecycleOwner.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.jalnefen.suzukiconnect.global.jp.viewmodels.geofence.creategeofence.CreateGeoFenceViewModel;

import suzuki.app.A017.SzkCnnctJp.R;

public final class GeoFenceMapBinding extends SwitchPanelBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;

    public static final SparseIntArray VIEWS_WITH_IDS;

    public long dirtyFlags;

    static {
        // The 8 is the slot count. setIncludes says the view in slot 1 contains one include,
        // layout_seekbar, whose binding goes to slot 4.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        INCLUDED_LAYOUTS = includedLayouts;
        includedLayouts.setIncludes(1,
                new String[]{"layout_seekbar"},
                new int[]{4},
                new int[]{R.layout.layout_seekbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // Ids fill slots 2, 3, 5, 6 and 7; slots 0, 1 and 4 are the root, the parent of the
        // include, and the included binding.
        sparseIntArray.put(R.id.geofenceMapLayout, 2);
        sparseIntArray.put(R.id.layoutMapInfo, 3);
        sparseIntArray.put(R.id.infoImageView, 5);
        sparseIntArray.put(R.id.infoText, 6);
        sparseIntArray.put(R.id.btnAddGeofenceArea, 7);
    }

    public GeoFenceMapBinding(
            DataBindingComponent bindingComponent,
            View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    private GeoFenceMapBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (ConstraintLayout) objArr[1], (View) objArr[2], (BaseDataBinding) objArr[4], (View) objArr[3]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) objArr[1]).setTag((Object) null);
        // the included seek bar layout points back to this binding
        ViewDataBinding binding = this.includedFooter;
        if (binding != null) {
            setContainedBinding(binding);
        }
        ((ConstraintLayout) objArr[0]).setTag((Object) null);
        view.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Runs the child's pending work now instead of waiting for a separate pass.
        executeBindingsOn(this.includedFooter);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Example: with this binding's own flags at 0, the answer is still true while the seek bar
        // binding is dirty.
        return this.includedFooter.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        // The child is invalidated before this binding schedules its rebind, so the next
        // executeBindings finds the child dirty too.
        this.includedFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so LiveData in the seek bar layout is observed with the same
        // lifecycle.
        this.includedFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int i, Object weakRefViewModel) {
        // Id 4 is cast to CreateGeoFenceViewModel, which throws ClassCastException for another
        // type, and the value is not kept.
        if (4 == i) {
            CreateGeoFenceViewModel createGeoFenceViewModel = (CreateGeoFenceViewModel) weakRefViewModel;
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel() {
    }

}
