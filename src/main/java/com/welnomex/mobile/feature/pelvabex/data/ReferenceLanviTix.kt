package com.welnomex.mobile.feature.pelvabex.data

import kotlinx.serialization.Serializable

/**
 * Only id is required; absent optional fields decode as null, not false or empty.
 */
@Serializable
data class ReferenceLanviTix(
    val id: String,
    val isComplete: Boolean? = null,
    val missingRequiredRoles: List<String>? = null,
    val activeVersionId: String? = null,
)
