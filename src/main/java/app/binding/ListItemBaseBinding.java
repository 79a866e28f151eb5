/*
 * Abstract binding for a vehicle-list user item that keeps a container, a content layout and three
 * text views, plus a writable listener field. Its static inflate builds the item_vehicle_list_user
 * layout through the default binding component.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.inject.menu.VehicleListAdapter;

public abstract class ListItemBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /**
     * This field is not final and the constructor does not set it, so it stays null until
     * something outside assigns it.
     */
    public VehicleListAdapter.VehicleSelectListener mListItemState;
    public final TextView userTitleTv;
    public final ConstraintLayout contentLayout;
    public final LinearLayout cellContainer;
    public final TextView userDescTv;
    public final TextView pendingTimeTv;

    static {
        DEFAULT_VALUE = 0;
    }

    public ListItemBaseBinding(View _root, LinearLayout cellContainerLayout, TextView userTitle,
        TextView userDescTxt, TextView pendingTimeTxt, ConstraintLayout contentLayout,
        Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.contentLayout = contentLayout;
        this.cellContainer = cellContainerLayout;
        this.pendingTimeTv = pendingTimeTxt;
        this.userDescTv = userDescTxt;
        this.userTitleTv = userTitle;
    }

    /**
     * The result is typed as this class, so the binding created for item_vehicle_list_user must
     * extend it; with attachToRoot true, the inflated view is added to root.
     */
    public static ListItemBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, suzuki.app.A017.SzkCnnctJp.R.layout.item_vehicle_list_user, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
