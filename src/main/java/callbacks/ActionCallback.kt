package callbacks

/**
 * Zero-argument callback whose implementers narrow the result type; the generic form is
 * functions.ActionCallback.
 */
interface ActionCallback {
    operator fun invoke(): Any?
}
