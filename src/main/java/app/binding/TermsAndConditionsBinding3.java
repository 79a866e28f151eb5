/*
 * Binds a layout with one web view. mapBindings fills two slots: slot 1 becomes the web view
 * passed to the base class, and slot 0 is the root layout, whose tag is cleared. The binding
 * registers itself on the root and invalidates, and its executeBindings only clears the dirty
 * flag, so no value reaches the view. setVariable recognises id 4 only, and setViewModel does
 * nothing.
 */
package app.binding;

import android.view.View;

import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.termsconditions.TermsAndConditionsViewModel;

public final class TermsAndConditionsBinding3 extends WebViewBaseBinding2  {

    public static  final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(suzuki.app.A017.SzkCnnctJp.R.id.webView, 1);
    }

    /**
     * All bits are set at creation, so a pending binding is reported before the first rebind.
     */
    public long mDirtyFlags = -1L;


    public TermsAndConditionsBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private TermsAndConditionsBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (android.webkit.WebView) bindings[1]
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

            // Bit 2 marks the binding dirty, and requestRebind then schedules executeBindings.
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
            // Any other id is reported back as not belonging to this binding.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel() {
    }

}
