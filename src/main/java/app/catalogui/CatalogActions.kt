package app.catalogui

import app.actions.ItemAction
import app.mapping2.UserRole

/**
 * Row actions of a catalog entry that is either the system's or the company's own: a system entry
 * offers none; an own entry can be edited and deleted by the owner and the technologist.
 */
fun actionsFor(isSystem: Boolean, role: UserRole?): List<ItemAction> {
    val manager = role == UserRole.COMPANY_OWNER || role == UserRole.TECHNOLOGIST
    return if (isSystem || !manager) emptyList() else listOf(ItemAction.EDIT, ItemAction.DELETE)
}
