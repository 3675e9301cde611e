/*
 * Draws one catalog section: tabs, a search field, the rows in their load state with per-row
 * action buttons, and an editor that takes the list's place while one is open. Two view models
 * share the work: the wizard model holds the tab, query, rows and currency, while the catalog
 * model holds the open editor, the pending confirmation, the sync panel and a counter. Each change
 * the server accepts bumps that counter, which makes the wizard model reload. Editor fields send
 * their changes back to the catalog model through handlers built from it. Confirmation dialogs sit
 * outside the main column, so they show over the list and over an open editor alike.
 */
@file:JvmName("CatalogComposablesKt")

package app.actions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import api.result.Failure
import app.catalog.CatalogRow
import app.catalog.ItemCategory
import app.catalog.MaterialPricing
import app.catalog.ProductOptions
import app.catalog.SealOptions
import app.catalog.accessoryTypes
import app.catalog.colorCategoryLabel
import app.catalog.componentTypes
import app.catalog.openingTypes
import app.catalog.pricingModes
import app.catalog.shutterTypes
import app.catalog.units
import app.order.ApiClient as ListState
import app.order.ContentState
import app.order.EmptyMembers
import app.order.ErrorState
import app.order.Loading
import app.ui3.LabeledTextField
import app.ui3.LocalAppColors
import app.ui3.linkText
import app.ui3.PrimaryButton
import app.ui3.SecondaryButton
import app.ui3.StyledText
import app.ui3.TextStyles
import com.welnomex.mobile.core.money.CurrencyMeta
import org.koin.compose.viewmodel.koinViewModel

/**
 * The catalog of one reference section: tabs, search, the rows with their actions, and the editor
 * of a new or picked entry in place of the list.
 */
@Composable
fun CatalogScreen(viewModel: WizardViewModel, catalogViewModel: CatalogViewModel? = null) {
    // The caller may pass a catalog model, for example in a test; otherwise one comes from Koin.
    val catalog = catalogViewModel ?: koinViewModel<CatalogViewModel>()
    val tab = viewModel.tab.collectAsState()
    val query by viewModel.query.collectAsState()
    val items by viewModel.items.collectAsState()
    val notice by viewModel.notice.collectAsState()
    val currency by viewModel.currency.collectAsState()
    val ui by catalog.uiState.collectAsState()
    val reloads by catalog.tabIndex.collectAsState()
    val sync by catalog.syncState.collectAsState()

    // Every change the server accepted bumps the counter; the first value is the initial load.
    LaunchedEffect(reloads) {
        // LaunchedEffect restarts each time the counter changes; the check skips the first value,
        // so composing the screen does not trigger a second reload.
        if (reloads > 0) viewModel.reload()
    }

    Column(Modifier.fillMaxSize()) {
        // The open editor is closed before the tab changes, so an editor of one section never
        // stays open over another section's tab.
        TabRow(tab.value) { catalog.closeEditor(); viewModel.selectTab(it) }
        if (ui.editor != EmptyEditor) {
            // The same visibility flag that hides the add button and row actions also gates the
            // save button here; the tab title heads the editor.
            ProductDetails(catalog.isTabVisible(tab.value), tab.value, tab.value.title, ui, catalog)
            // While an editor is open, the notices, sync panel, search and list below are not
            // drawn; the pending dialog after the column still is.
            return@Column
        }
        // This notice can be closed by the user; the wizard model's notice drawn under the search
        // row has no close button.
        ui.notice?.let { text ->
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                InfoText(text)
                TextButton(onClick = catalog::clearNotice) { Text("Закрыть") }
            }
        }
        ui.problem?.let { InfoText(it) }
        // The sync panel shows only on the materials tab, and only once there is a status, a
        // summary or a problem to show.
        if (tab.value == ItemCategory.MATERIALS && (sync.status != null || sync.summary != null || sync.problem != null)) {
            renderSyncCatalog(sync, catalog, currency)
        }
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = query,
                onValueChange = viewModel::setQuery,
                modifier = Modifier.weight(1f),
                label = { Text("Поиск") },
                singleLine = true,
            )
            // The add button opens a new editor for the current tab and appears only when the
            // catalog model reports the tab as visible.
            if (catalog.isTabVisible(tab.value)) {
                TitledAction("Добавить") { catalog.openNew(tab.value) }
            }
        }
        notice?.let { InfoText(it) }
        // The rows get the empty text built from the tab title, the retry of the wizard model and
        // the action list and handler of the catalog model.
        TabContent(
            items,
            tab.value,
            "В разделе «${tab.value.title}» пока нет записей",
            currency,
            catalog.isTabVisible(tab.value),
            viewModel::reload,
            catalog::rowActions,
            catalog::onRowAction,
        )
    }
    ui.pending?.let { PendingItem(it, catalog) }
}

/**
 * The rows of the open tab in their load state: loading, empty with [emptyTitle], failed with a
 * retry, or the list with each row's actions.
 */
@Composable
fun TabContent(
    state: ListState<CatalogRow>,
    category: ItemCategory,
    emptyTitle: String,
    currency: CurrencyMeta,
    showActions: Boolean,
    onRetry: () -> Unit,
    actionsOf: (CatalogRow) -> List<ItemAction>,
    onAction: (CatalogRow, ItemAction) -> Unit,
) {
    // Exactly one branch draws, based on the load state: a loading line, the empty text, the
    // failure with a retry, or the lazy list of rows.
    when (state) {
        is Loading -> InfoText("Загрузка…")
        is EmptyMembers -> InfoText(emptyTitle)
        is ErrorState -> ErrorMessage(state.failure, category, onRetry)
        // The rows: the first commit's CatalogListContent (keyed by id, each an ItemCard with its actions).
        is ContentState -> LazyColumn(
            Modifier.fillMaxSize(),
            content = CatalogListContent(state.items, currency, showActions, actionsOf, onAction) as LazyListScope.() -> Unit,
        )
    }
}

/** A text button with [title]. */
@Composable
fun TitledAction(title: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(title) }
}

/** The reference sections as scrollable tabs. */
@Composable
fun TabRow(selected: ItemCategory, onSelect: (ItemCategory) -> Unit) {
    // The selected index is the category's ordinal, which matches the tab's position only because
    // the tabs are drawn in the order of ItemCategory.entries.
    PrimaryScrollableTabRow(selectedTabIndex = selected.ordinal, edgePadding = 16.dp) {
        ItemCategory.entries.forEach { category ->
            Tab(selected = category == selected, onClick = { onSelect(category) }, text = { Text(category.title) })
        }
    }
}

/** One row of the list: titles and price, then its action buttons when [showActions]. */
@Composable
fun ItemCard(row: CatalogRow, currency: CurrencyMeta, showActions: Boolean, actions: @Composable () -> Unit) {
    // Each row is a column of titles and labels, followed by a divider drawn outside that column.
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        ItemTitles(row, currency)
        ItemLabels(row, Modifier.padding(top = 2.dp))
        // Without showActions the action slot is not called at all, so no buttons or spacing
        // appear.
        if (showActions) actions()
    }
    HorizontalDivider()
}

/** Title with the price on the right. */
@Composable
fun ItemTitles(row: CatalogRow, currency: CurrencyMeta) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        StyledText(row.title, TextStyles.titleSmall, Modifier.weight(1f))
        // A row without a price shows only its title; a price's unit text is appended right after
        // the formatted amount, or nothing when the unit is null.
        row.price?.let { price ->
            StyledText(price.format(currency) + price.unit.orEmpty(), TextStyles.bodyMedium, Modifier.padding(start = 8.dp))
        }
    }
}

/** Code, details and price tier under the title; nothing for a row without them. */
@Composable
fun ItemLabels(row: CatalogRow, modifier: Modifier) {
    // Null parts are dropped before joining; for example code "A1", no spec and tier "B" give "A1
    // · B", and a row with none of the three gives an empty string and draws nothing.
    val text = listOfNotNull(row.code, row.spec, row.tier).joinToString(" · ")
    if (text.isNotEmpty()) StyledText(text, TextStyles.captionMedium, modifier)
}

/** A short line of help or status text. */
@Composable
fun InfoText(label: String) {
    StyledText(label, TextStyles.bodyMedium, Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
}

/** A section heading inside an editor. */
@Composable
fun showSectionTitle(label: String) {
    StyledText(label, TextStyles.titleMedium, Modifier.padding(top = 16.dp, bottom = 4.dp))
}

/** The buttons of a row's actions. */
@Composable
fun ActionsList(actions: List<ItemAction>, onAction: (ItemAction) -> Unit) {
    // An empty action list draws no row at all, so a row without actions takes no extra space.
    if (actions.isEmpty()) return
    // key(action) ties each button's composition to its action, so a changed list does not move
    // state from one button to another.
    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        // Each link is ComposeDispatchLambda's case 0: the action's label, whose click (BoundActionCall) hands it to onAction.
        actions.forEach { action -> key(action) { ComposeDispatchLambda(0, action, onAction).invoke(currentComposer, 0) } }
    }
}

/** A failed list load, with the reason and a retry. */
@Composable
fun ErrorMessage(failure: Failure, category: ItemCategory, onRetry: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        // The section title and the failure's text from ErrorMessages form one sentence above the
        // retry button.
        StyledText("Не удалось загрузить раздел «${category.title}». ${ErrorMessages.messageFor(failure)}", TextStyles.bodyMedium)
        SecondaryButton("Повторить", onRetry, Modifier.padding(top = 8.dp))
    }
}

/** The confirmation of a pending action, or of a save the server's check warned about. */
@Composable
fun PendingItem(prompt: QuestionPrompt, vm: CatalogViewModel) {
    // A non-null warning turns the dialog into a save confirmation; without one, the title and
    // confirm button come from the pending action's label.
    val warning = prompt.warning
    // Dismissing the dialog and pressing cancel both clear the pending item; only the confirm
    // button calls confirmPending.
    AlertDialog(
        onDismissRequest = vm::clearPending,
        title = { Text(if (warning != null) "Сохранить?" else "${prompt.action?.label}?") },
        text = { Text(warning ?: "«${prompt.row?.title}» будет удалена из справочника.") },
        confirmButton = {
            TextButton(onClick = vm::confirmPending) { Text(if (warning != null) "Сохранить всё равно" else prompt.action?.label.orEmpty()) }
        },
        dismissButton = { TextButton(onClick = vm::clearPending) { Text("Отмена") } },
    )
}

/** The sync with the system catalog: what changed, the price conflicts and the sync button. */
@Composable
fun renderSyncCatalog(state: CatalogSyncUiState, vm: CatalogViewModel, currency: CurrencyMeta) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        state.status?.let { status ->
            StyledText(
                "Обновления системного каталога: новых ${status.newMaterialsCount}, цен ${status.priceChangesCount}, " +
                    "конфликтов ${status.conflictsCount}, устаревших ${status.deprecatedCount}",
                TextStyles.bodyMedium,
            )
            // While a sync is running the button is disabled and shows its loading state, so a
            // second sync cannot start.
            PrimaryButton("Синхронизировать", vm::syncCatalog, Modifier.padding(top = 4.dp), enabled = !state.syncing, loading = state.syncing)
        }
        state.summary?.let { summary ->
            StyledText(
                "Добавлено ${summary.adopted.size}, цены обновлены у ${summary.priceUpdated.size}, устарело ${summary.deprecated.size}",
                TextStyles.bodyMedium,
            )
            // Each price conflict gets its own row with the tenant and system prices and a button
            // that takes the system price.
            summary.pendingPriceConflicts.forEach { conflict ->
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    StyledText(
                        "${conflict.name}: своя ${conflict.tenantPriceKopecks?.let { app.catalog.formatPrice(it, currency.decimals) } ?: "—"}, " +
                            "системная ${app.catalog.formatPrice(conflict.systemPriceKopecks, currency.decimals)}",
                        TextStyles.captionMedium,
                        Modifier.weight(1f),
                    )
                    // Every conflict's button is disabled while any conflict is being applied, so
                    // only one apply runs at a time.
                    TextButton(onClick = { vm.applySystemPrice(conflict) }, enabled = state.applyingId == null) { Text("Взять системную") }
                }
            }
        }
        state.problem?.let { StyledText(it, TextStyles.bodyMedium) }
    }
}

/** The open editor with its title, the problem of the last save and the save and cancel buttons. */
@Composable
fun ProductDetails(canEdit: Boolean, category: ItemCategory, title: String, state: CatalogEditUiState, vm: CatalogViewModel) {
    val currency by vm.currencyMeta.collectAsState()
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        // A new entry gets "новая запись" after the section title; an existing entry or a price
        // edit shows just the title.
        showSectionTitle(if (isNew(state.editor)) "$title: новая запись" else title)
        renderEditor(state.editor, vm, currency)
        state.problem?.let { StyledText(it, TextStyles.bodyMedium, Modifier.padding(top = 8.dp)) }
        Row(Modifier.padding(top = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Save needs edit permission and no save in progress; cancel is disabled during a
            // save, so the editor cannot be closed under a running request.
            PrimaryButton("Сохранить", vm::saveEditor, Modifier.weight(1f), enabled = canEdit && !state.busy, loading = state.busy)
            SecondaryButton("Отмена", vm::closeEditor, Modifier.weight(1f), enabled = !state.busy)
        }
    }
}

/**
 * An editor counts as new when its request target has no id; a price editor has no target at all
 * and is excluded explicitly, because it always edits an existing material.
 */
private fun isNew(editor: CatalogItem): Boolean = CatalogRequests.target(editor)?.second == null && editor !is MaterialPrice

/** The fields of the open editor. */
@Composable
fun renderEditor(state: CatalogItem, vm: CatalogViewModel, currency: CurrencyMeta) {
    // One editor form is chosen by the editor's type; the empty editor draws nothing.
    when (state) {
        is MaterialState -> EditMaterialForm(state, vm)
        is MaterialPrice -> PriceEditor(state, vm, currency)
        is AccessoryEditState -> RenderCurrencyEditor(state, vm, currency)
        is Service -> editRateFields(state, vm, currency)
        is Hardware -> InstrumentEditor(state, vm, currency)
        is HardwareSetEdit -> BasicInfoFields(state, vm)
        is SandwichPanel -> PanelEditor(state, vm, currency)
        is Color -> ProfileEditor(state, vm, currency)
        is Glazing -> GlassUnitEditor(state, vm, currency)
        EmptyEditor -> Unit
    }
}

/** Editor of a material: article, name, maker, type, unit, stick length, seal and colour. */
@Composable
fun EditMaterialForm(state: MaterialState, vm: CatalogViewModel) {
    val d = state.draft
    CatalogField("Артикул", d.articleNumber, TextEventHandler(vm, 10))
    CatalogField("Наименование", d.name, TextEventHandler(vm, 8))
    CatalogField("Производитель", d.manufacturer, TextEventHandler(vm, 9))
    // Options are code-to-label pairs; a type code with no entry in componentTypes shows the code
    // itself as its label.
    SelectorRow("Тип", d.type, (SealOptions.partTypes as List<String>).map { it to (componentTypes[it] ?: it) }, TextEventHandler(vm, 12))
    SelectorRow("Единица", d.unitOfMeasure, (SealOptions.units as List<String>).map { it to (units[it] ?: it) }, TextEventHandler(vm, 11))
    CatalogField("Длина хлыста, мм", d.stickLengthMm, TextEventHandler(vm, 13), KeyboardType.Number)
    // The seal fields appear only for the sealant type; values typed before the type changes stay
    // in the draft and still go into the request body.
    if (d.type == "SEALANT") {
        // The leading empty code lets the user clear the seal material back to "не задано".
        SelectorRow("Материал уплотнителя", d.sealMaterial, listOf("" to "— не задано —") + (SealOptions.materials as List<String>).map { it to it }, TextEventHandler(vm, 15))
        CatalogField("Контуров", d.sealContours, TextEventHandler(vm, 16), KeyboardType.Number)
    }
    CatalogField("Цвет", d.color, TextEventHandler(vm, 14))
}

/** Editor of a material's price for one tier. */
@Composable
fun PriceEditor(material: MaterialPrice, vm: CatalogViewModel, currency: CurrencyMeta) {
    StyledText(material.item.name, TextStyles.bodyMedium)
    SelectorRow("Тариф", material.tier, MaterialPricing.tiers.map { it to colorCategoryLabel(it) }, vm::setPriceTier)
    // For a metered material the price label names the stick and its length, for example " за
    // хлыст 6000 мм"; the price is then typed per stick.
    val per = if (MaterialPricing.isMeteredUnit(material.item)) " за хлыст ${material.item.stickLengthMm} мм" else ""
    // The field's text goes straight to setPriceInput; it is parsed only when the price body is
    // built.
    CatalogField("Цена, ${currency.symbol}$per", material.input, vm::setPriceInput, KeyboardType.Decimal)
}

/** Editor of an accessory. */
@Composable
fun RenderCurrencyEditor(draft: AccessoryEditState, vm: CatalogViewModel, currency: CurrencyMeta) {
    val d = draft.draft
    SelectorRow("Тип", d.type, accessoryTypes.toList(), TextEventHandler(vm, 19))
    CatalogField("Наименование", d.name, TextEventHandler(vm, 17))
    CatalogField("Цена, ${currency.symbol}", d.price, TextEventHandler(vm, 23), KeyboardType.Decimal)
    CatalogField("Ширина, мм", d.widthMm, TextEventHandler(vm, 18), KeyboardType.Number)
    CatalogField("Цвет", d.color, TextEventHandler(vm, 20))
    // The net-kind selector appears only for mosquito nets, with an empty code for "не задано".
    if (d.type == "MOSQUITO_NET") {
        SelectorRow("Вид сетки", d.netKind, listOf("" to "— не задано —") + shutterTypes.toList(), TextEventHandler(vm, 21))
    }
    MaterialPicker(d.compatibleWith, TextEventHandler(vm, 22))
}

/** Editor of a service. */
@Composable
fun editRateFields(rate: Service, vm: CatalogViewModel, currency: CurrencyMeta) {
    val d = rate.draft
    CatalogField("Наименование", d.name, TextEventHandler(vm, 4))
    CatalogField("Цена, ${currency.symbol}", d.price, TextEventHandler(vm, 6), KeyboardType.Decimal)
    SelectorRow("Как считается", d.unitBasis, (ProductOptions.unitTypes as List<String>).map { it to (pricingModes[it] ?: it) }, TextEventHandler(vm, 5))
}

/** Editor of a hardware item; its sets come from the server after the editor opens. */
@Composable
fun InstrumentEditor(hardware: Hardware, vm: CatalogViewModel, currency: CurrencyMeta) {
    val d = hardware.draft
    CatalogField("Наименование", d.name, TextEventHandler(vm, 7))
    CatalogField("Производитель", d.manufacturer, TextEventHandler(vm, 26))
    CatalogField("Цена, ${currency.symbol}", d.price, TextEventHandler(vm, 0), KeyboardType.Decimal)
    SelectorRow("Тип открывания", d.openingType, (ProductOptions.openingTypes as List<String>).map { it to (openingTypes[it] ?: it) }, TextEventHandler(vm, 24))
    CatalogField("Макс. ширина створки, мм", d.maxSashWidthMm, DraftBinder(vm, 0), KeyboardType.Number)
    CatalogField("Макс. высота створки, мм", d.maxSashHeightMm, TextEventHandler(vm, 28), KeyboardType.Number)
    CatalogField("Макс. вес створки, кг", d.maxSashWeightKg, TextEventHandler(vm, 25), KeyboardType.Number)
    // The boolean flag is shown through the string codes "yes" and "no", so the selector can be
    // reused for it.
    SelectorRow("Микропроветривание", if (d.microVentilation) "yes" else "no", listOf("no" to "Нет", "yes" to "Да"), TextEventHandler(vm, 1))
    // The set options come from the sets loaded into this editor, after an empty code that stands
    // for no set.
    SelectorRow("Набор", d.hardwareSetId, listOf("" to "— без набора —") + hardware.sets.map { it.id to it.name }, TextEventHandler(vm, 27))
    MaterialPicker(d.compatibleWith, TextEventHandler(vm, 29))
}

/** Editor of a hardware set. */
@Composable
fun BasicInfoFields(edit: HardwareSetEdit, vm: CatalogViewModel) {
    CatalogField("Наименование", edit.draft.name, TextEventHandler(vm, 2))
    CatalogField("Производитель", edit.draft.manufacturer, TextEventHandler(vm, 3))
}

/** A labelled text field of an editor. */
@Composable
internal fun CatalogField(label: String, value: String, onChange: (String) -> Unit, keyboardType: KeyboardType = KeyboardType.Text) {
    // Each field is tagged with its label, so tests find fields by label text; within each editor
    // shown here all labels differ.
    LabeledTextField(value, onChange, label, "", Modifier.padding(bottom = 8.dp).testTag(label), keyboardType)
}

/** A field that picks one of [options] (code to label); shows the label of [value]. */
@Composable
internal fun SelectorRow(label: String, value: String, options: List<Pair<String, String>>, onSelect: (String) -> Unit) {
    // The dropdown's open flag lives in this composable and is remembered across recompositions,
    // separately for each selector.
    var open by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth().padding(bottom = 8.dp)) {
        StyledText(label.uppercase(), TextStyles.captionMedium)
        Box {
            StyledText(
                options.firstOrNull { it.first == value }?.second ?: value.ifEmpty { "—" },
                TextStyles.bodyLarge,
                Modifier.fillMaxWidth().clickable { open = true }.padding(vertical = 8.dp),
            )
            DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
                options.forEach { (code, text) ->
                    DropdownMenuItem(text = { Text(text) }, onClick = { open = false; onSelect(code) })
                }
            }
        }
    }
}

/** The profile systems an entry is meant for, as free text. */
@Composable
internal fun MaterialPicker(value: String, onChange: (String) -> Unit) {
    CatalogField("Совместимость (системы профиля)", value, onChange)
}

/** A hint under a field. */
@Composable
internal fun HintText(text: String) {
    StyledText(text, TextStyles.captionMedium, Modifier.padding(bottom = 8.dp))
}
