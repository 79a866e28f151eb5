/*
 * A compound button that inflates its layout and takes its label text and icon from the MyButton
 * styled attributes. Its state setters each record buttonState, then set the icon, progress bar
 * visibility, text color, background and alpha together. This means that calling any one setter
 * fully replaces the look left by another.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import suzuki.app.A017.SzkCnnctJp.R

class HazardButton(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    private val root: ConstraintLayout
    private val progressBar: ProgressBar
    var textView: TextView
    private val iconView: ImageView
    /**
     * Starts as NORMAL even though init applies none of the NORMAL styling, so the layout's own
     * defaults show until a setter runs.
     */
    var buttonState = ButtonState.NORMAL

    enum class ButtonState {
        LOADING,
        NORMAL,
        ACTIVATED,
        DISABLED
    }

    init {
        View.inflate(context, R.layout.layout_hazard_button, this)
        root = findViewById(R.id.myButton_root)
        progressBar = findViewById(R.id.mybutton_progressBar)
        textView = findViewById(R.id.mybutton_text_tv)
        iconView = findViewById(R.id.mybutton_icon_iv)

        // Index 1 is read as the label and index 0 as the icon. The finally block recycles the
        // array even if a read throws. A missing label becomes an empty string, and a missing icon
        // becomes resource id 0.
        val styledAttributes =
            context.theme.obtainStyledAttributes(attrs, R.styleable.MyButton, 0, 0)
        val text: String
        val iconSrc: Int
        try {
            text = styledAttributes.getString(1) ?: ""
            iconSrc = styledAttributes.getResourceId(0, 0)
        } finally {
            styledAttributes.recycle()
        }
        textView.text = text
        iconView.setImageResource(iconSrc)
    }

    /**
     * Disabled look with a caller-chosen icon. The progress bar is hidden and the text uses the
     * disabled hazard color.
     */
    fun setDisabledWithIcon(@DrawableRes icon: Int) {
        buttonState = ButtonState.DISABLED
        iconView.setImageResource(icon)
        iconView.visibility = VISIBLE
        progressBar.visibility = GONE
        textView.setTextColor(context.resources.getColor(R.color.dnHazardDisabledColor, context.theme))
        root.setBackgroundResource(R.drawable.bg_location_buttons_ig_on)
        root.alpha = 1.0f
    }

    /**
     * Disabled look with the fixed hazard icon, white text and a red background.
     */
    fun setDisabledHazardState() {
        buttonState = ButtonState.DISABLED
        progressBar.visibility = GONE
        iconView.visibility = VISIBLE
        iconView.setImageResource(R.drawable.hazard_disable_icon)
        textView.setTextColor(context.resources.getColor(R.color.white_default, context.theme))
        root.setBackgroundResource(R.drawable.bg_location_hazard_on_disable_red)
        root.alpha = 1.0f
    }


    /**
     * Normal look with a caller-chosen icon. Each setter also resets alpha to fully opaque.
     */
    fun setNormalWithIcon(@DrawableRes icon: Int) {
        buttonState = ButtonState.NORMAL
        iconView.setImageResource(icon)
        iconView.visibility = VISIBLE
        progressBar.visibility = GONE
        textView.setTextColor(context.resources.getColor(R.color.dnBellIconColor, context.theme))
        root.setBackgroundResource(R.drawable.bg_location_buttons_normal)
        root.alpha = 1.0f
    }
}
