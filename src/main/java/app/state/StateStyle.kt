/*
 * Holds optional text and background styling for the normal, selected and disabled states, with
 * every property defaulting to null.
 */
package app.state

import android.graphics.Typeface

data class StateStyle(
    val textColor: Int? = null,
    val textSize: Int? = null,
    val textTypeface: Typeface? = null,
    val selectedBackgroundColor: Int? = null,
    val selectedTextColor: Int? = null,
    val selectedTextSize: Int? = null,
    val selectedTextTypeface: Typeface? = null,
    val disabledBackgroundColor: Int? = null,
    val disabledTextColor: Int? = null,
    val disabledTextSize: Int? = null,
    val disabledTextTypeface: Typeface? = null,
)
