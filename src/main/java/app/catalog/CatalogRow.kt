package app.catalog

/**
 * One catalog row as shown in the list: its id and title, the optional code,
 * spec, price and tier, and the catalog item it was built from.
 */
data class CatalogRow(
    val id: String,
    val title: String,
    val code: String?,
    val spec: String?,
    val price: CatalogPrice?,
    val tier: String?,
    val source: CatalogItem?,
)
