package app.remotepin;

import com.jalnefen.suzukiconnect.global.jp.ui.remotepin.AboutRemotePinFragment;

/**
 * Injector for AboutRemotePinFragment; FragmentInjector implements it.
 */
public interface RemotePinCallbacks {
    void injectAboutRemotePin(AboutRemotePinFragment fragment);
}
