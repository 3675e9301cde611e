/*
 * Holds a material's id, name and article number; keys missing from the payload decode as empty
 * strings.
 */
package com.welnomex.mobile.feature.catalog.data

import kotlinx.serialization.Serializable

@Serializable
data class MaterialSyncSummary(
    val materialId: String = "",
    val name: String = "",
    val articleNumber: String = "",
)
