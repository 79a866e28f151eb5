package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.termsconditions.PrivacyTermsViewModel;

import app.base.ViewModelBase;

/**
 * Binding for a layout whose only looked-up view is the WebView at slot 1.
 */
public final class PrivacyTermsBinding extends AbstractWebViewBinding {


    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.webView, 1);
    }

    public long dirtyFlags = -1L;

    public PrivacyTermsBinding(androidx.databinding.d bindingComponent,
    View view) {
        // There are 2 slots: the root at 0 and the WebView at 1.
        this(bindingComponent, view, ViewDataBinding.f0(bindingComponent, view, 2, null, VIEWS_WITH_IDS));
    }
    private PrivacyTermsBinding(androidx.databinding.d bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (WebView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        // The binding is marked dirty only after the WebView reaches the base class.
        d0();
    }

    @Override
    public final void Y() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean b0() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void d0() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        g0();
    }

    @Override
    public final boolean i0(int localFieldId, ViewModelBase viewModel) {
        switch (localFieldId) {
            // Only field id 4 is accepted. A wrong type throws ClassCastException, and other ids
            // return false.
            case 4 :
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
