/*
 * Holds final references to a linear content container, a swipe-refresh layout from the app's
 * utils package, and title and message text views, all assigned once in the constructor. It
 * declares no abstract method of its own.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SwipeRefreshBinding extends ViewDataBinding {


    public SwipeRefreshBinding(Object _bindingComponent, View _root
        ,  android.widget.LinearLayout contentContainer
        , com.jalnefen.suzukiconnect.global.jp.utils.SuperSwipeRefreshLayout swipeRefreshLayout
        , android.widget.TextView titleView
        , android.widget.TextView messageView
        ) {
        // Zero registers no observable fields with the base class.
        super(_bindingComponent, _root, 0);
        this.contentContainer = contentContainer;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.titleView = titleView;
        this.messageView = messageView;
    }

    public final android.widget.LinearLayout contentContainer;

    public final com.jalnefen.suzukiconnect.global.jp.utils.SuperSwipeRefreshLayout swipeRefreshLayout;

    public final android.widget.TextView titleView;

    public final android.widget.TextView messageView;

}
