package app.customers

import app.util.nameLength
import com.welnomex.mobile.feature.customers.data.CustomerSuggestItem

data class NewCustomerUiState(
    val lastName: String,
    val firstName: String,
    val phone: String,
    val isSaving: Boolean,
    val saveError: String?,
    val createdId: String?,
    val createdName: String,
    val similar: List<CustomerSuggestItem>,
    val dismissExistingWarning: Boolean,
    val similarQuery: String?,
) {
    /**
     * Non-null blocks isValid until dismissExistingWarning is set.
     */
    val duplicatePhone: CustomerSuggestItem?
        get() = findMatchingCustomer(phone, similar)

    /** Not saving, no unconfirmed duplicate phone, and both names within the allowed length. */
    val isValid: Boolean
        get() = !isSaving &&
            (duplicatePhone == null || dismissExistingWarning) &&
            nameLength(lastName) in ContactNormalizer.limits &&
            nameLength(firstName) in ContactNormalizer.limits

    /** Not saving, nothing created yet, and at least one of the name or phone fields filled in. */
    val hasUnsavedInput: Boolean
        get() = !isSaving &&
            createdId == null &&
            (lastName.isNotBlank() || firstName.isNotBlank() || phone.isNotBlank())

    /**
     * Prints only createdId, so names and phone never appear in this string.
     */
    override fun toString(): String = "NewCustomerUiState(createdId=$createdId)"
}

/** The candidate whose phone has the same digits as [phone]; none while [phone] has no digits. */
internal fun findMatchingCustomer(phone: String, candidates: List<CustomerSuggestItem>): CustomerSuggestItem? {
    val digits = phone.filter { it.isDigit() }
    if (digits.isEmpty()) return null
    return candidates.firstOrNull { it.phone.orEmpty().filter { ch -> ch.isDigit() } == digits }
}
