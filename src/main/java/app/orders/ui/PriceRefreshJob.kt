package app.orders.ui

import kotlinx.coroutines.CoroutineScope

/** Launched by OrderViewActions 8: kind 0 reloads the card with its prices, kind 1 also tells when they did not refresh. */
class PriceRefreshJob(private val viewModel: OrderDetailViewModel, completion: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        if (kind == 0) viewModel.reloadWithPriceRefresh() else viewModel.reloadWithPriceRefreshNotice()
}

suspend fun OrderDetailViewModel.reloadWithPriceRefresh() {
    reload(force = true)
}

// When the refresh fails, the info text gets a hint that the shown prices are stale (added only once).
suspend fun OrderDetailViewModel.reloadWithPriceRefreshNotice() {
    val result = reload(force = true)

    // Only a FAILED result adds the hint.
    if (result == SaveResult.FAILED) {
        val info = uiFlow.value.info.orEmpty()
        // The contains check keeps repeated failures from appending the same hint again.
        if (!info.contains(". Цены позиций на экране не обновились — откройте заказ заново")) {
            uiFlow.value = uiFlow.value.copy(
                info = info + ". Цены позиций на экране не обновились — откройте заказ заново"
            )
        }
    }
}
