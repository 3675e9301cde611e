package app.orders.ui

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
