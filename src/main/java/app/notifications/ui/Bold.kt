/*
 * Holds the inner text of a **x** match, rendered in bold.
 */
package app.notifications.ui

data class Bold(val text: String) : RichTextSpan
