/*
 * Lets the fragment component inject a TermsAndConditionsFragment's dependencies on first attach.
 */
package app.terms;

import com.jalnefen.suzukiconnect.global.jp.ui.menu.termsconditions.TermsAndConditionsFragment;

public interface TermsConditionsInjector {

    void injectTermsAndConditions(TermsAndConditionsFragment fragment);
}
