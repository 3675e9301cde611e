package app.ui.compose

import wb.t_2

/**
 * A labelled preset date. Equality and copy go by label and date.
 */
data class DateQuickAction(
    val label: String,
    val date: t_2
) {}
