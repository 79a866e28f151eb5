/*
 * Lets the fragment component inject a PrivacyTermsWebFragment on first attach.
 */
package app.terms;

import com.jalnefen.suzukiconnect.global.jp.ui.menu.termsconditions.PrivacyTermsWebFragment;

public interface PrivacyTermsWebInjector {

    void injectPrivacyTermsWeb(PrivacyTermsWebFragment fragment);
}
