/*
 * Binds the privacy terms screen, whose single mapped view is a text view at slot 1 under a
 * ScrollView root at slot 0. Construction maps a 2-slot array, passes 0 as a third argument to
 * SimpleBindingBase, untags the ScrollView, tags the root with this binding and calls
 * invalidateAll. setVariable accepts only id 4 and discards the value; executeBindings only clears
 * the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;

import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.termsconditions.PrivacyTermsWebViewModel;

import suzuki.app.A017.SzkCnnctJp.R;

public final class PrivacyTermsBindingImpl extends SimpleBindingBase {

    public static final SparseIntArray viewIdIndex;

    static {
        // Slot 1 is the text view; slot 0, the ScrollView root, needs no entry.
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.privacyTv, 1);
    }

    public long mDirtyFlags;

    public PrivacyTermsBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIdIndex));
    }

    private PrivacyTermsBindingImpl(final DataBindingComponent bindingComponent, final View root,
                                    final Object[] bindings) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;

        final ScrollView scrollView = (ScrollView) bindings[0];
        scrollView.setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the whole dirty mask; hasPendingBindings stays true until executeBindings
            // clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(final int localFieldId, Object viewModel) {
        final boolean variableSet = true;
        // Only variable id 4, the view model, is accepted; its value is not bound
        if (4 == localFieldId) {
            final PrivacyTermsWebViewModel privacyTermsWebViewModel = (PrivacyTermsWebViewModel) viewModel;
        } else {
            // Other ids return false, meaning this binding has no such variable.
            return false;
        }
        return variableSet;
    }

    /**
     * Clears the dirty bits only; the text view is never written here.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
