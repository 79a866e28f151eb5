/*
 * Abstract binding that keeps one button supplied by a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class SingleButtonBinding extends ViewDataBinding {
  public final Button button;

  public SingleButtonBinding(Object _bindingComponent, View _root,
      Button button) {
    super(_bindingComponent, _root, 0);
    this.button = button;
  }

  /**
   * Each subclass must implement this; nothing here calls it.
   */
  public abstract void bindViewModel();
}
