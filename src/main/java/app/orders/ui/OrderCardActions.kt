package app.orders.ui

/**
 * As a data class, equality compares these lambda instances.
 */
data class OrderCardActions(
    @JvmField val onCustomerClick: (String) -> Unit,
    @JvmField val onAddPosition: (String) -> Unit,
    val onFinanceClick: () -> Unit,
    val onPositionClick: (String) -> Unit,
    val onStatusHistoryClick: () -> Unit,
    val onRemnantsClick: (String) -> Unit,
    val onStockLengthsClick: (String) -> Unit,
)
