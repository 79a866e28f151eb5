/*
 * Concrete binding for the other-user switch item. mapBindings fills five slots using the id
 * table, and the private constructor casts slots 1 to 4 into the four base-class fields, clears
 * the root's tag, registers itself on the root and invalidates. Nothing is ever bound into the
 * views, because executeBindings only resets the dirty flag.
 */
package app.binding;

import android.view.View;


public final class SwitchUserBindingImpl extends SwitchUserBinding  {

    public static  final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // This id comes from a library's R class rather than the app's, yet mapBindings matches it
        // against the layout's view ids in the same way.
        sViewsWithIds.put(com.google.firebase.R.id.title, 1);
        sViewsWithIds.put(suzuki.app.A017.SzkCnnctJp.R.id.title_logged_user, 2);
        sViewsWithIds.put(suzuki.app.A017.SzkCnnctJp.R.id.switchOtherUser, 3);
        sViewsWithIds.put(suzuki.app.A017.SzkCnnctJp.R.id.switchOtherUserText, 4);
    }

    public long mDirtyFlags = -1L;


    public SwitchUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SwitchUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (androidx.appcompat.widget.SwitchCompat) bindings[3]
            ,(android.widget.TextView) bindings[4]
            ,(android.widget.TextView) bindings[1]
            ,(android.widget.TextView) bindings[2]
    );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);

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

            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int id,  Object viewModel) {
        boolean variableSet = true;
        // Returns true for any id and keeps no value.
        return variableSet;
    }

}
