package androidx.room

import androidx.activity.result.ActivityResultCallback

/** Activity-result callbacks that need no screen; [kind] picks one. Kind 3 (the demo dashboard) ignores the result. */
class d(kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
    }
}
