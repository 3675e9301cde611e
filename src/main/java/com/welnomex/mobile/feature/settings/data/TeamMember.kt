/*
 * Serializable team member whose name parts are private and reachable only through the display
 * name; omitted fields decode to empty strings or null.
 */
package com.welnomex.mobile.feature.settings.data

import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.serialization.Serializable

@OptIn(ExperimentalTime::class)
@Serializable
data class TeamMember(
    val id: String,
    val email: String = "",
    private val firstName: String? = null,
    private val lastName: String? = null,
    val role: String = "",
    val status: String = "",
    val createdAt: Instant? = null,
) {
    // Trimmed "lastName firstName", falling back to the e-mail when both are blank or missing.
    fun getDisplayName(): String {
        // Example: lastName " Lee " and firstName null give "Lee"; whitespace-only parts are
        // trimmed to empty and then dropped.
        val name = listOfNotNull(
            lastName?.trim(),
            firstName?.trim(),
        ).filter { it.isNotEmpty() }
            .joinToString(" ")
        return name.ifEmpty { email }
    }
}
