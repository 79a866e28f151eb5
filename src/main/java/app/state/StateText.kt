package app.state

/**
 * [StateText] is data class which contain string text values for multiple states.
 *
 * @property text text for the normal state.
 * @property selectedText text for the selected state.
 * @property disabledText text for the disabled state.
 */
data class StateText(
    val text: String,
    val selectedText: String,
    val disabledText: String
) {
    /**
     * Prints under the name State, so logs show State(...) rather than StateText(...).
     */
    override fun toString(): String =
        "State(text=$text, selectedText=$selectedText, disabledText=$disabledText)"
}
