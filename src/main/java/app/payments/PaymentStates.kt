package app.payments

/** The state ConnectionTag case 14 re-runs CloseableContent over; written from that one line, it has no members. */
class CloseableContentState

/** The state ConnectionTag case 16 re-runs PaymentForm over; written from that one line, it has no members. */
class MutablePaymentsState
