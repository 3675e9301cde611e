package app.remnants

import kotlinx.coroutines.CoroutineScope

/** Submits a stock action with its signed quantity. */
class ActionSubmitCoroutine(
    private val viewModel: MovementsViewModel,
    private val action: StockAction,
    private val signedQuantity: Double,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The caller decides the sign of the quantity; it is passed on unchanged with the action.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.submitMovement(action, signedQuantity)
    }
}
