/*
 * Binds the notification settings screen. A static table maps layout view ids to slots,
 * mapBindings fills a 48-slot array from the inflated view tree, and the private constructor
 * passes chosen slots to the base class as typed views. A single dirtyFlags word tracks pending
 * work: invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.notificationsettings.NotificationSettingsViewModel;

public final class NotificationSettingsBinding extends ConstraintFormBaseBinding {
    /**
     * Maps each layout view id to its slot in the array built by mapBindings; slots 2 through 47
     * are listed, while slots 0 and 1 are absent and are filled from layout tags instead.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1 with every bit set, so hasPendingBindings reports true even before
     * invalidateAll runs; 0 means nothing pending.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = viewIdMap;
        // If the layout has no view with a listed id, that slot stays null and the matching
        // constructor cast passes null onward.
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.ig_on_layout, 2);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.constraint_root, 3);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.layoutSettingSection, 4);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.textViewHeaderSettings, 5);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.textViewSubHeaderSettings, 6);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.constraintDoorLockNotificationSetting, 7);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.switchDoorLockSetting, 8);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.ivDoorLock, 9);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.doorLockTitle, 10);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.doorLockSubTitle, 11);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.view, 12);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.constraintLayoutNotificationSetting, 13);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.switchViewHazardSetting, 14);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.ivHazardSettings, 15);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.textViewHazardSettingsTitle, 16);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.textViewHazardSettingsSubTitle, 17);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.textVieSubHeaderSettings, 18);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.view1, 19);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.constraintSettingsParent, 20);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.igOnSwitch, 21);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.ivIgOn, 22);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.igOnTitle, 23);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.layoutInfo, 24);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.ivAboutGeoFence, 25);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.igOndetails, 26);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.tvPermissionNotSet, 27);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.divider2, 28);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.constraintLayoutSecurityAlarm, 29);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.switchSecurityAlarm, 30);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.ivSecurityAlarm, 31);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.doorLockTit, 32);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.doorLockSubTit, 33);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.textRecallSubHeader, 34);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.constraintLayoutRecallNotification, 35);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.ivRecallNotification, 36);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.switchRecallAlarm, 37);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.recallNotification, 38);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.recallNotificationDescription, 39);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.tvPermissionNotSetRecall, 40);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.divider3, 41);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.constraintLayoutMaintenanceInspection, 42);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.switchMaintenanceInspection, 43);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.ivperiodicInspection, 44);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.periodicInspection, 45);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.periodicInspectionDesc, 46);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.tvPermissionNotSetPeriodicInspection, 47);
    }

    public NotificationSettingsBinding(DataBindingComponent dataBindingComponent, View view) {
        // 48 is the slot count, one more than the highest mapped index, 47; it must stay above
        // every index the map or layout tags use.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 48, null, viewIdMap));
    }

    private NotificationSettingsBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots are passed in the base constructor's order, not index order: the first view
        // argument is slot 7 (constraintDoorLockNotificationSetting) and the second is slot 1.
        // Each cast must match the view class in the layout, or construction throws
        // ClassCastException.
        super(dataBindingComponent, view, (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[42], (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[35],
                (ConstraintLayout) bindings[29], (View) bindings[2], (SwitchCompat) bindings[21],
                (TextView) bindings[26], (ConstraintLayout) bindings[24], (SwitchCompat) bindings[8],
                (SwitchCompat) bindings[43], (SwitchCompat) bindings[37], (SwitchCompat) bindings[30],
                (SwitchCompat) bindings[14], (TextView) bindings[5], (TextView) bindings[27],
                (TextView) bindings[47], (TextView) bindings[40]);
        // Clears the tags that mapBindings read to place the panel and the root, leaving both
        // views untagged.
        this.panelTwo.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under the dataBinding key, which is how
        // DataBindingUtil.getBinding finds it later.
        view.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        // Marks everything dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    // Only variable id 4 (the view model) is accepted.
    @Override
    public final boolean setVariable(int i, Object weakRefViewModel) {
        // Any other id returns false, so the caller knows this binding has no such variable.
        if (4 != i) {
            return false;
        }
        // A value of another type throws ClassCastException here; null passes the cast.
        NotificationSettingsViewModel viewModel = (NotificationSettingsViewModel) weakRefViewModel;
        return true;
    }

    @Override
    public final void bindViewModel() {
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock the writers take, so the 64-bit value is never seen
            // half-written.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing to 0 makes hasPendingBindings false until the next invalidateAll; for
            // example, 2 becomes 0 after one pass.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than OR-ing in bits, replacing whatever was pending; any nonzero
            // value counts as pending.
            this.dirtyFlags = 2;
        }
        // Called outside the lock; it asks the framework to run executeBindings on a later frame.
        requestRebind();
    }
}
