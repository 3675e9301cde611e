/*
 * Immutable snapshot of the catalog editor: the edited item, a pending prompt, a busy flag and
 * messages.
 */
package app.actions

data class CatalogEditUiState(
    val editor: CatalogItem = EmptyEditor,
    val pending: QuestionPrompt? = null,
    val busy: Boolean = false,
    val problem: String? = null,
    val notice: String? = null
)
