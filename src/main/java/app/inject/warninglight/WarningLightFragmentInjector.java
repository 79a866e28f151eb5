package app.inject.warninglight;

import com.jalnefen.suzukiconnect.global.jp.ui.maintenance.warninglight.WarningLightFragment;

/**
 * Injector for {@link WarningLightFragment} fragment.
 */
public interface WarningLightFragmentInjector {
    /**
     * Injects the dependencies into the specified {@link WarningLightFragment}.
     *
     * @param fragment fragment.
     */
    void injectWarningLightFragment(WarningLightFragment fragment);
}
