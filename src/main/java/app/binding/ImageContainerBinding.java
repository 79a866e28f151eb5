/*
 * Abstract binding for an image and two ConstraintLayout containers divided by two separator
 * views. The constructor stores the views that a subclass passes in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageContainerBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final ConstraintLayout firstContainer;

  public final ConstraintLayout lastContainer;

  public final View separator;

  public final View secondSeparator;

  public ImageContainerBinding(Object _bindingComponent, View _root,
      ImageView imageView, View separator, ConstraintLayout firstContainer,
      View secondSeparator, ConstraintLayout lastContainer) {
    // 0 means the binding watches no observable fields.
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.separator = separator;
    this.firstContainer = firstContainer;
    this.secondSeparator = secondSeparator;
    this.lastContainer = lastContainer;
  }

  /**
   * Each subclass defines this method; nothing here calls it.
   */
  public abstract void bindViewModel();
}
