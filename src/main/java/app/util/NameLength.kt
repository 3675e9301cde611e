package app.util

/** Length of a name or phone as the form limits count it: code points of the trimmed text. */
fun nameLength(text: String): Int = text.trim().let { it.codePointCount(0, it.length) }
