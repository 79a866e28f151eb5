package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;


/**
 * Binding for a Bluetooth device row. Only the root ConstraintLayout reaches the base class.
 */
public final class BluetoothDeviceItemBinding extends ConstraintBaseBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.checkBoxSelectionButton, 1);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.tvBluetoothDevice, 2);
  }

  public BluetoothDeviceItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Three slots: the root plus the selection button and the device name text.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
  }

  private BluetoothDeviceItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] views) {
    super(bindingComponent, root, (ConstraintLayout) views[0]);
    // Type-checked only; these views are not kept.
    Button selectionButton = (Button) views[1];
    // If the layout puts another view type at either id, construction fails here with
    // ClassCastException.
    TextView deviceNameText = (TextView) views[2];
    constraintLayout2.setTag(null);
    // Set after mapping, so the binding can be found from the root view.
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
      // The invalidate-all flag for this layout is bit 0x1.
      dirtyFlags = 0x1;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Every variable id is reported as set, and the value is ignored.
    return true;
  }

}
