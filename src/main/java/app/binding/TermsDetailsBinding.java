/*
 * Binds a layout whose root holds a terms-details text view. mapBindings fills two slots from the
 * id table, but only slot 0, the root layout, is used here, and the base constructor receives 0 as
 * its extra argument. The root is tagged with this binding and invalidated, and executeBindings
 * just resets the dirty flag.
 */
package app.binding;

import android.view.View;

import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.termsconditions.TermsAndConditionsViewModel;

public final class TermsDetailsBinding extends SimpleBindingBase  {

    public static  final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is located by mapBindings, yet no field receives it.
        sViewsWithIds.put(suzuki.app.A017.SzkCnnctJp.R.id.termsDetailsTextView, 1);
    }

    public long mDirtyFlags = -1L;


    public TermsDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private TermsDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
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

            // Sets bit 2, so hasPendingBindings returns true until executeBindings zeroes the
            // field.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int id,  Object viewModel) {
        boolean variableSet = true;
        if (4 == id) {
            // the value is only type-checked
            TermsAndConditionsViewModel model = (TermsAndConditionsViewModel) viewModel;
        }
        else {
            // Ids other than 4 return false.
            variableSet = false;
        }
            return variableSet;
    }

}
