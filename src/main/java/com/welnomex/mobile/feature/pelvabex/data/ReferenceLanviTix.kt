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
    /** The system this entry matches and the codes it suggests (SuspendActions.loadPelvaBex). */
    val b3Id: String? = null,
    val codeB3: String? = null,
    val codeSW: String? = null,
)
