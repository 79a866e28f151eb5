/*
 * Application base that builds the app-wide component and injects the application into it before
 * the platform's own onCreate work runs. The component manager builds the component from the
 * supplier below when it is first requested, and generatedComponent hands that component to
 * callers, which cast it to the interface they need.
 */
package app.component;

import android.app.Application;

import app.session.MasterKeyAlias;

import com.jalnefen.suzukiconnect.global.jp.SConnectApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {

    /**
     * Guards onCreate so that injection happens at most once per instance, even if onCreate runs
     * again.
     */
    public boolean injected = false;

    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponentImpl(new MasterKeyAlias(), new ApplicationContextModule(BaseApplication.this));
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!this.injected) {
            this.injected = true;
            ((ApplicationInjector) this.generatedComponent()).inject((SConnectApplication) this);
        }

        super.onCreate();
    }
}
