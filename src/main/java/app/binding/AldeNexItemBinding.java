/*
 * Declares the binding for a trip list row, holding ten of the row's views and two variables, a
 * trip model and a click listener, which concrete subclasses fill through the abstract setters.
 * inflate creates the row from the trips_item layout with the default binding component, and the
 * constructor only stores the views it is given.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jalnefen.suzukiconnect.global.jp.data.aldenex.AldeNexResponse;

import app.ui.aldenex.DailyTripsAdapter;

public abstract class AldeNexItemBinding extends ViewDataBinding {
    public static final int NONE;
    /**
     * Hold the values passed to the subclass setters; nothing in this class reads them.
     */
    public AldeNexResponse.TripModel mTripModel;
    public DailyTripsAdapter.TripClickListener mTripState;

    public final View dividerView;
    public final ConstraintLayout tripContainer;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final ImageView iconView;
    public final TextView fifthText;
    public final TextView sixthText;
    public final TextView seventhText;

    static {
        // NONE is assigned in a static block rather than at its declaration, so it is not a
        // compile-time constant.
        NONE = 0;
    }

    public AldeNexItemBinding(Object bindingComponent, View root_
        , View dividerView_, ConstraintLayout tripContainer_, TextView firstText_, TextView secondText_, TextView thirdText_, TextView fourthText_, ImageView iconView_, TextView fifthText_, TextView sixthText_, TextView seventhText_
    ) {
        // The 0 tells ViewDataBinding that this binding tracks no observable fields.
        super(bindingComponent, root_, 0);
        this.dividerView = dividerView_;
        this.tripContainer = tripContainer_;
        this.firstText = firstText_;
        this.secondText = secondText_;
        this.thirdText = thirdText_;
        this.fourthText = fourthText_;
        this.iconView = iconView_;
        this.fifthText = fifthText_;
        this.sixthText = sixthText_;
        this.seventhText = seventhText_;
    }
    public abstract void setTripModel(AldeNexResponse.TripModel TripModel);
    public abstract void setTripState(DailyTripsAdapter.TripClickListener TripState);

    public static AldeNexItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal is generic, so its return type is inferred as AldeNexItemBinding; with
        // attachToRoot true the row is added to root, otherwise root only supplies layout
        // parameters.
        return ViewDataBinding.inflateInternal(inflater, suzuki.app.A017.SzkCnnctJp.R.layout.trips_item, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
