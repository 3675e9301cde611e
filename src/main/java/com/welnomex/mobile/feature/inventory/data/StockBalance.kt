/*
 * Describes one serializable stock balance: a material's quantity with its labels, optional color
 * and update time.
 */
@file:OptIn(ExperimentalTime::class)

package com.welnomex.mobile.feature.inventory.data

import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * When colorId or updatedAt is absent from the input, it decodes to null.
 */
@Serializable
data class StockBalance(
    val id: String,
    val materialId: String,
    val materialArticleNumber: String,
    val materialName: String,
    val unitOfMeasure: String,
    val colorId: String? = null,
    val quantity: Double,
    val updatedAt: Instant? = null,
)
