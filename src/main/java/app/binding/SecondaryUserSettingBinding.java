/*
 * Concrete binding for the secondary-user setting screen. A static id table drives mapBindings to
 * fill a ten-slot array, the private constructor hands seven of those slots to the base class, and
 * a dirtyFlags word records pending work between invalidateAll and executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.SecondUsrSettingViewModel;

public final class SecondaryUserSettingBinding extends SecondaryUserBaseBinding {
    /**
     * Maps view ids to slots 1 through 9; slot 0, the root ScrollView, is not listed and is placed
     * through its layout tag.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = viewIdMap;
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.secondaryUserListContainer, 1);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.secondUser_recycleView, 2);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.noRegisterUserTv, 3);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.addSecondaryUserBtnContainer, 4);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.addSecondaryUserBtnCV, 5);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.constraintLayout, 6);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.addSecondaryUserBtn, 7);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.xmoreCanbeAddedTv, 8);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.editDescTv, 9);
    }

    public SecondaryUserSettingBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, null, viewIdMap));
    }

    private SecondaryUserSettingBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot order follows the base constructor: slot 7 (addSecondaryUserBtn) comes first and
        // slot 8 last. A view type mismatch throws ClassCastException.
        super(dataBindingComponent, view, (Button) bindings[7], (CardView) bindings[5],
                (ConstraintLayout) bindings[4], (TextView) bindings[9], (TextView) bindings[3],
                (RecyclerView) bindings[2], (TextView) bindings[8]);
        ((ScrollView) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding recover this binding from the root view.
        view.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        invalidateAll();
    }

    // Only variable id 4 (the view model) is accepted.
    @Override
    public final boolean setVariable(int i, Object weakRefViewModel) {
        if (4 != i) {
            return false;
        }
        // A value that is not a SecondUsrSettingViewModel fails this cast with ClassCastException;
        // null passes.
        SecondUsrSettingViewModel viewModel = (SecondUsrSettingViewModel) weakRefViewModel;
        return true;
    }

    @Override
    public final void bindViewModel() {
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means pending, so both the initial -1 and the 2 set by invalidateAll count.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // Runs after the lock is released, so the lock is not held while the rebind is scheduled.
        requestRebind();
    }
}
