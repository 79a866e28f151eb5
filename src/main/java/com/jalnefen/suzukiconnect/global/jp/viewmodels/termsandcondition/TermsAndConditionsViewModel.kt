/*
 * Each updateTermsFlag call launches its own coroutine in viewModelScope, so several calls run
 * side by side and all of them are cancelled when the view model is cleared.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.termsandcondition

import androidx.lifecycle.viewModelScope
import app.base.WeakRefViewModel
import app.privacy2.PrivacyPolicyRepository
import app.termsandcondition.update.updateStatus
import com.jalnefen.suzukiconnect.global.jp.data.termandcondition.RefreshTCRequest
import kotlinx.coroutines.launch
import terms.scroll.TermsCallback

/** Records the accepted terms flag; the outcome reaches the screen through [TermsCallback]. */
class TermsAndConditionsViewModel(val repository: PrivacyPolicyRepository) : WeakRefViewModel<TermsCallback>() {

    fun updateTermsFlag(request: RefreshTCRequest) {
        viewModelScope.launch { updateStatus(this@TermsAndConditionsViewModel, request) }
    }
}
