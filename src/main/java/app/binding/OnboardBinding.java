/*
 * Binds an onboarding screen with a view pager, page dots, skip text and navigation buttons: the
 * constructor maps eight views by id, passes only the component and root to the superclass, casts
 * each child view to check its type, tags the root and marks the binding dirty. setVariable
 * accepts id 4 holding an OnboardViewModel, bindViewModel has no body, and the dirty flags are set
 * to 2 by invalidateAll and cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;


import com.jalnefen.suzukiconnect.global.jp.viewmodels.onboard.OnboardViewModel;

public final class OnboardBinding
        extends ExecutableBaseBinding {

    public long dirtyFlags = -1;

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.sViewPager, 1);
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.txtSkip, 2);
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.activity_main_inference, 3);
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.layoutDots, 4);
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.btnCancel, 5);
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.btnNext, 6);
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.btnStart, 7);
    }

    public OnboardBinding(@Nullable DataBindingComponent component,
            @NonNull View root) {
        // Eight slots: the root at 0 and the seven ids mapped above at 1 to 7.
        this(component, root, mapBindings(component, root, 8, null, viewIdMap));
    }

    private OnboardBinding(DataBindingComponent component,
            View root, Object[] bindings) {
        super(component, root
        );
        // Checks the types of the views that this binding does not keep.
        ConstraintLayout inferenceLayout = (ConstraintLayout) bindings[3];
        // btnCancel and btnNext must be ImageViews in the layout, not Buttons, or these casts
        // throw.
        ImageView cancelButton = (ImageView) bindings[5];
        ImageView nextButton = (ImageView) bindings[6];
        Button startButton = (Button) bindings[7];
        LinearLayout dotsLayout = (LinearLayout) bindings[4];
        ViewPager viewPager = (ViewPager) bindings[1];
        TextView skipText = (TextView) bindings[2];
        // Slot 0 must be a ConstraintLayout.
        ConstraintLayout cl = (ConstraintLayout) bindings[0];
        cl.setTag(null);
        root.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending rebind; 2 is used here.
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
        // Stays false for every id except 4.
        boolean result = false;
        switch (localFieldId) {
        // 4 is the id of the view model variable.
        case 4 :
            // A value of another type throws ClassCastException here; null passes the cast.
            OnboardViewModel model = (OnboardViewModel) viewModel;
            result = true;
            break;
        }
        return result;
    }

    /**
     * Overrides the superclass hook with an empty body.
     */
    @Override
    public final void bindViewModel() {
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears the flags under the same lock that invalidateAll uses.
            dirtyFlags = 0;
        }
    }
}
