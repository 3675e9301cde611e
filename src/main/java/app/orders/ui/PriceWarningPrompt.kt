package app.orders.ui

/**
 * Pairs the position items with the margins already accepted for them.
 */
private data class PriceWarningPrompt(
    val items: List<CalculatePositionItem>,
    val accepted: List<AcceptedMarginDto>,
)
