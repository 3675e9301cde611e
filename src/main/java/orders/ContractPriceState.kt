package orders

/** The order's negotiated price as its links show it; null when none is set. */
class ContractPriceState(val price: Long?)
