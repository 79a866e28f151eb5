/*
 * Binds a layout whose one view with a mapped id is the loader image. The public constructor has
 * mapBindings fill two slots: the root container at 0 and the image at 1. The image is handed to
 * SingleImageBaseBinding, and the binding registers itself on the root. No variable is bound, so
 * executeBindings only clears the dirty flag that invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;


public final class LoaderBinding extends SingleImageBaseBinding {
  public static final SparseIntArray idToIndex = new SparseIntArray();

  /**
   * Starts at -1L with all bits set, so pending work is reported even before the constructor's
   * invalidateAll narrows it to 0x1.
   */
  public long dirtyFlags = -1L;

  static {
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.loaderImageView, 1);
  }

  public LoaderBinding(androidx.databinding.DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, LoaderBinding.idToIndex));
  }

  // Receives the views mapped once by the public constructor.
  private LoaderBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, (ImageView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0x0L;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return true;
  }
}
