package channels

/**
 * The channel surface used here: a closed-state query, cancel, and a close that returns a Boolean.
 */
public interface ChannelBase<E> {
    public val isClosed: Boolean
    fun cancel()
    fun close(): Boolean
}
