/*
 * Binds a layout whose only view with an id is the tvModel text view, which is passed up to
 * SingleTextBinding. invalidateAll sets dirtyFlags to 1 and schedules a rebind, executeBindings
 * clears it to 0 without touching the text, and hasPendingBindings is true only between the two.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import suzuki.app.A017.SzkCnnctJp.R;

public final class VehicleModelBinding extends SingleTextBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;

    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.tvModel, 1);
    }

    public VehicleModelBinding(
            DataBindingComponent bindingComponent,
            View view) {
        // Two slots: the root at 0 and tvModel at 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, VIEWS_WITH_IDS));
    }

    private VehicleModelBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (TextView) objArr[1]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) objArr[0]).setTag((Object) null);
        view.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        // Replaces the -1 with 1, so the binding reports pending work until its first rebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object weakRefViewModel) {
        // Accepts any id and keeps nothing.
        return true;
    }

}
