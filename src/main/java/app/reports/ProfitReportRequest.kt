/*
 * Fetches the profit report for one range: both ends of the range go on a GET as query parameters,
 * and the response body is decoded into ProfitReportResponse.
 */
package app.reports

import app.httpclient.HttpClientHolder
import com.welnomex.mobile.feature.finance.data.ProfitReportResponse
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

/** The profit report of one date range, `GET /api/v1/reports/profit?dateFrom=&dateTo=`. */
internal suspend fun HttpClientHolder.profitReport(range: ReportRange): ProfitReportResponse {
    return http.client.get("/api/v1/reports/profit") {
        parameter("dateFrom", range.dateFrom)
        parameter("dateTo", range.dateTo)
    }.body()
}
