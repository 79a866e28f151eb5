/*
 * Holds final references to a scroll view, a URL error text and a web view from an inflated
 * layout, set once in the constructor, and tracks zero observable fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {


    public WebViewBinding(Object _bindingComponent, View _root
        ,  android.widget.ScrollView scrollView
        , android.widget.TextView urlErrorView
        , android.webkit.WebView webView
        ) {
        super(_bindingComponent, _root, 0);
        this.scrollView = scrollView;
        this.urlErrorView = urlErrorView;
        this.webView = webView;
    }

    public final android.widget.ScrollView scrollView;

    public final android.widget.TextView urlErrorView;

    public final android.webkit.WebView webView;

}
