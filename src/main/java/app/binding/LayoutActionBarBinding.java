/*
 * Holds the views of an action-bar layout, a nested AcStatusBinding, the root ConstraintLayout and
 * a Toolbar, each stored once by the constructor a subclass calls.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutActionBarBinding extends ViewDataBinding {
  public final AcStatusBinding acStatus;

  public final ConstraintLayout rootLayout;

  public final Toolbar toolbar;

  public LayoutActionBarBinding(final Object component, final View root, final AcStatusBinding acStatus,
      final ConstraintLayout rootLayout, final Toolbar toolbar) {
      // The 1 is the number of observable local fields the library tracks.
      super(component, root, 1);
      this.acStatus = acStatus;
      this.rootLayout = rootLayout;
      this.toolbar = toolbar;
  }
}
