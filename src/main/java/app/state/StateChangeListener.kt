package app.state

interface StateChangeListener {
    /**
     * Passes the newly selected index with its texts, plus the previous index.
     */
    fun onStateChanged2(index: Int, selectedState: StateText, previousIndex: Int)
}
