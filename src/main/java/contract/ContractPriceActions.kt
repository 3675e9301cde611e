package contract

/** What the card's negotiated-price links do: open the price editor, remove the price. */
class ContractPriceActions(
    val onEdit: () -> Unit,
    val onRemove: () -> Unit,
)
