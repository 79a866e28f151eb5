package com.jalnefen.suzukiconnect.global.jp.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.m_2
import androidx.constraintlayout.widget.ConstraintLayout
import app.clicks.FocusListener
import app.clicks.KeyListener
import app.clicks.TimeInputColorRunnable
import app.clicks.TimeInputEditorActionListener
import app.clicks.TimeInputEditorActionListenerCopy
import app.clicks.TimeInputFocusRunnable
import app.clicks.TimeInputFormatWatcher
import app.clicks.TimeInputHourResetWatcher
import app.clicks.TimeInputMinuteResetWatcher
import app.clicks.TimeInputRunnable
import app.clicks.TimeInputTextWatcher
import app.clicks.TimeInputTouchListener
import app.clicks.ViewTouchListener
import suzuki.app.A017.SzkCnnctJp.R

/**
 * Hours and minutes fields with a "+1" pill. hh and mm hold the last normalized or set values, not
 * live keystrokes.
 */
class TimeInputView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    val root: ConstraintLayout
    val hhEditText: EditText
    val mmEditText: EditText
    val plusOneView: TextView


    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Only found views are cached, so a missing id is searched for again on every call.
     */
    private fun findCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    private val logTag = "TimeInputView"
    var firstFocus: FirstFocus = FirstFocus(0, 0)
    var focusIndex = 0
    /** Set when the hour field gains focus, so the next keystroke replaces its text. */
    var wasFocused = false
    var isEditing = false

    var hh: String = ""
    var mm: String = ""

    // Text last written to the fields by setTime and normalizeTime
    var committedHh: String? = null
    var committedMm: String? = null

    /** Listener notified with the normalized hours and minutes */
    interface TimeChangeListener {
        fun onTimeChanged(hh: String, mm: String)
    }
    var timeListener: TimeChangeListener? = null

    /**
     * Joined as stored, e.g. "7" and "5" give "7:5"; padding only comes from normalizeTime.
     */
    fun getTime(): String = hh + ":" + mm

    fun setTime(text: String) {
        // Leave the fields alone while either one has focus
        if (hhEditText.hasFocus() || mmEditText.hasFocus()) return
        // Without a colon both parts become the whole text, e.g. "1230" gives hh and mm of "1230".
        hh = text.substringBefore(":")
        mm = text.substringAfter(":")

        // Show the new values in the fields
        hhEditText.setText(hh)
        mmEditText.setText(mm)

        // Remember the text now in the fields
        committedHh = hhEditText.text.toString()
        committedMm = mmEditText.text.toString()

    }

    init {
        View.inflate(context, R.layout.layout_time_input, this)
        root = findViewById(R.id.timeInputRoot)
        hhEditText = findViewById(R.id.timeHH)
        mmEditText = findViewById(R.id.timeMM)
        val colon = findViewById<TextView>(R.id.colonTV)
        plusOneView = findViewById(R.id.plusOneTv)
        val plusJp = findViewById<TextView>(R.id.plusOneTvJP)

        val styledAttr = context.theme.obtainStyledAttributes(attrs, R.styleable.TimeInputView, 0, 0)
        try {
            val text = styledAttr.getString(0) ?: ""
            val icon = styledAttr.getString(1) ?: ""
            hh = text
            mm = icon
        } finally {
            styledAttr.recycle()
        }
        // These replace the attribute values read above, so hh and mm start as the inflated
        // fields' text.
        hh = hhEditText.text.toString()
        mm = mmEditText.text.toString()

        root.setOnClickListener { focusMinutesInput() }
        // Clearing focus first matters because normalizeTime returns at once while either field
        // has focus.
        plusOneView.setOnClickListener { clearAllFocus() }
        plusJp.setOnClickListener { clearAllFocus() }
        colon.setOnClickListener {
            hhEditText.clearFocus()
            mmEditText.requestFocus()
        }
        hhEditText.onFocusChangeListener =
            OnFocusChangeListener { view2: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    plusOneView.setBackgroundResource(R.drawable.bg_pill_plus_one_default)
                    plusOneView.setTextColor(resources.getColor(R.color.dnBgColor, context.theme))
                    // Minutes default to "00" once hours are edited, so the pair never has an
                    // empty half.
                    if (mmEditText.text.isNullOrEmpty()) mmEditText.setText("00")
                    hhEditText.setTextColor(
                        resources.getColor(
                            R.color.dnBgColor,
                            context.theme
                        )
                    )
                } else {
                    hhEditText.setTextColor(
                        resources.getColor(
                            R.color.dnSwitchColor,
                            context.theme
                        )
                    )
                }
            }
        // Each field has two text watchers, and they run in the order they are added here.
        hhEditText.addTextChangedListener(TimeInputHourResetWatcher(this))
        mmEditText.addTextChangedListener(TimeInputMinuteResetWatcher(this))
        hhEditText.setOnEditorActionListener(TimeInputEditorActionListener(this))
        mmEditText.setOnEditorActionListener(TimeInputEditorActionListenerCopy(this))
        hhEditText.addTextChangedListener(TimeInputTextWatcher(this))
        hhEditText.setOnTouchListener(ViewTouchListener(this, 0))
        mmEditText.setOnFocusChangeListener(FocusListener(this, 0))
        mmEditText.setOnKeyListener(KeyListener(this, 0))
        mmEditText.addTextChangedListener(TimeInputFormatWatcher(this))
        mmEditText.setOnTouchListener(TimeInputTouchListener(this, 0))
    }

    /**
     * This method normalizes the time format by ensuring the leftmost numbers are trimmed if necessary
     * and the time values (HH:MM) are within valid ranges (0-24 hours, 0-60 minutes).
     * If the time exceeds the maximum value, it adjusts accordingly.
     * It also handles special cases like converting ":60" to ":00" and "24:60" to "01:00".
     */
    fun normalizeTime() {

        // Skip normalization while either field has focus
        if (hhEditText.hasFocus() || mmEditText.hasFocus()) {
            return
        }

        var currentHH = hhEditText.text.toString().trim()
        var currentMM = mmEditText.text.toString().trim()

        currentHH = currentHH.replace(":", "0")
        currentMM = currentMM.replace(":", "0")

        // An empty field counts as zero so toInt succeeds; any other non-digit text makes toInt
        // throw NumberFormatException.
        if (currentHH.isEmpty()) currentHH = "0"
        if (currentMM.isEmpty()) currentMM = "0"
        // Convert ":60" to ":00" and handle incrementing hour
        when {
            // Only the exact text "60" rolls over: "24:60" gives "01:00" and "10:60" gives
            // "11:00".
            currentMM == "60" -> {
                currentHH = if (currentHH.toInt() == 24 && currentMM.toInt() == 60) {
                    "01" // "24:60" becomes "01:00"
                } else {
                    (currentHH.toInt() + 1).toString() // Increment hour
                }
                currentMM = "00" // Convert ":60" to ":00"
            }
        }

        when {
            // Handle invalid minutes (like 62 -> 02)
            currentMM.toInt() > 60 -> {
                // Drops the first digit, e.g. "62" becomes "02" and "75" becomes "05".
                currentMM = "0" + currentMM.substring(1) // Trim left digit if minutes > 60
            }
        }

        when {
            // Hour 24 becomes 00
            currentHH == "24" -> {
               currentHH = "00"
            }
        }

        when {
            // After adjusting the leftmost part, check if the total time exceeds limits again
            currentMM == "60" -> {
                currentHH = (currentHH.toInt() + 1).toString()
                currentMM = "00"
            }
            else -> currentMM // No change

        }

        when {
            currentHH.toInt() > 24 -> {
                // Drops the first digit, e.g. "25" becomes "05" and "30" becomes "00".
                currentHH = "0" + currentHH.substring(1) // Trim left digit if hours > 24

            }
        }


        // Ensure HH and MM are two-digit strings
        if (currentHH.length == 1) {
            currentHH = "0$currentHH"
        }
        if (currentMM.length == 1) {
            currentMM = "0$currentMM"
        }

        // Update EditTexts
        hhEditText.setText(currentHH)
        mmEditText.setText(currentMM)
        // Read back from the fields after setText, so they match what is shown.
        committedHh = hhEditText.text.toString()
        committedMm = mmEditText.text.toString()

        hh = currentHH
        mm= currentMM

        // Reset focus index after normalization
        firstFocus.first = 0
        firstFocus.second = 0
        focusIndex = 0

        // Notify the listener
        timeListener?.onTimeChanged(currentHH, currentMM)

        // post runnables to update UI
        hhEditText.post(TimeInputRunnable(this, 0))
        mmEditText.post(TimeInputColorRunnable(this, 0))
        m_2.hideKeyboard(hhEditText)
    }

    fun focusMinutesInput() {
        val minutesEditText = mmEditText
        minutesEditText.requestFocus()
        m_2.showKeyboard(minutesEditText)
        hhEditText.post(TimeInputColorRunnable(this, 1))
        minutesEditText.post(TimeInputFocusRunnable(this, 1))
    }

    /**
     * Focus must go before normalizeTime, which does nothing while a field has focus.
     */
    fun clearAllFocus() {
        hhEditText.clearFocus()
        mmEditText.clearFocus()
        root.requestFocus()
        normalizeTime()
    }


    companion object {
        private const val UNSET: Int = 0
    }

    /**
     * Mutable pair that normalizeTime resets to 0, 0.
     */
    data class FirstFocus(var first: Int, var second: Int)
}
