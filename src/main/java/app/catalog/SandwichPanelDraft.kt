/*
 * Serializable sandwich panel record with thickness and price kept as text.
 */
package app.catalog

import kotlinx.serialization.Serializable

@Serializable
data class SandwichPanelDraft(
    val name: String,
    val thicknessMm: String,
    val colorName: String,
    val price: String,
)
