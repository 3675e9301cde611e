/*
 * Holds a [text](url) match, shown underlined, whose click opens url.
 */
package app.notifications.ui

data class Link(val text: String, val url: String) : RichTextSpan
