/*
 * Serializable request body that carries a list of AddCustomStockLengthRequest items.
 */
package com.welnomex.mobile.feature.production.data

import kotlinx.serialization.Serializable

/**
 * The items field has no default, so every caller must pass a list, even an empty one.
 */
@Serializable
data class ReplaceCustomStockLengthsRequest(
    val items: List<AddCustomStockLengthRequest>,
)
