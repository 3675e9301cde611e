package app.catalog

/** The catalog entry a [CatalogRow] was built from: one per reference section. */
sealed interface CatalogItem
