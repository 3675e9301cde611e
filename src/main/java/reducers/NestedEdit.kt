package reducers

/** An [edit] of the nested form [kind]. */
class NestedEdit(val kind: Int, val edit: Any)
