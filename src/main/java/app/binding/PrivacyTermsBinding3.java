/*
 * Binds a page made of a scroll view, a web view and an error text. mapBindings fills four slots
 * from the id table: slots 1, 3 and 2 go to the scroll view, error text and web view fields of
 * WebViewBinding, and slot 0 is the root layout. Construction tags the root with this binding and
 * invalidates it, and executeBindings then just resets the dirty flag. setVariable recognises only
 * id 4.
 */
package app.binding;

import android.view.View;


public final class PrivacyTermsBinding3 extends WebViewBinding  {

    public static  final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(suzuki.app.A017.SzkCnnctJp.R.id.scrollView, 1);
        sViewsWithIds.put(suzuki.app.A017.SzkCnnctJp.R.id.webView, 2);
        sViewsWithIds.put(suzuki.app.A017.SzkCnnctJp.R.id.urlErrorTv, 3);
    }

    /**
     * -1 marks everything dirty, so hasPendingBindings is true from the start.
     */
    public long mDirtyFlags = -1L;


    public PrivacyTermsBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PrivacyTermsBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.ScrollView) bindings[1]
            ,(android.widget.TextView) bindings[3]
            ,(android.webkit.WebView) bindings[2]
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

            // Sets bit 2 only; any nonzero value keeps hasPendingBindings true until
            // executeBindings runs.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int id,  Object viewModel) {
        boolean variableSet = true;
        if (4 == id) {
            // the value is only type-checked
            com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.termsconditions.PrivacyTermsWebViewModel model = (com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.termsconditions.PrivacyTermsWebViewModel) viewModel;
        }
        else {
            // Ids other than 4 yield false.
            variableSet = false;
        }
            return variableSet;
    }

}
