/*
 * Four visibility levels, whose ordinals follow the order listed below.
 */
package reflect

enum class Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;
}
