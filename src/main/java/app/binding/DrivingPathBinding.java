/*
 * Binds a layout holding a header view and a RecyclerView. The public constructor has mapBindings
 * scan the root into a three-slot array, the private one hands the typed views to the base class,
 * and a dirty-flag field tracks whether a rebind is pending. executeBindings only clears that
 * field, so no view is updated from a variable.
 */
package app.binding;

import android.view.View;

import com.jalnefen.suzukiconnect.global.jp.viewmodels.aldenex.drivinghistorydetails.AldeNexDetailsViewModel;

public final class DrivingPathBinding extends RecyclerBaseBinding3  {

    /**
     * Maps each view id to its slot in the array filled by mapBindings; slot 0 is the root layout.
     */
    public static  final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(suzuki.app.A017.SzkCnnctJp.R.id.temp_header_view, 1);
        sViewsWithIds.put(suzuki.app.A017.SzkCnnctJp.R.id.drivingPathRV, 2);
    }

    /**
     * Starts at -1, all bits set, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    public long mDirtyFlags = -1L;


    public DrivingPathBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DrivingPathBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (androidx.recyclerview.widget.RecyclerView) bindings[2]
            ,(android.view.View) bindings[1]
    );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);

        // Registers this binding on the root view under the dataBinding key so it can be retrieved
        // from that view.
        root.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {

            // Sets the single bit 2, which is nonzero, then requestRebind schedules
            // executeBindings, which resets the field to 0.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int id,  Object viewModel) {
        boolean variableSet = true;
        if (4 == id) {
            // the value is only type-checked
            AldeNexDetailsViewModel model = (AldeNexDetailsViewModel) viewModel;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel() {
    }
}
