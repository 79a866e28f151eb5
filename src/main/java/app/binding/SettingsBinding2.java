/*
 * Wires a long settings layout into a binding whose VehicleDetailsBinding2 superclass receives
 * nineteen of its views: eleven ConstraintLayouts, six TextViews, a ScrollView and a LinearLayout.
 * The public constructor has ViewDataBinding.mapBindings fill a 54-slot array from viewIds. The
 * private constructor reads every slot exactly once: nineteen go to the superclass and thirty-five
 * are only cast. It then clears scrollView's tag, tags the root with this binding and calls
 * invalidateAll. dirtyFlags, under the instance lock, is set by invalidateAll, tested by
 * hasPendingBindings and cleared by executeBindings. setVariable accepts a MenuViewModel under id
 * 4.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.MenuViewModel;

import suzuki.app.A017.SzkCnnctJp.R;

public final class SettingsBinding2 extends VehicleDetailsBinding2 {

    /**
     * Assigns slots 1 to 53 in put order, one per view id; slot 0, the ScrollView passed to the
     * superclass, has no entry. Renumbering an entry means changing the matching cast in the
     * private constructor.
     */
    public static final SparseIntArray viewIds;
    /**
     * Starts at -1, a nonzero value, so the binding counts as pending from construction.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.layoutSettingSectio, 1);
        viewIds.put(R.id.endDemoModeConstraintLayout, 2);
        viewIds.put(R.id.endDemoModeTextView, 3);
        viewIds.put(R.id.textViewHeaderSettin, 4);
        viewIds.put(R.id.profileConstraintLayout, 5);
        viewIds.put(R.id.imageViewAccountSetti, 6);
        viewIds.put(R.id.textViewHazardSettingsTitl, 7);
        viewIds.put(R.id.textViewHazardSettingsSubTitl, 8);
        viewIds.put(R.id.vehicleConstraintLayout, 9);
        viewIds.put(R.id.imageViewVehicleSettings, 10);
        viewIds.put(R.id.textViewVehicleSettingsTitle, 11);
        viewIds.put(R.id.textViewVehicleSettingsSubTitle, 12);
        viewIds.put(R.id.preferDealerConstraintLayout, 13);
        viewIds.put(R.id.imageViewPreferDealer, 14);
        viewIds.put(R.id.tvPreferDealerTitle, 15);
        viewIds.put(R.id.tVPreferDealerSubTitl, 16);
        viewIds.put(R.id.VehicleSettingSection, 17);
        viewIds.put(R.id.vehicleSettingHeaderSection, 18);
        viewIds.put(R.id.tvVehicleHeaderSettings, 19);
        viewIds.put(R.id.constraintLayoutVehicleInformation, 20);
        viewIds.put(R.id.imageViewVehicleInformation, 21);
        viewIds.put(R.id.textViewDriverAuthentication, 22);
        viewIds.put(R.id.tvLastUpdate, 23);
        viewIds.put(R.id.constraintLayoutseondarySetting, 24);
        viewIds.put(R.id.secondarySettingNextImg, 25);
        viewIds.put(R.id.tvSecondarySettingsTitle, 26);
        viewIds.put(R.id.tvSeondarySettingsSubTitle, 27);
        viewIds.put(R.id.layoutSettingSection, 28);
        viewIds.put(R.id.textViewHeaderSettings, 29);
        viewIds.put(R.id.constraintLayoutNotificationSetting, 30);
        viewIds.put(R.id.imageViewAccountSetting, 31);
        viewIds.put(R.id.textViewHazardSettingsTitle, 32);
        viewIds.put(R.id.textViewHazardSettingsSubTitle, 33);
        viewIds.put(R.id.constraintLayoutAppearanceSetting, 34);
        viewIds.put(R.id.imageViewAppearanceSetting, 35);
        viewIds.put(R.id.textViewAppearanceSettingTitle, 36);
        viewIds.put(R.id.textViewAppearanceSettingSubTitle, 37);
        viewIds.put(R.id.constraintLayoutResetPin, 38);
        viewIds.put(R.id.imageViewAccountSetting2, 39);
        viewIds.put(R.id.textViewRemotePinTitle, 40);
        viewIds.put(R.id.textViewRemotePinSubTitle, 41);
        viewIds.put(R.id.layoutSettingectio, 42);
        viewIds.put(R.id.textVieweaderSettin, 43);
        viewIds.put(R.id.faqConstraintLayout, 44);
        viewIds.put(R.id.imageViewccountSetti, 45);
        viewIds.put(R.id.textViewHazarSettingsTitl, 46);
        viewIds.put(R.id.textViewHazarSettingsSubTitl, 47);
        viewIds.put(R.id.termsConstraintLayout, 48);
        viewIds.put(R.id.imageViewccountSetti2, 49);
        viewIds.put(R.id.textViewHazarSettingsTitl2, 50);
        viewIds.put(R.id.textViewHazarSettingsSubTitl2, 51);
        viewIds.put(R.id.logout, 52);
        viewIds.put(R.id.textViewAppVersion, 53);
    }

    public SettingsBinding2(DataBindingComponent bindingComponent, View root) {
        // The count 54 is the largest slot, 53, plus one; adding a view id means raising this
        // count and reading the new slot below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 54, null, viewIds));
    }

    private SettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The nineteen arguments follow the superclass parameter order, not slot order, so each
        // cast type must match both the layout's view and that parameter; for example slot 34
        // comes first and slot 0, the ScrollView, is twelfth.
        super(bindingComponent, root, (ConstraintLayout) bindings[34], (ConstraintLayout) bindings[30], (ConstraintLayout) bindings[38], (ConstraintLayout) bindings[20], (ConstraintLayout) bindings[24], (ConstraintLayout) bindings[2], (TextView) bindings[3], (ConstraintLayout) bindings[44], (TextView) bindings[52], (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[5], (ScrollView) bindings[0], (TextView) bindings[16], (ConstraintLayout) bindings[48], (TextView) bindings[53], (TextView) bindings[23], (TextView) bindings[27], (ConstraintLayout) bindings[9], (LinearLayout) bindings[18]);
        // The remaining mapped views are only type-checked.
        RelativeLayout vehicleSettingSection = (RelativeLayout) bindings[17];
        // With the line above, these casts cover the thirty-five slots the superclass call skips;
        // a view of another type in the layout throws ClassCastException when the binding is
        // built.
        ImageView profileIcon = (ImageView) bindings[6];
        ImageView notificationIcon = (ImageView) bindings[31];
        ImageView resetPinIcon = (ImageView) bindings[39];
        ImageView appearanceIcon = (ImageView) bindings[35];
        ImageView preferDealerIcon = (ImageView) bindings[14];
        ImageView vehicleInformationIcon = (ImageView) bindings[21];
        ImageView vehicleSettingsIcon = (ImageView) bindings[10];
        ImageView faqIcon = (ImageView) bindings[45];
        ImageView termsIcon = (ImageView) bindings[49];
        ConstraintLayout accountSection = (ConstraintLayout) bindings[1];
        RelativeLayout settingSection = (RelativeLayout) bindings[28];
        ConstraintLayout supportSection = (ConstraintLayout) bindings[42];
        ImageView secondarySettingIcon = (ImageView) bindings[25];
        TextView appearanceSubtitle = (TextView) bindings[37];
        TextView appearanceTitle = (TextView) bindings[36];
        TextView vehicleInformationTitle = (TextView) bindings[22];
        TextView faqSubtitle = (TextView) bindings[47];
        TextView termsSubtitle = (TextView) bindings[51];
        TextView faqTitle = (TextView) bindings[46];
        TextView termsTitle = (TextView) bindings[50];
        TextView profileSubtitle = (TextView) bindings[8];
        TextView notificationSubtitle = (TextView) bindings[33];
        TextView profileTitle = (TextView) bindings[7];
        TextView notificationTitle = (TextView) bindings[32];
        TextView accountHeader = (TextView) bindings[4];
        TextView settingHeader = (TextView) bindings[29];
        TextView resetPinSubtitle = (TextView) bindings[41];
        TextView resetPinTitle = (TextView) bindings[40];
        TextView vehicleSettingsSubtitle = (TextView) bindings[12];
        TextView vehicleSettingsTitle = (TextView) bindings[11];
        TextView supportHeader = (TextView) bindings[43];
        TextView preferDealerTitle = (TextView) bindings[15];
        TextView secondarySettingTitle = (TextView) bindings[26];
        TextView vehicleHeader = (TextView) bindings[19];
        scrollView.setTag(null);
        // Registers this instance so DataBindingUtil.getBinding(root) can find it.
        root.setTag(R.id.dataBinding, this);
        // Called last so dirtyFlags is set and a rebind requested only once all fields are
        // assigned.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only resets the flags, with no view value written, so hasPendingBindings returns
            // false until the next invalidateAll.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that invalidateAll and executeBindings use, so it sees
            // their latest write; -1 and 2 both count as pending.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Set before requestRebind so hasPendingBindings already reports true while the rebind
            // is queued.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Only id 4 is handled; the value is cast to MenuViewModel, throwing for another type, and
        // any other id returns false, ViewDataBinding's sign that this layout lacks the variable.
        if (4 == variableId) {
            MenuViewModel variable = (MenuViewModel) value;
            return true;
        }
        return false;
    }

    @Override
    public final void bindVariables() {}
}
