/*
 * Abstract binding holding four ImageView icons and a WebView in public final fields, filled by
 * position from the single constructor. Subclasses must implement bindDealerViewModel.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBaseBinding extends ViewDataBinding {

    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView iconFour;
    public final WebView webView;

    /**
     * Parameters map in order: toggleIcon to iconOne, actionIcon to iconTwo, shareIcon to
     * iconThree and cancelIcon to iconFour.
     */
    public WebViewBaseBinding(final Object dataBindingComponent, final View rootView,
                                 final ImageView toggleIcon, final ImageView actionIcon, final ImageView shareIcon,
                                 final ImageView cancelIcon, final WebView mainView) {
        super(dataBindingComponent, rootView, 0);

        this.iconOne = toggleIcon;
        this.iconTwo = actionIcon;
        this.iconThree = shareIcon;
        this.iconFour = cancelIcon;
        this.webView = mainView;
    }

    public abstract void bindDealerViewModel();
}
