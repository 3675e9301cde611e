package app.remnants

/** Loads access or inventory rows: 0 access, 1 stock reload, 2 next page, otherwise access or current tab. */
class InventoryLoader(
    private val viewModel: MovementsViewModel,
    private val which: Int,
) : suspend (Any?) -> Unit {

    /**
     * The tab is read when invoked, not when this loader is created.
     */
    override suspend fun invoke(param: Any?) {
        when (which) {
            0 -> viewModel.loadEntitlements()
            1 -> {
                // Reloads the stock list only while the stock tab is shown.
                if (viewModel.uiState.value.tab == InventoryTab.STOCK) {
                    viewModel.loadItems(InventoryTab.STOCK)
                }
            }
            2 -> viewModel.fetchNextPage(viewModel.uiState.value.tab)
            else -> {
                // Access is loaded first when absent; once known, the shown tab is reloaded.
                if (viewModel.uiState.value.access == null) {
                    viewModel.loadEntitlements()
                } else {
                    viewModel.loadItems(viewModel.uiState.value.tab)
                }
            }
        }
    }
}
