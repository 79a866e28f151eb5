package channels

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine scope that is also the channel it produces into.
 */
public interface ProducerChannel<E> : CoroutineScope, ChannelBase<E>
