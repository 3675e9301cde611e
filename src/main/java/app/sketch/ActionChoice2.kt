package app.sketch

/**
 * Not a data class, so instances compare by identity; enabled defaults to true.
 */
internal class ActionChoice2(
    val label: String,
    val hint: String,
    val selected: Boolean,
    val onClick: () -> Unit,
    val enabled: Boolean = true,
)
