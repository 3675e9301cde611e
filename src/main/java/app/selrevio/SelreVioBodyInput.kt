/*
 * Immutable input bundling two swatch lists, the current selection, currency metadata, an inside
 * flag and two nullable strings.
 */
package app.selrevio

import com.welnomex.mobile.core.money.CurrencyMeta
import app.sliding.Swatch

internal data class SelreVioBodyInput(
    val colors: List<Swatch>,
    val allColors: List<Swatch>,
    val selection: SelreVioSelection,
    val currency: CurrencyMeta,
    val inside: Boolean,
    val tier: String?,
    val systemName: String?,
)
