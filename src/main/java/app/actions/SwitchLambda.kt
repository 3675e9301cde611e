/*
 * Builds a single function object whose behaviour is chosen by the integer kind. The outer and
 * captured values are bound when it is created, and the invoke argument is the input for each
 * call. The cases switch catalog tabs, add accessory layers, open legal links, edit tenant
 * settings and apply save responses, change a team member's role, and fill lazy lists for sketch
 * editor panels. Kinds 1 and 17 create a kind 2 or kind 19 instance and pass it to a view model as
 * an updater, so each pair of kinds must stay in step.
 */
package app.actions

import app.catalog.AccessoryDraft
import app.catalog.GlazingDraft
import app.catalog.ItemCategory
import app.company.CompanyField
import app.company.CompanyOptions
import app.date.LegalLink
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.UriHandler
import app.mapping2.UserRole
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.settings.ParamsSection
import app.settings.ScreenContentLambda
import app.settings.RoleConfirmation
import app.settings.TenantSettingsField
import app.settings.applyResponse
import app.settings.TeamManagementViewModel
import app.settings.TenantSettingsUiState
import app.settings.TenantSettingsViewModel
import app.sketch.BoardComposables
import app.sketch.CellDivisionModel
import app.sketch.CellFieldsModel
import app.sketch.ContentRenderer
import app.sketch.FieldHeight
import app.sketch.FieldRowModel
import app.sketch.ListItemAccessor
import app.sketch.ListItemLambda
import app.sketch.notesSlotLambda
import app.sketch.SketchEditorActions
import com.welnomex.mobile.feature.settings.data.TeamMember
import com.welnomex.mobile.feature.settings.data.TenantSettingsResponse
import com.welnomex.mobile.feature.settings.data.UpdateTenantSettingsRequest
import kotlinx.coroutines.launch

/**
 * The outer and captured values mean something only together with kind; each case casts them, and
 * its argument, to the types it expects, so a mismatched combination throws ClassCastException.
 */
class SwitchLambda(val kind: Int, val outer: Any?, val captured: Any?) : (Any?) -> Any? {

    /**
     * Action cases return Unit, while updater cases 2 and 19 return a modified copy of the value
     * they were given.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val vm = outer as CatalogViewModel
                val hostWizard = captured as WizardViewModel
                val category = value as ItemCategory
                // Pending state is cleared before the tab is compared, so selecting the tab that
                // is already active still clears it.
                vm.clearPending()
                val tab = hostWizard.tabState
                // Only a real change of category reloads; choosing the current category leaves the
                // running search job alone.
                if (category != tab.value) {
                    tab.value = category
                    val query = hostWizard.searchQuery.value
                    // The old job is cancelled before the new one starts, so only the load for the
                    // newest tab runs, using the search text read just above.
                    hostWizard.searchJob?.cancel(null)
                    hostWizard.searchJob = hostWizard.scope.launch { hostWizard.loadPage(query) }
                }
                Unit
            }
            1 -> {
                val vm = outer as CatalogViewModel
                val draft = captured as AccessoryDraft
                val materialId = value as String
                // The draft and material id are bound into a kind 2 updater, which the view model
                // applies to its current glazing draft.
                vm.updateAccessoryDraft(SwitchLambda(2, draft, materialId))
                Unit
            }
            2 -> {
                val draft = outer as AccessoryDraft
                val materialId = captured as String
                val glazing = value as GlazingDraft
                // The pair is appended to the end of layers without checking for duplicates, so
                // applying the same pair twice adds two layers.
                glazing.copy(layers = glazing.layers + Pair(draft, materialId))
            }
            16 -> {
                val nav = outer as UriHandler
                val openFailed = captured as MutableState<Boolean>
                val link = value as LegalLink
                // Any exception thrown by openUri, for example when no handler exists for the
                // link, is caught here instead of escaping the click.
                val res = runCatching {
                    nav.openUri(
                        when (link) {
                            LegalLink.PRIVACY -> "https://company.example/privacy"
                            LegalLink.ACCOUNT_DELETION -> "https://company.example/account-deletion"
                        }
                    )
                }
                // A success writes false, so a later successful open clears a flag left by an
                // earlier failure.
                openFailed.value = res.isFailure
                Unit
            }
            17 -> {
                val vm = outer as TenantSettingsViewModel
                val field = captured as CompanyField
                val s = value as String
                // The field and its new text become a kind 19 updater, which the view model
                // applies to its members section.
                vm.updateMembersSection(SwitchLambda(19, field, s))
                Unit
            }
            18 -> {
                val vm = outer as TeamManagementViewModel
                val member = captured as TeamMember
                val target = value as UserRole
                val memberId = member.id
                // The member is looked up again by id, so the role check uses current data rather
                // than the row that was captured; if the member is no longer found, nothing
                // happens.
                val current = vm.findMember(memberId)
                if (current != null) {
                    // If the chosen role equals the current one, only the progress state is
                    // cleared and nothing is sent.
                    if (UserRole.fromValue(current.role) == target) {
                        vm.clearProgress()
                    } else {
                        // The first commit passes app.flow.DispatchLambda(5, target) here, whose case 5 is a
                        // compose-compiler body (a numbering mismatch), so the confirmation is built in place.
                        vm.removeMember(memberId, true) { RoleConfirmation(it, target) }
                    }
                }
                Unit
            }
            19 -> {
                val field = outer as CompanyField
                val v = captured as String
                val p = value as ParamsSection
                val d = p.draft
                // Only the draft's values change (the pair for this field is added); every other
                // part of the section is copied unchanged.
                p.copy(draft = d.copy(values = d.values + Pair(field, v)))
            }
            20 -> {
                val vm = outer as TenantSettingsViewModel
                val request = captured as UpdateTenantSettingsRequest
                val response = value as TenantSettingsResponse
                val state = vm.state
                val current = state.value as TenantSettingsUiState
                // The response is merged into the current UI state for the PARAMS field only, and
                // the result is the base for the state written at the end.
                val maxUpdatedAt = current.applyResponse(
                    response,
                    setOf(TenantSettingsField.PARAMS)
                )
                val viewLabels = CompanyOptions.priceModeOptions
                // A view counts as stale only when the request sent a value and the response
                // returned a different one. A null in the request means the view was not sent, so
                // it can never be stale; for example, a request of A answered with B is stale.
                val priceStale = request.quotationPriceView != null &&
                        request.quotationPriceView != response.quotationPriceView
                val prodStale = request.productionSpecView != null &&
                        request.productionSpecView != response.productionSpecView
                val staleViews = listOf(
                    if (priceStale) "«Вид КП»" else null,
                    if (prodStale) "«Вид производственного задания»" else null,
                ).filterNotNull()
                // When neither view is stale the message is null, which marks the section as
                // saved.
                val message = when {
                    staleViews.isEmpty() -> null
                    else -> {
                        var result = buildString {
                            append("Не сохранено: ")
                            append(staleViews.joinToString(" и "))
                            append(" — ")
                            // The wording switches between singular and plural based on how many
                            // views are stale.
                            append(if (staleViews.size == 1) "эта настройка пока недоступна" else "эти настройки пока недоступны")
                            append(", повторите позже.")
                        }
                        // The stale views are removed from the request. If what remains still
                        // differs from an empty default request, other changes were saved, so an
                        // extra sentence is added. If only a stale price view was sent, nothing
                        // remains and no sentence is added.
                        val rest = request.copy(
                            quotationPriceView = request.quotationPriceView.takeIf { !priceStale },
                            productionSpecView = request.productionSpecView.takeIf { !prodStale },
                        )
                        if (rest != UpdateTenantSettingsRequest()) {
                            result += " Остальные изменения сохранены."
                        }
                        result
                    }
                }
                // The saved flag is true only when there is no message, and the notice is
                // overwritten every time, so an earlier notice is cleared after a clean save.
                state.value = maxUpdatedAt.copy(
                    params = maxUpdatedAt.params.copy(saved = message == null, notice = message)
                )
                Unit
            }
            26 -> {
                val model = outer as CellDivisionModel
                val actions = captured as SketchEditorActions
                val lazyListScope = value as LazyListScope
                // Items appear in the order they are added here: notes slot 0, split reason, notes
                // slot 1, inside reason, the default style item, remove action, remove note,
                // width, then one item for each extra choice.
                lazyListScope.item(content = composableLambdaInstance(-1945648990, true, notesSlotLambda(model, actions, 0)) as @Composable LazyItemScope.() -> Unit)
                val reason = model.splitBlockedReason
                // The reason rows, the remove note and the width row are added only when their
                // value is non-null.
                if (reason != null) {
                    lazyListScope.item(content = composableLambdaInstance(-549168254, true, ContentRenderer(reason, 0)) as @Composable LazyItemScope.() -> Unit)
                }
                lazyListScope.item(content = composableLambdaInstance(-151179623, true, notesSlotLambda(model, actions, 1)) as @Composable LazyItemScope.() -> Unit)
                val buttonReason = model.insideBlockedReason
                if (buttonReason != null) {
                    lazyListScope.item(content = composableLambdaInstance(1837011321, true, ContentRenderer(buttonReason, 1)) as @Composable LazyItemScope.() -> Unit)
                }
                lazyListScope.item(content = BoardComposables.DefaultStyle)
                val action = model.remove
                lazyListScope.item(
                    content = composableLambdaInstance(2018769952, true, ScreenContentLambda(model, action, actions, 2)) as @Composable LazyItemScope.() -> Unit
                )
                val note = model.removeNote
                if (note != null) {
                    lazyListScope.item(content = composableLambdaInstance(2120996859, true, ContentRenderer(note, 2)) as @Composable LazyItemScope.() -> Unit)
                }
                val width = model.width
                if (width != null) {
                    lazyListScope.item(content = composableLambdaInstance(-812128720, true, FieldChange(4, width, actions)) as @Composable LazyItemScope.() -> Unit)
                }
                // One item is added for each entry in extra; an empty list adds none.
                for (choice in model.extra) {
                    lazyListScope.item(content = composableLambdaInstance(-1071075338, true, FieldChange(5, choice, actions)) as @Composable LazyItemScope.() -> Unit)
                }
                Unit
            }
            27 -> {
                val actions = outer as SketchEditorActions
                val row = captured as FieldRowModel
                val heightMm = value as Int
                // The edit is sent with the row's index and the new height in millimetres.
                BoardComposables.dispatchEdit(actions, FieldHeight(row.index, heightMm))
                Unit
            }
            28 -> {
                val model = outer as CellFieldsModel
                val actions = captured as SketchEditorActions
                val lazyListScope = value as LazyListScope
                val rows = model.rows
                // The rows use their position as key because key is null, ListItemAccessor
                // supplies each row's content type, and every row gets the same editor actions.
                lazyListScope.items(
                    rows.size,
                    null,
                    ListItemAccessor(0, rows),
                    composableLambdaInstance(802480018, true, ListItemLambda(0, actions, rows)) as @Composable LazyItemScope.(Int) -> Unit
                )
                // A single trailing item follows the rows; it is added even when there are no
                // rows.
                lazyListScope.item(content = composableLambdaInstance(1973061002, true, FieldChange(6, model, actions)) as @Composable LazyItemScope.() -> Unit)
                Unit
            }
            else -> Unit
        }
    }
}
