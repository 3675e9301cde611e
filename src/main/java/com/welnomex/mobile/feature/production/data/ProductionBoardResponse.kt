/*
 * Holds production board orders; a missing data field decodes as an empty list.
 */
package com.welnomex.mobile.feature.production.data

import kotlinx.serialization.Serializable

@Serializable
data class ProductionBoardResponse(
    val data: List<ProductionOrder> = emptyList(),
)
