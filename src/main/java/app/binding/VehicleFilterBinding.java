/*
 * Binds a vehicle-filter layout. mapBindings fills ten slots from the root using a nine-entry id
 * table. The root ConstraintLayout in slot 0 goes to BaseLayoutBinding, and slots 1 to 9 are cast
 * only to check their types. No variable is bound, so executeBindings just clears the dirty flag
 * that invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


public final class VehicleFilterBinding extends BaseLayoutBinding {
  public static final SparseIntArray idToIndex = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.vehicle_list_conatiner, 1);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.setting_title, 2);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.vehicle_verification, 3);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.noti_filter_recycleView, 4);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.btn_filter_dialog_close, 5);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.guilde_start32dp, 6);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.guilde_end32dp, 7);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.guilde_top, 8);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.guilde_bottom, 9);
  }

  public VehicleFilterBinding(androidx.databinding.DataBindingComponent component, View root) {
    // 10 is slot 0 plus the nine table entries, and every table index stays below it.
    this(component, root, ViewDataBinding.mapBindings(component, root, 10, null, VehicleFilterBinding.idToIndex));
  }

  // Receives the views mapped once by the public constructor.
  private VehicleFilterBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    // Only slot 0 reaches the superclass; the views in the other slots are cast and then dropped.
    super(component, root, (ConstraintLayout) bindings[0]);
    // Views without a field in the base binding; the casts still check their types.
    Button closeButton = (Button) bindings[5];
    Guideline guideBottom = (Guideline) bindings[9];
    Guideline guideEnd = (Guideline) bindings[7];
    Guideline guideStart = (Guideline) bindings[6];
    Guideline guideTop = (Guideline) bindings[8];
    RecyclerView filterList = (RecyclerView) bindings[4];
    TextView settingTitle = (TextView) bindings[2];
    ConstraintLayout vehicleListContainer = (ConstraintLayout) bindings[1];
    TextView vehicleVerification = (TextView) bindings[3];
    ((ConstraintLayout) this.rootView).setTag(null);
    // Storing this under the dataBinding tag id lets the library find this binding from the root
    // view.
    root.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Sets 0x1 under the lock. The initial -1L also counts as pending, so hasPendingBindings is
      // true from construction until executeBindings runs.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0x0L;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Returns true for any id and keeps nothing, so setting a variable never changes a view or
    // marks the binding dirty.
    return true;
  }
}
