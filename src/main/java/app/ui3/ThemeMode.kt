package app.ui3

/** The theme the user chose; [key] is what the settings store keeps, [label] what the picker shows. */
enum class ThemeMode(val key: String, val label: String) {
    SYSTEM("system", "Как в системе"),
    LIGHT("light", "Светлая"),
    DARK("dark", "Тёмная");

    companion object {
        /** An unknown or missing key gives SYSTEM. */
        fun fromKey(key: String?): ThemeMode = entries.firstOrNull { it.key == key } ?: SYSTEM
    }
}

/** [ThemeMode] under the name the settings action uses. */
typealias ThemeOption = ThemeMode
