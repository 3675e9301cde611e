/*
 * Consent flag with its version string; neither has a default, so decoding needs both.
 */
package com.welnomex.mobile.feature.auth.data

import kotlinx.serialization.Serializable

@Serializable
data class RegistrationLegalConsent(
    val accepted: Boolean,
    val version: String,
)
