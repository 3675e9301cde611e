/*
 * Report state that holds a failed request's Failure, printed as Error(failure=…).
 */
package app.reports

import api.result.Failure

data class ErrorState(
	val failure: Failure
) : ReportState {
	override fun toString(): String = "Error(failure=$failure)"
}
