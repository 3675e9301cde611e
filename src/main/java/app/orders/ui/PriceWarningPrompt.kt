package app.orders.ui

/**
 * Pairs the position items with the margins already accepted for them.
 */
data class PriceWarningPrompt(
    val items: List<CalculatePositionItem>,
    val accepted: List<AcceptedMarginDto>,
)

/** A position of the price warning; the first commit names it here and gives it no members. */
class CalculatePositionItem

/** A margin already accepted for a position; the first commit names it here and gives it no members. */
class AcceptedMarginDto
