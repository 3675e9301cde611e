package app.geometry

/** Axis of a split: COLS cuts along the width, ROWS along the height. */
enum class Axis { COLS, ROWS }
