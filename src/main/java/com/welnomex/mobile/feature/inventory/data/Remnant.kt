/*
 * Serializable remnant record: material identity, optional colour, length in millimetres and a
 * count.
 */
package com.welnomex.mobile.feature.inventory.data

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * Absent colorId or updatedAt keys decode as null.
 */
@Serializable
data class Remnant(
    val id: String,
    val materialId: String,
    val materialArticleNumber: String,
    val materialName: String,
    val colorId: String? = null,
    val lengthMm: Int,
    val quantity: Int,
    val updatedAt: Instant? = null,
)
