/*
 * Abstract binding base that holds a RelativeLayout, a PinEntryEditText and an error TextView
 * handed in by a subclass. setViewmodel is left for the subclass to define, and no observable
 * fields are registered with ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jalnefen.suzukiconnect.global.jp.ui.customview.PinEntryEditText;

public abstract class PinEntryBaseBinding extends ViewDataBinding {
    public final RelativeLayout pinEntryLayout;
    public final PinEntryEditText pinEntryEditText;
    public final TextView pinErrorTv;

    public PinEntryBaseBinding(Object _bindingComponent, View _root,
        RelativeLayout pinEntryRelLayout, PinEntryEditText pinEntryEditText, TextView pinErrorTxt) {
        super(_bindingComponent, _root, 0);
        this.pinEntryLayout = pinEntryRelLayout;
        this.pinEntryEditText = pinEntryEditText;
        this.pinErrorTv = pinErrorTxt;
    }

    public abstract void setViewmodel();
}
