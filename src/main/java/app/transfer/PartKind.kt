package app.transfer

/** Segment of the payment bar. */
enum class PartKind { PAID, OVERPAID, UNPAID }
