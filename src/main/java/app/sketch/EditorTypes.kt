package app.sketch

import app.geometry.Axis

/** Section of the cell window that is open for the selected cell. */
enum class FocusField { OPENING, HANDLE, FILL, DIVISION, VOID, FIELDS, MORE }

/** Kind of a notice row under the sketch. */
enum class ItemAction { WARNING, NOTICE, HINT }

/** One notice row under the sketch. */
data class Notice(val text: String, val severity: ItemAction)

/**
 * A typed overall size: its axis and value; [seq] grows with every edit, and [undoDimensions]
 * holds every axis and value typed since the calculation last took them.
 */
data class OverallEdit(val axis: Axis, val mm: Int, val seq: Int, val undoDimensions: List<Pair<Axis, Int>>)

/** An edit that a choice of the cell window applies to the selected cell. */
interface ChoiceEdit

/** One row of a choice list: its label, whether it is the current value, and its action. */
data class ItemRowModel(val label: String, val selected: Boolean, val onClick: () -> Unit)

/** The board's toolbar: undo, redo and the division of the selected cell. */
data class ConstructorEditorActions(
    val canUndo: Boolean,
    val onUndo: () -> Unit,
    val canRedo: Boolean,
    val onRedo: () -> Unit,
    val canSplitVertical: Boolean,
    val onSplitVertical: () -> Unit,
    val canSplitHorizontal: Boolean,
    val onSplitHorizontal: () -> Unit,
    val canRemoveDivision: Boolean,
    val onRemoveDivision: () -> Unit,
)
