/*
 * Holds one serializable customer row; displayName joins last then first name and skips blank
 * parts, so a blank firstName with lastName "Ivanova" gives just "Ivanova".
 */
package com.welnomex.mobile.feature.customers.data

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class CustomerListItem(
    val id: String,
    val firstName: String,
    val lastName: String,
    val phone: String? = null,
    val email: String? = null,
    val calculationsCount: Long = 0,
    val archivedAt: Instant? = null,
) {
    // Serialized, but left out of equals and hashCode
    val displayName: String = listOf(lastName, firstName).filter { it.isNotBlank() }.joinToString(" ")

    /**
     * Prints only the id, so names, phone and email stay out of the output.
     */
    override fun toString(): String = "CustomerListItem(id=$id)"
}
