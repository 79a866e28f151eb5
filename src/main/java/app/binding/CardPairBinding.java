/*
 * Holds direct references to eight views of one card layout: five text views, two card views and a
 * divider. A subclass passes the views to the constructor, which stores each one unchanged in a
 * final field, and supplies bindViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardPairBinding extends ViewDataBinding {

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView thirdTextView;

    @NonNull
    public final CardView firstCardView;

    @NonNull
    public final CardView secondCardView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView fourthTextView;

    @NonNull
    public final TextView fifthTextView;


    public CardPairBinding(@Nullable Object bindingComponent, @NonNull View root, TextView firstTextView, TextView secondTextView, TextView thirdTextView, CardView firstCardView, CardView secondCardView, View divider, TextView fourthTextView, TextView fifthTextView
   ) {
        // A local field count of 0 means the library registers no listeners on observable fields
        // for this binding.
        super(bindingComponent, root, 0);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.firstCardView = firstCardView;
        this.secondCardView = secondCardView;
        this.divider = divider;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
    }

    /**
     * Each subclass decides what binding its model means; nothing in this class calls it.
     */
    public abstract void bindViewModel();

}
