package app.calculation2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.dp

import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.calculations.data.CalculationListItem
import com.welnomex.mobile.feature.calculations.data.GlazingItem
import app.sketch.ProductConfiguratorViewModel
import app.sketch.SketchPointerInputHandler

import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

import app.catalog.optionsForLanviTix
import app.order.DocumentStatusLabels
import app.regex.NumberUtils
import app.actions.UiHelpers
import app.actions.UiHelpers2
import app.ui3.DoorIndicator
import app.ui3.Text
import app.ui3.TextStyles
import app.wizard.DimensionsEntryMode
import app.sliding.GlazingChoice
import app.sliding.GlazingMatching

object CalculationScreens {

    // ═══ Position editor ═══

    @Composable
    fun GlazingEditorDialog(
        onClose: () -> Unit,
        onDone: (String?) -> Unit,
        onLeave: (String?) -> Unit,
        onTopMostChanged: () -> Unit,
        viewModel: CalculationWizardViewModel,
    ) {
        val state by viewModel.uiState.collectAsState()
        // Saveable, so the search text survives configuration changes.
        var glazingQuery by rememberSaveable { mutableStateOf("") }

        // Keyed on Unit, so it runs once per entry into composition, not on recomposition.
        LaunchedEffect(Unit) { viewModel.onOpened() }

        // A finished calculation without a pending result closes the editor.
        val calculated = state.status == EditorStatus.CALCULATED && state.result == null
        // Keyed on the calculation id as well, so a new id reported after calculating calls onDone
        // again.
        LaunchedEffect(calculated, state.form.calculationId) {
            if (calculated) onDone(state.form.calculationId)
        }

        // Fires once each time this flips to true: a result is saved, no submission is running and
        // no action is queued.
        val saved = state.result == Saved && state.status != EditorStatus.SUBMITTING && state.pendingAction == null
        LaunchedEffect(saved) {
            if (saved) onTopMostChanged()
        }

        // Runs on every change of the pending action; null is skipped.
        LaunchedEffect(state.pendingAction) {
            state.pendingAction?.let { viewModel.onPendingAction(it) }
        }

        // Profile systems that support block pricing for the chosen system type.
        val systemType = state.form.systemType
        val pelvaBex = remember(systemType, state.pelvaBex) {
            val all = CalculationScreens.getItemsOrEmpty(state.pelvaBex)
            // Without a chosen system type no profile system is offered, even if some are loaded.
            if (systemType == null) emptyList()
            else all.filter { p -> p.isBlockPricing && systemType.name in p.system }
        }

        val lanviTix = remember(pelvaBex, state.form.lanviTixCode) {
            // Null when the form's code is not among the filtered systems.
            pelvaBex.firstOrNull { it.code == state.form.lanviTixCode }
        }
        val profileOptions = remember(lanviTix, state.profileOptions) {
            optionsForLanviTix(lanviTix, CalculationScreens.getItemsOrEmpty(state.profileOptions))
        }

        val glazingCode = state.form.glazingCode
        val choice = remember(state.glazingItems, glazingCode) {
            val glazings = CalculationScreens.getItemsOrEmpty(state.glazingItems)
            val current = glazings.firstOrNull { it.code == glazingCode }
            // A tempered glass is shown through its plain base variant, matched by name without the tempering mark.
            val base: GlazingItem? = current?.takeIf { it.isTempered }?.let { tempered ->
                if (tempered.isTempered) {
                    // The tempering mark is stripped and the rest normalized so the key can be
                    // compared with the normalized names of plain glasses; the tempered item's own
                    // code is excluded from the candidates.
                    val key = GlazingMatching.normalize(GlazingMatching.temperedMark.replace(tempered.displayName, "").trim())
                    GlazingMatching.findBase(
                        tempered.price,
                        glazings.filter { !it.isTempered && it.code != tempered.code && GlazingMatching.normalize(it.displayName) == key },
                    )
                } else null
            }
            // When a tempered glass has a base, the base is shown. Otherwise the selection itself
            // is shown, which may be null or a tempered orphan.
            val shown = if (current != null && current.isTempered && base != null) base else current
            // A tempered counterpart is only looked up for a plain glass, so a shown tempered
            // orphan never offers one.
            val tempered = shown?.takeIf { !it.isTempered }?.let { GlazingMatching.findTempered(it, glazings) }
            // Unavailable plain glasses are hidden, except the selected code, so the current
            // choice stays in the list.
            val plain = glazings.filter { !it.isTempered && (it.isAvailable || it.code == glazingCode) }
            // A tempered glass without a base variant stays in the list on its own.
            val orphan = if (current != null && current.isTempered && base == null) current else null
            GlazingChoice(
                if (orphan != null) plain + orphan else plain,
                shown,
                current != null && current.isTempered,
                tempered?.code,
                base?.code,
                if (tempered != null && shown != null) tempered.price - shown.price else null,
                if (current != null && current.isTempered && base == null) "Базового варианта этого закалённого стекла в справочнике нет — переключить нельзя" else null,
                glazings,
            )
        }

        // Blank or whitespace-only queries show the whole list. Otherwise name or description must
        // contain the trimmed text, ignoring case, and a null description never matches.
        val shownGlazings = remember(glazingQuery, choice) {
            val q = glazingQuery.trim()
            if (q.isEmpty()) choice.source
            else choice.source.filter { it.displayName.contains(q, ignoreCase = true) || it.description?.contains(q, ignoreCase = true) == true }
        }
        val options = remember(pelvaBex, profileOptions, shownGlazings, choice) {
            EditorOptions(pelvaBex, profileOptions, shownGlazings, choice)
        }

        // In constructor mode the preview forwards gestures to the sketch editor.
        var previewModifier: Modifier = Modifier
        if (state.form.entryMode == DimensionsEntryMode.CONSTRUCTOR) {
            val editorState = state
            val editor = koinViewModel<ProductConfiguratorViewModel>(parameters = { parametersOf(editorState.form.sketch) })
            val viewConfiguration = LocalViewConfiguration.current
            // A remembered one-slot array lets layout update the origin in place. The gesture
            // handler reads it without being rebuilt.
            val origin = remember { arrayOf(Offset.Zero) }
            previewModifier = Modifier
                .onGloballyPositioned { origin[0] = it.positionInRoot() }
                .pointerInput(editor, remember(editor, origin, viewConfiguration) { SketchPointerInputHandler(editor, origin, viewConfiguration) })
        }

        val title = if (state.form.calculationId != null) "Изменить позицию" else "Новая позиция"
        val footerState = state
        // The footer exists only in constructor mode and only once a sketch is present.
        val sketchFooter: (@Composable () -> Unit)? =
            if (footerState.form.entryMode != DimensionsEntryMode.CONSTRUCTOR || footerState.form.sketch == null) null
            else { { SketchFooter(footerState, viewModel) } }
        val glazingPicker: (@Composable () -> Unit)? =
            if (state.form.entryMode == DimensionsEntryMode.CONSTRUCTOR) {
                { GlazingLayeredEditorDialog(viewModel, options, glazingQuery, { glazingQuery = it }, state) }
            } else null

        Screen(
            state.form.entryMode,
            title,
            { viewModel.onClose(state); onClose() },
            { EditorActions(viewModel, onLeave, state) },
            glazingPicker,
            sketchFooter,
            state.form.sketch != null,
            { EditorContent(viewModel, state) },
            previewModifier,
        )
    }

    // ═══ Calculation item ════════════════════════════════════════════

    @Composable
    fun CalculationItemRow(
        item: CalculationListItem,
        meta: CurrencyMeta,
        onClick: () -> Unit,
    ) {
    val colors = DoorIndicator.provider.current
    Column(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 10.dp),
    ) {
        Row {
            Text(UiHelpers.formatTitle(item.title), style = TextStyles.title, modifier = Modifier.weight(1f), color = colors.primaryText)
            // A missing total is shown as a dash.
            Text(item.totalAmount?.let { UiHelpers2.formatMoney(it, meta) } ?: "—", style = TextStyles.body, color = colors.primaryText)
        }
        Row(modifier = Modifier.padding(top = 2.dp)) {
            Text(NumberUtils.formatQuantity(item.quantity, item.activeCount), style = TextStyles.body, modifier = Modifier.weight(1f), color = colors.secondaryText)
            Text(DocumentStatusLabels.labelFor(item.status), style = TextStyles.caption, color = colors.secondaryText)
        }
        Text(
            listOf(item.manufacturer, NumberUtils.formatSafetyClass(item.safetyClassHeader)).filter { !it.isBlank() }.joinToString(" · "),
            style = TextStyles.caption, color = colors.secondaryText,
        )
    }
    }
}
