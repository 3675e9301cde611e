/*
 * Describes one profile role as a serializable record; every field has a default, so absent JSON
 * keys decode without error.
 */
package com.welnomex.mobile.feature.pelvabex.data

import kotlinx.serialization.Serializable

@Serializable
data class ProfileRole(
    val role: String = "",
    val labelRu: String = "",
    val required: Boolean = false,
    val cut: Boolean = false,
    val defaultBasis: String? = null,
)
