/*
 * Holds a shorter customer record for suggestions, with only id, names and phone; displayName is
 * built from the names as in CustomerListItem.
 */
package com.welnomex.mobile.feature.customers.data

import kotlinx.serialization.Serializable

@Serializable
data class CustomerSuggestItem(
    val id: String,
    val firstName: String,
    val lastName: String,
    val phone: String? = null,
) {
    // Serialized, but left out of equals and hashCode
    val displayName: String = listOf(lastName, firstName).filter { it.isNotBlank() }.joinToString(" ")

    /**
     * Output shows only the id.
     */
    override fun toString(): String = "CustomerSuggestItem(id=$id)"
}
