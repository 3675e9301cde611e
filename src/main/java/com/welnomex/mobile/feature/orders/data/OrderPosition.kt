/*
 * Models one order position for kotlinx.serialization; every field except id has a default, so
 * JSON that lacks those keys still decodes.
 */
package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Prices are whole kopecks held as Long, and a null selling or calculated price means no value was
 * given, which differs from zero.
 */
@Serializable
data class OrderPosition(
    val id: String,
    val productType: String = "",
    val widthMm: Int = 0,
    val heightMm: Int = 0,
    val quantity: Int = 1,
    val status: String = "",
    val sellingPriceKopecks: Long? = null,
    /** Сырой JSON конфигурации изделия. */
    val layout: JsonElement? = null,
    /** Тип формы изделия. */
    val shape: String? = null,
    val note: String? = null,
    val calculatedPriceKopecks: Long? = null,
    val slidingScheme: String? = null,
)
