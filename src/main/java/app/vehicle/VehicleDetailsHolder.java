package app.vehicle;

import com.jalnefen.suzukiconnect.global.jp.ui.menu.faq.FAQFragment;

/**
 * Injector for FAQFragment; FragmentInjector implements it.
 */
public interface VehicleDetailsHolder {
    void injectFAQ(FAQFragment fragment);
}
