package androidx.databinding

import java.util.regex.Pattern

/** The password rules, checked one by one so the first failing rule picks the message. */
object a_2 {
    private val ALLOWED = Pattern.compile("^[A-Za-z0-9‘’”“\\!\\\"\\#\\$\\%\\&\\'\\(\\)\\*\\+\\,\\-\\.\\/\\:\\;\\<\\>\\=\\?\\@\\[\\]\\{\\}\\\\\\^\\_\\`\\~\\|]*$")

    /** Only letters, digits and the allowed symbols. */
    @JvmStatic
    fun E(password: String): Boolean = ALLOWED.matcher(password).matches()

    /** At least one letter. */
    @JvmStatic
    fun D(password: String): Boolean = password.any { it in 'A'..'Z' || it in 'a'..'z' }

    /** At least one digit. */
    @JvmStatic
    fun F(password: String): Boolean = password.any { it in '0'..'9' }
}
