package sketch

/** Everything needed to draw one window's opening symbol. */
data class SymbolSpec(
    val box: Box,
    val opening: String,
    val hinge: String?,
    val sashW: Double,
    val isDoor: Boolean,
    val swing: String?,
    val handle: String?,
    val sashHeightMm: Double,
    val showHandle: Boolean,
    val drawHinges: Boolean,
    val slidingHandleOnStile: Boolean,
    val slideVisibleR: Double?,
)
