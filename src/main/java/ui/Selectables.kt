package ui

// The states app.flow.DispatchLambda's semantics cases read, written from those cases.

/** A chip that is selected or not. */
interface SelectableChip {
    val selected: Boolean
}

/** An item that can be clicked while enabled. */
interface ClickableItem {
    val enabled: Boolean
}

/** An option that is selected or not. */
interface SelectableOption {
    val selected: Boolean
}

/** A row that is selected or not. */
interface SelectableRow {
    val selected: Boolean
}

/** An item read out by its description. */
interface DescribedItem {
    val description: String
}
