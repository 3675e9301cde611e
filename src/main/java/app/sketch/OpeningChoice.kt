/*
 * Describes one option with its label, symbol, selection state, optional reason and ChoiceEdit.
 */
package app.sketch

import sketch.OpeningSymbol

data class OpeningChoice(
    val key: String,
    val label: String,
    val symbol: OpeningSymbol,
    val selected: Boolean,
    val reason: String?,
    val edit: ChoiceEdit
)
