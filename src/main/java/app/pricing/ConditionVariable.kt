package app.pricing

/** Переменная условия: подпись и единица измерения. */
data class ConditionVariable(
    val label: String,
    val unit: String,
)
