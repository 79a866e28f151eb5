/*
 * Base for a PIN entry binding. It stores seven views passed in by a subclass, among them the
 * PinEntryEditText and the error text. It observes no fields and requires a no-argument
 * setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jalnefen.suzukiconnect.global.jp.ui.customview.PinEntryEditText;

public abstract class PinEntryBinding extends ViewDataBinding {
    public final TextView errorText;
    public final ImageView headerImage;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout keypadLayout;
    public final LinearLayout buttonRow;
    public final PinEntryEditText pinEntryEdit;
    public final RelativeLayout pinLayout;

    /**
     * The parameter order, header image first and error text last, differs from the field order,
     * so subclasses must pass the views by position.
     */
    public PinEntryBinding(Object bindingComponent, View root, ImageView headerImage, ConstraintLayout headerLayout, RelativeLayout pinLayout, ConstraintLayout keypadLayout, LinearLayout buttonRow, PinEntryEditText pinEntryEdit, TextView errorText) {
        super(bindingComponent, root, 0);
        this.headerImage = headerImage;
        this.headerLayout = headerLayout;
        this.pinLayout = pinLayout;
        this.keypadLayout = keypadLayout;
        this.buttonRow = buttonRow;
        this.pinEntryEdit = pinEntryEdit;
        this.errorText = errorText;
    }

    public abstract void setViewModel();
}
