/*
 * Immutable value pairing a label string with a LocalDate.
 */
package app.ui.compose

import kotlinx.datetime.LocalDate

data class DateQuickAction(
    val label: String,
    val date: LocalDate
) {}
