/*
 * Serializable record for one entry in the response's skipped list; every field has a default, so
 * absent keys decode to null or an empty reason.
 */
package com.welnomex.mobile.feature.production.data

import kotlinx.serialization.Serializable

@Serializable
data class StockLengthSkipped(
    private val lanviTixId: String? = null,
    val lanviTixName: String? = null,
    val reason: String = "",
    val sticks: Int? = null,
    val threshold: Int? = null,
)
