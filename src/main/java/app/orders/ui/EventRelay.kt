package app.orders.ui

import core.listeners.IntEvent

/** Takes the int events a bound callback hands on (CallbackInvoker case 22). */
fun interface EventRelay {
    fun onEvent(event: IntEvent)
}
