/*
 * Binds a three-button layout with a scroll view, a text, an image and two cards into a 9-slot
 * array. Three buttons go to ThreeButtonBinding, and the other five views are only type-checked.
 * dirtyFlags starts at -1 and is set to 2 by invalidateAll, and executeBindings clears it.
 * setVariable accepts only id 4 with a TermsAndConditionsViewModel.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnefen.suzukiconnect.global.jp.viewmodels.termsandcondition.TermsAndConditionsViewModel;


public final class TermsAndConditionsBinding extends ThreeButtonBinding {
    public static final SparseIntArray VIEW_INDICES;
    public long dirtyFlags;

    static {
        // text_description and image_fingerprint also appear in BiometricPromptBinding's table;
        // each table covers only its own layout, so here they take slots 2 and 3.
        VIEW_INDICES = new SparseIntArray();
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.scrollView, 1);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.text_description, 2);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.image_fingerprint, 3);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.lightning_cv, 4);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.btnLighting, 5);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.preferreddealer_cv, 6);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.btnCallPreferredDealer, 7);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.btnConfirmLater, 8);
    }

    public TermsAndConditionsBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the root slot plus the eight mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_INDICES));
    }

    private TermsAndConditionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 (btnCallPreferredDealer), slot 8 (btnConfirmLater) and slot 5 (btnLighting) fill
        // the three superclass fields in that order.
        super(bindingComponent, root, (Button) bindings[7], (Button) bindings[8], (Button) bindings[5]);
        // Views without a field are still cast to check the layout.
        AppCompatImageView imageFingerprint = (AppCompatImageView) bindings[3];
        CardView lightningCard = (CardView) bindings[4];
        CardView preferredDealerCard = (CardView) bindings[6];
        NestedScrollView scrollView = (NestedScrollView) bindings[1];
        TextView textDescription = (TextView) bindings[2];
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setViewModel() {
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }

            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // Called outside the lock, after the flag is set, so the rebind it schedules sees the
        // value 2.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object var) {
        // Variable id 4 holds the view model.
        switch (localFieldId) {
            case 4 :
                // A value of another type throws ClassCastException; null passes and returns true.
                TermsAndConditionsViewModel termsAndConditionsViewModel = (TermsAndConditionsViewModel) var;
                return true;
            default :
                return false;
        }
    }

}
