/*
 * Serializable seat count where max may be null and used defaults to zero when absent.
 */
package com.welnomex.mobile.feature.settings.data

import kotlinx.serialization.Serializable

@Serializable
data class Seats(
    val max: Int? = null,
    val used: Int = 0
)
