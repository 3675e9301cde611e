/*
 * Holds decoded ReferenceLanviTix entries in data, which is empty when the field is absent.
 */
package com.welnomex.mobile.feature.pelvabex.data

import kotlinx.serialization.Serializable

@Serializable
data class ReferencePelvaBexResponse(
    val data: List<ReferenceLanviTix> = emptyList(),
)
