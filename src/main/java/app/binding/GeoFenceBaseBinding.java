/*
 * Holds the views of the geofence screen binding: two ConstraintLayouts, a ScrollView and two
 * views typed only as View. A constructor that reports no observed fields stores them in final
 * fields, and subclasses implement bindViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class GeoFenceBaseBinding extends ViewDataBinding {
    public final ConstraintLayout cvInfoScreen;
    /**
     * Typed as View, so the subclass's cast accepts whatever view occupies that slot.
     */
    public final View incDetailsScreen;
    public final ConstraintLayout layMain;
    public final ScrollView nsvDetails;
    public final View viewMap;
    public GeoFenceBaseBinding(Object _bindingComponent, View _root
        , ConstraintLayout cvInfoScreen
        , View incDetailsScreen
        , ConstraintLayout layMain
        , ScrollView nsvDetails
        , View viewMap
    ) {
        super(_bindingComponent, _root, 0);
        this.cvInfoScreen = cvInfoScreen;
        this.incDetailsScreen = incDetailsScreen;
        this.layMain = layMain;
        this.nsvDetails = nsvDetails;
        this.viewMap = viewMap;
    }
    public abstract void bindViewModel();
}
