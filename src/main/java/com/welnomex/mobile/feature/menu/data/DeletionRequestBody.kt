package com.welnomex.mobile.feature.menu.data

import kotlinx.serialization.Serializable

/**
 * Serialization still writes the real password; only the toString output is masked.
 */
@Serializable
data class DeletionRequestBody(
    val password: String,
    val scope: String,
) {
    // Masks the password so it is never printed.
    override fun toString(): String = "DeletionRequestBody(password=***, scope=$scope)"
}
