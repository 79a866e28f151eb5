/*
 * Binds a six-slot layout with an image, a row of dots, a description and two buttons. Only the
 * buttons at slots 4 and 5 are kept, as fields of TwoButtonBaseBinding. The view model is checked
 * by type and then ignored, so binding reduces to setting dirtyFlags in invalidateAll and clearing
 * it in executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jalnefen.suzukiconnect.global.jp.viewmodels.remotepin.AboutRemotePinViewModel;
import suzuki.app.A017.SzkCnnctJp.R;

public final class RemotePinBinding extends TwoButtonBaseBinding {
    public static final SparseIntArray VIEW_IDS;

    public long dirtyFlags = -1L;

    public RemotePinBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Six slots: the root at 0 and the five ids in VIEW_IDS at 1 to 5; there are no includes.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, VIEW_IDS));
    }

    private RemotePinBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] views) {
        // The two buttons passed to super: their order decides which one becomes primary.
        super(bindingComponent, view, (Button) views[4], (Button) views[5]);
        // Views without their own field; cast to check the layout's types.
        AppCompatImageView fingerprintImage = (AppCompatImageView) views[1];
        LinearLayout dotsLayout = (LinearLayout) views[2];
        TextView descriptionText = (TextView) views[3];
        ((ConstraintLayout) views[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(view) return this binding for the root view.
        view.setTag(R.id.dataBinding, this);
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
            // Any nonzero value makes hasPendingBindings report pending work until executeBindings clears it.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object viewModel) {
        // Only variable id 4 is handled; other ids return false, so the caller knows the variable
        // is not in this layout.
        if (4 != i) {
            return false;
        }
        // Only the type is checked; the layout binds nothing from the model.
        AboutRemotePinViewModel remotePinViewModel = (AboutRemotePinViewModel) viewModel;
        return true;
    }

    @Override
    public final void setViewModel() {
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.image_fingerprint, 1);
        VIEW_IDS.put(R.id.llDots, 2);
        VIEW_IDS.put(R.id.text_description, 3);
        // Slot 4 is the first button handed to the superclass, so btnSetUpRemotePin becomes
        // primaryButton and btnSetUplater becomes secondaryButton.
        VIEW_IDS.put(R.id.btnSetUpRemotePin, 4);
        VIEW_IDS.put(R.id.btnSetUplater, 5);
    }
}
