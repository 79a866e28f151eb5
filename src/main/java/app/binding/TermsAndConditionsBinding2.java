package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jalnefen.suzukiconnect.global.jp.viewmodels.termsandcondition.TermsAndConditionsViewModel;
import suzuki.app.A017.SzkCnnctJp.R;

/**
 * Binding with six view slots: slot 0 is the root layout and slots 1 to 5 come from VIEW_IDS.
 */
public final class TermsAndConditionsBinding2 extends WebContentBinding {
    public static final SparseIntArray VIEW_IDS;

    /**
     * Starts with every bit set, so hasPendingBindings reports pending work until executeBindings first clears it.
     */
    public long dirtyFlags = -1L;

    public TermsAndConditionsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // The count 6 must stay one above the highest slot in VIEW_IDS.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, VIEW_IDS));
    }

    private TermsAndConditionsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, (CardView) views[4], (Button) views[5], (CheckBox) views[3], (ScrollView) views[1], (WebView) views[2]);
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Called last, so the fields and tags are in place before invalidateAll sets the flags and calls requestRebind.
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
            // Replaces the flags rather than adding a bit; any nonzero value makes hasPendingBindings return true.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object viewModel) {
        // Only variable id 4 is accepted; a model of another type under that id throws
        // ClassCastException.
        if (4 != i) {
            return false;
        }
        // Only the type is checked; the layout binds nothing from the model.
        TermsAndConditionsViewModel termsViewModel = (TermsAndConditionsViewModel) viewModel;
        return true;
    }

    @Override
    public final void setViewModel() {
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.scrollView, 1);
        VIEW_IDS.put(R.id.webView, 2);
        VIEW_IDS.put(R.id.cbAgree, 3);
        VIEW_IDS.put(R.id.agree_cv, 4);
        VIEW_IDS.put(R.id.btnAgree, 5);
    }
}
