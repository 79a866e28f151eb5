package channels

/**
 * The channel surface used here: a closed-state query, cancel, a close that returns a Boolean, and
 * a handler run once the channel is closed.
 */
public interface ChannelBase<E> {
    public val isClosed: Boolean
    fun cancel()
    fun close(): Boolean
    fun invokeOnClose(handler: (Throwable?) -> Unit)
}
