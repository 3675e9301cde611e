package app.transfer

/** Result of reading an amount typed by the user: [MinorUnitsOk] or [Invalid]. */
interface IdleContent
