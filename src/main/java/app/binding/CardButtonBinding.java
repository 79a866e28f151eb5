/*
 * Abstract binding holding a button, the CardView around it and a title text. The constructor
 * stores the views a subclass supplies.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardButtonBinding extends ViewDataBinding {
  public final Button button;

  public final CardView cardContainer;

  public final TextView titleText;

  public CardButtonBinding(Object _bindingComponent, View _root, Button
      button, CardView cardContainer, TextView titleText) {
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.cardContainer = cardContainer;
    this.titleText = titleText;
  }

  /**
   * Subclasses supply the body; nothing in this class calls it.
   */
  public abstract void bindViewModel();
}
