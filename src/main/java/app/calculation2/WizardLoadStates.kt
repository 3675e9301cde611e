package app.calculation2

import api.result.Failure
import app.order.ApiClient
import app.order.ErrorState

/** A failed catalog load as its load state, as the first commit's loads name it. */
fun failureState(failure: Failure): ApiClient<Nothing> = ErrorState(failure)

/** The wizard's state with its derived fields brought up to date ([withDerivedFields]). */
fun normalizeState(state: CalcWizardUiState): CalcWizardUiState = state.withDerivedFields()
