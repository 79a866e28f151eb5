/*
 * Concrete binding that fills the SecondaryUsrDetailBaseBinding fields from a 33-slot array. The
 * public constructor lets mapBindings collect views by id into slots 1 to 32. The private one
 * passes sixteen of them to the base and casts the other sixteen, plus slot 1 a second time, only
 * to check their types. After clearing slot 1's tag, it registers itself on root and calls
 * invalidateAll, which sets mDirtyFlags and schedules executeBindings. invalidateAll,
 * executeBindings and hasPendingBindings touch mDirtyFlags only inside a lock on this object, and
 * setVariable recognises only id 4.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.SecondaryUsrDetailViewModel;

public final class SecondaryUsrDetailBinding extends SecondaryUsrDetailBaseBinding {

    /**
     * Every slot from 1 to 32 has exactly one id here; slot 0 has none.
     */
    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll narrows it to 2;
     * executeBindings later clears it to 0.
     */
    public long mDirtyFlags = -1;

    static {
        // The nonScrollableUiSection id maps to slot 1, and the field of that name is filled from
        // slot 1.
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.nonScrollableUiSection, 1);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.nameViewContainer, 2);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.nameTv, 3);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.nameValueTv, 4);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.nameViewContainerDivider, 5);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.emailViewContainer, 6);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.emailTv, 7);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.emailValueTv, 8);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.emailViewContainerDivider, 9);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.statusViewContainer, 10);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.statusTv, 11);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.statusValueTv, 12);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.pendingTime, 13);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.statusViewContainerDivider, 14);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.invitationisExpireTv, 15);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.invitation_expired_divider, 16);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.functionsContainer, 17);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.textViewFunctionLabel, 18);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.function_status_tv, 19);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.statusViewContainerDivider_one, 20);
        // This scrollView entry sits at slot 21 and is cast to NestedScrollView below, so a layout
        // that uses another scroll container type fails there.
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.scrollView, 21);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.functionsContainer_two, 22);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.textViewLearnMore_details, 23);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.textViewLearnMore, 24);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.function_info_tv, 25);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.all_functions_list_tv, 26);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.resentInvitationEmailCV, 27);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.resentInvitationEmailBtn, 28);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.removeThisWatchCV, 29);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.removeThisWatchBtn, 30);
        // The two guidelines end the map at slots 31 and 32, which is why 33 is the array size
        // passed to mapBindings.
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.guideStart, 31);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.guideEnd, 32);
    }

    public SecondaryUsrDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 33 is the highest slot, 32, plus one. A view id absent from the layout leaves its slot
        // null, and the casts below let null through; if the nonScrollableUiSection view is
        // absent, the setTag call below throws NullPointerException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, null, viewIdIndices));
    }

    private SecondaryUsrDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots in base-class order: allFunctionsListTv 26, emailValueTv 8, functionInfoTv 25,
        // functionStatusTv 19, invitationExpiredDivider 16, invitationExpiredTv 15,
        // nonScrollableUiSection 1, nameValueTv 4, pendingTimeTv 13, removeWatchButton
        // 30, removeWatchCard 29, resendInvitationButton 28, resendInvitationCard 27,
        // statusValueTv 12, textViewLearnMore 24, textViewLearnMoreDetails 23.
        super(bindingComponent, root, (TextView) bindings[26], (TextView) bindings[8], (TextView) bindings[25], (TextView) bindings[19], (View) bindings[16], (TextView) bindings[15], (ConstraintLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[13], (Button) bindings[30], (CardView) bindings[29], (Button) bindings[28], (CardView) bindings[27], (TextView) bindings[12], (TextView) bindings[24], (TextView) bindings[23]);
        // views without a field are only type-checked
        TextView emailTv = (TextView) bindings[7];
        ConstraintLayout emailViewContainer = (ConstraintLayout) bindings[6];
        View emailViewContainerDivider = (View) bindings[9];
        ConstraintLayout functionsContainer = (ConstraintLayout) bindings[17];
        ConstraintLayout functionsContainerTwo = (ConstraintLayout) bindings[22];
        // The guideline slots are cast to Guideline, so the views with ids guideEnd and guideStart
        // must be ConstraintLayout guidelines.
        Guideline guideEnd = (Guideline) bindings[32];
        Guideline guideStart = (Guideline) bindings[31];
        TextView nameTv = (TextView) bindings[3];
        ConstraintLayout nameViewContainer = (ConstraintLayout) bindings[2];
        View nameViewContainerDivider = (View) bindings[5];
        // The view whose id is nonScrollableUiSection sits in slot 1.
        ConstraintLayout nonScrollableSection = (ConstraintLayout) bindings[1];
        NestedScrollView scrollView = (NestedScrollView) bindings[21];
        TextView statusTv = (TextView) bindings[11];
        ConstraintLayout statusViewContainer = (ConstraintLayout) bindings[10];
        View statusViewContainerDivider = (View) bindings[14];
        // statusViewContainerDivider_one, at slot 20, is accepted as any View.
        View statusViewContainerDividerOne = (View) bindings[20];
        TextView functionLabel = (TextView) bindings[18];
        // The field holds the view from slot 1, so this clears that view's tag.
        this.nonScrollableUiSection.setTag((Object) null);
        // Lets code that holds only root find this binding through the dataBinding id tag.
        root.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        // Sets mDirtyFlags to 2 and requests a rebind, so a first pass runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // There are no binding expressions to evaluate, so the pass only resets the flags to 0
        // under the lock.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true whenever any bit is set, which covers both the initial -1 and the 2
            // written by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flag is written before requestRebind, so hasPendingBindings already reports true
            // while the pass waits.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object data) {
        boolean variableSet = true;
        // Id 4 is the only variable this binding claims. A non-null value that is not a
        // SecondaryUsrDetailViewModel throws ClassCastException, and every other id returns false
        // without touching data.
        if (4 == variableId) {
            SecondaryUsrDetailViewModel viewmodel = (SecondaryUsrDetailViewModel) data;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Empty implementation of the base class's abstract method.
     */
    @Override
    public final void setViewmodel() {}
}
