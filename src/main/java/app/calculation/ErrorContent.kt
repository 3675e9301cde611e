/*
 * Wraps a Failure as the error form of ContentState2, printed as Error(failure=…).
 */
package app.calculation

import api.result.Failure

data class ErrorContent(val failure: Failure) : ContentState2 {
    override fun toString(): String = "Error(failure=$failure)"
}
