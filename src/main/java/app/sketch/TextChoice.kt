/*
 * A labelled choice with a selected flag and its ChoiceEdit.
 */
package app.sketch

data class TextChoice(
    val label: String,
    val selected: Boolean,
    val edit: ChoiceEdit,
)
