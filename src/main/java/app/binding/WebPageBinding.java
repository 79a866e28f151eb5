/*
 * Binds a web page layout. mapBindings fills seven slots: the WebView and four ImageView controls
 * go to WebViewBaseBinding, the toolbar container is only cast, and the root ScrollView has its
 * tag cleared. setVariable accepts id 4 as the dealer view model without keeping it, so
 * executeBindings only resets the dirty flag that invalidateAll sets to 0x2.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jalnefen.suzukiconnect.global.jp.viewmodels.dealer.PreferredDealerViewModel;

public final class WebPageBinding extends WebViewBaseBinding {
  public static final SparseIntArray idToIndex = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.webView, 1);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.constraintLayout, 2);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.goBack, 3);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.goForward, 4);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.sharePage, 5);
    idToIndex.put(suzuki.app.A017.SzkCnnctJp.R.id.openInChrome, 6);
  }

  public WebPageBinding(androidx.databinding.DataBindingComponent component, View root) {
    // 7 is slot 0 plus the six table entries.
    this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, WebPageBinding.idToIndex));
  }

  // Receives the views mapped once by the public constructor.
  private WebPageBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order: slots 3, 4, 6 and 5, then the
    // WebView in slot 1. Swapping two ImageView slots would still compile but wire the wrong
    // controls.
    super(component, root, (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[6], (ImageView) bindings[5], (WebView) bindings[1]);
    // View without a field in the base binding; the cast still checks its type.
    ConstraintLayout toolbarLayout = (ConstraintLayout) bindings[2];
    ((ScrollView) bindings[0]).setTag(null);
    root.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x2 stays set until executeBindings runs, and hasPendingBindings reports any nonzero value
      // as pending.
      dirtyFlags = 0x2L;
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

  // Only variable 4, the view model, is accepted.
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean result;
    if (4 == variableId) {
      // A non-null object of another type throws ClassCastException here. The value is not stored.
      PreferredDealerViewModel vm = (PreferredDealerViewModel) variable;
      result = true;
    } else {
      result = false;
    }
    return result;
  }

  @Override
  public final void bindDealerViewModel() {
  }
}
