/*
 * Abstract binding for a card layout that holds a card view, an image view and six text views
 * given to its constructor, and inflates its fixed layout resource through the default binding
 * component.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardBaseBinding extends ViewDataBinding {
    /**
     * Set to 0 in the static block below and never reassigned, since it is final.
     */
    public static final int emptyFlags;

    public final TextView bt;

    public final TextView bt2;

    public final TextView bt3;

    public final CardView cl;

    public final TextView hs;

    public final ImageView iv;

    public final TextView tv;

    public final TextView tv2;

    static {
        emptyFlags = 0;
    }

    public CardBaseBinding(Object obj, View view, TextView textView, TextView textView2, TextView textView3, CardView cardView, TextView textView4, ImageView imageView, TextView textView5, TextView textView6) {
        super(obj, view, 0);
        this.bt = textView;
        this.bt2 = textView2;
        this.bt3 = textView3;
        this.cl = cardView;
        // Arguments bind by position, not by name: the fourth and fifth text-view arguments go to
        // tv and tv2 and the sixth to hs, so callers must keep this order.
        this.tv = textView4;
        this.iv = imageView;
        this.tv2 = textView5;
        this.hs = textView6;
    }

    public static CardBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and returns its generated binding typed as this
        // class; attachToRoot decides whether the new view is added to root.
        return ViewDataBinding.inflateInternal(inflater, suzuki.app.A017.SzkCnnctJp.R.layout.geofence_copy_paste_view, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
