package app.ui.screens

import app.net.ApiConfig
import app.net.PeriodType
import com.welnomex.mobile.feature.dashboard.data.DashboardSummary
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

/** The dashboard summary of one period, `GET /api/v1/dashboard/summary?period=`. */
internal suspend fun ApiConfig.fetchDashboardSummary(period: PeriodType): DashboardSummary {
    return http.client.get("/api/v1/dashboard/summary") {
        parameter("period", period.apiValue)
    }.body()
}
