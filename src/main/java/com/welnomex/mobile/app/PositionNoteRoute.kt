/*
 * Serializable holder for a single required calculation id string.
 */
package com.welnomex.mobile.app

import kotlinx.serialization.Serializable

@Serializable
data class PositionNoteRoute(
    val calculationId: String,
)
