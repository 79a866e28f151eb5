/*
 * Abstract data-binding base that keeps a single action view, taking either a Button or a
 * RelativeLayout through two otherwise identical constructors; both tell ViewDataBinding that no
 * observable fields are tracked.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActionBaseBinding extends ViewDataBinding {
    public final View actionView;

    public ActionBaseBinding(Object _bindingComponent, View _root,
        Button actionBtn) {
        super(_bindingComponent, _root, 0);
        this.actionView = actionBtn;

    }

    public ActionBaseBinding(Object _bindingComponent, View _root,
        RelativeLayout actionView){
        super(_bindingComponent, _root, 0);
        this.actionView = actionView;
    }


}
