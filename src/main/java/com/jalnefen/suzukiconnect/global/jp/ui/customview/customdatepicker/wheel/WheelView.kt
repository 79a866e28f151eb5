package com.jalnefen.suzukiconnect.global.jp.ui.customview.customdatepicker.wheel

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker
import datepicker.YearMonthPicker
import picker.PickerAdapter
import wheellistener.OnWheelChangedListener

/**
 * A scrolling wheel of the picker's items, built on the platform NumberPicker: the current item is
 * the picker's value, wrapping round follows cyclic, and every change is told to the listeners.
 */
class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NumberPicker(context, attrs) {

    private val changingListeners = ArrayList<OnWheelChangedListener>()
    var viewAdapter: PickerAdapter? = null
        private set

    init {
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        setOnValueChangedListener { _, _, _ -> changingListeners.forEach { it.onChanged() } }
    }

    fun addChangingListener(listener: OnWheelChangedListener) {
        changingListeners.add(listener)
    }

    /** Shows the adapter's items; the current item is kept where the new range allows. */
    fun setViewAdapter(adapter: PickerAdapter, picker: YearMonthPicker?) {
        viewAdapter = adapter
        val count = maxOf(adapter.getItemCount(), 1)
        val labels = Array(count) { adapter.getItemText(it).toString() }
        val current = minOf(value, count - 1)
        // The labels must be cleared before a shorter range is set, or NumberPicker throws.
        displayedValues = null
        minValue = 0
        maxValue = count - 1
        displayedValues = labels
        value = current
    }

    var currentItem: Int
        get() = value
        set(index) {
            value = index.coerceIn(minValue, maxValue)
        }

    fun setCyclic(cyclic: Boolean) {
        wrapSelectorWheel = cyclic
    }

    fun scrollToItem(index: Int) {
        val old = value
        currentItem = index
        if (old != value) changingListeners.forEach { it.onChanged() }
    }
}
