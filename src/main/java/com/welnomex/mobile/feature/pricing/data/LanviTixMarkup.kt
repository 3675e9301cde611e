/*
 * Serializable markup record; only id and name must be present, other fields take their defaults
 * when absent.
 */
package com.welnomex.mobile.feature.pricing.data

import kotlinx.serialization.Serializable

@Serializable
data class LanviTixMarkup(
    val id: String,
    val name: String,
    val type: String = "",
    val isActive: Boolean = false,
    val markupPercent: Int? = null,
)
