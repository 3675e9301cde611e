package app.network.ktor

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.cancel

/**
 * Streaming response body backed by a Ktor [ByteReadChannel]; the body is not
 * buffered, and [close] cancels the channel.
 */
data class KtorNetworkResponseBody(
    val channel: ByteReadChannel,
) : AutoCloseable {

    /**
     * Cancelling the channel stops reading, and any unread bytes are discarded.
     */
    override fun close() {
        channel.cancel()
    }
}
