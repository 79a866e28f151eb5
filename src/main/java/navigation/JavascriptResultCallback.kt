package navigation

import android.util.Log
import android.webkit.ValueCallback

/**
 * Receives the result of a script the dealer web view evaluates; the result is only logged.
 */
class JavascriptResultCallback : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        Log.d("DealerWebViewFragment", "evaluateJavascript : result : $value")
    }
}
