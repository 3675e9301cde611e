/*
 * Draws two production screens from view-model state. The production queue stacks a header over a
 * lazy board of status sections. The header holds a filter panel behind a toggle, the stock
 * shortages of the last status change and a refused change, and each order card opens a status
 * choice and the production papers. The filter panel builds its column node and remembered
 * callbacks by hand on the Composer it is given, and it edits a filters draft that reaches the
 * view model only through the «Показать заказы» action. The stock lengths screen lists each
 * profile system's cuttable materials as cards, with removable length chips, an editor for a new
 * length, and save and reset of the drafts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.formula

import app.calculation2.CallbackDispatcher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.text.input.KeyboardType
import app.calculation.ProductionOrderCardContent
import app.lengths.FailedWithFailure
import app.lengths.ProductionDocumentsSection
import app.lengths.ReadyState
import app.lengths.StockLengthViewModel
import app.lengths.StockLengthsUiState
import app.lengths.StockLengthConfirmation
import app.lengths.showLengthSelection
import app.units.Editability
import com.welnomex.mobile.feature.production.data.CuttableMaterial
import com.welnomex.mobile.feature.production.data.CuttableMaterialGroup
import app.lengths.ProductionContentLambda
import app.lengths.ProductionFilters
import app.lengths.ProductionStatusHandler
import app.lengths.ProductionUiState
import app.lengths.ProductionViewModel
import app.order.ErrorMessage
import app.order.OrderStatus
import app.order.SkeletonPlaceholders
import app.ui.common.failureMessage
import app.ui3.CalloutText
import app.ui3.ErrorText
import app.ui3.FormTextField
import app.ui3.LabeledCard
import app.ui3.LocalAppColors
import app.ui3.PrimaryButton
import app.ui3.SecondaryButton
import app.ui3.SectionHeader
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.linkText
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import app.pricing2.PricingStateAction
import app.screens.FilterFields
import app.ui3.ComposeCalls.columnMeasurePolicy
import app.ui3.emit
import com.welnomex.mobile.feature.production.data.ProductionOrder

/** The production queue: the filters, the notices of the last status change and the orders by status. */
@Composable
fun ProductionScreen(onOpen: (String) -> Unit, viewModel: ProductionViewModel, modifier: Modifier = Modifier) {
    // Collecting the flow as state recomposes the screen on each new ProductionUiState, and the
    // header and the board both read that one value.
    val state by viewModel.uiState.collectAsState()
    Column(modifier.fillMaxSize()) {
        OrderListHeader(state, viewModel, onOpen)
        // The board takes what the header leaves; an open filter panel taller than the screen scrolls.
        Box(Modifier.weight(1f)) { OrderListSection(state, viewModel, onOpen) }
    }
}

/** The filter form behind a toggle, the stock shortages of the last change and a refused change. */
@Composable
fun OrderListHeader(state: ProductionUiState, viewModel: ProductionViewModel, onOpen: (String) -> Unit) {
    // This is a plain remember, so the panel starts closed again whenever this header leaves the
    // composition and comes back.
    var open by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        linkText(if (open) "Скрыть фильтры" else "Фильтры", { open = !open })
        if (open) {
            // The draft and the message are remembered inside the open branch, so they exist only
            // while the panel is open. Each opening starts from the applied state.filters with no
            // message, and closing drops any edits that were not applied.
            val filters = remember { mutableStateOf(state.filters) }
            val message = remember { mutableStateOf<String?>(null) }
            // Applying hands the filters to the view model and closes the panel, which also drops
            // the draft.
            FiltersBar(state, { viewModel.applyFilters(it as ProductionFilters); open = false }, filters, message, currentComposer, 0)
        }
        // The shortages are listed one per line under the notice, and an empty list shows no
        // notice at all.
        if (state.stockWarnings.isNotEmpty()) {
            CalloutText("Статус изменён. На складе не хватает:\n" + state.stockWarnings.joinToString("\n"))
        }
        // A refused change stays on screen until dismissRefusal clears it in the view model.
        state.statusRefusal?.let { refusal ->
            ErrorText("Статус не изменён: " + failureMessage(refusal.failure))
            linkText("Закрыть", viewModel::dismissRefusal)
        }
    }
}

/**
 * The production filter panel (moved from account/ComposeLambda case 17): the fields over
 * [selectedOptionId], the amounts for roles that see money, the last check's message
 * ([pricingState]), "Показать заказы" (checked, then handed to [uiState]) and "Сбросить фильтры".
 */
fun FiltersBar(
    state: ProductionUiState,
    uiState: (Any?) -> Unit,
    selectedOptionId: MutableState<ProductionFilters>,
    pricingState: MutableState<String?>,
    composer: Composer,
    changed: Int,
) {
                // The body runs only when the composer says it must, judged from the changed
                // flags; otherwise skipToGroupEnd keeps the previous output as it is.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // imePadding keeps the panel's fields clear of the on-screen keyboard.
                    val modifier = Modifier.imePadding()
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    // From here to endNode the Column node is built by hand. A new ComposeUiNode
                    // is created on first insertion and the existing one is reused on
                    // recomposition; then its measure policy, composition locals, key hash and
                    // modifier are set. Everything emitted before endNode becomes its child.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

                    val query = selectedOptionId.value.status
                    // Each field's setter is remembered once, without keys, and it reads
                    // selectedOptionId.value when it is called and replaces it with a copy, so an
                    // edit keeps the other fields' latest input. The remembered slots are read in
                    // a fixed order, so adding, removing or moving one shifts every slot after it.
                    var onQueryChange = composer.rememberedValue()
                    if (onQueryChange === Composer.Empty) {
                        onQueryChange = { it: String -> selectedOptionId.value = selectedOptionId.value.copy(status = it) }
                        composer.updateRememberedValue(onQueryChange)
                    }
                    // Typing changes only the draft in selectedOptionId; the view model sees
                    // nothing until the filters are applied.
                    FilterFields.QueryField(query, onQueryChange as (String) -> Unit, composer, 48)

                    val client = selectedOptionId.value.customer
                    var onClientChange = composer.rememberedValue()
                    if (onClientChange === Composer.Empty) {
                        onClientChange = { it: String -> selectedOptionId.value = selectedOptionId.value.copy(customer = it) }
                        composer.updateRememberedValue(onClientChange)
                    }
                    FilterFields.FilterField(client, "Клиент", 0, onClientChange as (String) -> Unit, composer, 3120, 4)

                    val address = selectedOptionId.value.address
                    var onAddressChange = composer.rememberedValue()
                    if (onAddressChange === Composer.Empty) {
                        onAddressChange = { it: String -> selectedOptionId.value = selectedOptionId.value.copy(address = it) }
                        composer.updateRememberedValue(onAddressChange)
                    }
                    FilterFields.FilterField(address, "Адрес / город (поиск по адресу)", 0,
                        onAddressChange as (String) -> Unit, composer, 3120, 4)

                    val createdFrom = selectedOptionId.value.dateFrom
                    var onCreatedFromChange = composer.rememberedValue()
                    if (onCreatedFromChange === Composer.Empty) {
                        onCreatedFromChange = { it: String -> selectedOptionId.value = selectedOptionId.value.copy(dateFrom = it) }
                        composer.updateRememberedValue(onCreatedFromChange)
                    }
                    FilterFields.FilterField(createdFrom, "Дата создания от · ГГГГ-ММ-ДД", 0,
                        onCreatedFromChange as (String) -> Unit, composer, 3120, 4)

                    val createdTo = selectedOptionId.value.dateTo
                    var onCreatedToChange = composer.rememberedValue()
                    if (onCreatedToChange === Composer.Empty) {
                        onCreatedToChange = { it: String -> selectedOptionId.value = selectedOptionId.value.copy(dateTo = it) }
                        composer.updateRememberedValue(onCreatedToChange)
                    }
                    FilterFields.FilterField(createdTo, "Дата создания до · ГГГГ-ММ-ДД", 0,
                        onCreatedToChange as (String) -> Unit, composer, 3120, 4)

                    // Amount fields appear only for roles that see money. Both branches open a
                    // replace group, so the slots after this block keep their places whichever
                    // branch runs.
                    if (state.showsMoney) {
                        composer.startReplaceGroup(1169012621)
                        // The remembered slot inside this group exists only while state.showsMoney is
                        // true. Toggling it discards or recreates the cached action.
                        val filters = selectedOptionId.value
                        var onFiltersChange = composer.rememberedValue()
                        if (onFiltersChange === Composer.Empty) {
                            onFiltersChange = { it: ProductionFilters -> selectedOptionId.value = it }
                            composer.updateRememberedValue(onFiltersChange)
                        }
                        // ExtraFilters gets the whole draft, and its setter replaces the draft
                        // whole, unlike the single-field setters around it.
                        FilterFields.ExtraFilters(filters, onFiltersChange as (ProductionFilters) -> Unit, composer, 48)
                    } else {
                        composer.startReplaceGroup(1879686520)
                    }
                    composer.endReplaceGroup()

                    val positionsFrom = selectedOptionId.value.positionsFrom
                    var onPositionsFromChange = composer.rememberedValue()
                    if (onPositionsFromChange === Composer.Empty) {
                        onPositionsFromChange = { it: String -> selectedOptionId.value = selectedOptionId.value.copy(positionsFrom = it) }
                        composer.updateRememberedValue(onPositionsFromChange)
                    }
                    // The position counts are kept in the draft as typed strings, just like the
                    // text fields above.
                    FilterFields.FilterField(positionsFrom, "Позиций от", 3,
                        onPositionsFromChange as (String) -> Unit, composer, 3504, 0)

                    val positionsTo = selectedOptionId.value.positionsTo
                    var onPositionsToChange = composer.rememberedValue()
                    if (onPositionsToChange === Composer.Empty) {
                        onPositionsToChange = { it: String -> selectedOptionId.value = selectedOptionId.value.copy(positionsTo = it) }
                        composer.updateRememberedValue(onPositionsToChange)
                    }
                    FilterFields.FilterField(positionsTo, "Позиций до", 3,
                        onPositionsToChange as (String) -> Unit, composer, 3504, 0)

                    // The last check's message is shown in the error colour. A null message shows
                    // nothing but still opens an empty group, so the later slots line up.
                    val value = pricingState.value
                    if (value == null) {
                        composer.startReplaceGroup(1879976803)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1879976804)
                        val style = TextStyles.caption
                        emit(composer) { StyledText(value, style, color = LocalAppColors.current.error) }
                        composer.endReplaceGroup()
                    }

                    // This uses or rather than ||, so both changed calls run every time: each one
                    // records its argument in the composer's slots, and skipping one would shift
                    // the slots read after it. The action is rebuilt whenever state or the uiState
                    // callback changes, so it works with the current ones.
                    val invalid = composer.changed(state) or composer.changedInstance(uiState)
                    var message = composer.rememberedValue()
                    if (invalid || message === Composer.Empty) {
                        message = PricingStateAction(state, uiState, selectedOptionId, pricingState)
                        composer.updateRememberedValue(message)
                    }
                    emit(composer) { PrimaryButton("Показать заказы", message as () -> Unit) }

                    // Reset puts the draft back to default ProductionFilters and clears the
                    // message, but it does not apply them, so the board keeps its filters until
                    // «Показать заказы».
                    var sshMatchResult = composer.rememberedValue()
                    if (sshMatchResult === Composer.Empty) {
                        sshMatchResult = { selectedOptionId.value = ProductionFilters(); pricingState.value = null }
                        composer.updateRememberedValue(sshMatchResult)
                    }
                    emit(composer) { SecondaryButton("Сбросить фильтры", sshMatchResult as () -> Unit) }
                    // This closes the node opened by startReusableNode; all of the panel's content
                    // above is emitted inside it.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
}

/** The board: its loading placeholder or error, or one section per status with the order cards. */
@Composable
fun OrderListSection(state: ProductionUiState, viewModel: ProductionViewModel, onOpen: (String) -> Unit) {
    // failure is copied to a local so that the smart cast to non-null holds inside the when.
    val failure = state.failure
    // The branches are checked in order, and the placeholder and the error replace the board only
    // while there are no sections. A reload or a failure with orders already loaded keeps the old
    // board on screen.
    when {
        state.isLoading && state.sections.isEmpty() -> SkeletonPlaceholders()
        failure != null && state.sections.isEmpty() -> ErrorMessage(failureMessage(failure), "Повторить", { viewModel.reload() })
        state.sections.isEmpty() -> ErrorMessage("В производстве нет заказов", null, null)
        else -> LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            for (section in state.sections) {
                // Header keys carry an «s:» prefix so they cannot match an order id used as a key
                // below, because LazyColumn keys must be unique across the whole list.
                item(key = "s:" + section.status) { ProductionContentLambda(0, section.title, section.orders).invoke(this, currentComposer, 0) }
                // Cards are keyed by order id, so a card keeps its remembered state when its order
                // moves within the list.
                items(section.orders, key = { it.id }) { order -> ProductionOrderItem(order, state, viewModel, onOpen) }
            }
        }
    }
}

/** A production section's header: its title and the count of its orders. */
fun LabeledCountBadge(title: String, count: Int, composer: Composer, changed: Int) =
    emit(composer) { SectionHeader("$title · $count") }

/** One order card; its status button opens the targets the role may set, its link the production papers. */
@Composable
private fun ProductionOrderItem(order: ProductionOrder, state: ProductionUiState, viewModel: ProductionViewModel, onOpen: (String) -> Unit) {
    // These are keyed by order.id, so the status choice and the papers fall back to closed when
    // this slot shows another order instead of carrying over.
    var picking by remember(order.id) { mutableStateOf(false) }
    var papers by remember(order.id) { mutableStateOf(false) }
    // These are the statuses this role may set for the order; with none, the change button is
    // hidden.
    val targets = viewModel.actionsFor(order)
    LabeledCard(onClick = { onOpen(order.id) }) {
        // The change button shows only when there is a target and the choice is not already open.
        ProductionOrderCardContent(order, targets.isNotEmpty() && !picking, { picking = true }, state.showsMoney, state.currency, LocalAppColors.current)
        // While this order's status change is in flight, the progress caption replaces the choice,
        // even if picking is still true.
        if (state.changingStatusFor?.id == order.id) {
            StyledText("Меняем статус…", TextStyles.caption)
        } else if (picking) {
            // Closing sets picking back to false; a picked status goes to the handler built for
            // this order.
            OrderTransitionDialog(order, targets, ProductionStatusHandler(viewModel, order, 0)) { picking = false }
        }
        linkText(if (papers) "Скрыть документы" else "Документы", { papers = !papers })
        if (papers) ProductionDocumentsSection(order.id)
    }
}

/** The status change of a production order's card: the statuses it may go to (a pick closes the choice), and a cancel. */
@Composable
fun OrderTransitionDialog(order: ProductionOrder, targets: List<String>, onPick: (Any?) -> Unit, onDismiss: () -> Unit) {
    StyledText("Новый статус", TextStyles.caption, Modifier.padding(top = 8.dp))
    for (target in targets) {
        linkText(OrderStatus.labelOf(target), {
            // The choice is closed before the pick is passed on, so the list of targets disappears
            // on the same click that starts the change.
            onDismiss()
            onPick(target)
        })
    }
    linkText("Отмена", onDismiss)
}

/** The card's button that opens the status change. */
@Composable
fun ChangeStatusButton(onAction: () -> Unit) {
    SecondaryButton("Сменить статус", onAction, Modifier.padding(top = 8.dp))
}

/**
 * An order's stick lengths: each cuttable material's custom lengths by profile system, their
 * drafts with save and reset, and the length suggestion.
 */
@Composable
fun OrderStockLengthsScreen(viewModel: StockLengthViewModel) {
    // State and currency are separate flows; the length selection below needs both.
    val state by viewModel.state.collectAsState()
    val currency by viewModel.currency.collectAsState()
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        // Binding load in the when lets each branch use its own subtype. ReadyState shows the
        // lengths, a failure shows its message with a retry, and any other load state shows the
        // placeholders.
        when (val load = state.load) {
            is ReadyState -> {
                showStockLengthContent(load, state, viewModel)
                // A closed order still shows its lengths, but not the length selection.
                if (!viewModel.isClosed) showLengthSelection(state, currency, viewModel)
            }
            is FailedWithFailure -> ErrorMessage(getErrorMessage(load.failure), "Повторить", viewModel::reload)
            else -> SkeletonPlaceholders()
        }
    }
}

/** The profile systems with their materials, the unsaved drafts' save and reset, and the last save's message. */
@Composable
internal fun showStockLengthContent(ready: ReadyState, state: StockLengthsUiState, viewModel: StockLengthViewModel) {
    // An order without cuttable profiles shows one line and returns, so neither the message nor
    // the buttons follow.
    if (ready.groups.isEmpty()) {
        StyledText("В заказе нет профилей для раскроя", TextStyles.body)
        return
    }
    for (group in ready.groups) showMaterialGroup(group, state, viewModel)
    state.message?.let { CalloutText(it) }
    // There is something to save when countChangedDrafts is above zero or filterUnusedLengths is
    // not empty.
    val changed = countChangedDrafts(state) > 0 || filterUnusedLengths(state).isNotEmpty()
    // Both buttons are hidden for users who can't edit and when nothing has changed; while they
    // are shown, their state follows state.busy.
    if (viewModel.canEdit && changed) {
        Row(Modifier.padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            PrimaryButton("Сохранить длины", viewModel::saveDrafts, Modifier.weight(1f), !state.busy, state.busy)
            SecondaryButton("Сбросить", viewModel::resetDrafts, Modifier.weight(1f), !state.busy)
        }
    }
}

/** One profile system: its name and each cuttable material. */
@Composable
fun showMaterialGroup(group: CuttableMaterialGroup, state: StockLengthsUiState, viewModel: StockLengthViewModel) {
    // A system without a name is still listed, under a placeholder title.
    SectionHeader(group.lanviTixName ?: "Система без имени")
    for (material in group.materials) showCustomLengths(material, state, viewModel)
}

/** One material in its card: [cuttableMaterialCard] (settings/ComposableLambdaImpl case 9's own code, moved here). */
@Composable
fun showCustomLengths(material: CuttableMaterial, state: StockLengthsUiState, viewModel: StockLengthViewModel) {
    // Editability is asked for each material, so materials of the same order can differ in what
    // may be removed or added.
    val editability = viewModel.getEditability(material.materialId)
    LabeledCard { cuttableMaterialCard(material, state, editability, viewModel, currentComposer, 0) }
}

/**
 * One material: its name, colour, standard stick and sticks in the plan, its custom lengths as
 * chips (removable when allowed), the missing colour price warning and the [LengthEditor].
 */
fun cuttableMaterialCard(group: CuttableMaterial, vm: StockLengthsUiState, editability: Editability, constraints: StockLengthViewModel, composer: Composer, flags: Int) {
        val emptyMarker = Composer.Empty
        // The composer decides from flags whether the body must run; when it need not,
        // skipToGroupEnd keeps the last output.
        val shouldRun = (flags and 0x11) != 16
        val composerImpl = composer
        if (composerImpl.shouldExecute(shouldRun, flags and 1)) {
            emit(composer) { StyledText(group.articleNumber + " · " + group.name, TextStyles.subtitle, color = LocalAppColors.current.onSurface) }
            val color = group.colorName
            // The sticks-in-plan row shows a dash until the plan has a count. The count goes
            // through toInt, so a value such as 12.0 shows as «12».
            var text2 = "—"
            emit(composer) { StyledText("Цвет: " + (color ?: "—"), TextStyles.caption) }
            emit(composer) { LabelValueRow("Стандартный хлыст", group.stickLengthMm.toString() + " мм") }
            val bars = group.sticksInPlan
            if (bars != null) {
                text2 = bars.toInt().toString()
            }
            emit(composer) { LabelValueRow("Хлыстов в раскрое", text2) }
            // The chips sit in their own replace group, so the slots of the warning and the editor
            // after them stay put however many lengths there are.
            composerImpl.startReplaceGroup(889315011)
            // Unsaved drafts take precedence over the stored custom lengths; with neither, no
            // chips appear.
            val lengths = vm.drafts[group.materialId] ?: group.customStickLengthsMm
            for (entry in (lengths ?: emptyList<Int>()) as Iterable<*>) {
                val length = (entry as Number).toInt()
                // Removal is offered when lengths are editable or may only be cleared; adding a
                // length, in LengthEditor, needs EDITABLE.
                val editable = editability == Editability.EDITABLE || editability == Editability.CLEAR_ONLY
                // or runs all three changed calls, and each records its value in the slots. A new
                // view model, material or length rebuilds the click, so it removes this chip's
                // length from this material.
                val invalid = composerImpl.changedInstance(constraints) or composerImpl.changed(group) or composerImpl.changed(length)
                var onClick = composerImpl.rememberedValue()
                if (invalid || onClick === emptyMarker) {
                    onClick = { constraints.removeLength(group.materialId, length) }
                    composerImpl.updateRememberedValue(onClick)
                }
                emit(composer) { LengthChip(length, editable, onClick as () -> Unit) }
            }
            composerImpl.endReplaceGroup()
            // When the colour has no price, a warning says a custom length can't be saved; the
            // chips and the editor still show. Each branch has its own group so the editor's slots
            // stay aligned.
            if (group.priceMissingForColor) {
                composerImpl.startReplaceGroup(1799203243)
                emit(composer) {
                    StyledText("В каталоге нет цены для этого цвета. Нестандартную длину нельзя сохранить", TextStyles.caption,
                        color = LocalAppColors.current.warning)
                }
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.startReplaceGroup(1799383911)
                composerImpl.endReplaceGroup()
            }
            emit(composer) { LengthEditor(group, editability, vm, constraints) }
        } else {
            composerImpl.skipToGroupEnd()
        }
}

/** A custom length, with its removal when the material allows it. */
@Composable
fun LengthChip(length: Int, editable: Boolean, onClick: () -> Unit) {
    Row {
        StyledText("$length мм", TextStyles.body, Modifier.weight(1f))
        if (editable) linkText("Убрать", onClick)
    }
}

/** While [material] is edited, the input for a new length; else the way to start one, or why none can be added. */
@Composable
fun LengthEditor(material: CuttableMaterial, editability: Editability, state: StockLengthsUiState, viewModel: StockLengthViewModel) {
        // The branches are checked in order. An editor open for this material wins over
        // editability, so the input stays up even if editability changed in the meantime. Any
        // editability other than EDITABLE and CLEAR_ONLY adds nothing here.
        when {
            state.editingMaterialId == material.materialId -> {
                // The input and its error live in shared state, and only the material whose id
                // equals editingMaterialId shows them, so at most one material is edited at a
                // time.
                FormTextField(state.input, viewModel::onInputChange, "Длина, мм", keyboardType = KeyboardType.Number)
                state.inputError?.let { ErrorText(it) }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    linkText("Добавить", viewModel::addLength)
                    linkText("Отмена", viewModel::cancelEdit)
                }
            }
            editability == Editability.EDITABLE -> linkText("+ длина", { CallbackDispatcher(8, viewModel, material).invoke() })
            editability == Editability.CLEAR_ONLY ->
                StyledText("Новую длину не посчитать: у системы нет надбавки за нестандартный хлыст или цены цвета", TextStyles.caption)
        }
}

/** The list failed to load: [app.ui.ErrorRetry] under the name settings' ActionDispatcher mode 10 restarts. */
@Composable
fun ErrorWithRetry(onRetry: () -> Unit) = app.ui.ErrorRetry(onRetry)
