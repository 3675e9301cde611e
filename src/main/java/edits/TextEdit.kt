package edits

/** A [text] for the field [kind]. */
class TextEdit(val text: String, val kind: Int)
