package app.theme

import app.prefs.PreferenceStore
import app.ui3.ThemeMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The chosen theme, read from the settings at start; a choice is stored under [THEME_KEY] and then published.
 */
class ThemeHolder(val preferences: PreferenceStore) {
    val _theme = MutableStateFlow(ThemeMode.fromKey(preferences.getString(THEME_KEY)))
    val theme: StateFlow<ThemeMode> = _theme.asStateFlow()

    companion object {
        // The key must stay the same or a stored choice is no longer read back.
        const val THEME_KEY = "welnomex.theme"
    }
}
