package app.actions

import app.catalog.AccessoryDraft
import app.catalog.CatalogRow
import com.welnomex.mobile.feature.catalog.data.AccessoryListItem

/** The editor open on the catalog screen: one of the draft holders below, or [EmptyEditor]. */
sealed interface CatalogItem

/** No editor is open. */
data object EmptyEditor : CatalogItem

/** Pairs a nullable accessory with the editable AccessoryDraft kept for it. */
data class AccessoryEditState(val original: AccessoryListItem?, val draft: AccessoryDraft) : CatalogItem

/**
 * What waits for the user's confirmation: an [action] on a [row], or a save the server's check
 * warned about ([warning]).
 */
data class QuestionPrompt(val row: CatalogRow?, val action: ItemAction?, val warning: String? = null)

/** What can be done with a catalog row; [label] is the button text. */
enum class ItemAction(@JvmField val label: String) {
    EDIT("Изменить"),
    PRICE("Цена"),
    CLONE("Копировать"),
    HIDE("Скрыть"),
    SHOW("Показать"),
    RETIRE("Снять с продажи"),
    RESTORE("Вернуть в продажу"),
    DELETE("Удалить"),
}
