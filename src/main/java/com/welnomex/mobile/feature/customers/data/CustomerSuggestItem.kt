package com.welnomex.mobile.feature.customers.data

import app.actions.UiHelpers
import kotlinx.serialization.Serializable

@Serializable
data class CustomerSuggestItem(
    val id: String,
    val firstName: String,
    val lastName: String,
    val phone: String? = null,
) {
    // Serialized, but left out of equals and hashCode
    val displayName: String = UiHelpers.joinNonBlank(lastName, firstName)

    /**
     * Only the id is printed, keeping names and phone out of logs.
     */
    override fun toString(): String = "CustomerSuggestItem(id=$id)"
}
