/*
 * Binds one device row through a two-slot array: the ConstraintLayout root at slot 0 and a
 * TextView at slot 1, which gets no field. Nothing is written to the views; the dirty flags only
 * track whether a pass is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;


public final class DeviceDiscoveryItemBinding extends SimpleBindingBase {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.discoverDeviceName, 1);
    }

    public DeviceDiscoveryItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: index 0 for the root and index 1 from viewIds. No includes are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIds));
    }
    private DeviceDiscoveryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            );
        // All bits start set; invalidateAll below narrows them to 0x1.
        this.dirtyFlags = -1L;
        // view without a field, cast to check its type
        TextView discoverDeviceName = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is this binding's only flag bit; any nonzero value reads as a pending pass.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as set, but stores none of the values.
        return true;
    }
}
