/*
 * Binds a geofence detail card: the constructor has the library find eleven child views and the
 * root by id, passes eight of them to the superclass, casts the rest to check their types, and
 * marks the binding dirty. One flag word, guarded by the instance lock, records pending work:
 * invalidateAll sets it and schedules a rebind, hasPendingBindings tests it, and executeBindings
 * clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;


public final class GeofenceDetailBinding
        extends CardBaseBinding {

    /**
     * Nonzero means a rebind is pending; it starts at -1, and the constructor's invalidateAll call
     * sets it to 1 before the constructor returns.
     */
    public long dirtyFlags = -1;

    /**
     * Shared by every instance and filled once when the class loads.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Maps each view id to its slot in the bindings array; slot 0 holds the root layout, so
        // the ids take slots 1 to 11.
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.card, 1);
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.groupCopyAreaLayout, 2);
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.btnCounter, 3);
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.textGeofenceTitle, 4);
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.geofenceArea, 5);
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.activeTime, 6);
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.activeDays, 7);
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.copyThisArea, 8);
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.copyThisAreaArrow, 9);
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.areaIsSetLabel, 10);
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.windowTip, 11);
    }

    public GeofenceDetailBinding(@Nullable DataBindingComponent component,
            @NonNull View root) {
        // 12 slots: the root at 0 plus the eleven ids mapped above; a smaller size would overflow
        // on slot 11.
        this(component, root, mapBindings(component, root, 12, null, viewIdMap));
    }

    private GeofenceDetailBinding(DataBindingComponent component,
            View root, Object[] bindings) {
        // Argument order must match the superclass constructor: slots 7, 6, 3, 1, 8, 9, 5, 4 are
        // activeDays, activeTime, btnCounter, card, copyThisArea, copyThisAreaArrow, geofenceArea
        // and textGeofenceTitle.
        super(component, root, 
                (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (CardView) bindings[1]
                , (TextView) bindings[8]
                , (ImageView) bindings[9]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
        );
        // Checks the types of the views that this binding does not keep.
        TextView areaIsSetLabel = (TextView) bindings[10];
        Group copyAreaGroup = (Group) bindings[2];
        ImageView windowTip = (ImageView) bindings[11];
        ConstraintLayout cl = (ConstraintLayout) bindings[0];
        // Clears the layout tag that the library reads while mapping views, now that mapping is
        // done.
        cl.setTag(null);
        // Stores this binding on the root so the library can return it for that view later.
        root.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        // Runs last, after the tags are set, so the first scheduled pass sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Written under the lock before requestRebind, so a pass that is already scheduled
            // sees the flag.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that invalidateAll and executeBindings write under, so the
            // 64-bit value is never read half-written.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int localFieldId, Object viewModel
        ) {
        // Reports every variable id as handled without reading the id or the value.
        boolean result = true;
        return result;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only clears the flags, so hasPendingBindings returns false until the next
            // invalidateAll.
            dirtyFlags = 0;
        }
    }
}
