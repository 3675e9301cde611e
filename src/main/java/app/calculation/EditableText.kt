/*
 * Text content with an editable flag; toString prints both fields under the name Text.
 */
package app.calculation

data class EditableText(
    val text: String,
    val editable: Boolean,
) : TextContent {
    override fun toString(): String = "Text(text=$text, editable=$editable)"
}
