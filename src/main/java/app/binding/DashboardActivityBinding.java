/*
 * Binds the dashboard layout, which includes layout_action_bar as a child binding held in
 * toolbarBinding. The public constructor maps the view tree using both INCLUDES and
 * VIEWS_WITH_IDS, and the private one passes the cast slots to the superclass. invalidateAll,
 * executeBindings, hasPendingBindings and setLifecycleOwner each act on this binding and then
 * forward to toolbarBinding. This binding's own state is one dirty-flag long, guarded by
 * synchronizing on this.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalnefen.suzukiconnect.global.jp.viewmodels.DashboardActivityViewModel;


public final class DashboardActivityBinding extends AbstractMainNavigationBinding {


    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // The 10 here matches the slot count passed to mapBindings in the constructor, so the include and
        // the id table describe the same array.
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        // Declares that the root in slot 0 includes layout_action_bar, whose binding goes into
        // slot 3. This is why bindings[3] is cast to LayoutActionBarBinding rather than a View,
        // and why 3 is absent from VIEWS_WITH_IDS.
        INCLUDES.setIncludes(
                0, new String[] {"layout_action_bar"}, new int[] {3}, new int[] {suzuki.app.A017.SzkCnnctJp.R.layout.layout_action_bar});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.notificationView, 1);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.eCallErrorView, 2);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.viewBlurRejectMode, 4);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.navigation, 5);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.iv_support, 6);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.iv_support_disabled, 7);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.supportTextView, 8);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.viewBlur, 9);
    }

    /**
     * -1L sets every bit, so hasPendingBindings reports pending work from construction until executeBindings clears the flags.
     */
    public long dirtyFlags = -1L;

    public DashboardActivityBinding(androidx.databinding.DataBindingComponent bindingComponent,
    View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, INCLUDES, VIEWS_WITH_IDS));
    }
    private DashboardActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order follows the superclass constructor's parameters, not slot numbers. Several
        // parameters are plain View, so swapped slots 1, 2, 4 or 9 would still compile and cast
        // but attach the wrong view.
        super(bindingComponent, view, (LayoutActionBarBinding) bindings[3], (View) bindings[2], (ImageView) bindings[6]
                , (ImageView) bindings[7], (ConstraintLayout) bindings[0]
                , (BottomNavigationView) bindings[5], (View) bindings[1], (TextView) bindings[8], (View) bindings[9]
                , (View) bindings[4]);
        ViewDataBinding binding = this.toolbarBinding;
        if (binding != null) {
            // Registers the included binding as contained, so its rebind requests are routed
            // through this binding instead of being scheduled on their own.
            setContainedBinding(binding);
        }
        // rootLayout is slot 0, handed to the superclass above. Clearing its plain tag leaves only
        // the dataBinding-keyed tag set on the next line.
        this.rootLayout.setTag(null);
        view.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        // This runs last because invalidateAll dereferences actionBarBinding, which the super call has just
        // assigned.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Runs the child's pending bindings after clearing this binding's own flags. One
        // executePendingBindings on the dashboard therefore refreshes the action bar as well.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are 0. Pending work in the action bar still
        // makes the whole binding report pending.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value is nonzero, so hasPendingBindings reports true.
            this.dirtyFlags = 4L;
        }
        // Marks the child dirty too, so it also reports pending work and is handled on the next
        // pass.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object viewModel) {
        switch (localFieldId) {
            case 4 :
                // Id 4 accepts a DashboardActivityViewModel or null; other types throw
                // ClassCastException. The value is discarded, and true is returned. Every other id
                // returns false.
                DashboardActivityViewModel variable = (DashboardActivityViewModel) viewModel;

                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the child the same owner as this binding, so both observe against one lifecycle.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }
}
