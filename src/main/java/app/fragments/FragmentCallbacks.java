/*
 * Declares one injection entry point, for the account deletion confirmation screen.
 */
package app.fragments;

import com.jalnefen.suzukiconnect.global.jp.ui.menu.profile.AccountDeletionConfirmationFragment;

/**
 * Injector for AccountDeletionConfirmationFragment; FragmentInjector implements it.
 */
public interface FragmentCallbacks {
    /**
     * Called with the fragment instance itself.
     */
    void injectAccountDeletionConfirmation(AccountDeletionConfirmationFragment fragment);
}
