/*
 * Binds a fragment layout whose root CoordinatorLayout contains one included layout, and passes
 * lifecycle, invalidation and execution on to that included binding. The constructor maps the view
 * tree into two slots, hands them to the superclass, registers itself on the root view and calls
 * invalidateAll. invalidateAll sets bit 0b100, invalidates the included binding and schedules a
 * rebind. executeBindings then clears the flags and runs the included binding's pending work.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.tracking.state.TrackingPlaceholder;

public final class AldeNexFragmentBindingImpl extends CoordinatorBinding2 {
    /**
     * Two binding slots: the include found under the view at slot 0 is placed in slot 1 and
     * inflated from the driving_history_slide_view layout.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    static {
        sIncludes.setIncludes(0, new String[] {"driving_history_slide_view"}, new int[] {1},
                new int[] {suzuki.app.A017.SzkCnnctJp.R.layout.driving_history_slide_view});
    }
    
    /**
     * Starts as -1L, with all bits set, so the binding counts as pending until the first
     * executeBindings resets it to 0.
     */
    public long dirtyFlags = -1L;

    public AldeNexFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a two-element array from the view tree; slot 0 is the coordinator root
        // and slot 1 the included binding, cast in that order below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }
    private AldeNexFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 
            (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (app.binding.RecyclerBinding) bindings[1]
            );
        this.coordinatorLayout.setTag(null);
        // The included binding is checked for null here. When present, its containing binding is set to this
        // binding.
        ViewDataBinding binding = this.appBar;
        if (binding != null) {
            setContainedBinding(binding);
        }
        root.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Flags are cleared under the lock before any work, so an invalidation arriving after this
        // point sets them again and is not lost; the included binding is executed afterwards.
        executeBindingsOn(this.appBar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding's own flags are 0, pending work in the included binding alone
        // makes the whole binding report pending.
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0b100L;
        }
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the included binding observe under the same lifecycle as
        // this one.
        this.appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // For id 4 a value of the wrong type throws ClassCastException, while null passes the cast
        // and is accepted; any other id returns false.
        switch(variableId) {
            case 4 :
                // only the type of the view model is checked, nothing is bound
                TrackingPlaceholder viewModel = (TrackingPlaceholder) variable;
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    @Override
    public final void bindViewModel() {}
}
