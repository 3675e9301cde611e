package app.sketch

import app.layout.FacadeType
import app.layout.SwingDirection
import sketch.OpeningSymbol

/** Вариант открывания двери. */
data class DoorOpeningOption(
    val key: String,
    val label: String,
    val hinge: FacadeType,
    val swing: SwingDirection,
    val symbol: OpeningSymbol,
    val passiveSymbol: OpeningSymbol,
)
