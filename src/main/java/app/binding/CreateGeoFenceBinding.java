/*
 * Connects the geofence-creation layout to typed view references. The public constructor has the
 * data-binding library collect the layout's views into a 34-slot array, and the private
 * constructor passes 24 of them up to SettingsBinding. Rebind state lives in dirtyFlags under the
 * instance lock: invalidateAll sets it and schedules a rebind, and hasPendingBindings reports it.
 * executeBindings clears it without touching any view, so the screen is driven through the view
 * references kept by the superclass. setVariable recognizes a single variable id, for a
 * CreateGeoFenceViewModel.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalnefen.suzukiconnect.global.jp.ui.customview.GeoFenceButton;
import com.jalnefen.suzukiconnect.global.jp.ui.customview.TimeInputView;
import com.jalnefen.suzukiconnect.global.jp.viewmodels.geofence.creategeofence.CreateGeoFenceViewModel;

import suzuki.app.A017.SzkCnnctJp.R;

public final class CreateGeoFenceBinding extends SettingsBinding {
    /**
     * Maps each view id to its slot in the array built by mapBindings. Slots 0 and 1 are missing
     * because those views are found through their binding tags, and every slot must stay below the
     * count of 34.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.geofenceMapLayout, 2);
        sViewsWithIds.put(R.id.dayTimeLayout, 3);
        sViewsWithIds.put(R.id.layoutSetArea, 4);
        sViewsWithIds.put(R.id.selectArea, 5);
        sViewsWithIds.put(R.id.imageAreaArrow, 6);
        sViewsWithIds.put(R.id.name_input, 7);
        sViewsWithIds.put(R.id.name_et, 8);
        sViewsWithIds.put(R.id.imageError, 9);
        sViewsWithIds.put(R.id.textError, 10);
        sViewsWithIds.put(R.id.dayOfWeekLabel, 11);
        sViewsWithIds.put(R.id.group_area_non_existence, 12);
        sViewsWithIds.put(R.id.areaNonExistenceLabel1, 13);
        sViewsWithIds.put(R.id.areaNonExistenceLabelView, 14);
        sViewsWithIds.put(R.id.areaNonExistenceLabel2, 15);
        sViewsWithIds.put(R.id.areaNonExistenceEt, 16);
        sViewsWithIds.put(R.id.layoutSelectEveryOne, 17);
        sViewsWithIds.put(R.id.selectUserLabel, 18);
        sViewsWithIds.put(R.id.selectEveryone, 19);
        sViewsWithIds.put(R.id.authorView, 20);
        sViewsWithIds.put(R.id.authorName, 21);
        sViewsWithIds.put(R.id.authorAlertSwitch, 22);
        sViewsWithIds.put(R.id.view2, 23);
        sViewsWithIds.put(R.id.secUser1View, 24);
        sViewsWithIds.put(R.id.secUser1Name, 25);
        sViewsWithIds.put(R.id.user1AlertSwitch, 26);
        sViewsWithIds.put(R.id.secUser2View, 27);
        sViewsWithIds.put(R.id.secUser2Name, 28);
        sViewsWithIds.put(R.id.user2AlertSwitch, 29);
        sViewsWithIds.put(R.id.secUser3View, 30);
        sViewsWithIds.put(R.id.secUser3Name, 31);
        sViewsWithIds.put(R.id.user3AlertSwitch, 32);
        sViewsWithIds.put(R.id.btn_set, 33);
    }
    /**
     * Bit set of pending rebind work: 2 is the invalidate-all bit and 0 means nothing is pending.
     * After construction it is read and written only under synchronized(this).
     */
    public long dirtyFlags;

    public CreateGeoFenceBinding(DataBindingComponent bindingComponent, View mRoot) {
        // 34 sizes the array for slots 0 to 33, and null means the layout includes no other bound
        // layouts.
        this(bindingComponent, mRoot, ViewDataBinding.mapBindings(bindingComponent, mRoot, 34, null, sViewsWithIds));
    }

    private CreateGeoFenceBinding(DataBindingComponent bindingComponent, View mRoot, Object[] bindings) {
        // Argument order must follow SettingsBinding's constructor. The casts throw
        // ClassCastException if a layout view has a different type.
        super(bindingComponent, mRoot, (TimeInputView) bindings[16], (SwitchCompat) bindings[22], (TextView) bindings[21], (GeoFenceButton) bindings[33], (View) bindings[3], (View) bindings[2], (Group) bindings[12], (ImageView) bindings[6], (ImageView) bindings[9], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[0], (TextInputEditText) bindings[8], (TextInputLayout) bindings[7], (TextView) bindings[25], (ConstraintLayout) bindings[24], (TextView) bindings[28], (ConstraintLayout) bindings[27], (TextView) bindings[31], (ConstraintLayout) bindings[30], (TextView) bindings[19], (TextView) bindings[10], (SwitchCompat) bindings[26], (SwitchCompat) bindings[29], (SwitchCompat) bindings[32]);
        // Every bit is set until invalidateAll narrows the value to bit 2 below.
        this.dirtyFlags = -1;
        TextView areaNonExistenceLabel1 = (TextView) bindings[13];
        TextView areaNonExistenceLabel2 = (TextView) bindings[15];
        ConstraintLayout areaNonExistenceLabelView = (ConstraintLayout) bindings[14];
        ConstraintLayout authorView = (ConstraintLayout) bindings[20];
        TextView dayOfWeekLabel = (TextView) bindings[11];
        TextView selectArea = (TextView) bindings[5];
        TextView selectUserLabel = (TextView) bindings[18];
        ConstraintLayout layoutSelectEveryOne = (ConstraintLayout) bindings[17];
        View view2 = (View) bindings[23];
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // Lets the data-binding library look up this binding from its root view.
        mRoot.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing is enough, since bit 2 already means everything is
            // stale.
            this.dirtyFlags = 2;
        }

        // Schedules executeBindings for a later frame rather than running it now.
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int localFieldId, Object viewModel) {
        boolean ret = true;
        // Only id 4 is claimed, and returning false for other ids tells the caller the layout has
        // no such variable. A non-null object of another type makes the cast throw.
        if (4 == localFieldId) {
            CreateGeoFenceViewModel createGeoFenceViewModel = (CreateGeoFenceViewModel) viewModel;
        } else {
            ret = false;
        }

        return ret;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Overrides the supertype's hook with no action.
     */
    @Override public final void onBindingsReady() {
    }
}
