/*
 * Selection state that carries a SketchInput.
 */
package app.orders.ui

import sketch.SketchInput

data class Sketch(val input: SketchInput) : SelectionState
