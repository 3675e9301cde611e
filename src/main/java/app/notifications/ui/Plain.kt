/*
 * Holds unmarked text around markup matches, appended without any styling.
 */
package app.notifications.ui

data class Plain(val text: String) : RichTextSpan
