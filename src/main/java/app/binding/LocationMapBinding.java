/*
 * Exposes the views of a location map overlay as final fields set once in the constructor: a
 * GPS-location image and its container, plus a recenter image and two recenter containers. Unlike
 * the other base classes shown, it declares no abstract method of its own, so a subclass only has
 * to implement the abstract methods of ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LocationMapBinding extends ViewDataBinding {


    public LocationMapBinding(Object _bindingComponent, View _root
        ,  android.widget.ImageView gpsLocationImage
        , androidx.constraintlayout.widget.ConstraintLayout locationView
        , android.widget.ImageView recenterImage
        , androidx.constraintlayout.widget.ConstraintLayout recenterView
        , androidx.constraintlayout.widget.ConstraintLayout recenterMainView
        ) {
        // Zero means no observable fields are tracked for this binding.
        super(_bindingComponent, _root, 0);
        this.gpsLocationImage = gpsLocationImage;
        this.locationView = locationView;
        this.recenterImage = recenterImage;
        this.recenterView = recenterView;
        this.recenterMainView = recenterMainView;
    }

    public final android.widget.ImageView gpsLocationImage;

    public final androidx.constraintlayout.widget.ConstraintLayout locationView;

    public final android.widget.ImageView recenterImage;

    public final androidx.constraintlayout.widget.ConstraintLayout recenterView;

    public final androidx.constraintlayout.widget.ConstraintLayout recenterMainView;

}
