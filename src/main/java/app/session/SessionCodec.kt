package app.session

import com.welnomex.mobile.core.session.SessionCodec as Codec
import kotlinx.serialization.json.Json

/**
 * [StoredSession] to bytes and back (JSON of the codec payload).
 */
object SessionCodec {
    private val json = Json { ignoreUnknownKeys = true }

    fun encode(session: StoredSession): ByteArray =
        json.encodeToString(Codec.Payload.serializer(), Codec.Payload(session.userId, session.refreshToken))
            .encodeToByteArray()

    /** Null when the bytes are not a payload or a field is blank. */
    fun decode(bytes: ByteArray): StoredSession? =
        runCatching { json.decodeFromString(Codec.Payload.serializer(), bytes.decodeToString()) }.getOrNull()
            ?.takeIf { it.userId.isNotBlank() && it.refreshToken.isNotBlank() }
            ?.let { StoredSession(it.userId, it.refreshToken) }
}

/** A session could not be written; [message] names the step. */
class SessionException(message: String, cause: Throwable?) : Exception(message, cause)
