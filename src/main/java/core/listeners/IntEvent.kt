package core.listeners

/** An event carrying one int [value], of the given [kind] (CallbackInvoker case 22 sends kind 2). */
class IntEvent(val value: Int, val kind: Int)
