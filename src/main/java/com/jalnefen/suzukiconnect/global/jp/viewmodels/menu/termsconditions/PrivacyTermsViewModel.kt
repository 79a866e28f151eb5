/*
 * Submits the accepted agreement version for a contract through PrivacyPolicyContinuation, started
 * in viewModelScope.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.termsconditions

import androidx.lifecycle.viewModelScope
import app.base.WeakRefViewModel
import app.privacy.PrivacyPolicyContinuation
import kotlinx.coroutines.launch
import privacyterms.PrivacyTermsRepository
import app.session.DemoModePrefs
import app.terms.PrivacyTermsListener

class PrivacyTermsViewModel(
    val repository: PrivacyTermsRepository,
    val prefHelper: DemoModePrefs
) : WeakRefViewModel<PrivacyTermsListener>() {

    /** To update this contract with the latest terms and conditions, privacy policy.   */
    fun updateTerms(authToken: String?, applicationAgreementVersion: String?) {
        viewModelScope.launch {
            // A null token or version is passed on as an empty string.
            PrivacyPolicyContinuation(this@PrivacyTermsViewModel, authToken ?: "", applicationAgreementVersion ?: "")
        }
    }
}
