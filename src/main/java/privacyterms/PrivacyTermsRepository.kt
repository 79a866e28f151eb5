/*
 * Fetches privacy terms through ApiService and unwraps the ApiResult into a single nullable value.
 */
package privacyterms

import app.network.ApiService
import app.network.ApiResult

class PrivacyTermsRepository(val apiRepository: ApiService) {

  suspend fun getPrivacyPolicy(type: String, language: String) : Any? {
    return when(val result = apiRepository.getPrivacyTerms(type, language)) {
      is ApiResult.Success -> result.value
      is ApiResult.Cached -> result.value
      is ApiResult.Empty -> null
      is ApiResult.Error -> result.error
    }
  }
}
