package app.sketch

import app.layout.FacadeType
import app.layout.SwingDirection
import app.ui3.SymbolRef

/** Вариант открывания двери. */
data class DoorOpeningOption(
    val key: String,
    val label: String,
    val hinge: FacadeType,
    val swing: SwingDirection,
    val symbol: SymbolRef,
    val passiveSymbol: SymbolRef,
)
