/*
 * Holds the inner text of a *x* match, rendered in italics.
 */
package app.notifications.ui

data class Italic(val text: String) : RichTextSpan
