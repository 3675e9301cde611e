package common

/** A chosen [index] for the field [kind]. */
class IndexEdit(val index: Int, val kind: Int)
