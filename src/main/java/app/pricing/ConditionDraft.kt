package app.pricing

/** One condition of a pricing rule draft. */
data class ConditionDraft(
    val expression: String,
    val multiply: String,
)
