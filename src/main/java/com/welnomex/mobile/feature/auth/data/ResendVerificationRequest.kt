/*
 * Serializable payload carrying a single email field for resending verification.
 */
package com.welnomex.mobile.feature.auth.data

import kotlinx.serialization.Serializable

@Serializable
data class ResendVerificationRequest(val email: String)
