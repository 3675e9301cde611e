package app.remnants

/** The two lists of the inventory screen: stock balances and remnant lots. */
enum class InventoryTab { STOCK, REMNANTS }

/** The form opened on a balance row: a receipt adds stock, an adjustment (recount) sets the counted balance. */
enum class ReceiptKind { RECEIPT, ADJUSTMENT }
