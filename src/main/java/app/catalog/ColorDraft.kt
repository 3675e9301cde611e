/*
 * Serializable colour record holding code, kind, side, price tier, surcharge, hex and swatch id as
 * plain strings.
 */
package app.catalog

import kotlinx.serialization.Serializable

@Serializable
data class ColorDraft(
    val name: String,
    val code: String,
    val colorKind: String,
    val side: String,
    val priceTier: String,
    val surcharge: String,
    val compatibleWith: String,
    val hex: String,
    val swatchAssetId: String,
)
