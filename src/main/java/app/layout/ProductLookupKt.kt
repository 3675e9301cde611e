/*
 * Finds the ProductType entry with an exactly matching id, else null.
 */
package app.layout

fun findProductType(value: String): ProductType? =
    ProductType.entries.firstOrNull { it.id == value }
