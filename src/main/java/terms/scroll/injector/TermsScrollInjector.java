package terms.scroll.injector;

import com.jalnefen.suzukiconnect.global.jp.ui.termsandcondition.TermsAndConditionFragment;

/**
 * Injector for TermsAndConditionFragment; FragmentInjector implements it.
 */
public interface TermsScrollInjector {
    void injectTermsAndCondition(TermsAndConditionFragment fragment);
}
