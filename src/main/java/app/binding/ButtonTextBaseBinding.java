/*
 * Abstract data-binding base that holds a Button and a TextView passed in by a subclass, which
 * must also define setViewmodel; the zero given to ViewDataBinding means no observable fields are
 * watched.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextBaseBinding extends ViewDataBinding {
    public final Button actionButton;
    public final TextView messageTextView;

    public ButtonTextBaseBinding(Object _bindingComponent, View _root,
        Button buttonaction, TextView textMsgView) {
        super(_bindingComponent, _root, 0);
        this.actionButton = buttonaction;
        this.messageTextView = textMsgView;
    }

    public abstract void setViewmodel();
}
