/*
 * Serializable company legal-acceptance state, validated by rebuilding a RegistrationLegalManifest
 * from its enabled, version and documents fields.
 */
package com.welnomex.mobile.feature.auth.data

import kotlinx.serialization.Serializable

@Serializable
data class CompanyLegalState(
    val enabled: Boolean,
    val version: String,
    val documents: List<RegistrationLegalDocument>,
    val required: Boolean,
    val canAccept: Boolean,
    val acceptedAt: String?,
) {
    /**
     * True only when that manifest is valid and a disabled state is not also marked required.
     */
    fun isManifestValid(): Boolean = RegistrationLegalManifest(
        enabled = enabled,
        version = version,
        documents = documents,
    ).isValid && (enabled || !required)
}
