/*
 * Holds the consent screen's state and derives whether the company documents are complete and
 * whether consent may be sent.
 */
package app.legal2

import com.welnomex.mobile.feature.auth.data.CompanyLegalState

data class CompanyLegalUiState(
    val legal: CompanyLegalState? = null,
    val owner: Boolean = false,
    val loading: Boolean = false,
    val saving: Boolean = false,
    val checked: Boolean = false,
    val error: String? = null,
    val loadFailed: Boolean = false,
) {
    /**
     * True only for an owner whose loaded state has terms, a privacy policy and an offer; a null
     * legal gives false.
     */
    val isLegalComplete: Boolean
        get() = owner &&
            legal != null &&
            legal.hasTerms() &&
            legal.hasPrivacyPolicy() &&
            legal.hasOffer()
    /**
     * Sending also needs the box ticked and no load, no save and no failed load.
     */
    val canSubmit: Boolean
        get() = isLegalComplete &&
            checked &&
            !loading &&
            !saving &&
            !loadFailed
}
