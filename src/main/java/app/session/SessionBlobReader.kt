/*
 * Reads the stored session by decoding the Base64 blob from prefs, checking its frame, and
 * decrypting it with AES-GCM using the keystore key and the store's associated data before handing
 * the bytes to SessionCodec. A missing blob returns Missing. Frame, key, tag and codec failures
 * each go to loadSession with a short reason tag. Any other exception returns Unavailable and
 * leaves the blob as it is.
 */
package app.session

import android.content.Context
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.util.Base64
import java.security.KeyStore
import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

internal fun SessionStore.read(): SessionStore.ReadResult {
    val blob = prefs().getString(SessionStore.BLOB_KEY, null) ?: return SessionStore.ReadResult.Missing(null)

    // Frame: version byte 1, 12-byte IV, then ciphertext with its 16-byte GCM tag.
    val frame = runCatching { Base64.decode(blob, Base64.NO_WRAP) }.getOrNull().takeIf {
        // The minimum of 29 bytes is 1 version byte, 12 IV bytes and a 16-byte tag, which is the
        // frame for an empty plaintext; a 45-byte frame yields 32 ciphertext bytes, 16 of them
        // tag.
        it != null && it.size >= 29 && it[0] == 1.toByte()
    }?.let { it.copyOfRange(1, 13) to it.copyOfRange(13, it.size) }
        ?: return loadSession("frame")

    val (iv, ciphertext) = frame
    return try {
        // A KeyStore must be loaded before getKey can be called; passing null loads it with no
        // stream.
        val keyStore = KeyStore.getInstance(SessionStore.KEYSTORE).apply { load(null) }
        val secretKey = keyStore.getKey(SessionStore.KEY_ALIAS, null) as? SecretKey ?: return loadSession("no-key")

        val cipher = Cipher.getInstance("AES/GCM/NoPadding").apply {
            init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, iv))
            // The AAD must match the bytes used at encryption; a mismatch makes doFinal throw
            // AEADBadTagException.
            updateAAD(SessionStore.associatedData)
        }
        val decoded = cipher.doFinal(ciphertext)
        val session = SessionCodec.decode(decoded) ?: return loadSession("codec")

        SessionStore.ReadResult.Present(session)
    } catch (e: AEADBadTagException) {
        loadSession("bad-tag")
    } catch (e: KeyPermanentlyInvalidatedException) {
        loadSession("key-invalidated")
    } catch (e: java.security.UnrecoverableKeyException) {
        loadSession("key-unrecoverable")
    } catch (t: Exception) {
        SessionStore.log.w { "read: Keystore недоступен (${t::class.simpleName}), блоб не трогаем" }
        SessionStore.ReadResult.Unavailable(t::class.simpleName ?: "keystore")
    }
}
