/*
 * Binds a PIN entry layout with error, loader and done sections. Eleven ids map to slots 1 to 11,
 * and seven of those views are handed to PinEntryBinding. invalidateAll sets dirtyFlags to 2 and
 * schedules a rebind, executeBindings clears it without touching any view, and hasPendingBindings
 * reports whether it is non-zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnefen.suzukiconnect.global.jp.ui.customview.PinEntryEditText;
import com.jalnefen.suzukiconnect.global.jp.viewmodels.sollarix.SollaRixViewModel;

import suzuki.app.A017.SzkCnnctJp.R;

public final class SollaRixBinding extends PinEntryBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;

    public long dirtyFlags;

    static {
        // mapBindings locates slots 3, 6, 7 and 11 here, but the constructor does not pass them to
        // the superclass.
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.layoutMPin, 1);
        sparseIntArray.put(R.id.textPin, 2);
        sparseIntArray.put(R.id.reset_mPin_input, 3);
        sparseIntArray.put(R.id.reset_mPin_et, 4);
        sparseIntArray.put(R.id.layoutError, 5);
        sparseIntArray.put(R.id.imageError, 6);
        sparseIntArray.put(R.id.textPinError, 7);
        sparseIntArray.put(R.id.loaderContainer, 8);
        sparseIntArray.put(R.id.imageLoaderAnimation, 9);
        sparseIntArray.put(R.id.layoutDone, 10);
        sparseIntArray.put(R.id.textDone, 11);
    }

    public SollaRixBinding(
            DataBindingComponent bindingComponent,
            View view) {
        // 12 is one more than the largest slot, 11.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, VIEWS_WITH_IDS));
    }

    private SollaRixBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The superclass argument order is image, done layout, error layout, PIN layout, loader
        // container, edit text, PIN label, which does not follow slot order.
        super(bindingComponent, view, (ImageView) objArr[9], (ConstraintLayout) objArr[10], (RelativeLayout) objArr[5], (ConstraintLayout) objArr[1], (LinearLayout) objArr[8], (PinEntryEditText) objArr[4], (TextView) objArr[2]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) objArr[0]).setTag((Object) null);
        // Lets DataBindingUtil.getBinding return this object for the root view.
        view.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Example: right after construction the flags are 2 and hasPendingBindings is true;
            // once the scheduled pass runs they are 0.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object weakRefViewModel) {
        // Only id 4 returns true; the value is cast to SollaRixViewModel but not stored.
        if (4 == i) {
            // A value of another type makes this cast throw ClassCastException; any other id
            // returns false.
            SollaRixViewModel sollaRixViewModel = (SollaRixViewModel) weakRefViewModel;
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel() {
    }

}
