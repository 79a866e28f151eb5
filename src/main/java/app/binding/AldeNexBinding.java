/*
 * Binds a six-slot layout to MainListBinding: a root ConstraintLayout, two more ConstraintLayouts,
 * an included layout bound by CircleProgressBinding, a TextView and a RecyclerView. The
 * constructor maps the views, links the include and calls invalidateAll, which marks both bindings
 * dirty and requests a rebind. executeBindings then clears this binding's flags and runs the
 * included one. The view model is never read.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnefen.suzukiconnect.global.jp.viewmodels.aldenex.AldeNexViewModel;
import suzuki.app.A017.SzkCnnctJp.R;

public final class AldeNexBinding extends MainListBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray VIEW_IDS;

    public long dirtyFlags = -1L;

    public AldeNexBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings fills six slots: 0 is the root, 3 is the include declared in sIncludes, 4
        // and 5 are the views VIEW_IDS finds by id, and 1 and 2 are the remaining tagged layouts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, VIEW_IDS));
    }

    private AldeNexBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, (CircleProgressBinding) views[3], (ConstraintLayout) views[1], (ConstraintLayout) views[2], (TextView) views[4], (RecyclerView) views[5]);
        ViewDataBinding included = this.progressBinding;
        // The included binding gets this one as its container only when that binding is present.
        if (included != null) {
            setContainedBinding(included);
        }
        this.topLayout.setTag(null);
        this.bottomLayout.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(view) return this binding for the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The included binding is cleared through executeBindingsOn after this binding's own flags.
        executeBindingsOn(this.progressBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Own flags are set before the included binding is marked, and requestRebind runs last.
            this.dirtyFlags = 4;
        }
        this.progressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The include keeps its own lifecycle owner, so the owner is passed to it as well.
        super.setLifecycleOwner(lifecycleOwner);
        this.progressBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int i, Object viewModel) {
        // Only variable id 4 is accepted; other ids return false, meaning the layout has no such
        // variable.
        if (4 != i) {
            return false;
        }
        // Only the type is checked; the layout binds nothing from the model.
        AldeNexViewModel historyViewModel = (AldeNexViewModel) viewModel;
        return true;
    }

    @Override
    public final void setViewModel() {
    }

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes = includes;
        // The include sits under the view at slot 1, fills slot 3 and is inflated from the named
        // layout; the three arrays match by position.
        includes.setIncludes(1, new String[]{"driving_history_monthly_report"}, new int[]{3}, new int[]{R.layout.driving_history_monthly_report});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.noData, 4);
        VIEW_IDS.put(R.id.reportRV, 5);
    }
}
