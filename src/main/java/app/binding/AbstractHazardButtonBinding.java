/*
 * Base binding that holds direct references to a hazard-button layout's views: two HazardButton
 * views, the root ConstraintLayout and four labels. A subclass constructor hands them all in, and
 * they stay fixed for the binding's life.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jalnefen.suzukiconnect.global.jp.ui.customview.HazardButton;

public abstract class AbstractHazardButtonBinding extends ViewDataBinding {

    public final HazardButton primaryHazardButton;
    public final HazardButton secondaryHazardButton;
    public final ConstraintLayout rootLayout;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;

    public AbstractHazardButtonBinding(Object localObject, View view, HazardButton boldLabel, HazardButton mediumLabel, ConstraintLayout rootLayout, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel) {
        // The 0 tells ViewDataBinding that no observable local fields are tracked here.
        super(localObject, view, 0);
        // The constructor arguments boldLabel and mediumLabel go to primaryHazardButton and
        // secondaryHazardButton.
        this.primaryHazardButton = boldLabel;
        this.secondaryHazardButton = mediumLabel;
        this.rootLayout = rootLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
    }

}
