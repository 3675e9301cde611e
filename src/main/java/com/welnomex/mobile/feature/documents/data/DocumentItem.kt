/*
 * Holds one serializable document record. Every field except id has a default, so a payload
 * carrying only an id still decodes. The derived flags compare status with the companion
 * constants.
 */
package com.welnomex.mobile.feature.documents.data

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class DocumentItem(
    val id: String,
    val type: String = "",
    val status: String = "",
    val orderId: String? = null,
    val calculationIds: List<String> = emptyList(),
    val totalAmountKopecks: Long = 0,
    val discountPercent: Int = 0,
    val currency: String = "",
    val generatedAt: Instant? = null,
    val createdAt: Instant? = null,
    val hasLandscape: Boolean = false
) {
    /** Generation time if known, otherwise creation time. */
    val effectiveTimestamp: Instant?
        get() = generatedAt ?: createdAt
    /**
     * Matching is exact and case-sensitive. An empty default status, GENERATING, or any unknown
     * value makes both isReady and isFailed false.
     */
    val isReady: Boolean get() = status == STATUS_READY
    val isFailed: Boolean get() = status == STATUS_FAILED

    companion object {
        const val TYPE_QUOTATION = "QUOTATION"
        const val STATUS_GENERATING = "GENERATING"
        const val STATUS_READY = "READY"
        const val STATUS_FAILED = "FAILED"
    }
}
