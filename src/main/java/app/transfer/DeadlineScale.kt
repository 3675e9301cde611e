package app.transfer

import kotlinx.datetime.LocalDate

// Шкала до дедлайна. `fill` — доля пути от старта до дедлайна.
data class DeadlineScale(
    val state: OverdueStatus,
    val daysLeft: Int,
    val daysOverdue: Int,
    val fill: Float,
    val startDate: LocalDate,
    val deadlineDate: LocalDate,
    val beforeOrderDate: Boolean,
)
