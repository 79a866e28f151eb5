package com.jalnefen.suzukiconnect.global.jp.ui.customview.customdatepicker.wheel

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker
import picker.MonthYearPickerAdapter
import picker.PickerAdapter
import wheellistener.OnWheelChangedListener

/**
 * One wheel of the month picker (years or months), drawn by the platform's NumberPicker. Items are
 * counted from 0; a MonthYearPickerAdapter labels item i as its start + i with its unit.
 */
class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NumberPicker(context, attrs) {

    private val changingListeners = ArrayList<OnWheelChangedListener>()
    private var cyclic = false

    init {
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        setOnValueChangedListener { _, _, _ -> changingListeners.forEach { it.onChanged() } }
    }

    fun addChangingListener(listener: OnWheelChangedListener) {
        changingListeners.add(listener)
    }

    fun setViewAdapter(adapter: PickerAdapter, owner: Any?) {
        val count = maxOf(adapter.getItemCount(), 1)
        val labels = Array(count) { index ->
            if (adapter is MonthYearPickerAdapter) {
                String.format(adapter.format, adapter.start + index) + adapter.unitLabel
            } else {
                index.toString()
            }
        }
        // The old labels go first, so a shorter range never indexes past them.
        displayedValues = null
        minValue = 0
        maxValue = count - 1
        displayedValues = labels
        wrapSelectorWheel = cyclic
    }

    fun setCyclic(cyclic: Boolean) {
        this.cyclic = cyclic
        wrapSelectorWheel = cyclic
    }

    var currentItem: Int
        get() = value
        set(item) {
            value = item.coerceIn(minValue, maxValue)
        }

    fun scrollToItem(item: Int) {
        currentItem = item
    }
}
