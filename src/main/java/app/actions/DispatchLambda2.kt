package app.actions

import androidx.compose.runtime.State
import app.catalog.ItemCategory
import app.sketch.CellWindowRow
import app.sketch.ChoiceEdit
import app.editor.CompositionUpdater
import app.sketch.FieldChoice
import app.sketch.FieldRowModel
import app.sketch.FillChoice
import app.sketch.FocusField
import app.editor.dispatchEdit
import app.session.SessionStore
import app.session.StoredSession
import app.settings.SettingsViewModel
import app.settings.TeamUiState
import com.welnomex.mobile.feature.catalog.data.PriceConflictItem
import com.welnomex.mobile.feature.support.data.SupportTicketListItem

@Suppress("UNCHECKED_CAST")
class DispatchLambda2(val kind: Int, val first: Any?, val second: Any?) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            (first as CatalogViewModel).applySystemPrice(second as PriceConflictItem)
            Unit
        }

        1 -> {
            (first as (Any?) -> Unit).invoke(second)
            Unit
        }

        2 -> {
            (first as CatalogViewModel).openNew((second as State<*>).value as ItemCategory)
            Unit
        }

        3 -> {
            (first as (Any?) -> Unit).invoke(second)
            Unit
        }

        11 -> {
            (first as (Any?) -> Unit).invoke(second)
            Unit
        }

        12 -> {
            // Sends the rename request when the form allows it; the state before the tap goes with it.
            (first as SettingsViewModel).requestRename(second as String)
            Unit
        }

        13 -> {
            (first as (Any?) -> Unit).invoke(second)
            Unit
        }

        14 -> {
            (first as (Any?) -> Unit).invoke((second as TeamUiState).seats)
            Unit
        }

        16 -> {
            // Encrypts and commits the session; a failed write throws, so the caller never
            // assumes a session was saved.
            (first as SessionStore).write(second as StoredSession)
            Unit
        }

        19 -> {
            val edit = first as ChoiceEdit?
            val onEdit = second as (ChoiceEdit) -> Unit
            // A null edit is dropped without calling onEdit.
            if (edit != null) onEdit(edit)
            Unit
        }

        20 -> {
            dispatchEdit(first as CompositionUpdater, (second as FieldRowModel).remove)
            Unit
        }

        21 -> {
            dispatchEdit(first as CompositionUpdater, (second as FieldChoice).edit)
            Unit
        }

        22 -> {
            val updater = first as CompositionUpdater
            val field = second as FocusField
            updater.onCellWindowView.invoke(
                when (field.ordinal) {
                    // Only ordinal 1 maps to OPENING; ordinal 0 and any other value open MORE.
                    0 -> FocusField.MORE
                    1 -> FocusField.OPENING
                    else -> FocusField.MORE
                },
            )
            Unit
        }

        23 -> {
            val updater = first as CompositionUpdater
            val row = second as CellWindowRow
            updater.onCellWindowView.invoke(row.target)
            Unit
        }

        24 -> {
            dispatchEdit(first as CompositionUpdater, (second as FillChoice).edit)
            Unit
        }

        25 -> {
            (first as (Any?) -> Unit).invoke((second as SupportTicketListItem).id)
            Unit
        }

        else -> Unit
    }
}
