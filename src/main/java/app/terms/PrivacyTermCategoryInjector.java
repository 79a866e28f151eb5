/*
 * Lets the fragment component inject a PrivacyTermCategoryFragment's dependencies on first attach.
 */
package app.terms;

import com.jalnefen.suzukiconnect.global.jp.ui.menu.termsconditions.PrivacyTermCategoryFragment;

public interface PrivacyTermCategoryInjector {

    void injectPrivacyTermCategory(PrivacyTermCategoryFragment fragment);
}
