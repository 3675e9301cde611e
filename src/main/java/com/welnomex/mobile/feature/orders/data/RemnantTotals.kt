package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

/** Сводка раскроя. Метры — `Double`, деньги — копейки. */
@Serializable
data class RemnantTotals(
    val purchasedM: Double = 0.0,
    val usedM: Double = 0.0,
    val kerfM: Double = 0.0,
    val usableRemnantM: Double = 0.0,
    val scrapM: Double = 0.0,
    val usableRemnantKopecks: Long? = null,
    val scrapKopecks: Long? = null,
    val utilizationPercent: Int = 0,
)
