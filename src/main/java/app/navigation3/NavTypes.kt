package app.navigation3

import com.welnomex.mobile.feature.catalog.domain.CatalogTab
import kotlin.reflect.KClass

object NavTypes {
    /**
     * CatalogTab arguments are registered as non-nullable.
     */
    @JvmField
    val navTypes: Map<KClass<*>, CatalogTabNavType> =
        mapOf(
            Pair(CatalogTab::class, CatalogTabNavType(false))
        )
}
