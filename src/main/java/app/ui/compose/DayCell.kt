package app.ui.compose

import wb.t_2

/**
 * Flags for one grid cell. Equality compares all five fields, date included.
 */
data class DayCell(
    val date: t_2,
    val inMonth: Boolean,
    val enabled: Boolean,
    val today: Boolean,
    val selected: Boolean
) {}
