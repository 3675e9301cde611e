package app.sketch

import app.layout.BarStyle

/**
 * enabled defaults to true; onClick lambdas compare by reference in equality.
 */
data class FillTileModel(
    val label: String,
    val symbol: BarStyle,
    val selected: Boolean,
    val enabled: Boolean = true,
    val onClick: () -> Unit,
)
