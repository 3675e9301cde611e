package app.session

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.util.Base64
import co.touchlab.kermit.Logger
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * The saved login on the device: one blob in private preferences, AES-GCM encrypted with a key kept in the
 * Android Keystore.
 */
class SessionStore(val context: Context) {

    /** What a read found. */
    sealed interface ReadResult {
        /** Nothing saved; [reason] is set when an unreadable blob was dropped. */
        data class Missing(val reason: DeletionEvent?) : ReadResult
        data class Present(val session: StoredSession) : ReadResult

        /** The keystore could not be used; the blob is left as it is. */
        data class Unavailable(val reason: String) : ReadResult
    }

    fun load(): ReadResult = read()

    /** Encrypts [stored] under the keystore key and commits it (app.actions.DispatchLambda2 case 16). */
    fun write(stored: StoredSession) {
        app.actions.DispatchLambda2(16, this, stored).invoke()
    }

    fun clear() {
        prefs().edit().remove(BLOB_KEY).commit()
    }

    /** Drops a blob that can't be read ([detail] says why) and reports the saved login as dead. */
    fun loadSession(detail: String): ReadResult {
        log.w { "read: сохранённый вход не читается ($detail), стираем" }
        clear()
        return ReadResult.Missing(DeletionEvent.SAVED_TOKEN_DEAD)
    }

    internal fun prefs() = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    companion object {
        const val PREFS_NAME = "welnomex_session"
        const val BLOB_KEY = "blob"
        const val KEY_ALIAS = "welnomex.session.v1"
        internal const val KEYSTORE = "AndroidKeyStore"

        internal val log = Logger.withTag("SessionStore")

        /** Bound to every blob, so a blob of another store or version does not decrypt. */
        val associatedData: ByteArray = KEY_ALIAS.encodeToByteArray()

        fun getOrCreateKey(): SecretKey {
            val ks = KeyStore.getInstance(KEYSTORE).apply { load(null) }
            (ks.getKey(KEY_ALIAS, null) as? SecretKey)?.let { return it }
            val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE)
            generator.init(
                KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(256)
                    .build(),
            )
            return generator.generateKey()
        }

        /** Frame: version byte 1, the 12-byte IV, then the ciphertext with its 16-byte tag. */
        fun encrypt(key: SecretKey, plain: ByteArray): ByteArray {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, key)
            cipher.updateAAD(associatedData)
            val sealed = cipher.doFinal(plain)
            return byteArrayOf(1) + cipher.iv + sealed
        }
    }
}
