package app.order

/** Russian labels for document statuses. Unknown codes pass through. */
object DocumentStatusLabels {

    /** Display labels for document statuses; missing entries fall back to the raw status. */
    val documentStatusLabels: Map<String, String> = mapOf(
        "DRAFT" to "Черновик",
        "CALCULATED" to "Рассчитан",
        "LOCKED" to "В КП",
        "ARCHIVED" to "Архив",
    )

    /** Display labels for document generation statuses. */
    val generationStatusLabels: Map<String, String> = mapOf(
        "GENERATING" to "Формируется",
        "READY" to "Готово",
        "FAILED" to "Не сформировалось",
    )

    /** [status] → Russian label, e.g. "DRAFT" → "Черновик"; unknown → the raw [status]. */
    fun localizeStatus(status: String): String = documentStatusLabels[status] ?: status
}
