package app.support2

/** Справочники отображаемых меток статуса и категории (локальные, на русском). */
object SupportLabels {
    /**
     * Keys are raw status strings; a status missing here is shown unchanged by statusLabel.
     */
    val statusLabels: Map<String, String> = mapOf(
        "OPEN" to "Открыт",
        "PENDING_SUPPORT" to "У поддержки",
        "PENDING_CUSTOMER" to "Ждём вашего ответа",
        "RESOLVED" to "Решён",
        "CLOSED" to "Закрыт",
    )

    /**
     * categoryKeys repeats these keys, so adding a category means updating both.
     */
    val categoryLabels: Map<String, String> = mapOf(
        "BILLING" to "Оплата и тариф",
        "TECHNICAL" to "Техническая проблема",
        "FEATURE_REQUEST" to "Пожелание",
        "OTHER" to "Другое",
    )

    /** Ключи категорий тикета. */
    val categoryKeys: List<String> = listOf("BILLING", "TECHNICAL", "FEATURE_REQUEST", "OTHER")

    /** Ключи статусов тикета. */
    val statusKeys: List<String> = listOf(
        "OPEN",
        "PENDING_SUPPORT",
        "PENDING_CUSTOMER",
        "RESOLVED",
        "CLOSED",
    )

    /** Русская метка статуса; неизвестный статус отображается как есть. */
    fun statusLabel(status: String): String = statusLabels[status] ?: status

    /** Русская метка категории; пустая — "Без категории", неизвестная отображается как есть. */
    fun categoryLabel(category: String?): String =
        if (category.isNullOrBlank()) "Без категории" else categoryLabels[category] ?: category
}
