/*
 * Wraps surcharges under a data field; input without that field decodes to an empty list.
 */
package com.welnomex.mobile.feature.pricing.data

import kotlinx.serialization.Serializable

@Serializable
data class SurchargesListResponse(
    val data: List<Surcharge> = emptyList(),
)
