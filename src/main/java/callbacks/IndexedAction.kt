package callbacks

/** The action the orders list hands its load task (kind 5 in both first-commit calls); the task reads nothing of it. */
class IndexedAction(val kind: Int)
