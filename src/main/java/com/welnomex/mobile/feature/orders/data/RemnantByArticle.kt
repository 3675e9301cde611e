/*
 * Describes one material article's stick usage, with lengths in metres and optional costs in
 * kopecks.
 */
package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding accept JSON with omitted keys, leaving kopeck costs null.
 */
@Serializable
data class RemnantByArticle(
    val materialArticle: String = "",
    val sticksRequired: Int = 0,
    val stickLengthMm: Int = 0,
    val usedM: Double = 0.0,
    val usableRemnantM: Double = 0.0,
    val scrapM: Double = 0.0,
    val usableRemnantKopecks: Long? = null,
    val scrapKopecks: Long? = null
)
