/*
 * Abstract binding holding three ConstraintLayout containers and a header and footer divider. The
 * constructor keeps the views that a subclass supplies.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutContainerBinding extends ViewDataBinding {
  public final View footerDivider;

  public final View headerDivider;

  public final ConstraintLayout firstContainer;

  public final ConstraintLayout secondContainer;

  public final ConstraintLayout thirdContainer;

  public LayoutContainerBinding(Object _bindingComponent, View _root,
      View footerDivider, ConstraintLayout firstContainer, ConstraintLayout secondContainer,
      ConstraintLayout thirdContainer, View headerDivider) {
    // A local field count of 0 means nothing is observed for changes.
    super(_bindingComponent, _root, 0);
    this.footerDivider = footerDivider;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.thirdContainer = thirdContainer;
    this.headerDivider = headerDivider;
  }

  /**
   * Left to each subclass to implement.
   */
  public abstract void bindViewModel();
}
