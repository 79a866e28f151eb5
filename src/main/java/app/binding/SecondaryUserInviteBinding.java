/*
 * Connects the secondary-user invitation form to its views. A static table maps 49 view ids to
 * slots 1 to 49, and the public constructor has mapBindings fill a 50-slot array from the root.
 * The private constructor passes 30 of those slots to SettingsFormBaseBinding and casts the other
 * 19 only to check their types, so each slot is used exactly once. The binding then registers
 * itself on the root and calls invalidateAll, whose dirty bit stays set until executeBindings
 * clears it. setVariable accepts the view model id but changes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.SecondaryUsrInviteViewModel;

public final class SecondaryUserInviteBinding extends SettingsFormBaseBinding {
  /**
   * Maps each layout view id to its slot in the array that mapBindings returns. Slot 0 is not in
   * the table, and the code reads it as the root ConstraintLayout. An id missing from the layout
   * leaves its slot null, and a cast lets null through.
   */
  public static final SparseIntArray idToIndex = new SparseIntArray();

  /**
   * Starts at -1L with all bits set, so hasPendingBindings is true from construction.
   * invalidateAll then sets it to 0x2, and executeBindings sets it to 0.
   */
  public long dirtyFlags = -1L;

  static {
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.scrollViewSecondaryUserInvite, 1);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.mainContainer, 2);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.screen_description_parent, 3);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.screen_description, 4);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.addContactContainer, 5);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.addIcon, 6);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.userInputMainContainer, 7);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.userName_input, 8);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.userName_et, 9);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.nameErrorTv, 10);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.userEmail_input, 11);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.userEmail_et, 12);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.emailErrorTv, 13);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.inviteSuccessContainer, 14);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.success_firstDesc1, 15);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.success_firstDesc2, 16);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.description_layout, 17);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.function_granted_description, 18);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.iv_about_permissions, 19);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.function_sec_user_access, 20);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.permission, 21);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.allow_all, 22);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.switchAllFunctionsAllowed, 23);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.horizontal_line, 24);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.remote_control_txt, 25);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.remote_air_contioner_tittle, 26);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.switch_remote_air_conditioner, 27);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.door_lock_tittle, 28);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.switch_door_lock, 29);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.hazard_light_tittle, 30);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.switch_hazard_light, 31);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.parked_car_locator_tittle, 32);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.switch_parked_car_locator, 33);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.driving_history_tittle, 34);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.switch_driving_history, 35);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.engine_on_tittle, 36);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.switch_engine_on, 37);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.maintenance_inspection_tittle, 38);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.switch_maintenance_inspection, 39);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.invite_btn_container, 40);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.sendInvite_cv, 41);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.sendInvitationBtn, 42);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.guideStart, 43);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.guideEnd, 44);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.guideStart_ext, 45);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.guideEnd_ext, 46);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.complete_btn_container, 47);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.complete_cv_two, 48);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.completeBtn, 49);
  }

  public SecondaryUserInviteBinding(androidx.databinding.DataBindingComponent component, View root) {
    // 50 is the array length: slot 0 plus the 49 table slots. A table index at or above this count
    // would fall outside the array, so adding a view needs a new entry, a larger count and a
    // matching cast.
    this(component, root, ViewDataBinding.mapBindings(component, root, 50, null, SecondaryUserInviteBinding.idToIndex));
  }

  // Receives the views mapped once by the public constructor.
  private SecondaryUserInviteBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order: slot 5 comes first
    // and slot 49 second. Swapping two views of the same type would compile and wire the wrong
    // views. A view of the wrong type fails here with ClassCastException.
    super(component, root, (LinearLayout) bindings[5], (Button) bindings[49], (ConstraintLayout) bindings[47], (ConstraintLayout) bindings[17], (TextView) bindings[13], (ConstraintLayout) bindings[40], (ConstraintLayout) bindings[14], (ImageView) bindings[19], (ConstraintLayout) bindings[2], (TextView) bindings[10], (ConstraintLayout) bindings[21], (TextView) bindings[26], (TextView) bindings[4], (ConstraintLayout) bindings[3], (Button) bindings[42], (CardView) bindings[41], (TextView) bindings[15], (SwitchCompat) bindings[23], (SwitchCompat) bindings[29], (SwitchCompat) bindings[35], (SwitchCompat) bindings[37], (SwitchCompat) bindings[31], (SwitchCompat) bindings[39], (SwitchCompat) bindings[33], (SwitchCompat) bindings[27], (TextInputEditText) bindings[12], (TextInputLayout) bindings[11], (ConstraintLayout) bindings[7], (TextInputEditText) bindings[9], (TextInputLayout) bindings[8]);
    // Views without a field in the base binding; the casts still check their types.
    ImageView addIcon = (ImageView) bindings[6];
    TextView allowAllText = (TextView) bindings[22];
    CardView completeCard = (CardView) bindings[48];
    TextView doorLockTitle = (TextView) bindings[28];
    TextView aldeNexTitle = (TextView) bindings[34];
    TextView engineOnTitle = (TextView) bindings[36];
    TextView functionGrantedDescription = (TextView) bindings[18];
    TextView functionSecUserAccess = (TextView) bindings[20];
    Guideline guideEnd = (Guideline) bindings[44];
    Guideline guideEndExt = (Guideline) bindings[46];
    Guideline guideStart = (Guideline) bindings[43];
    Guideline guideStartExt = (Guideline) bindings[45];
    TextView hazardLightTitle = (TextView) bindings[30];
    View horizontalLine = (View) bindings[24];
    TextView maintenanceInspectionTitle = (TextView) bindings[38];
    TextView parkedCarLocatorTitle = (TextView) bindings[32];
    TextView remoteControlText = (TextView) bindings[25];
    NestedScrollView scrollView = (NestedScrollView) bindings[1];
    TextView successSecondDescription = (TextView) bindings[16];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Storing this under the dataBinding tag id lets the library's lookup from the root view
    // return this binding.
    root.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
    // Runs last, after every view is assigned. It marks the binding dirty and schedules
    // executeBindings through requestRebind.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // The write happens under the binding's lock, so it cannot interleave with executeBindings
      // clearing the flag.
      dirtyFlags = 0x2L;
    }
    // Called outside the lock. requestRebind schedules the rebind instead of running it inline,
    // and executeBindings later takes the same lock to clear the flag.
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Compares against 0 rather than a specific bit, so -1L, 0x2 or any other set bit all report
      // pending work.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // No variable drives any view, so executing only resets the flag. The 0x2 from invalidateAll
      // becomes 0, and hasPendingBindings turns false.
      dirtyFlags = 0x0L;
    }
  }

  // Only variable 4, the view model, is accepted.
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean result;
    if (4 == variableId) {
      // A non-null object of another type throws ClassCastException here, while null passes. The
      // local is then dropped, so the view model is not kept and no rebind is requested.
      SecondaryUsrInviteViewModel vm = (SecondaryUsrInviteViewModel) variable;
      result = true;
    } else {
      result = false;
    }
    return result;
  }

  @Override
  public final void bindInviteViewModel() {
  }
}
