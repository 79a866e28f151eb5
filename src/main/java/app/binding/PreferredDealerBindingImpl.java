/*
 * Binds the preferred dealer screen's text views, two web cards and map area into CardPairBinding.
 * mapBindings fills a 19-slot array by id; the private constructor passes eight slots to the base,
 * clears the tags on the ScrollView root at slot 0 and the ConstraintLayout at slot 1, registers
 * itself on the root and requests a rebind. setVariable accepts only id 4 without keeping the view
 * model, and executeBindings just clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.jalnefen.suzukiconnect.global.jp.viewmodels.dealer.PreferredDealerViewModel;

import suzuki.app.A017.SzkCnnctJp.R;

public final class PreferredDealerBindingImpl extends CardPairBinding {

    public static final SparseIntArray viewIdIndex;

    static {
        // Indices start at 2 because slots 0 and 1 hold the ScrollView root and its inner
        // ConstraintLayout, which have no entry here.
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.map_layout, 2);
        viewIdIndex.put(R.id.showOnMapButton, 3);
        viewIdIndex.put(R.id.dealerName, 4);
        viewIdIndex.put(R.id.textView7, 5);
        viewIdIndex.put(R.id.dealerAddress, 6);
        viewIdIndex.put(R.id.textView10, 7);
        viewIdIndex.put(R.id.dealerNumber, 8);
        viewIdIndex.put(R.id.dealerWebCard, 9);
        viewIdIndex.put(R.id.dealerWebContainer, 10);
        viewIdIndex.put(R.id.refIcon, 11);
        viewIdIndex.put(R.id.dealerWebHeader, 12);
        viewIdIndex.put(R.id.dealerWebDesc, 13);
        viewIdIndex.put(R.id.dealerWebCard2, 14);
        viewIdIndex.put(R.id.dealerWebContainer2, 15);
        viewIdIndex.put(R.id.openInWebIcon, 16);
        viewIdIndex.put(R.id.dealerWebHeader2, 17);
        viewIdIndex.put(R.id.dealerWebDesc2, 18);
    }

    public long mDirtyFlags;

    public PreferredDealerBindingImpl(final DataBindingComponent bindingComponent,
                                      final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, viewIdIndex));
    }

    private PreferredDealerBindingImpl(final DataBindingComponent bindingComponent,
                                       final View root, final Object[] bindings) {
        // Argument order follows the base constructor, not slot order; slots 7, 10 to 13 and 15 to
        // 18 are mapped but not passed on.
        super(bindingComponent, root, (TextView) bindings[6],
                (TextView) bindings[4], (TextView) bindings[8],
                (CardView) bindings[9],
                (CardView) bindings[14],
                (View) bindings[2], (TextView) bindings[3],
                (TextView) bindings[5]);
        mDirtyFlags = -1L;

        // Both outer layouts are untagged before the root is tagged with this binding.
        final ScrollView scrollView = (ScrollView) bindings[0];
        scrollView.setTag(null);
        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        constraintLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the whole dirty mask; any nonzero value keeps hasPendingBindings true.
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
            final PreferredDealerViewModel preferredDealerViewModel = (PreferredDealerViewModel) viewModel;
        } else {
            // Other ids return false, meaning this binding has no such variable.
            return false;
        }
        return variableSet;
    }

    /**
     * Empty body, so binding the view model here does nothing.
     */
    @Override
    public void bindViewModel() {
    }

    /**
     * Resets the dirty bits without writing to any view.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
