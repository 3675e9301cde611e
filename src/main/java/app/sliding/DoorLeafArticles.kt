package app.sliding

// A profile system's door leaf articles by side, for doors and windows.
data class DoorLeafArticles(
    val doorOutward: String?,
    val doorInward: String?,
    val doorAny: String?,
    val windowOutward: String?,
    val windowInward: String?,
    val windowAny: String?,
)
