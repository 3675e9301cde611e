package selection

// The items CallbackDispatcher's kinds 13, 14 and 17 read, written from those cases.

/** An option picked by its [id]. */
interface SelectableOption {
    val id: String?
}

/** A row linked to another record; a null [id] opens nothing. */
interface LinkedItem {
    val id: String?
}

/** A row that refers to a record; a null [id] opens nothing. */
interface ReferenceItem {
    val id: String?
}
