/*
 * Holds final references to a card view, two buttons and a consent checkbox taken from an inflated
 * layout, so callers reach them without view lookups. Subclasses supply bindVariables.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ConsentDialogBinding extends ViewDataBinding {


    public ConsentDialogBinding(Object _bindingComponent, View _root
        ,  androidx.cardview.widget.CardView cardView
        , android.widget.Button buttonPrimary
        , android.widget.Button buttonSecondary
        , android.widget.CheckBox consentCheckBox
        ) {
        // Passing 0 tells the data-binding base class that this binding watches no observable
        // fields.
        super(_bindingComponent, _root, 0);
        this.cardView = cardView;
        this.buttonPrimary = buttonPrimary;
        this.buttonSecondary = buttonSecondary;
        this.consentCheckBox = consentCheckBox;
    }

    public final androidx.cardview.widget.CardView cardView;

    public final android.widget.Button buttonPrimary;

    public final android.widget.Button buttonSecondary;

    public final android.widget.CheckBox consentCheckBox;

    public abstract void bindVariables();
}
