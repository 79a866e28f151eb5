package app.component;

import android.app.Application;

import com.jalnefen.suzukiconnect.global.jp.SConnectApplication;

import generated.ComponentManagerHolder;

public abstract class BaseApplication extends Application implements ComponentManagerHolder {

    /**
     * Prevents a second injection if onCreate runs more than once on the same object.
     */
    public boolean injected = false;

    public final dagger.hilt.android.internal.managers.d componentManager = new dagger.hilt.android.internal.managers.d(new dagger.hilt.android.internal.managers.e_2() {
    });

    /**
     * onCreate casts this result to ApplicationInjector, so it must implement that interface.
     */
    @Override
    public final Object generatedComponent() {
        return this.componentManager.a0();
    }

    @Override
    public void onCreate() {
        // Injection happens before super.onCreate(), and the cast requires this object to be an
        // SConnectApplication.
        if (!this.injected) {
            this.injected = true;
            ((ApplicationInjector) this.generatedComponent()).inject((SConnectApplication) this);
        }

        super.onCreate();
    }
}
