/*
 * Holds final references to a web content screen's card, button, check box, scroll view and web
 * view, all set once in the constructor. It passes 0 local fields to ViewDataBinding, so no
 * observables are tracked, and subclasses supply setViewModel.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class WebContentBinding extends ViewDataBinding {
    public final CardView cardView;
    public final Button button;
    public final CheckBox checkBox;
    public final ScrollView scrollView;
    public final WebView webView;

    public WebContentBinding(Object bindingComponent, View view, CardView cardView, Button button, CheckBox checkBox, ScrollView scrollView, WebView webView) {
        super(bindingComponent, view, 0);
        this.cardView = cardView;
        this.button = button;
        this.checkBox = checkBox;
        this.scrollView = scrollView;
        this.webView = webView;
    }

    public abstract void setViewModel();
}
