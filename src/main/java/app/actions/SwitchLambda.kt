package app.actions

import app.catalog.Filter
import app.catalog.GlazingDraft
import app.catalog.ItemCategory
import app.catalog.editPrice
import app.company.CompanyField
import app.date.LegalLink
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.mapping2.UserRole
import app.settings.ParamsSection
import app.settings.ScreenContentLambda
import app.settings.TeamManagementViewModel
import app.settings.TenantSettingsViewModel
import app.sketch.BoardComposables
import app.sketch.CellDivisionModel
import app.sketch.CellFieldsModel
import app.sketch.ContentRenderer
import app.sketch.FieldHeight
import app.sketch.FieldRowModel
import app.sketch.ListItemAccessor
import app.sketch.ListItemLambda
import app.sketch.NotesSlotLambda
import app.sketch.SketchEditorActions
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.welnomex.mobile.feature.settings.data.TeamMember
import com.welnomex.mobile.feature.settings.data.TenantSettingsResponse
import com.welnomex.mobile.feature.settings.data.UpdateTenantSettingsRequest
import kotlinx.coroutines.launch

/**
 * Each kind expects its own runtime types for outer, captured and the argument. A mismatch fails
 * with a ClassCastException instead of being ignored.
 */
class SwitchLambda(val kind: Int, val outer: Any?, val captured: Any?) : (Any?) -> Any? {
    /** Kind 29: passes the height of a measured size, converted with the density and increased by 8, to the wrapped function. */
    constructor(outer: Function1<*, *>, captured: Density) : this(29, outer, captured)

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val vm = outer as CatalogViewModel
                val hostWizard = captured as WizardViewModel
                val category = value as ItemCategory
                // Pending state is cleared on every selection, even when the same category is
                // picked again; selectTab reloads only on a change.
                vm.clearPending()
                hostWizard.selectTab(category)
                Unit
            }
            1 -> {
                val vm = outer as CatalogViewModel
                val component = captured as Filter
                val price = value as String
                // The component and its price text are captured now. The glazing draft they are
                // written to is supplied later by updateGlazingDraft.
                @Suppress("UNCHECKED_CAST")
                vm.updateGlazingDraft(SwitchLambda(2, component, price) as (GlazingDraft) -> GlazingDraft)
                Unit
            }
            2 -> {
                val component = outer as Filter
                val price = captured as String
                val glazing = value as GlazingDraft
                // A component already priced gets the new text in place of the old one.
                glazing.editPrice(component, price)
            }
            16 -> {
                val nav = outer as UriHandler
                val openFailed = captured as MutableState<Boolean>
                val link = value as LegalLink
                // Any throwable from openUri is caught. A later successful open resets openFailed
                // to false.
                val res = runCatching {
                    nav.openUri(
                        when (link) {
                            LegalLink.PRIVACY -> "https://company.example/privacy"
                            LegalLink.ACCOUNT_DELETION -> "https://company.example/account-deletion"
                        }
                    )
                }
                openFailed.value = res.isFailure
                Unit
            }
            17 -> {
                // The field and text go to the params draft through updateMembersSection.
                (outer as TenantSettingsViewModel).onParamChange(captured as CompanyField, value as String)
                Unit
            }
            18 -> {
                // Choosing the role the member already has only clears progress and sends no
                // request; an unknown member id does nothing.
                (outer as TeamManagementViewModel).pickRole(captured as TeamMember, value as UserRole)
                Unit
            }
            19 -> {
                val field = outer as CompanyField
                val v = captured as String
                val p = value as ParamsSection
                val d = p.draft
                p.copy(draft = d.copy(values = d.values + Pair(field, v)))
            }
            20 -> {
                // The response is applied only to the PARAMS section; views the server did not
                // take are named in the notice.
                (outer as TenantSettingsViewModel).applyParamsSaved(captured as UpdateTenantSettingsRequest, value as TenantSettingsResponse)
                Unit
            }
            26 -> {
                val model = outer as CellDivisionModel
                val actions = captured as SketchEditorActions
                val lazyListScope = value as LazyListScope
                // Items are added in display order. The blocked-reason, note and width rows appear
                // only when their values are non-null, and each extra choice gets its own row.
                lazyListScope.item(content = ComposableLambda(-1945648990, NotesSlotLambda(model, actions, 0), true))
                val reason = model.splitBlockedReason
                if (reason != null) {
                    lazyListScope.item(content = ComposableLambda(-549168254, ContentRenderer(reason, 0), true))
                }
                lazyListScope.item(content = ComposableLambda(-151179623, NotesSlotLambda(model, actions, 1), true))
                val buttonReason = model.insideBlockedReason
                if (buttonReason != null) {
                    lazyListScope.item(content = ComposableLambda(1837011321, ContentRenderer(buttonReason, 1), true))
                }
                lazyListScope.item(content = BoardComposables.DefaultStyle)
                val action = model.remove
                lazyListScope.item(
                    content = ComposableLambda(2018769952, ScreenContentLambda(model, action, actions, 2), true)
                )
                val note = model.removeNote
                if (note != null) {
                    lazyListScope.item(content = ComposableLambda(2120996859, ContentRenderer(note, 2), true))
                }
                val width = model.width
                if (width != null) {
                    lazyListScope.item(content = ComposableLambda(-812128720, FieldChange(4, width, actions), true))
                }
                for (choice in model.extra) {
                    lazyListScope.item(content = ComposableLambda(-1071075338, FieldChange(5, choice, actions), true))
                }
                Unit
            }
            27 -> {
                val actions = outer as SketchEditorActions
                val row = captured as FieldRowModel
                val heightMm = value as Int
                BoardComposables.dispatchEdit(actions, FieldHeight(row.index, heightMm))
                Unit
            }
            28 -> {
                val model = outer as CellFieldsModel
                val actions = captured as SketchEditorActions
                val lazyListScope = value as LazyListScope
                val rows = model.rows
                lazyListScope.items(
                    rows.size,
                    null,
                    ListItemAccessor(0, rows),
                    ComposableLambda(802480018, ListItemLambda(0, actions, rows), true)
                )
                lazyListScope.item(content = ComposableLambda(1973061002, FieldChange(6, model, actions), true))
                Unit
            }
            else -> {
                // Kind 29 and every other unmatched kind end up here: the height of a measured
                // size, in dp and increased by 8, goes to the wrapped function.
                @Suppress("UNCHECKED_CAST")
                (outer as (Any?) -> Any?).invoke(with(captured as Density) { (value as IntSize).height.toDp() } + 8.dp)
                Unit
            }
        }
    }
}
