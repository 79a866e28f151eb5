package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jalnefen.suzukiconnect.global.jp.data.notification.Vehicle;
import app.ui.notification.VehicleFilterAdapter;

/**
 * Binding for one vehicle row: a ConstraintLayout root plus seven mapped ids.
 */
public final class VehicleNotificationItemBinding extends ItemBaseBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.cellContainer, 1);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.userTitle, 2);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.userdesc, 3);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.pendingTime, 4);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.nextBtnContainer, 5);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.nextBtn, 6);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.divider, 7);
  }

  public VehicleNotificationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Eight slots: the root plus indices 1 to 7 from the map.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
  }

  private VehicleNotificationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] views) {
    // Arguments are positional. The three TextViews go in as pendingTime (4), userTitle (2),
    // userdesc (3). Swapping them compiles but hands the wrong view to each base parameter.
    super(root, (View) views[7], (ImageView) views[6], (TextView) views[4], (TextView) views[2],
        (TextView) views[3], (ConstraintLayout) views[1], bindingComponent);
    // Type-checked only; the container is not kept.
    LinearLayout nextButtonContainer = (LinearLayout) views[5];
    ((ConstraintLayout) views[0]).setTag(null);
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
      // This layout uses bit 0x4 as its invalidate-all flag, not the 0x2 of the screen bindings.
      dirtyFlags = 0x4;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Starts true and is cleared only for ids other than 1 and 2.
    boolean variableSet = true;
    // Variable 1 is the vehicle item, variable 2 the selection listener.
    if (1 == variableId) {
      // Going through Object lets the cast compile whatever the static relation between
      // WeakRefViewModelRaw and Vehicle. A value of another class still fails at run time with
      // ClassCastException.
      Vehicle vehicle = (Vehicle) (Object) variable;
    } else if (2 == variableId) {
      // Replaces any listener set earlier. A null value is stored as null.
      mListener = (VehicleFilterAdapter.OnVehicleSelectedListener) variable;
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
