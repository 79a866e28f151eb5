package geofence

import android.text.InputFilter
import android.text.Spanned

/**
 * Input filter of the geofence name field: characters drawn as pictures (emoji and other
 * symbols, which come as surrogate pairs or as "other symbol" characters) are left out; all
 * other text is kept as typed.
 */
class NameInputFilter : InputFilter {
    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        val kept = StringBuilder()
        var index = start
        while (index < end) {
            val codePoint = Character.codePointAt(source, index)
            val type = Character.getType(codePoint)
            if (type != Character.SURROGATE.toInt() && type != Character.OTHER_SYMBOL.toInt()) {
                kept.appendCodePoint(codePoint)
            }
            index += Character.charCount(codePoint)
        }
        // null keeps the source as it is
        return if (kept.length == end - start) null else kept
    }
}
