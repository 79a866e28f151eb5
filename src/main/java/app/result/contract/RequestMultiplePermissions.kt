/*
 * Implements the multiple-permission request contract: it skips launching when nothing is asked or
 * everything is already granted, otherwise builds the request intent and turns the returned name
 * and grant arrays into a map from permission to granted flag.
 */
package app.result.contract

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, Boolean>>() {

    override fun createIntent(context: ComponentActivity, input: Array<String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun getSynchronousResult(
        context: ComponentActivity,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        // Empty input gives an empty map; if all are granted every name maps to true; a single
        // missing grant returns null so the intent is launched.
        return if (input.isEmpty()) {
            SynchronousResult(emptyMap())
        } else {
            input.all {
                ContextCompat.checkSelfPermission(
                    context,
                    it
                ) == PackageManager.PERMISSION_GRANTED
            }.let {
                if (it) {
                    SynchronousResult(input.associate { it to true })
                } else null
            }
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        if (resultCode != Activity.RESULT_OK || intent == null) return mapOf()

        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) return emptyMap()

        val results = ArrayList<Boolean>(grantResults.size)
        for (grantResult in grantResults) {
            // Grant code 0 is PackageManager.PERMISSION_GRANTED, so any other code becomes false.
            results.add(grantResult == 0)
        }

        // zip stops at the shorter list, and toMap keeps the last value for a repeated name; [A,
        // B] with [0, -1] gives {A=true, B=false}.
        val result = permissions.filterNotNull() zip results
        // toMap preserves the order of the original collection
        return result.toMap()
    }
}
