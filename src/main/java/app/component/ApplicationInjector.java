/*
 * Declares the single method that fills an SConnectApplication's injected fields.
 */
package app.component;

import com.jalnefen.suzukiconnect.global.jp.SConnectApplication;

public interface ApplicationInjector {
    void inject(SConnectApplication sConnectApplication);
}
