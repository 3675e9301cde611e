package com.welnomex.mobile.feature.auth.data

import app.legal.LegalPages
import kotlinx.serialization.Serializable

@Serializable
data class RegistrationLegalManifest(
    val enabled: Boolean,
    val version: String,
    val documents: List<RegistrationLegalDocument>
) {
    // An enabled manifest must list exactly the known legal pages, each versioned and pointing at its known path.
    val isValid: Boolean
        get() {
            // A blank version always fails; a disabled manifest then passes with any documents.
            if (version.isBlank()) return false
            if (!enabled) return true
            // Set equality ignores repeats; this count check rejects duplicated kinds.
            if (documents.size != 3) return false
            if (documents.map { it.kind }.toSet() != LegalPages.pages.keys) return false
            return documents.all { document ->
                document.version.isNotBlank() && document.url == LegalPages.pages[document.kind]
            }
        }
}
