/*
 * Binds the password-reset completion screen: six views are mapped by id, the go-to-home button in
 * slot 3 is passed to the superclass, and the card, two guidelines, message text and root layout
 * are cast only to check their types. setVariable accepts id 4 with a
 * ResetPasswordCompleteViewModel; invalidateAll writes 2 into the dirty flags and executeBindings
 * clears them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;


import com.jalnefen.suzukiconnect.global.jp.viewmodels.resetpasswordcomplete.ResetPasswordCompleteViewModel;

public final class ResetPasswordCompleteBinding
        extends ButtonBaseBinding {

    public long dirtyFlags = -1;

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.reset_done_message_tv, 1);
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.go_to_home_cv, 2);
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.go_to_home_btn, 3);
        // Guidelines carry ids too, so they take slots 4 and 5 although they are invisible layout
        // helpers.
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.main_start_guideline, 4);
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.main_end_guideline, 5);
    }

    public ResetPasswordCompleteBinding(@Nullable DataBindingComponent component,
            @NonNull View root) {
        // Six slots: the root at 0 and the mapped ids at 1 to 5.
        this(component, root, mapBindings(component, root, 6, null, viewIdMap));
    }

    private ResetPasswordCompleteBinding(DataBindingComponent component,
            View root, Object[] bindings) {
        // Slot 3 must be a Button, or the cast throws ClassCastException.
        super(component, root, 
                (Button) bindings[3]
        );
        // Checks the types of the views that this binding does not keep.
        CardView goToHomeCard = (CardView) bindings[2];
        Guideline mainEndGuideline = (Guideline) bindings[5];
        Guideline mainStartGuideline = (Guideline) bindings[4];
        TextView resetDoneMessage = (TextView) bindings[1];
        ConstraintLayout cl = (ConstraintLayout) bindings[0];
        cl.setTag(null);
        // Stores this binding on the root so the library can find it from the view.
        root.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 marks a pending rebind; only zero versus nonzero is tested.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int localFieldId, Object viewModel
        ) {
        // Ids other than 4 return false.
        boolean result = false;
        switch (localFieldId) {
        // 4 is the id of the view model variable.
        case 4 :
            // A value of another type throws ClassCastException here; null passes the cast.
            ResetPasswordCompleteViewModel model = (ResetPasswordCompleteViewModel) viewModel;
            result = true;
            break;
        }
        return result;
    }

    /**
     * Overrides the superclass hook with no body.
     */
    @Override
    public final void bindViewModel() {
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears the flags, so hasPendingBindings returns false until the next invalidateAll.
            dirtyFlags = 0;
        }
    }
}
