/*
 * Binds a layout whose only mapped child is a WebView, passed to the superclass from slot 1, with
 * the root ConstraintLayout in slot 0. A dirty-flag long under a lock on this is set by
 * invalidateAll, read by hasPendingBindings and cleared by updateView.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.termsconditions.PrivacyTermsViewModel;


public final class PrivacyTermsBinding extends AbstractWebViewBinding {


    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.webView, 1);
    }

    public long dirtyFlags = -1L;

    public PrivacyTermsBinding(androidx.databinding.DataBindingComponent bindingComponent,
    View view) {
        // One id plus the root gives the 2 slots requested here. Adding an id requires raising
        // this count.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, VIEWS_WITH_IDS));
    }
    private PrivacyTermsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A view at webView that is not a WebView throws ClassCastException here, before any tag
        // is set.
        super(bindingComponent, view, (WebView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        // Schedules the first rebind once the binding is tagged on the root. The flags go from -1L
        // to 2L here.
        invalidateAll();
    }

    @Override
    public final void updateView() {
        synchronized (this) {
            // Resets to 0, so hasPendingBindings is false until invalidateAll runs again.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object viewModel) {
        switch (localFieldId) {
            case 4 :
                // Id 4 accepts a PrivacyTermsViewModel or null and discards it. Other ids return
                // false.
                PrivacyTermsViewModel variable = (PrivacyTermsViewModel) viewModel;

                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
    }
}
