package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationOthersViewModel;

/**
 * Binding for a layout with a ConstraintLayout root, the tv_NoNotification TextView and a
 * RecyclerView. Both child views go to the base class.
 */
public final class NotificationOthersBinding extends ListBaseBinding {
  /**
   * Shared by every instance. Maps each view id to its slot in the array mapBindings returns. Slot
   * 0 is the root, so mapped indices start at 1.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.tv_NoNotification, 1);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.noti_security_recycleView, 2);
  }

  public NotificationOthersBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Three slots: the root plus the two mapped ids. A map index of 3 or more needs this count
    // raised.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
  }

  private NotificationOthersBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] views) {
    super(bindingComponent, root, (RecyclerView) views[2], (TextView) views[1]);
    ((ConstraintLayout) views[0]).setTag(null);
    // The layout tags were already read by mapBindings in the public constructor. Storing the
    // binding under the dataBinding key lets it be found from the root view.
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
      // Replaces the -1 set at construction. The flag stays set until executeBindings clears it.
      dirtyFlags = 0x2;
    }
    // Called after the flag is set, so the pass it schedules sees pending work.
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Only variable 4 is accepted. Any other id returns false. A value of another class at id 4
    // throws ClassCastException instead of returning false.
    boolean variableSet;
    // Variable 4 holds the screen's view model.
    if (4 == variableId) {
      NotificationOthersViewModel viewModel = (NotificationOthersViewModel) variable;
      variableSet = true;
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void bindViewModel() {}
}
