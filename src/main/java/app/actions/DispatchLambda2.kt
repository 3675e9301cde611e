/*
 * Packs many small UI callbacks into one zero-argument function object: kind picks a branch, and
 * first and second carry that branch's captured values, cast back to their expected types on every
 * call. Most branches forward a value to a callback or to SketchEditorActions. Others start a
 * catalog price resolution, open a blank catalog editor, start a settings rename, or encrypt and
 * store a session. The catalog and settings branches check a condition and update their view
 * model's state flow before launching a coroutine on that view model's scope. A kind paired with
 * arguments of the wrong types fails with ClassCastException when invoked.
 */
package app.actions

import android.content.Context
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.util.Base64
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.mapping2.UserRole
import app.catalog.AccessoryDraft
import app.catalog.ColorDraft
import app.catalog.GlazingDraft
import app.catalog.HardwareDraft
import app.catalog.HardwareSetDraft
import app.catalog.ItemCategory
import app.catalog.MaterialDraft
import app.catalog.SandwichPanelDraft
import app.catalog.ServiceDraft
import app.sketch.CellWindowRow
import app.sketch.ChoiceEdit
import app.sketch.SketchEditorActions
import app.sketch.FieldChoice
import app.sketch.FieldRowModel
import app.sketch.FillChoice
import app.sketch.FocusField
import app.sketch.BoardComposables.dispatchEdit
import app.session.SessionCodec
import app.session.SessionException
import app.session.SessionStore
import app.session.StoredSession
import app.settings.SettingsViewModel
import app.settings.TeamUiState
import com.welnomex.mobile.feature.catalog.data.PriceConflictItem
import com.welnomex.mobile.feature.support.data.SupportTicketListItem
import java.security.KeyStore
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Unchecked casts are suppressed because function types and MutableState lose their type arguments
 * at runtime, so casts such as (Any?) -> Unit cannot be fully checked.
 */
@Suppress("UNCHECKED_CAST")
class DispatchLambda2(val kind: Int, val first: Any?, val second: Any?) : () -> Any? {

    /**
     * Every branch returns Unit; kinds that have no branch, such as 4 through 10, do nothing.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val viewModel = first as CatalogViewModel
            val conflict = second as PriceConflictItem
            val flow = viewModel.syncStateFlow
            val role = viewModel.role
            // Resolution runs only for an owner or technologist, and only while applyingId is
            // null, so a second tap during a running apply is ignored.
            if ((role == UserRole.COMPANY_OWNER || role == UserRole.TECHNOLOGIST)
                && role != UserRole.SURVEYOR
                && flow.value.applyingId == null
            ) {
                // Setting applyingId before launching closes the guard above at once, and any
                // earlier problem is cleared for the new attempt.
                flow.update { it.copy(applyingId = conflict.materialId, problem = null) }
                viewModel.scope.launch { viewModel.resolveWithSystemPrice(conflict) }
            }
            Unit
        }

        // Kinds 1, 3, 11 and 13 simply pass second to the callback held in first.
        1 -> {
            (first as (Any?) -> Unit).invoke(second)
            Unit
        }

        2 -> {
            val viewModel = first as CatalogViewModel
            // The tab is read from the state when the lambda runs, not when it was built, so the
            // currently selected tab decides which editor opens.
            val tab = (second as MutableState<*>).value as ItemCategory
            if (viewModel.isTabVisible(tab)) {
                // Opens an editor with a null first argument and a blank draft matching the tab;
                // the services draft also takes the currency's decimal count.
                viewModel.submitAction(
                    when (tab) {
                        ItemCategory.ACCESSORIES -> AccessoryEditState(null, AccessoryDraft("SILL", "", "", "", "", "", ""))
                        ItemCategory.SERVICES -> Service(null, ServiceDraft("", "", "FIXED"), viewModel.currencyMeta.value.decimals)
                        ItemCategory.SANDWICH_PANELS -> SandwichPanel(null, SandwichPanelDraft("", "24", "", ""))
                        ItemCategory.GLAZINGS -> Glazing(
                            null,
                            GlazingDraft("", "", "1", "24", "", "NONE", "STANDARD", "", false, false, false, "", "SIMPLE", emptyMap<Any, Any>()),
                        )
                        ItemCategory.COLORS -> Color(null, ColorDraft("", "", "WHITE", "", "WHITE", "", "", "", ""))
                        ItemCategory.MATERIALS -> MaterialState(null, MaterialDraft())
                        ItemCategory.HARDWARE -> Hardware(
                            null,
                            HardwareDraft("", "", "", "TURN_TILT", "", "", "", false, "", ""),
                            emptyList(),
                        )
                        ItemCategory.HARDWARE_SETS -> HardwareSetEdit(null, HardwareSetDraft("", ""))
                    },
                )
            }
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
            val viewModel = first as SettingsViewModel
            val currentName = second as String
            val stateFlow = viewModel.state
            if (viewModel.canRename(currentName)) {
                // The state is captured before the busy flag is set, so submitRename receives the
                // pre-update snapshot.
                val previous = stateFlow.value
                stateFlow.update { it.copy(renameBusy = true, renameError = null) }
                viewModel.scope.launch { viewModel.submitRename(previous) }
            }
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
            val store = first as SessionStore
            val stored = second as StoredSession
            val blob: ByteArray = try {
                // The catch for KeyPermanentlyInvalidatedException has to stay ahead of the
                // general Exception catch, or it would never be reached.
                SessionStore.encrypt(SessionStore.getOrCreateKey(), SessionCodec.encode(stored))
            } catch (e: KeyPermanentlyInvalidatedException) {
                // The key is no longer usable: delete it and retry once with a new one.
                val ks = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
                // After the alias is deleted, getOrCreateKey on the retry has no old entry to
                // return. If the retry also fails, the error is wrapped as encrypt-retry and is
                // not caught by the sibling Exception clause.
                if (ks.containsAlias("welnomex.session.v1")) ks.deleteEntry("welnomex.session.v1")
                runCatching {
                    SessionStore.encrypt(SessionStore.getOrCreateKey(), SessionCodec.encode(stored))
                }.getOrElse { retryError ->
                    throw SessionException("encrypt-retry:${retryError::class.simpleName}", retryError)
                }
            } catch (e: Exception) {
                // Any other failure from key lookup, encoding or encryption is wrapped with its
                // class name.
                throw SessionException("encrypt:${e::class.simpleName}", e)
            }

            // commit writes synchronously and returns whether the write succeeded, which the check
            // below relies on; NO_WRAP keeps the Base64 text on a single line.
            val committed = store.context.getSharedPreferences("welnomex_session", Context.MODE_PRIVATE).edit()
                .putString("blob", Base64.encodeToString(blob, Base64.NO_WRAP))
                .commit()

            if (!committed) throw SessionException("prefs-commit", null)
            Unit
        }

        19 -> {
            val edit = first as ChoiceEdit?
            val onEdit = second as (ChoiceEdit) -> Unit
            // A null edit means there is nothing to apply, so the callback is skipped.
            if (edit != null) onEdit(edit)
            Unit
        }

        20 -> {
            // Kinds 20, 21 and 24 hand the row's remove action or the choice's edit to
            // dispatchEdit.
            dispatchEdit(first as SketchEditorActions, (second as FieldRowModel).remove)
            Unit
        }

        21 -> {
            dispatchEdit(first as SketchEditorActions, (second as FieldChoice).edit)
            Unit
        }

        22 -> {
            val updater = first as SketchEditorActions
            val field = second as FocusField
            updater.onCellWindowView.invoke(
                when (field.ordinal) {
                    0 -> FocusField.MORE
                    1 -> FocusField.OPENING
                    else -> FocusField.MORE
                },
            )
            Unit
        }

        23 -> {
            val updater = first as SketchEditorActions
            val row = second as CellWindowRow
            updater.onCellWindowView.invoke(row.target)
            Unit
        }

        24 -> {
            dispatchEdit(first as SketchEditorActions, (second as FillChoice).edit)
            Unit
        }

        25 -> {
            (first as (Any?) -> Unit).invoke((second as SupportTicketListItem).id)
            Unit
        }

        26 -> {
            val firstCounter = first as MutableIntState
            val secondCounter = second as MutableIntState
            // Both counters grow by one on each call, so a pair at 3 and 7 becomes 4 and 8.
            firstCounter.intValue = firstCounter.intValue + 1
            secondCounter.intValue = secondCounter.intValue + 1
            Unit
        }
        else -> Unit

    }
}
