package app.sketch

/** The sketch's settings kept per profile system, as the wizard applies them: its colours. */
typealias SketchOptions = sketch.SketchColors
