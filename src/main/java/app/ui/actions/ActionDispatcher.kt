package app.ui.actions

import app.contacts.ContactViewModelTag
import app.content.ContentHolder

/**
 * Each instance runs one fixed action chosen by kind. target must be the type that branch casts
 * to, or the cast throws ClassCastException. Branches run only for their side effects return Unit.
 */
class ActionDispatcher(
    val kind: Int,
    val target: Any,
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            5 -> {
                val captured = target as ContentHolder
                return captured.resolve()
            }
            12 -> {
                return Unit
            }
            else -> {
                // Reached for kind 14 and for any kind without a case here (the library kinds stand in src/lib-halves).
                val captured = target as ContactViewModelTag
                captured.refresh()
                return Unit
            }
        }
    }
}
