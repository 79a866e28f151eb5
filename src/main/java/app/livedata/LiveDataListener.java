package app.livedata;

import com.jalnefen.suzukiconnect.global.jp.ui.dcm.DcmFailureFragment;

/**
 * Injector for DcmFailureFragment; FragmentInjector implements it.
 */
public interface LiveDataListener {
    void injectDcmFailure(DcmFailureFragment fragment);
}
