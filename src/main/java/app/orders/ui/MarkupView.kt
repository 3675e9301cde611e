package app.orders.ui

/** A markup percentage, whether it can be changed and, if frozen, the reason. */
data class MarkupView(
    val percent: Int?,
    val canChange: Boolean,
    val frozenReason: String?,
)
