package app.selrevio

import com.welnomex.mobile.core.money.CurrencyMeta
import app.calculation2.ItemModel

/**
 * Holds both colors and allColors; tier and systemName may be null.
 */
internal data class SelreVioBodyInput(
    val colors: List<ItemModel>,
    val allColors: List<ItemModel>,
    val selection: SelreVioSelection,
    val currency: CurrencyMeta,
    val inside: Boolean,
    val tier: String?,
    val systemName: String?,
)
