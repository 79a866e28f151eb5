/*
 * Base binding that exposes a layout's single WebView, passed in as wvAccSettings, and leaves
 * updateView to subclasses.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractWebViewBinding extends ViewDataBinding {

    public final WebView webView;

    public AbstractWebViewBinding(Object obj, View view, WebView wvAccSettings) {
        super(obj, view, 0);
        this.webView = wvAccSettings;
    }

    public abstract void updateView();

}
