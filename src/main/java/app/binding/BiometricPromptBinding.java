/*
 * Binds the biometric prompt layout. Five view ids map to slots 1 to 5 of a 6-slot array. The two
 * buttons go to the AldeNexBaseBinding superclass, while the image, the text and the card are only
 * type-checked. dirtyFlags is set by invalidateAll, reported by hasPendingBindings and cleared by
 * executeBindings. setVariable accepts only id 4, cast to BiometricViewModel.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnefen.suzukiconnect.global.jp.viewmodels.remotepin.BiometricViewModel;


public final class BiometricPromptBinding extends AldeNexBaseBinding {
    public static final SparseIntArray VIEW_INDICES;
    public long dirtyFlags;

    static {
        VIEW_INDICES = new SparseIntArray();
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.text_description, 1);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.image_fingerprint, 2);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.usebiometric_cv, 3);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.btnUseBiometrics, 4);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.btnDonotUseBiometrics, 5);
    }

    public BiometricPromptBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the root slot plus the five mapped ids; a view that is not found leaves its slot
        // null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_INDICES));
    }

    private BiometricPromptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 (btnDonotUseBiometrics) is passed before slot 4 (btnUseBiometrics), which matches
        // the superclass parameter order rather than the index order.
        super(bindingComponent, root, (Button) bindings[5], (Button) bindings[4]);
        // Views without a field are still cast to check the layout.
        AppCompatImageView imageFingerprint = (AppCompatImageView) bindings[2];
        TextView textDescription = (TextView) bindings[1];
        CardView useBiometricCard = (CardView) bindings[3];
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        // Leaves dirtyFlags at 2 and requests a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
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
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object var) {
        // Variable id 4 holds the view model.
        switch (localFieldId) {
            case 4 :
                // A value of another type throws ClassCastException; null passes the cast.
                BiometricViewModel biometricViewModel = (BiometricViewModel) var;
                return true;
            default :
                return false;
        }
    }

    /**
     * Empty override of the superclass method, so calling it changes nothing here.
     */
    @Override
    public final void applyBindings() {
    }


}
