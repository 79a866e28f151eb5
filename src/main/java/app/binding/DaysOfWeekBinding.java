/*
 * Binds a layout of seven day cards, each holding one button, under a HorizontalScrollView root,
 * and exposes none of these views as fields. The public constructor gathers the views into a
 * 16-slot array. The private constructor type-checks each slot, tags the root with this binding
 * and calls invalidateAll. The only binding state is dirtyFlags: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;


public final class DaysOfWeekBinding extends SimpleBindingBase {
  /**
   * Maps each view id to its slot in the array from mapBindings. Slot 0 is left for the root.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * Starts with every bit set (-1L), so hasPendingBindings returns true from construction until
   * executeBindings has run once.
   */
  public long dirtyFlags = -1L;

  static {
    // Slots pair up by day: each card has an even index and its button the odd index after it. For
    // example, Monday uses card 2 and button 3, and Sunday uses 14 and 15.
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.layoutDays_main, 1);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.mondayCard, 2);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.btnMonday, 3);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.tuesdayCard, 4);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.btnTuesday, 5);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.wednesdayCard, 6);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.btnWednesday, 7);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.thursdayCard, 8);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.btnThursday, 9);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.fridayCard, 10);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.btnFriday, 11);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.saturdayCard, 12);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.btnSaturday, 13);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.sundayCard, 14);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.btnSunday, 15);
  }

  public DaysOfWeekBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The array size of 16 is the 15 mapped ids plus slot 0 for the root. If a slot were added to
    // viewIdMap, this count would have to grow with it.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewIdMap));
  }

  private DaysOfWeekBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] views) {
    super(bindingComponent, root);
    // Type-checked only; these views are not kept.
    Button fridayButton = (Button) views[11];
    Button mondayButton = (Button) views[3];
    Button saturdayButton = (Button) views[13];
    Button sundayButton = (Button) views[15];
    Button thursdayButton = (Button) views[9];
    Button tuesdayButton = (Button) views[5];
    Button wednesdayButton = (Button) views[7];
    CardView fridayCard = (CardView) views[10];
    ConstraintLayout daysLayout = (ConstraintLayout) views[1];
    CardView mondayCard = (CardView) views[2];
    CardView saturdayCard = (CardView) views[12];
    CardView sundayCard = (CardView) views[14];
    CardView thursdayCard = (CardView) views[8];
    CardView tuesdayCard = (CardView) views[4];
    CardView wednesdayCard = (CardView) views[6];
    ((HorizontalScrollView) views[0]).setTag(null);
    // Lets DataBindingUtil.getBinding(root) return this instance for the root view.
    root.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
    // Runs last, after every cast has succeeded, so a rebind is requested only for a fully built
    // binding.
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
      // Any nonzero value makes hasPendingBindings return true; this layout uses only bit 0x1.
      dirtyFlags = 0x1;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Accepts every variable id and reports it as set, but neither reads nor stores the value.
    return true;
  }

}
