/*
 * Maps the CatalogTab KType to a CatalogTabNavType that disallows nulls, so typed routes can carry
 * CatalogTab arguments.
 */
package app.navigation3

import app.catalog.ItemCategory as CatalogTab
import kotlin.reflect.KType
import kotlin.reflect.typeOf

object NavTypes {
    @JvmField
    val navTypes: Map<KType, CatalogTabNavType> =
        mapOf(
            Pair(typeOf<CatalogTab>(), CatalogTabNavType(false))
        )
}
