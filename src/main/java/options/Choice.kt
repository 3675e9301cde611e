package options

// The option CallbackDispatcher's kind 2 reads, written from that case.

/** A choice of a picker; its [value] goes to the pick callback. */
interface Choice {
    val value: Any?
}
