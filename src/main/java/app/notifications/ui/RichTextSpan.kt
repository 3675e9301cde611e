package app.notifications.ui

/** One run of a notification line: [Plain], [Bold], [Italic] or [Link]. */
sealed interface RichTextSpan
