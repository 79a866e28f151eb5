/*
 * Binding for a toolbar layout that nests an included action-bar binding, placed in slot 2 of a
 * four-slot array built by mapBindings. Pending checks, lifecycle owner, execution and
 * invalidation are each forwarded to that included binding, so the toolbar and its action bar
 * refresh together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;


public final class ToolbarBinding2 extends LayoutActionBarBinding {
    /**
     * Sized 4 to match the slot count passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags = -1;

    static {
        // The action_bar include inside slot 1, the Toolbar, has its binding placed in slot 2.
        includedLayouts.setIncludes(1, new String[]{"action_bar"}, new int[]{2}, new int[]{suzuki.app.A017.SzkCnnctJp.R.layout.action_bar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.toolbar_shadow, 3);
    }

    public ToolbarBinding2(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, includedLayouts, viewIdMap));
    }

    private ToolbarBinding2(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, (AcStatusBinding) objArr[2], (ConstraintLayout) objArr[0], (Toolbar) objArr[1]);
        // Register this binding as the container of the included action bar.
        ViewDataBinding includedBinding = this.acStatus;
        if (includedBinding != null) {
            // Links the included binding to this one, so its rebind requests go through this
            // container.
            setContainedBinding(includedBinding);
        }
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        view.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int i, Object weakRefViewModel) {
        // Returns true for every id and value, null included.
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, after this binding's own flags; either one being pending makes
        // the result true.
        if (this.acStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the included binding's observers follow this screen's
        // lifecycle.
        this.acStatus.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.acStatus);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // The child is invalidated before requestRebind, so the scheduled pass finds it dirty as
        // well.
        this.acStatus.invalidateAll();
        requestRebind();
    }
}
