/*
 * Binds the biometrics card layout, which has a switch, a card button and several text views, and
 * has no variables. The constructor maps the tree into eleven slots by viewIds, passes six of them
 * to the superclass, and clears the tag on the root ConstraintLayout before registering the
 * binding on the root view. Invalidation sets bit 0b1 and schedules a rebind, and executeBindings
 * only clears the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;


public final class BiometricsBindingImpl extends SwitchCardBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.textView4, 1);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.mpinStatusTextView, 2);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.buttonCard, 3);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.unlocking, 4);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.mpinButtonText, 5);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.constraintLayoutBiometrics, 6);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.textView5, 7);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.textView6, 8);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.biometricsSwitch, 9);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.mpinInstructionTextView, 10);
    }
    
    public long dirtyFlags = -1L;

    public BiometricsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIds));
    }
    private BiometricsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order is the switch (slot 9), the card (3), the constraint layout (6), then
        // the text views at slots 5, 10 and 2; slots 1, 4, 7 and 8 are mapped but not kept.
        super(bindingComponent, root, 
            (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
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
            dirtyFlags = 0b1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable id is inspected: the method returns true whatever the id or value, and
        // stores nothing.
        boolean variableSet = true;
            return variableSet;
    }
}
