package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.vehicle.VehicleSettingsVehicleListViewModel;

/**
 * Binding for a layout with a ScrollView root and one RecyclerView, which goes to the base class.
 */
public final class VehicleListBinding2 extends RecyclerBaseBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // The RecyclerView id takes slot 1. Slot 0 is the root ScrollView.
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.vehicList_RecycleView, 1);
  }

  public long dirtyFlags = -1L;

  public VehicleListBinding2(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // Two slots: the root plus the single mapped id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
  }

  private VehicleListBinding2(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] views) {
    // If the layout puts a different view type at the mapped id, this cast throws
    // ClassCastException.
    super(bindingComponent, root, (RecyclerView) views[1]);
    ((ScrollView) views[0]).setTag(null);
    // Set once mapping is complete, so the binding can be found from the root view.
    root.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
    invalidateAll();
  }

  /**
   * Clears the dirty flags; this layout has no binding expressions to evaluate.
   */
  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  /**
   * Returns true if any field int the binding class is dirty. Synchronous bindings should not be
   * attempted.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Marks all fields in the binding class as dirty (with corresponding bit-flags). This allows a
   * binding class to force updates on synchronous bindings.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Overwrites the -1 initial value. hasPendingBindings reports true until executeBindings
      // sets zero.
      dirtyFlags = 0x2;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Only variable 4 counts as set. Every other id returns false.
    boolean variableSet;
    // Variable 4 holds the screen's view model.
    if (4 == variableId) {
      VehicleSettingsVehicleListViewModel viewModel = (VehicleSettingsVehicleListViewModel) variable;
      variableSet = true;
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void bindViewModel() {}
}
