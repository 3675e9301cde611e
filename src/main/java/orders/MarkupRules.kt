package orders

import app.actions.UiHelpers2
import input.MarkupInput
import input.MarkupInvalid
import input.MarkupMissing
import input.MarkupValid

/** An order past NEW, CONFIRMED and PAID (in production, closed, cancelled, ...) keeps its markup: the server refuses it as frozen. */
fun isOrderLocked(status: String): Boolean = UiHelpers2.isTerminalStatus(status)

/** Reads the markup typed on the card: a whole number of percent from 0 to 1000. */
fun parseMarkup(text: String): MarkupInput {
    val trimmed = text.trim()
    if (trimmed.isEmpty()) return MarkupMissing
    val percent = trimmed.toIntOrNull() ?: return MarkupInvalid
    return if (percent in 0..1000) MarkupValid(percent) else MarkupInvalid
}
