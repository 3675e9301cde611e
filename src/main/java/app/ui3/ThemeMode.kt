package app.ui3

/** The theme the user chose; [key] is what the settings store keeps. */
enum class ThemeMode(val key: String) {
    SYSTEM("system"),
    LIGHT("light"),
    DARK("dark");

    companion object {
        /** An unknown or missing key gives SYSTEM. */
        fun fromKey(key: String?): ThemeMode = entries.firstOrNull { it.key == key } ?: SYSTEM
    }
}

/** [ThemeMode] under the name the settings action uses. */
typealias ThemeOption = ThemeMode
