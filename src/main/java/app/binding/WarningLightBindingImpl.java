/*
 * Binds a warning light row made of an image, a name and a description, and has no variables. The
 * constructor maps four slots, passes the three views to the superclass, clears the root tag and
 * registers the binding before requesting a rebind. The dirty flags only track whether that rebind
 * is still pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;


public final class WarningLightBindingImpl extends ImageTextBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.failure_Item_Iv, 1);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.warning_lightName, 2);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.warning_lightDesc, 3);
    }
    
    public long dirtyFlags = -1L;

    public WarningLightBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
    }
    private WarningLightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is slot 1 (the image), slot 3 (warning_lightDesc) and slot 2 (warning_lightName),
        // so the superclass's second view is the description and its third the name.
        super(bindingComponent, root, 
            (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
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
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Setting bit 0b1 makes hasPendingBindings return true until executeBindings resets
            // the flags to 0.
            dirtyFlags = 0b1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and value, and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }
}
