/*
 * Pairs a keyed, labelled opening type with an optional hinge and its symbol.
 */
package app.sketch

import app.layout.FacadeType
import app.layout.ProductType
import sketch.OpeningSymbol

internal data class WindowOpeningOption(
    val key: String,
    val label: String,
    val opening: ProductType,
    val hinge: FacadeType?,
    val symbol: OpeningSymbol,
)
