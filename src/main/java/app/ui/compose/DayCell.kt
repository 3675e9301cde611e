/*
 * Immutable value holding one LocalDate and four boolean flags.
 */
package app.ui.compose

import kotlinx.datetime.LocalDate

data class DayCell(
    val date: LocalDate,
    val inMonth: Boolean,
    val enabled: Boolean,
    val today: Boolean,
    val selected: Boolean
) {}
