/*
 * Binds a list item laid out in seven slots: mapBindings fills slots 1 to 6 by id and slot 0 from
 * a tag. The private constructor passes slots 2, 6, 5, 3 and 4 to AbstractItemBinding, type-checks
 * the cell container in slot 1 and clears slot 0's tag. Dirty tracking uses the value 4 rather
 * than 2, and setVariable returns false for any id other than 1 and 2.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.notification.VehicleFilterAdapter;
import com.jalnefen.suzukiconnect.global.jp.data.notification.Vehicle;

public final class VehicleNotificationItemBinding2 extends AbstractItemBinding {

    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    public long mDirtyFlags = -1;

    static {
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.cellContainer, 1);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.deleteImg, 2);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.userTitle, 3);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.userdesc, 4);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.pendingTime, 5);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.divider, 6);
    }

    public VehicleNotificationItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Seven covers slots 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdIndices));
    }

    private VehicleNotificationItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // deleteImg must be an ImageView, and pendingTime, userTitle and userdesc must be
        // TextViews; divider may be any View.
        super(bindingComponent, root, (ImageView) bindings[2], (View) bindings[6], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[4]);
        // views without a field are only type-checked
        ConstraintLayout cellContainer = (ConstraintLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Tags root with this instance under the dataBinding id, so the binding can be recovered
        // from the view.
        root.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending, so 4 plays the same role here that 2 plays in the
            // other bindings.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object data) {
        boolean variableSet = true;
        if (1 == variableId) {
            // The cast goes through Object; data that is neither null nor a Vehicle throws
            // ClassCastException.
            Vehicle item = (Vehicle) (Object) data;
        } else if (2 == variableId) {
            item = (VehicleFilterAdapter.OnVehicleSelectedListener) data;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
