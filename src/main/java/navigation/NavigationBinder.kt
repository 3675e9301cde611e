package navigation

import b.a0_2
import b.c0_2
import b.g0_2
import b.h0_2
import app.back.c_2

class NavigationBinder {
    val backDispatcher: g0_2?

    val eventDispatcher: c_2?


    fun register(receiver: ReceiverDelegate) {
        // The event dispatcher wins when both are set; the back dispatcher is used only when it is
        // null.
        if (eventDispatcher != null) {
            c_2.a(
                eventDispatcher,
                receiver.state as NavigationCallback,
            )
        } else {
            // The constructor guarantees one dispatcher is non-null, so this throw is never
            // reached.
            val r = backDispatcher ?: throw IllegalStateException("Unreachable")
            val callback = a0_2(
                receiver.receiver as h0_2,
                c0_2(null, receiver.receiver as h0_2)
            )
            (receiver.receiver as h0_2).a.add(callback)
            c_2.a(
                r
                    .b()
                    .c, callback
            )
        }
    }

    /**
     * Takes the same branch as register, because both dispatcher fields are fixed at construction.
     */
    fun unregister(receiver: ReceiverDelegate) {
        if (eventDispatcher != null) {
            (receiver.state as NavigationCallback).e()
        } else if (backDispatcher != null) {
            (receiver.receiver as h0_2).e()
        } else {
            throw IllegalStateException("Unreachable")
        }
    }

    /**
     * Constructor that sets either the navigation event dispatcher or the back-pressed dispatcher
     * (fallback)
     *
     * @param eventDispatcher a [c_2]. Can be `null`
     * @param backDispatcher a [g0_2]. Can be `null`
     * @throws IllegalArgumentException if both parameters are `null`
     */
    constructor(eventDispatcher: c_2?, backDispatcher: g0_2?) {
        require(!(eventDispatcher == null && backDispatcher == null)) {
            "At least one dispatcher (NavigationEventDispatcher or OnBackPressedDispatcher) " +
                    "must be non-null."
        }
        this.eventDispatcher = eventDispatcher
        this.backDispatcher = backDispatcher
    }
}
