/*
 * Wraps the markup list under data; a missing data field decodes as empty.
 */
package com.welnomex.mobile.feature.pricing.data

import kotlinx.serialization.Serializable

@Serializable
data class LanviTixMarkupsResponse(
    val data: List<LanviTixMarkup> = emptyList(),
)
