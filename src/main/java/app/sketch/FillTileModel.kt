/*
 * One selectable fill tile; enabled defaults to true, onClick has no default.
 */
package app.sketch

import app.ui3.SymbolIcon

data class FillTileModel(
    val label: String,
    val symbol: SymbolIcon,
    val selected: Boolean,
    val enabled: Boolean = true,
    val onClick: () -> Unit,
)
