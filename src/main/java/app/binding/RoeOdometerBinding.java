/*
 * Binds the odometer entry form. Six ids map to slots 1 to 6 of a seven-slot array, and slot 0 is
 * the ConstraintLayout root. Four views (the button, the container, the EditText and the hint
 * text) go to FormBindingBase, and two TextViews are cast only to check their types. No value is
 * bound from the view model; executeBindings only clears the pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.jalnefen.suzukiconnect.global.jp.viewmodels.roe.roeodometer.RoeOdometerViewModel;


public final class RoeOdometerBinding extends FormBindingBase {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.tvConnectedDevice, 1);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.constraintKm, 2);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.tvHint, 3);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.odometer_et, 4);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.tvKM, 5);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.btnStartDriverAuth, 6);
    }

    public RoeOdometerBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: root at 0 and the ids at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIds));
    }
    private RoeOdometerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // FormBindingBase receives, in order, the button from slot 6, the container from slot 2,
        // the EditText from slot 4 and the hint from slot 3. This order must match that
        // constructor's parameters.
        super(bindingComponent, root, (Button) bindings[6]
            , (ConstraintLayout) bindings[2]
            , (EditText) bindings[4]
            , (TextView) bindings[3]
            );
        // All bits start set; invalidateAll below narrows them to 0x2.
        this.dirtyFlags = -1L;
        // views without a field, cast to check their types
        TextView tvConnectedDevice = (TextView) bindings[1];
        TextView tvKM = (TextView) bindings[5];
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
                // 0x2 is the only flag bit here; any nonzero value makes hasPendingBindings return
                // true.
                dirtyFlags = 0x2L;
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
        boolean variableSet = true;
            // 4 is the id of the view model variable; the cast checks its type
            if (4 == variableId) {
                RoeOdometerViewModel viewModel = (RoeOdometerViewModel) variable;
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void onBindingsReady() {}
}
