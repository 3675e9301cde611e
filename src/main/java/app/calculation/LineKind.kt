package app.calculation

/** Kind of a breakdown line; plain rows are the only kind the lines are built with. */
enum class LineKind { ROW }
