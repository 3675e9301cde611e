/*
 * Wraps a Failure as a UiState whose toString prints it as Error.
 */
package app.orders.ui

import api.result.Failure

data class ErrorContent(val failure: Failure) : UiState {
    override fun toString(): String = "Error(failure=$failure)"
}
