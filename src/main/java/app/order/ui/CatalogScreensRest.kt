/*
 * Draws the extras step of the options sheet as Compose sections. AccessoryOptionsSheet works out
 * the loaded stock groups and the restrictions for each kind, then AccessoryOptionsBody lays out
 * the sill, ebb, net and threshold sections in that order, with ApplyButtonBar in the footer. Each
 * section reads its current choice from a selection or builder object and reports changes through
 * lambdas or view model calls, so the sections keep no state of their own. QuantitySection is the
 * explicit change-tracking form of the same counter-and-price row.
 */
package app.order.ui

import accessory.AccessoriesFailure
import accessory.AccessoriesState
import accessory.AccessoryKind
import accessory.AccessoryOptions
import accessory.AccessorySelection
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import calculation.AccessoriesViewModel
import calculation.accessoryKindTitle
import calculation.accessoryPriceLabel
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.catalog.data.AccessoryListItem
import messages.HintText
import options.OptionRow
import app.accessories.AccessoriesLoaded
import app.accessories.AccessoriesState
import app.calculation2.ExtrasActions
import app.selrevio.ExtrasSheetContext
import app.formula.buildAccessoryRestrictions
import app.formula.buildSelectionSummary
import app.formula.describeSelection
import app.sliding.AccessoryBuilder
import app.sliding.GearGateSet
import app.sliding.LoadState
import app.sliding.UnitKind
import app.ui3.Dialogs
import app.ui3.labelledButton
import com.welnomex.mobile.feature.production.data.StockLengthGroup
import designsystem.NoticeTone
import components.NoticeBox
import calculation.QuantityCounter
import calculation.unitKindTitle
import accessories.ThresholdSource
import app.calculation2.CounterControls
import app.calculation2.SectionHeader
import app.selrevio.ExtrasSheetInvoker
import app.formula.ComposeUiHelpers
import app.flow.m0_2
import app.flow.n_2
import app.order.ui.CatalogScreens.AccessoryRow
import app.order.ui.CatalogScreens.LabeledValue

/**
 * The options sheet's members of [CatalogScreens] (the sill, ebb, net and threshold sections, the sheet with its
 * apply bar, the explicit quantity field), moved out unchanged so that the rest of the facade compiles. They draw
 * the calculation wizard's extras step on a model the first commit declares nowhere and whose pieces disagree:
 * AccessorySection takes ExtrasActions where SillSection needs a view model, QuantitySection restarts through
 * ExtrasSheetInvoker with other arguments than that class takes, and buildAccessoryRestrictions is called with
 * (gate set, catalog, limits) here and (item, primary, secondary) in app/selrevio/SelreVioKt.kt. The calculations
 * part's built options sheet (app/glazing/GlazingPicker.kt) draws the same step; this file stays out of the build
 * until that sheet's model is joined to these sections.
 */
object CatalogScreensRest {

    /**
     * Shows the chosen sill as a title and value. Then it shows either the failure text alone or
     * the full option list: no sill, sill by length when the options allow it, and one row per
     * catalog item, followed by a hint that uses the product width.
     */
    @Composable
    fun SillSection(
        options: AccessoryOptions,
        selection: AccessorySelection,
        meta: CurrencyMeta,
        width: Int?,
        state: AccessoriesState,
        viewModel: AccessoriesViewModel,
    ) {
        val title = accessoryKindTitle(AccessoryKind.SILL)
        // The order of the cases matters: isNone wins over a set length, and only then is
        // accessoryId looked up. For example, an item with lengthMm 1200 reads "1200 мм", one
        // without a length shows its name, and an id missing from options.items gives "—".
        val summary = when {
            selection.isNone -> "—"
            selection.length != null -> "задан длиной"
            else -> options.items.firstOrNull { it.id == selection.accessoryId }
                ?.let { item -> item.lengthMm?.let { "$it мм" } ?: item.name }
                ?: "—"
        }
        LabeledValue(title, summary)

        // On AccessoriesFailure the section stops after the message, so no options and no width
        // hint are drawn.
        if (state is AccessoriesFailure) {
            HintText(state.message)
            return
        }

        // Selected exactly when the selection is none; tapping it calls clearSill on the view
        // model.
        OptionRow(null, "Без подоконника", null, selection.isNone, { viewModel.clearSill() })
        if (options.lengthAvailable) {
            // This row has no click handler and counts as selected whenever no accessory id is
            // chosen.
            OptionRow(null, "Задан длиной: ${selection.length} мм", null, selection.accessoryId == null, null)
        }
        for (item: AccessoryListItem in options.items) {
            // A blank name becomes null, so it drops out of the label instead of adding an empty
            // part.
            val name = item.name.ifBlank { null }
            var length = item.lengthMm
            // Длину не повторяем, если это число уже есть в названии.
            if (length != null && name != null && Regex("(?<!\\d)$length(?!\\d)").containsMatchIn(name)) {
                // For example, length 1500 with the name "Подоконник 1500" drops the length, while
                // the name "15000" keeps it, because the lookarounds forbid a digit on either
                // side.
                length = null
            }
            // Joins what is left with " · ", e.g. "1200 мм · Белый"; when both parts are gone the
            // label reads "Нет".
            val label = listOfNotNull(length?.let { "$it мм" }, name).joinToString(" · ").ifBlank { "Нет" }
            // The first argument is still item.lengthMm, even when the label dropped the length.
            OptionRow(
                item.lengthMm,
                label,
                accessoryPriceLabel(item, meta),
                item.id == selection.accessoryId,
                { viewModel.selectSill(item) },
            )
        }
        // Without a known width, the hint leaves out the number.
        HintText(
            if (width == null) {
                "Длина равна ширине изделия."
            } else {
                "Длина равна ширине изделия — $width мм."
            },
            Modifier.padding(top = 8.dp),
        )
    }

    /**
     * Lays out the four extras in a fixed order. Each loadStates lookup is null for a kind the map
     * lacks, and the sections receive that null as it is.
     */
    @Composable
    fun AccessoryOptionsBody(
        groups: List<StockLengthGroup>,
        builder: AccessoryBuilder,
        gateSet: GearGateSet,
        currency: CurrencyMeta,
        context: ExtrasSheetContext,
        extras: ExtrasActions,
        loadStates: Map<UnitKind, LoadState>
    ) {
        AccessorySection(gateSet, builder, currency, context.productWidth, loadStates[UnitKind.SILL], extras)
        // Ebb and mosquito net share StockLengthField; only the builder value and the change
        // callback differ between them.
        StockLengthField(UnitKind.EBB, loadStates[UnitKind.EBB], builder.ebbLength, groups, currency, extras.onEbbChange)
        StockLengthField(
            UnitKind.MOSQUITO_NET, loadStates[UnitKind.MOSQUITO_NET], builder.mosquitoNetCount, groups, currency,
            extras.onMosquitoNetChange
        )
        ThresholdSection(loadStates[UnitKind.THRESHOLD], builder, groups, currency, extras)
    }

    /**
     * Wraps the body in an action sheet whose footer holds ApplyButtonBar for the same selection
     * and gate set, and passes onDismiss to both.
     */
    @Composable
    fun AccessoryOptionsSheet(
        accessories: AccessoriesState,
        selection: AccessoryBuilder,
        gateSet: GearGateSet,
        currency: CurrencyMeta,
        context: ExtrasSheetContext,
        extras: ExtrasActions,
        onDismiss: () -> Unit
    ) {
        // Groups stay empty unless the accessories are loaded, so the ebb, net and threshold
        // sections get no catalog rows while loading or after a failure.
        val groups = (accessories as? AccessoriesLoaded)?.groups ?: emptyList()
        // The restrictions are rebuilt on each composition of the sheet from the gate set and from
        // the context's catalog and limits.
        val loadStates = buildAccessoryRestrictions(gateSet, context.catalog, context.limits)
        Dialogs.ActionSheet(
            "Доп. опции",
            "Подоконник · отлив · сетка · порог",
            onDismiss,
            footer = { ApplyButtonBar(selection, gateSet, onDismiss) },
            content = { AccessoryOptionsBody(groups, selection, gateSet, currency, context, extras, loadStates) }
        )
    }

    /**
     * Раздел порога: заголовок, счётчик количества, цена накладки и подсказки.
     * Для [ThresholdSource.Enabled] показывается только его текст.
     */
    @Composable
    internal fun ThresholdSection(
        inventoryState: ThresholdSource,
        state: AccessoryBuilder,
        items: List<AccessoryListItem>,
        currency: CurrencyMeta,
        actions: ExtrasActions,
    ) {
        val kind = UnitKind.THRESHOLD
        // The title hint comes from doorsCount, so it follows the builder even when the Enabled
        // text replaces the rest of the section.
        SectionTitle(unitKindTitle(kind), quantityHint(kind, state.doorsCount))
        val inventory = inventoryState
        if (inventory is ThresholdSource.Enabled) {
            NoticeBox(inventory.value)
            return
        }
        // The counter stops at 1, so a threshold cannot be set to zero here; the warning below
        // points to the switch instead.
        QuantityCounter(state.doorsCount, actions.onThresholdCountChange, minValue = 1, unit = "шт")
        AccessoryRow(kind, items, currency)
        val doorsCount = state.doorsCount
        // A null count gets the warning; once any count is set, the warning goes away.
        if (doorsCount == null) {
            NoticeBox(
                "На раскладке включён «Порог». Если количество не задано, порог будет " +
                        "добавлен по числу дверей. Чтобы убрать порог, выключите " +
                        "переключатель, вместо ввода нуля.",
                Modifier.padding(top = 8.dp),
                NoticeTone.WARNING,
            )
        }
        // This note is shown whatever the count is, null or not.
        NoticeBox(
            (
                "Накладка порога и профиль порога — разные части изделия, " +
                        "каждая со своей ценой. Профиль включается на раскладке. Здесь " +
                        "выбирается накладка."
                ),
            Modifier.padding(top = 8.dp),
        )
    }

    /**
     * Takes the composer and the caller's changed bits directly. Each parameter owns a slot in
     * those bits, and dirty collects a result for each parameter whose slot the caller left at
     * zero.
     */
    fun QuantitySection(kind: UnitKind, loadState: LoadState, quantity: Int?, list: List<*>, meta: CurrencyMeta, onQuantityChange: (Int?) -> Unit, composer: n_2, changed: Int) {
        val composerImpl = composer as m0_2
        composerImpl.a0(658313042)
        var dirty: Int
        // For kind the check uses its ordinal; e.g. with changed 0, dirty becomes 4 or 2 depending
        // on composerImpl.e.
        if (changed and 6 == 0) dirty = (if (composerImpl.e(kind.ordinal)) 4 else 2) or changed else dirty = changed
        // Where a second caller bit is set (0x40, 0x1000, 0x8000), the value goes through i
        // instead of g.
        if (changed and 0x30 == 0) dirty = dirty or (if (if (changed and 0x40 == 0) composerImpl.g(loadState) else composerImpl.i(loadState)) 32 else 16)
        if (changed and 0x180 == 0) dirty = dirty or (if (composerImpl.g(quantity)) 256 else 128)
        if (changed and 0xc00 == 0) dirty = dirty or (if (if (changed and 0x1000 == 0) composerImpl.g(list) else composerImpl.i(list)) 2048 else 1024)
        if (changed and 0x6000 == 0) dirty = dirty or (if (if (0x8000 and changed == 0) composerImpl.g(meta) else composerImpl.i(meta)) 16384 else 8192)
        // onQuantityChange always goes through i and fills the slot at 65536 or 131072.
        val dirtyAll = if (0x30000 and changed == 0) dirty or (if (composerImpl.i(onQuantityChange)) 131072 else 65536) else dirty
        // The body is skipped only when bit 0 is clear and every slot holds the lower value from
        // above: 2 + 16 + 128 + 1024 + 8192 + 65536 = 74898, the value compared against.
        if (composerImpl.Q(dirtyAll and 1, 0x12493 and dirtyAll != 74898)) {
            LabeledValue(SectionHeader.title(kind), formatCountWithUnit(kind, quantity), composerImpl, 0)
            // A LoadState.Loaded ends the section after its message block, with no counter or
            // price row, and stores its own ExtrasSheetInvoker tagged 0.
            if (loadState is LoadState.Loaded) {
                // Each branch opens Z with its own key and closes it with q(false) before going
                // on.
                composerImpl.Z(983441114)
                ComposeUiHelpers.ErrorBlock(loadState.message, null, null, composerImpl, 0, 6)
                composerImpl.q(false)
                val scope = composerImpl.s() ?: return
                scope.d = ExtrasSheetInvoker(kind, loadState, quantity, list, meta, onQuantityChange, changed, 0)
                return
            }
            composerImpl.Z(983493008)
            composerImpl.q(false)
            val sill = UnitKind.SILL
            // Sills and ebbs are counted in millimetres with a step of 50, the rest in pieces
            val step = if (kind != sill && kind != UnitKind.EBB) 1 else 50
            val unit = if (kind != sill && kind != UnitKind.EBB) "шт" else "мм"
            // Shifting by 6 moves quantity's slot to the first position, and list's and meta's
            // slots to the second and third.
            val shifted = dirtyAll shr 6
            // Counter gets quantity's bits in 0xe and onQuantityChange's bits, moved down by 12,
            // in 0x70.
            CounterControls.Counter(quantity, onQuantityChange, null, step, unit, composerImpl, shifted and 0xe or (dirtyAll shr 12 and 0x70), 4)
            // AccessoryRow gets the kind, list and meta slots in 0xe, 0x70 and 0x380, matching its
            // three arguments.
            AccessoryRow(kind, list, meta, composerImpl, dirtyAll and 0xe or (shifted and 0x70) or (shifted and 0x380))
        } else composerImpl.T()
        // The normal exit stores an ExtrasSheetInvoker with the same arguments and changed, tagged
        // 1; a null from s() leaves nothing stored.
        val scope = composerImpl.s() ?: return
        scope.d = ExtrasSheetInvoker(kind, loadState, quantity, list, meta, onQuantityChange, changed, 1)
    }
}
