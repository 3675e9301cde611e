package com.welnomex.mobile.feature.auth.data

import app.legal.LegalPages
import kotlinx.serialization.Serializable

@Serializable
data class RegistrationLegalDocument(
    val kind: String,
    val url: String,
    val version: String
) {
    /**
     * Any kind other than "privacy" or "terms", unknown ones included, gets the public offer
     * title.
     */
    val title: String
        get() = when (kind) {
            "privacy" -> "Политика конфиденциальности"
            "terms" -> "Условия использования"
            else -> "Публичная оферта"
        }

    // Absolute address of the page registered for this document kind; unknown kinds throw.
    val link: String
        get() = "https://legal-portal.example${LegalPages.pages.getValue(kind)}"
}
