/*
 * Serializable service record with price and unit basis kept as text.
 */
package app.catalog

import kotlinx.serialization.Serializable

@Serializable
data class ServiceDraft(
    val name: String,
    val price: String,
    val unitBasis: String,
)
