package app.prefs

import android.content.SharedPreferences

/** The app's small settings (theme, pending payment drafts), kept by key. */
interface PreferenceStore {
    fun getString(key: String): String?
    fun putString(key: String, value: String)
    fun getBoolean(key: String, default: Boolean): Boolean
}

/** [PreferenceStore] over one SharedPreferences file. */
class PrefsEditorWrapper(val prefs: SharedPreferences) : PreferenceStore {

    /** [prefs] under the name some callers read. */
    val sharedPreferences: SharedPreferences get() = prefs

    override fun getString(key: String): String? = prefs.getString(key, null)

    override fun putString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    override fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    fun put(key: String, value: String) = putString(key, value)
}
