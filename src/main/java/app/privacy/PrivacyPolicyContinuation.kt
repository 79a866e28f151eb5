/*
 * Loads privacy-policy and terms data for PrivacyTermsViewModel and reports the outcome through
 * the view model's navigator. In demo mode it parses a fixed JSON string with Gson into
 * PrivacyTermsResponse and passes it to onPrivacyTermsLoaded, never touching the repository.
 * Otherwise it suspends on repository.getPrivacyPolicy and branches on the type of the result.
 * Each repository outcome first dismisses any progress indicator, then either delivers the
 * response or forwards an ErrorResponse to onError.
 */
package app.privacy

import com.google.gson.Gson
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.privacyterms.PrivacyTermsResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.termsconditions.PrivacyTermsViewModel

suspend fun PrivacyPolicyContinuation(
    viewModel: PrivacyTermsViewModel,
    profileId: String,
    profileToken: String
) {
    // Serve a bundled response instead of calling the API
    if(viewModel.prefHelper.isDemoMode()) {
        // With no navigator attached, demo mode does nothing and still returns.
        viewModel.getNavigator()?.let {
            val json = "{\"errors\":[],\"result\":{\"message\":\"PrivacyPolicy\",\"title\":\"\",\"data\":{\"privacyPolicy\":\"privacyPolicy\",\"copyRight\":\"copyright\",\"primaryTnc\":\"primaryTnc\",\"privacyPolicyUrl\":\"https://portal.example/portal/privacyPolicies\",\"primaryTncUrl\":\"https://portal.example/portal/primary_Tnc\",\"secondaryTncUrl\":\"https://portal.example/portal/secondary_Tnc\",\"copyRight_Android\":\"https://portal.example/portal/copyRights_Android\",\"copyRight_ios\":\"https://portal.example/portal/copyRights_ios\"}}}"

            // Convert response using Gson
            val gson = Gson()
            val response = gson.fromJson(json, PrivacyTermsResponse::class.java)
            it.onPrivacyTermsLoaded(response)
        }
        return
    }

        // Suspends the caller until the repository answers; the runtime type of the result picks
        // the branch below.
        val result = viewModel.repository.getPrivacyPolicy(profileId, profileToken)
        // Message is built but not logged
        "getProfileDetails : result : $result"
        if (result is ErrorResponse) {
            viewModel.getNavigator()?.dismissProgressIfShowing()
            // When the first error carries response code 111035, onError is not called and only
            // the progress dismissal happens.
            if (result.error[0].responseCode != null && result.error[0].responseCode == 111035) {

            } else {
            viewModel.getNavigator()?.onError(result) }
        } else if (result is PrivacyTermsResponse) {
            viewModel.getNavigator()?.dismissProgressIfShowing()
            viewModel.getNavigator()?.onPrivacyTermsLoaded(result)
        } else {
            viewModel.getNavigator()?.dismissProgressIfShowing()

            if (result != null) {
                viewModel.getNavigator()?.let {
                    val response = result as ErrorResponse
                    if (response.error[0].responseCode != null && response.error[0].responseCode == 111035) {

                    } else {
                    viewModel.getNavigator()?.onError(response) }
                }
            }
        }

}
