package app.state

interface StateChangeListener {
    /**
     * Passes the newly selected index with its texts, plus -1 from a mode selector (read by its label)
     * or the index from a two-state switch.
     */
    fun onStateChanged2(index: Int, selectedState: StateText, selectedValue: Int)
}
