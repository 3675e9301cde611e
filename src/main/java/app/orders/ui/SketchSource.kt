package app.orders.ui

import sketch.SketchInput

/** What a position card shows in its sketch slot: nothing, an empty frame, or the position's sketch. */
sealed interface SketchSource {
    data object Empty : SketchSource
    data object Missing : SketchSource
    data class Loaded(val input: SketchInput) : SketchSource
}
