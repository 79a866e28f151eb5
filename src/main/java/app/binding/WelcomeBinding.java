/*
 * Binds the welcome layout, whose two text views are located by id while the root is found by its
 * binding tag. With no variables, the invalidate-all bit is 1. invalidateAll sets it and schedules
 * a rebind, and executeBindings clears it without changing any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import suzuki.app.A017.SzkCnnctJp.R;

public final class WelcomeBinding extends SimpleBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.welcome_tv, 1);
        sViewsWithIds.put(R.id.login_to_your_acc_tv, 2);
    }
    public long dirtyFlags;

    public WelcomeBinding(DataBindingComponent bindingComponent, View mRoot) {
        // 3 slots: the root at 0, plus the welcome and login texts at 1 and 2.
        this(bindingComponent, mRoot, ViewDataBinding.mapBindings(bindingComponent, mRoot, 3, null, sViewsWithIds));
    }

    private WelcomeBinding(DataBindingComponent bindingComponent, View mRoot, Object[] bindings) {
        super(bindingComponent, mRoot);
        // Every bit is set until invalidateAll replaces the value with 1.
        this.dirtyFlags = -1;
        TextView loginToYourAccountText = (TextView) bindings[2];
        TextView welcomeText = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        mRoot.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only flag this binding uses, so any nonzero value means a rebind is
            // pending.
            this.dirtyFlags = 1;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int localFieldId, Object viewModel) {
        boolean ret = true;
        return ret;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
