package app.calculation2

/** The passport's three pickers: profile system, colour and glazing. */
enum class SetCodeRef { SYSTEM, COLOR, GLAZING }
