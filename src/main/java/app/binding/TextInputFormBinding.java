/*
 * Declares an abstract binding for a form inside a CardView. It exposes two TextInputEditText
 * fields, two TextInputLayouts, five text views and a submit button as public final fields, set
 * once by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TextInputFormBinding extends ViewDataBinding {

  public final TextInputEditText passwordInput;

  public final TextInputLayout passwordLayout;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView messageView;

  public final TextInputEditText confirmInput;

  public final TextInputLayout confirmLayout;

  public final TextView hintView;

  public final TextView captionView;

  public final Button submitButton;

  public final CardView cardContainer;

  /**
   * Five TextView arguments, and two each of TextInputEditText and TextInputLayout, share types.
   * Their order must match the caller's, or views land in the wrong fields.
   */
  public TextInputFormBinding(Object _bindingComponent, View _root,
      TextInputEditText passwordInput, TextInputLayout passwordLayout,
      TextView titleView, TextView subtitleView,
      TextView messageView, TextInputEditText confirmInput,
      TextInputLayout confirmLayout, TextView hintView,
      TextView captionView, Button submitButton,
      CardView cardContainer) {
    // 0 observable fields, so no change listeners are set up.
    super(_bindingComponent, _root, 0);
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.messageView = messageView;
    this.confirmInput = confirmInput;
    this.confirmLayout = confirmLayout;
    this.hintView = hintView;
    this.captionView = captionView;
    this.submitButton = submitButton;
    this.cardContainer = cardContainer;
  }

  /**
   * A subclass supplies this; no code in this class calls it.
   */
  public abstract void onBindingsReady();
}
