package com.welnomex.mobile.feature.production.data

import jb.d_2
import kotlinx.serialization.Serializable
import lc.i0_2

/** Заказ производства. */
@Serializable
data class ProductionOrder(
    val id: String,
    val requestNumber: String? = null,
    val customerName: String = "",
    val address: String = "",
    val status: String = "",
    val positionsCount: Int = 0,
    val totalSellingKopecks: Long = 0L,
    val tasksCount: Int = 0,
    @Serializable(with = i0_2::class)
    val createdAt: d_2? = null,
    val deadlineDate: String? = null,
)
