package app.document.ui

import co.touchlab.kermit.Logger

/** The log of the documents kept in the cache. */
object DocumentLog {
    val logger = Logger.withTag("Documents")
}

/** [name] with the characters a file name can't hold (path separators, `:*?"<>|`, control characters) as `_`. */
fun sanitizeFileName(name: String): String = name.replace(Regex("[\\\\/:*?\"<>|\\p{Cntrl}]"), "_")
