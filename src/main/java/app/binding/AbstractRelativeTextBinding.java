/*
 * Base binding for a RelativeLayout holding six text views. A subclass supplies the view
 * references and defines the abstract updateView.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractRelativeTextBinding extends ViewDataBinding {

    public final TextView primaryText;
    public final TextView secondaryText;
    public final RelativeLayout contentLayout;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;

    public AbstractRelativeTextBinding(Object obj, View view, TextView boldLabel, TextView mediumLabel, RelativeLayout contentLayout, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel) {
        super(obj, view, 0);
        // boldLabel and mediumLabel become primaryText and secondaryText; the other arguments keep
        // their names.
        this.primaryText = boldLabel;
        this.secondaryText = mediumLabel;
        this.contentLayout = contentLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
    }

    public abstract void updateView();

}
