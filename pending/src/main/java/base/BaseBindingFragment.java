package base;

import androidx.databinding.ViewDataBinding;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import app.livedata.LiveDataListener;
import com.jalnefen.suzukiconnect.global.jp.ui.dcm.DcmFailureFragment;

/**
 * Hilt base of DcmFailureFragment: injects it through LiveDataListener.injectDcmFailure.
 */
public abstract class BaseBindingFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    @Override
    protected void inject(Object component) {
        ((LiveDataListener) component).injectDcmFailure((DcmFailureFragment) this);
    }
}
