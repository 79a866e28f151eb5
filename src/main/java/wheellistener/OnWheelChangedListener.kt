package wheellistener

/**
 * Told each time a wheel of the month picker settles on another item.
 */
interface OnWheelChangedListener {
    fun onChanged()
}
