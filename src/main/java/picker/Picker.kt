package picker

/**
 * What a picker wheel shows: a number of items, one per row.
 */
interface Picker {
    fun getItemCount(): Int
}
