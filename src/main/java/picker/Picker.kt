package picker

/**
 * What a picker wheel shows: a number of items, one per row.
 */
interface Picker {
    fun getItemCount(): Int

    /** The text shown on row index. */
    fun getItemText(index: Int): CharSequence
}
