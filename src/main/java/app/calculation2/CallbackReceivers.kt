package app.calculation2

// The callback holders CallbackDispatcher's kinds 0 and 15 call, written from those cases.

/** An option list's pick callback. */
interface OptionCallbacks {
    val onSelect: (String) -> Unit
}

/** An accessory list's open callback, by the accessory's id. */
interface AccessoryCallbacks {
    val onOpen: (String) -> Unit
}
