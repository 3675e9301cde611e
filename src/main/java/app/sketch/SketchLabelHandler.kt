package app.sketch

import app.ui3.SketchMarks

/** Finds the mark under a point of the sketch (x, y in pixels), or null. */
typealias SketchLabelHandler = (Float, Float) -> SketchMarks?
