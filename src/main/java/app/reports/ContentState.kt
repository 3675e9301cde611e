/*
 * Report state that holds a loaded profit report, printed as Content(report=…).
 */
package app.reports

import com.welnomex.mobile.feature.finance.data.ProfitReportResponse

data class ContentState(
	val report: ProfitReportResponse
) : ReportState {
	override fun toString(): String = "Content(report=$report)"
}
