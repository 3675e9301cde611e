package app.calculation2

/** What the wizard offers after an error: try again, leave the position, or nothing. */
enum class ErrorAction { RETRY, LEAVE, NONE }
