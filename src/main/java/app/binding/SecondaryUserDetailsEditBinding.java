/*
 * Binds a user-details layout with permission switches. Its 43 id-mapped views plus the root fill
 * a 44-slot array. Fifteen slots become SecondaryUserDetailsBindingBase fields and the other 28
 * are only cast. Construction tags the root with this binding and calls invalidateAll.
 * hasPendingBindings therefore stays true until executeBindings clears dirtyFlags. setVariable
 * recognises only variable id 4, which it casts to SecondaryUserDetailsEditViewModel and does not
 * keep. bindViewModel is empty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.SecondaryUserDetailsEditViewModel;

public final class SecondaryUserDetailsEditBinding extends SecondaryUserDetailsBindingBase {
  /**
   * Filled once in the static block, before any instance is built. Each id maps to the array index
   * that the constructors read.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * Starts as -1L, with all bits set, so a new binding reports pending bindings. invalidateAll
   * replaces the value with 0x2 and executeBindings with 0.
   */
  public long dirtyFlags = -1L;

  static {
    // Indices run from 1 to 43 without gaps. Changing an index here means updating the matching
    // views[n] cast in the private constructor.
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.scrollViewSecondaryUserInvite, 1);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.permission, 2);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.layout_top_view, 3);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.nameViewContainer, 4);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.nameTv, 5);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.nameValueTv, 6);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.nameViewContainerDivider, 7);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.emailViewContainer, 8);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.emailTv, 9);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.emailValueTv, 10);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.emailViewContainerDivider, 11);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.statusViewContainer, 12);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.statusTv, 13);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.statusValueTv, 14);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.pendingTime, 15);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.statusViewContainerDivider, 16);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.description_layout, 17);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.function_granted_description, 18);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.iv_about_permissions, 19);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.function_sec_user_access, 20);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.layout_bottom, 21);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.allow_all, 22);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.switchAllFunctionsAllowed, 23);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.horizontal_line, 24);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.remote_control_txt, 25);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.remote_air_contioner_tittle, 26);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.switch_remote_air_conditioner, 27);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.door_lock_tittle, 28);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.switch_door_lock, 29);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.hazard_light_tittle, 30);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.switch_hazard_light, 31);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.parked_car_locator_tittle, 32);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.switch_parked_car_locator, 33);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.driving_history_tittle, 34);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.switch_driving_history, 35);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.engine_on_tittle, 36);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.switch_engine_on, 37);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.maintenance_inspection_tittle, 38);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.switch_maintenance_inspection, 39);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.resentInvitationEmailCV, 40);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.resentInvitationEmailBtn, 41);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.removeThisWatchCV, 42);
    viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.cancelEditBtn, 43);
  }

  public SecondaryUserDetailsEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 44 is the 43 mapped ids plus index 0 for the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 44, null, viewIdMap));
  }

  private SecondaryUserDetailsEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] views) {
    // Arguments follow the base constructor's parameter order, not the order of the map. For
    // example, the first argument is views[43], the cancelEditBtn view. The tenth is views[35],
    // from switch_driving_history, which the base stores as aldeNexSwitch. A view whose class does
    // not match its cast throws ClassCastException here.
    super(bindingComponent, root, (Button) views[43], (TextView) views[10], (ImageView) views[19],
        (TextView) views[6], (TextView) views[26], (Button) views[41], (TextView) views[14],
        (SwitchCompat) views[23], (SwitchCompat) views[29], (SwitchCompat) views[35],
        (SwitchCompat) views[37], (SwitchCompat) views[31], (SwitchCompat) views[39],
        (SwitchCompat) views[33], (SwitchCompat) views[27]);
    // Type-checked only; these views are not kept.
    TextView allowAllText = (TextView) views[22];
    // Each cast below checks only the view's type, and the result is discarded.
    ConstraintLayout descriptionLayout = (ConstraintLayout) views[17];
    TextView doorLockTitle = (TextView) views[28];
    TextView aldeNexTitle = (TextView) views[34];
    TextView emailLabel = (TextView) views[9];
    ConstraintLayout emailContainer = (ConstraintLayout) views[8];
    View emailDivider = (View) views[11];
    TextView engineOnTitle = (TextView) views[36];
    TextView grantedDescription = (TextView) views[18];
    TextView accessDescription = (TextView) views[20];
    TextView hazardLightTitle = (TextView) views[30];
    View horizontalLine = (View) views[24];
    ConstraintLayout bottomLayout = (ConstraintLayout) views[21];
    ConstraintLayout topLayout = (ConstraintLayout) views[3];
    TextView maintenanceTitle = (TextView) views[38];
    TextView nameLabel = (TextView) views[5];
    ConstraintLayout nameContainer = (ConstraintLayout) views[4];
    View nameDivider = (View) views[7];
    TextView parkedCarLocatorTitle = (TextView) views[32];
    TextView pendingTime = (TextView) views[15];
    ConstraintLayout permissionLayout = (ConstraintLayout) views[2];
    TextView remoteControlText = (TextView) views[25];
    CardView removeCard = (CardView) views[42];
    CardView resendInvitationCard = (CardView) views[40];
    NestedScrollView scrollView = (NestedScrollView) views[1];
    TextView statusLabel = (TextView) views[13];
    ConstraintLayout statusContainer = (ConstraintLayout) views[12];
    View statusDivider = (View) views[16];
    ((ConstraintLayout) views[0]).setTag(null);
    // Registers this instance on the root under the dataBinding tag key, so
    // DataBindingUtil.getBinding can find it.
    root.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
    // Called after all casts and the super call, so the rebind it requests sees a complete
    // binding.
    invalidateAll();
  }

  /**
   * Clears the dirty flags; this layout has no binding expressions to evaluate.
   */
  @Override
  public final void executeBindings() {
    synchronized(this) {
      // With no expressions to evaluate, clearing the flags is all a rebind does.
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
      // 0x2 is nonzero, which is all hasPendingBindings tests; no code here checks individual
      // bits.
      dirtyFlags = 0x2;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet;
    // Variable 4 holds the screen's view model.
    if (4 == variableId) {
      // The cast throws ClassCastException for a value of another type. A null value passes the
      // cast, and the result is dropped.
      SecondaryUserDetailsEditViewModel viewModel = (SecondaryUserDetailsEditViewModel) variable;
      variableSet = true;
    } else {
      // Reports any other id as not belonging to this layout.
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Empty; the base declares the method abstract, so this class must define it.
   */
  @Override
  public final void bindViewModel() {}
}
