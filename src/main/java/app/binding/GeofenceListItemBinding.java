/*
 * Binds a geofence list row: the constructor resolves ten views through the library's id map,
 * passes only the component and root to the superclass, and casts every child view to check its
 * type without keeping it. Pending work is one flag word under the instance lock: invalidateAll
 * sets it and schedules a rebind, hasPendingBindings tests it against zero, and executeBindings
 * clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;


public final class GeofenceListItemBinding
        extends BaseBinding {

    /**
     * Starts at -1; the constructor's invalidateAll overwrites it with 1 before the constructor
     * returns.
     */
    public long dirtyFlags = -1;

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The nine ids take slots 1 to 9 in the bindings array; slot 0 holds the root layout.
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.textCreatedType, 1);
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.cvMain, 2);
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.deleteImage, 3);
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.btnCounter, 4);
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.textTile, 5);
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.imageViewNext, 6);
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.imageViewNotificationStatus, 7);
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.texViewNotificationStatus, 8);
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.texViewTypeGeoFence, 9);
    }

    public GeofenceListItemBinding(@Nullable DataBindingComponent component,
            @NonNull View root) {
        // Array size 10 covers root slot 0 plus the nine mapped ids; a smaller size would overflow
        // on slot 9.
        this(component, root, mapBindings(component, root, 10, null, viewIdMap));
    }

    private GeofenceListItemBinding(DataBindingComponent component,
            View root, Object[] bindings) {
        super(component, root
        );
        // Checks the types of the views that this binding does not keep.
        Button counterButton = (Button) bindings[4];
        CardView mainCard = (CardView) bindings[2];
        ImageView deleteImage = (ImageView) bindings[3];
        ImageView nextImage = (ImageView) bindings[6];
        ImageView notificationStatusImage = (ImageView) bindings[7];
        TextView notificationStatusText = (TextView) bindings[8];
        TextView geofenceTypeText = (TextView) bindings[9];
        TextView createdTypeText = (TextView) bindings[1];
        TextView titleText = (TextView) bindings[5];
        // Slot 0 must be a ConstraintLayout, or construction fails with ClassCastException.
        ConstraintLayout cl = (ConstraintLayout) bindings[0];
        // Drops the layout tag from the root layout once mapping is done.
        cl.setTag(null);
        // Lets the library find this binding again from its root view.
        root.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        // Marks the new binding dirty so a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Called outside the synchronized block, so scheduling does not hold this binding's
        // monitor.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the flags are zero, that is after executeBindings and before the next
        // invalidateAll.
        return false;
    }

    @Override
    public final boolean setVariable(int localFieldId, Object viewModel
        ) {
        // Every id is reported as handled; neither argument is read.
        boolean result = true;
        return result;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing under the lock also makes the 64-bit write atomic, which a plain long
            // assignment does not guarantee.
            dirtyFlags = 0;
        }
    }
}
