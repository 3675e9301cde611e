/*
 * Defines order statuses as plain strings: the main chain, the full set including CANCELLED,
 * display labels and the allowed transitions. Callers show a status through labelOf and offer
 * moves through nextStatuses; the production stage strings have labels but appear in no transition
 * list.
 */
package app.order

/**
 * Holds no mutable state; its lists, map and set are built once, when the object is first
 * accessed.
 */
object OrderStatus {

    /** Основная цепочка статусов (без терминальных отклонений типа CANCELLED) */
    val mainStatuses = listOf("NEW", "CONFIRMED", "PAID", "IN_PRODUCTION", "READY", "SHIPPED", "CLOSED")

    /** Все статусы включая отменённые */
    val allStatuses = mainStatuses + "CANCELLED"

    /** Русские названия статусов */
    val labels = mapOf(
        "NEW" to "Новый",
        "CONFIRMED" to "Подтверждён",
        "PAID" to "Оплачен",
        "IN_PRODUCTION" to "Производство",
        "READY" to "Готов",
        "SHIPPED" to "Отгружен",
        "CLOSED" to "Закрыт",
        "CANCELLED" to "Отменён",
        "CUTTING" to "Раскрой",
        "WELDING" to "Сварка",
        "ASSEMBLY" to "Сборка",
        "QUALITY_CONTROL" to "Контроль качества",
    )

    /**
     * A status with no label is shown as its raw string, so "DRAFT" displays as "DRAFT".
     */
    fun labelOf(status: String): String = labels[status] ?: status

    /** Разрешённые переходы статусов */
    fun nextStatuses(current: String): List<String>  = when (current) {
        "NEW" -> listOf("CONFIRMED", "PAID", "CANCELLED")
        "CONFIRMED" -> listOf("PAID", "CANCELLED")
        "PAID" -> listOf("IN_PRODUCTION", "CANCELLED")
        "IN_PRODUCTION" -> listOf("READY", "CANCELLED")
        "READY" -> listOf("SHIPPED", "CANCELLED")
        "SHIPPED" -> listOf("CLOSED")
        else -> emptyList()   // CLOSED, CANCELLED — терминальные
    }

    /** Стадии производства */
    val productionStages = setOf("CUTTING", "WELDING", "ASSEMBLY", "QUALITY_CONTROL")
}
