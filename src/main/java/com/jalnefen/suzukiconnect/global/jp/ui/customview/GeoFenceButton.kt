/*
 * Builds a rounded button from a TextView inside a FrameLayout inside a CardView, labelled with
 * R.string.save. The state property sets whether the button takes clicks, and refresh applies the
 * matching background and elevation. enable() does both, and init calls it so the button starts
 * raised.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.customview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import suzuki.app.A017.SzkCnnctJp.R

/**
 * Card-shaped action button. State [STATE_ENABLED] is the raised blue button; [STATE_DISABLED]
 * (3) is flat on the disabled background and takes no clicks.
 */
class GeoFenceButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val density = resources.displayMetrics.density
    val cardView = CardView(context)
    val container = FrameLayout(context)
    val textView = TextView(context)

    /**
     * Only the enabled flag follows the state here; refresh must be called after setting state, or
     * the look stays as it was.
     */
    var state = STATE_ENABLED
        set(value) {
            field = value
            // Any value other than STATE_DISABLED counts as enabled, both here and in refresh.
            isEnabled = value != STATE_DISABLED
        }

    init {
        val pad = (12 * density).toInt()
        textView.gravity = Gravity.CENTER
        textView.setPadding(pad * 2, pad, pad * 2, pad)
        textView.text = context.getString(R.string.save)
        container.addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        cardView.radius = 8 * density
        cardView.addView(container, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(cardView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        enable()
    }

    fun enable() {
        state = STATE_ENABLED
        refresh()
    }

    /** Redraws the look of the current state. */
    fun refresh() {
        // Text stays white in both states; only the background and the elevation change.
        textView.setTextColor(Color.WHITE)
        if (state == STATE_DISABLED) {
            // The background goes on the inner container, not on the card.
            container.setBackgroundResource(R.drawable.set_btn_disable_bg)
            cardView.cardElevation = 0f
        } else {
            container.setBackgroundColor(Color.rgb(0x1E, 0x5A, 0xA8))
            cardView.cardElevation = 4 * density
        }
    }

    private companion object {
        const val STATE_ENABLED = 1
        const val STATE_DISABLED = 3
    }
}
