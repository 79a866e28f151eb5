/*
 * Base type for a binding that holds one WebView, set in the constructor, and leaves setViewModel
 * to subclasses.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBaseBinding2 extends ViewDataBinding {
    public final WebView webView;

    public WebViewBaseBinding2(Object obj, View view, WebView webView) {
        super(obj, view, 0);
        this.webView = webView;
    }

    public abstract void setViewModel();
}
