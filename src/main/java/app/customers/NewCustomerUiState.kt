package app.customers

import app.ui.AppUtils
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
    val error: String?,
) {
    /**
     * Non-null blocks isValid until dismissExistingWarning is set.
     */
    val duplicatePhone: CustomerSuggestItem?
        get() = AppUtils.findMatchingCustomer(phone, similar)

    /** Not saving, no unconfirmed duplicate phone, and both names within the allowed length. */
    val isValid: Boolean
        get() = !isSaving &&
            (duplicatePhone == null || dismissExistingWarning) &&
            nameLength(lastName) in ContactNormalizer.nameLengthRange &&
            nameLength(firstName) in ContactNormalizer.nameLengthRange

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
