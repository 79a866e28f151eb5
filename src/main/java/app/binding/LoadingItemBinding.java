/*
 * Binds a loading row: the library maps four views by id, the root RelativeLayout goes to the
 * superclass, and the text view, progress bar and image view are cast only to check their types. A
 * single dirty-flag word, guarded by the instance lock, tracks whether a rebind is pending;
 * invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;


public final class LoadingItemBinding
        extends ActionBaseBinding {

    public long dirtyFlags = -1;

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.text_view, 1);
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.pb_view, 2);
        // The three ids take slots 1 to 3; slot 0 is the root.
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.image_view, 3);
    }

    public LoadingItemBinding(@Nullable DataBindingComponent component,
            @NonNull View root) {
        // Four slots: the root plus three mapped ids.
        this(component, root, mapBindings(component, root, 4, null, viewIdMap));
    }

    private LoadingItemBinding(DataBindingComponent component,
            View root, Object[] bindings) {
        // Slot 0 must be a RelativeLayout, or the cast throws ClassCastException.
        super(component, root, 
                (RelativeLayout) bindings[0]);
        // Checks the types of the views that this binding does not keep.
        ImageView imageView = (ImageView) bindings[3];
        ProgressBar progressBar = (ProgressBar) bindings[2];
        TextView textView = (TextView) bindings[1];
        ((RelativeLayout) actionView).setTag(null);
        // Registers this binding as the root view's data-binding tag so the library can find it
        // from the view.
        root.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        // Sets the flags to 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only zero versus nonzero is tested anywhere, so the exact value just means pending.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int localFieldId, Object viewModel
        ) {
        // Every id is reported as set; the value is not read.
        boolean result = true;
        return result;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The lock also makes the 64-bit write atomic, which a plain long assignment does not
            // guarantee.
            dirtyFlags = 0;
        }
    }
}
