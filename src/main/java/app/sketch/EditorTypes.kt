package app.sketch

import app.geometry.Axis

/** Section of the cell window that is open for the selected cell. */
enum class FocusField { OPENING, HANDLE, FILL, DIVISION, VOID, FIELDS }

/** Kind of a notice row under the sketch. */
enum class ItemAction { WARNING, NOTICE, HINT }

/** One notice row under the sketch. */
data class Notice(val text: String, val severity: ItemAction)

/**
 * A typed overall size: its axis and value; [seq] grows with every edit, and [undoDimensions]
 * holds every axis and value typed since the calculation last took them.
 */
data class OverallEdit(val axis: Axis, val mm: Int, val seq: Int, val undoDimensions: List<Pair<Axis, Int>>)
