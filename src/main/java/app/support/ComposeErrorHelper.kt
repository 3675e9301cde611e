package app.support

/** Length checks of form input (for support). */
object ComposeErrorHelper {
    /** The length of the text as the user sees it: trimmed, counted in characters (code points). */
    fun lengthOf(text: String): Int = text.trim().let { it.codePointCount(0, it.length) }
}
