/*
 * Holds a switch control and three text views from an inflated layout. A static inflate builds the
 * binding for the item_geofence_details_other_user layout using the default binding component.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SwitchUserBinding extends ViewDataBinding {


    public SwitchUserBinding(Object _bindingComponent, View _root
        ,  androidx.appcompat.widget.SwitchCompat switchOtherUser
        , android.widget.TextView titleLoggedUser
        , android.widget.TextView switchOtherUserText
        , android.widget.TextView title
        ) {
        super(_bindingComponent, _root, 0);
        this.switchOtherUser = switchOtherUser;
        this.titleLoggedUser = titleLoggedUser;
        this.switchOtherUserText = switchOtherUserText;
        this.title = title;
    }

    public final androidx.appcompat.widget.SwitchCompat switchOtherUser;

    public final android.widget.TextView titleLoggedUser;

    public final android.widget.TextView switchOtherUserText;

    public final android.widget.TextView title;

    public static final int VIEW_STATE_DEFAULT = 0;

    /**
     * Passes the layout id to inflateInternal, which inflates that layout and returns the binding
     * object created for it. With attachToRoot true, the inflated view is added to root.
     */
    public static SwitchUserBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, suzuki.app.A017.SzkCnnctJp.R.layout.item_geofence_details_other_user, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
