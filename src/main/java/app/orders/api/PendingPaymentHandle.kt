package app.orders.api

import app.prefs.PreferenceStore
import app.prefs.PrefsEditorWrapper

/**
 * The pending-payment marker kept in preferences: the operation id of a payment sent but not yet
 * confirmed, under "welnomex.payment.pending.<prefix>.<suffix>".
 */
class PendingPaymentHandle(store: PreferenceStore?, prefix: String?, suffix: String?) {
    /**
     * A blank prefix clears this, and every read and save is then a no-op.
     */
    var enabled = !prefix.isNullOrBlank()
    var store: Any? = store
    val key: Any = "welnomex.payment.pending.$prefix.$suffix"

    fun readPendingValue(): String? {
        if (!enabled) return null
        // Any cast or store failure yields null instead of throwing.
        return runCatching {
            val store = store as PreferenceStore?
            if (store != null) {
                val prefKey = key as String
                val prefs = (store as PrefsEditorWrapper).prefs
                // A missing key gives null, never the empty-string default.
                if (prefs.contains(prefKey)) prefs.getString(prefKey, "") else null
            } else {
                null
            }
        }.getOrNull()
    }

    /** Removes the stored operation. */
    fun clear() {
        if (!enabled) return
        runCatching { (store as PrefsEditorWrapper?)?.prefs?.edit()?.remove(key as String)?.apply() }
    }

    fun saveOperation(operation: String): Boolean {
        if (!enabled) return false
        return runCatching {
            val store = store as PreferenceStore?
            if (store != null) {
                (store as PrefsEditorWrapper).put(key as String, operation)
            }
            // With a null store nothing is written, yet the result is still true.
            true
        }.getOrDefault(false)
    }
}
