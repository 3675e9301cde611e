/*
 * Registration payload for the auth API, covering company, credentials, locale defaults and
 * optional consent, serialized with kotlinx.serialization.
 */
package com.welnomex.mobile.feature.auth.data

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class RegisterRequest(
    val companyName: String,
    val email: String,
    val password: String,
    @Required val country: String = "TJ",
    @Required val currency: String = "TJS",
    val firstName: String? = null,
    val lastName: String? = null,
    val legalConsent: RegistrationLegalConsent? = null,
) {
    // Never include the password in log / debug / exception output.
    override fun toString(): String = "RegisterRequest(country=$country, currency=$currency, password=***)"
}
