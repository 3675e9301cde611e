package app.sketch

/**
 * Not a data class, so instances compare by identity; a choice that is not [enabled] is dimmed,
 * and still reacts to a tap when [alwaysClickable] (it then explains why it is unavailable).
 */
internal class ActionChoice2(
    val label: String,
    val hint: String,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val alwaysClickable: Boolean = true,
)
