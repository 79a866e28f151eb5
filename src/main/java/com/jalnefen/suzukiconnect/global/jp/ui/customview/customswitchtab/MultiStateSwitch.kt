package com.jalnefen.suzukiconnect.global.jp.ui.customview.customswitchtab

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.state.StateChangeListener
import app.state.StateText

/**
 * Row of tabs of which exactly one is selected. Tapping a tab selects it and tells the listener the
 * new index, its texts and a value its listeners read: -1 from a mode selector of more than two tabs
 * (matched by label), the index from a two-tab switch (the rear defogger's off/on).
 */
class MultiStateSwitch(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val states = mutableListOf<StateText>()
    private var listener: StateChangeListener? = null
    private var notifying = false
    var currentStateIndex = 0
        private set

    init {
        orientation = HORIZONTAL
    }

    fun setOnStateChangeListener(listener: StateChangeListener?) {
        this.listener = listener
    }

    /** Selects [index]; [notify] tells the listener. An index outside the states is ignored. */
    fun selectState(index: Int, notify: Boolean) {
        if (index !in states.indices) return
        val previous = currentStateIndex
        currentStateIndex = index
        refresh()
        // The listener may select the tab it was told of again; that selection is not told twice.
        if (notify && !(notifying && index == previous)) {
            notifying = true
            listener?.onStateChanged2(index, states[index], if (states.size > 2) -1 else index)
            notifying = false
        }
    }

    private fun refresh() {
        for (i in 0 until childCount) {
            val tab = getChildAt(i) as TextView
            val selected = i == currentStateIndex
            tab.isSelected = selected
            tab.text = if (!isEnabled) states[i].disabledText else if (selected) states[i].selectedText else states[i].text
            tab.setBackgroundColor(if (selected) Color.rgb(0x1E, 0x5A, 0xA8) else Color.rgb(0xE0, 0xE0, 0xE0))
            tab.setTextColor(if (selected) Color.WHITE else Color.DKGRAY)
            tab.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        for (i in 0 until childCount) getChildAt(i).isEnabled = enabled
        refresh()
    }

    companion object {
        /** One tab per label, each showing the same text in every state. */
        @JvmStatic
        fun setStateLabels(switch: MultiStateSwitch, labels: List<String>) {
            switch.removeAllViews()
            switch.states.clear()
            labels.forEachIndexed { i, label ->
                switch.states.add(StateText(label, label, label))
                val pad = (8 * switch.resources.displayMetrics.density).toInt()
                switch.addView(TextView(switch.context).apply {
                    gravity = Gravity.CENTER
                    setPadding(pad, pad, pad, pad)
                    setOnClickListener { if (switch.isEnabled) switch.selectState(i, true) }
                }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
            switch.currentStateIndex = switch.currentStateIndex.coerceIn(0, (labels.size - 1).coerceAtLeast(0))
            switch.refresh()
        }
    }
}
