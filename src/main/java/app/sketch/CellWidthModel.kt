/*
 * Holds a width in whole millimetres with optional decrease and increase edits.
 */
package app.sketch

data class CellWidthModel(
    val mm: Int,
    val decrease: ChoiceEdit?,
    val increase: ChoiceEdit?,
)
