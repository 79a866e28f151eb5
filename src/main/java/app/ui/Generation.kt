/*
 * Three generation constants, each built from a version label string.
 */
package app.ui

enum class Generation(value: String) {
    GEN_2("G2.1"),
    GEN_2_2("G2.2"),
    GEN_3("G3")
}
