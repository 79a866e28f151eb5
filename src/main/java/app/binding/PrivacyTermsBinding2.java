/*
 * Binds a thirteen-slot layout holding three container sections, each with an arrow image, a title
 * and a subtitle. The containers at slots 1, 5 and 9 and the title at slot 11 go to
 * PrivacyTermsBaseBinding; the other views are only cast. invalidateAll sets dirtyFlags to a
 * nonzero value and requests a rebind, and executeBindings resets it to zero without touching any
 * view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.termsconditions.PrivacyTermsViewModel;
import suzuki.app.A017.SzkCnnctJp.R;

public final class PrivacyTermsBinding2 extends PrivacyTermsBaseBinding {
    public static final SparseIntArray VIEW_IDS;

    public long dirtyFlags = -1L;

    public PrivacyTermsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Thirteen slots: the root at 0 and the twelve ids in VIEW_IDS at 1 to 12.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, null, VIEW_IDS));
    }

    private PrivacyTermsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] views) {
        // The fourth argument, slot 11, is the view VIEW_IDS maps from termsTitle, so titleView
        // refers to that text.
        super(bindingComponent, view, (ConstraintLayout) views[1], (ConstraintLayout) views[5], (ConstraintLayout) views[9], (TextView) views[11]);
        // Slot 1 is read twice, once for the superclass and once into this local, so both refer to
        // the same view.
        ConstraintLayout copyrightContainer = (ConstraintLayout) views[1];
        // Views without their own field; cast to check the layout's types.
        TextView copyrightSubTitle = (TextView) views[4];
        TextView copyrightTitle = (TextView) views[3];
        ImageView copyrightArrow = (ImageView) views[2];
        ImageView privacyArrow = (ImageView) views[6];
        ImageView termsArrow = (ImageView) views[10];
        ConstraintLayout privacyContainer = (ConstraintLayout) views[5];
        TextView privacySubTitle = (TextView) views[8];
        TextView privacyTitle = (TextView) views[7];
        ConstraintLayout termsContainer = (ConstraintLayout) views[9];
        TextView termsSubTitle = (TextView) views[12];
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
        // Variable id 4 is the only one handled; any other id returns false.
        if (4 != i) {
            return false;
        }
        // Only the type is checked; the layout binds nothing from the model.
        PrivacyTermsViewModel privacyViewModel = (PrivacyTermsViewModel) viewModel;
        return true;
    }

    @Override
    public final void setViewModel() {
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.copyrightContainer, 1);
        // Each of the three arrow ids gets its own slot, 2, 6 and 10, and the constructor casts
        // those slots to ImageView.
        VIEW_IDS.put(R.id.nextArrowBtn, 2);
        VIEW_IDS.put(R.id.copyrightTitle, 3);
        VIEW_IDS.put(R.id.copyrightSubTitle, 4);
        VIEW_IDS.put(R.id.privacyContainer, 5);
        VIEW_IDS.put(R.id.nextArrowBtn1, 6);
        VIEW_IDS.put(R.id.privacyTitle, 7);
        VIEW_IDS.put(R.id.privacySubTitle, 8);
        VIEW_IDS.put(R.id.termsContainer, 9);
        VIEW_IDS.put(R.id.nextArrowBtn2, 10);
        VIEW_IDS.put(R.id.termsTitle, 11);
        VIEW_IDS.put(R.id.termsSubTitle, 12);
    }
}
