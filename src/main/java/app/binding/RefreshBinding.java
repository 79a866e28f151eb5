/*
 * Wires a pull-to-refresh layout into a binding whose SwipeRefreshBinding superclass receives a
 * LinearLayout, the SuperSwipeRefreshLayout and two text views. The public constructor fills a
 * seven-slot array through ViewDataBinding.mapBindings and viewIds. The private constructor casts
 * all seven slots, clears swipeRefreshLayout's tag, tags the root and calls invalidateAll.
 * invalidateAll sets dirtyFlags to 1, which hasPendingBindings reports until executeBindings
 * clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.jalnefen.suzukiconnect.global.jp.utils.SuperSwipeRefreshLayout;

import suzuki.app.A017.SzkCnnctJp.R;

public final class RefreshBinding extends SwipeRefreshBinding {

    /**
     * Puts the six view ids in slots 1 to 6; slot 0 has no entry and is passed to the superclass
     * as the SuperSwipeRefreshLayout.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.pullToRefresh, 1);
        viewIds.put(R.id.refreshIcon, 2);
        viewIds.put(R.id.updateStatus, 3);
        viewIds.put(R.id.tvHeaderModelB, 4);
        viewIds.put(R.id.tvContentModelB, 5);
        viewIds.put(R.id.btnRetry, 6);
    }

    public long dirtyFlags = -1L;

    public RefreshBinding(DataBindingComponent bindingComponent, View root) {
        // The count 7 is the largest slot, 6, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private RefreshBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slots 1, 0, 5 and 4.
        super(bindingComponent, root, (LinearLayout) bindings[1], (SuperSwipeRefreshLayout) bindings[0], (TextView) bindings[5], (TextView) bindings[4]);
        // The remaining mapped views are only type-checked.
        Button retryButton = (Button) bindings[6];
        ImageView refreshIcon = (ImageView) bindings[2];
        TextView updateStatusText = (TextView) bindings[3];
        swipeRefreshLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending, so 1 works the same as the 2 used by other
            // bindings.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Returns true for any id without reading the value, so no cast can throw here.
        return true;
    }
}
