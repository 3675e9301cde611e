/*
 * Serializable dashboard data: order counts for the current and previous periods, status counts,
 * recent orders and both period ranges.
 */
package com.welnomex.mobile.feature.dashboard.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so JSON keys that are absent decode as zero, empty lists or null.
 */
@Serializable
data class DashboardSummary(
    val ordersCount: Int = 0,
    val previousOrdersCount: Int = 0,
    val ordersByStatus: List<StatusCount> = emptyList(),
    val avgFulfillmentDays: Double? = null,
    val pnl: Pnl? = null,
    val pendingPayment: PendingPayment? = null,
    val recentOrders: List<RecentOrder> = emptyList(),
    val period: DashboardRange? = null,
    val previous: DashboardRange? = null,
)
