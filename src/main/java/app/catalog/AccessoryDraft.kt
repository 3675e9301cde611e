/*
 * Serializable accessory record whose fields, price and width included, are all kept as unparsed
 * strings.
 */
package app.catalog

import kotlinx.serialization.Serializable

@Serializable
data class AccessoryDraft(
    val type: String,
    val name: String,
    val price: String,
    val widthMm: String,
    val color: String,
    val netKind: String,
    val compatibleWith: String,
)
