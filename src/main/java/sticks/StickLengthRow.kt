package sticks

// The row CallbackDispatcher's kind 26 opens by id, written from that case.

/** A stick-length row of a list. */
interface StickLengthRow {
    val id: String
}
