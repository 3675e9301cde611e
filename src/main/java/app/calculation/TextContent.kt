package app.calculation

/** A text block of the card: [EditableText] holds the text and whether the user may change it. */
sealed interface TextContent
