/*
 * Screens for the profile systems: a searchable list, one system's card and an editor for every
 * system's stick-length settings. Each screen reads its view model's flows through collectAsState,
 * so any new value redraws it, and sends taps and typed text back through the view model's
 * methods. The list opens a card by the row's id and reloads when the caller sets pelvaBexChanged;
 * the card calls onChanged when its markup status reports a change. In the stick-length list only
 * the row whose id matches the open sheet shows the edit form, and save, reset and close all go
 * through StickLengthViewModel2.
 */
@file:JvmName("PelvaBexScreens")

package app.pelvabex.ui

import app.lanvitix.ComponentRow
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.actions.UiHelpers2.formatMoney
import app.lanvitix.ItemsStatus
import app.lanvitix.LanviTixCard
import app.lanvitix.LanviTixReadiness
import app.lanvitix.LanviTixRow
import app.lanvitix.ReadingModel
import app.lanvitix.StickField
import api.result.Failure
import app.order.StateView
import app.ui.common.ErrorMessage
import app.ui.common.InfoNote
import app.ui.common.LoadingIndicator
import app.ui.common.failureMessage
import androidx.compose.runtime.Composer
import app.ui3.AppText
import app.ui3.Caption
import app.ui3.ConfirmDialog
import app.ui3.ErrorText
import app.ui3.LabeledCard
import app.ui3.LocalAppColors
import app.ui3.PrimaryButton
import app.ui3.SectionHeader
import app.ui3.SpacingDefaults
import app.ui3.emit
import app.ui3.TextStyles
import app.ui3.labelledTextField
import app.ui3.linkText
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.pelvabex.data.StickLengthItem
import org.koin.compose.viewmodel.koinViewModel
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Color

// The profile systems: the list with search, a system's card, and the stick-length settings.

/**
 * The systems list. [onOpen] opens a system by id; when [pelvaBexChanged] (a system was edited)
 * the list loads again and [onChangeConsumed] clears the flag.
 */
@Composable
fun PelvaBexScreen(
    viewModel: SystemSearchViewModel?,
    onOpen: (String) -> Unit,
    pelvaBexChanged: Boolean,
    onChangeConsumed: () -> Unit,
) {
    // A caller that passes null gets a view model resolved from Koin for the current composition.
    val vm = viewModel ?: koinViewModel<SystemSearchViewModel>()
    // Each of these three reads redraws the screen whenever its flow emits a new value.
    val query by vm.query.collectAsState()
    val items by vm.items.collectAsState()
    val error by vm.error.collectAsState()
    // With the flag set, the list is read again before the flag is cleared.
    LaunchedEffect(pelvaBexChanged) {
        // The effect is keyed on the flag, so it restarts on every change, including the change
        // back to false; the check keeps that restart from reloading again. refresh runs before
        // onChangeConsumed, so the flag is cleared only after the reload has been asked for.
        if (pelvaBexChanged) {
            vm.refresh()
            onChangeConsumed()
        }
    }
    Column(
        Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.paper)
            .padding(horizontal = SpacingDefaults.window),
    ) {
        // The field shows the view model's query and sends every edit to onQueryChange.
        labelledTextField(query, vm::onQueryChange, "Поиск по названию или производителю")
        // An error is drawn as a note above the list and does not replace it, so rows that are
        // already loaded stay visible.
        error?.let { InfoNote(it, 8.dp) }
        // StateView gets the items, the text for an empty result and refresh as its retry; the
        // trailing lambda draws the rows it passes in.
        StateView(items, "Ничего не нашлось", vm::refresh) { rows ->
            Column(Modifier.verticalScroll(rememberScrollState()).padding(bottom = 24.dp)) {
                // Every row opens its own system by row.id through the same onOpen.
                rows.forEach { row -> LanviTixRowItem(row, onOpen) }
            }
        }
    }
}

/** A load that failed: its message and a retry. */
@Composable
fun FailureContent(failure: Failure, onRetry: () -> Unit) = ErrorMessage(failureMessage(failure), onRetry)

/** One system in the list: name, maker, material, markup and readiness. */
@Composable
fun LanviTixRowItem(row: LanviTixRow, onOpen: (String) -> Unit) {
    // The whole card is the tap target, and it passes the row's id rather than the row itself.
    LabeledCard(onClick = { onOpen(row.id) }) {
        SystemRow(row)
        SystemDetails(row)
    }
}

/**
 * The row's headline: the name on the left and the markup on the right.
 */
@Composable
fun SystemRow(row: LanviTixRow) {
    Row(Modifier.fillMaxWidth()) {
        // weight(1f) lets the name take all the width the markup leaves, so a long name wraps onto
        // at most two lines and does not push the markup out.
        AppText(row.name, TextStyles.value, Modifier.weight(1f), maxLines = 2)
        // The unit is appended after a space only when it is present: a value of "15" with unit
        // "%" gives "15 %", and with no unit it gives "15".
        AppText(row.markup.value + (row.markup.unit?.let { " $it" } ?: ""), TextStyles.label, color = LocalAppColors.current.graphite)
    }
}

/**
 * The row's second line, built from whichever facts are present, followed by product types and
 * readiness.
 */
@Composable
fun SystemDetails(row: LanviTixRow) {
    // listOfNotNull drops every missing piece, so no separator is left dangling. A maker "A" with
    // no material, version 3 and no palette size gives "A · версия 3".
    val parts = listOfNotNull(
        row.manufacturer,
        row.materialLabel,
        row.versionNumber?.let { "версия $it" },
        row.paletteSize?.let { "цветов: $it" },
        if (row.isSystem) "из справочника платформы" else null,
    )
    AppText(parts.joinToString(" · "), TextStyles.caption, color = LocalAppColors.current.graphite)
    // Special product types get a line of their own, and only when they are present.
    row.specialProductTypes?.let { AppText(it, TextStyles.caption, color = LocalAppColors.current.graphite) }
    ReadinessLine(row.readiness)
}

/** The readiness verdict in its colour. */
@Composable
private fun ReadinessLine(readiness: LanviTixReadiness) {
    val colors = LocalAppColors.current
    // The when has no else branch, so every ItemsStatus value must have a text and colour here
    // before the code compiles.
    val (text, color) = when (readiness.verdict) {
        ItemsStatus.READY -> "Готова к расчёту" to colors.success
        ItemsStatus.BLOCKED -> "Не готова к расчёту" to colors.error
        ItemsStatus.UNKNOWN -> "Готовность не проверена" to colors.warning
    }
    AppText(text, TextStyles.caption, Modifier.padding(top = 2.dp), color)
}

/**
 * A system's card: its readiness, markup (editable by the owner and the technologist), stick
 * lengths, palette and components. [onChanged] tells the list that the system changed.
 */
@Composable
fun ProfileDetailScreen(
    viewModel: ProfileDetailViewModel,
    stickViewModel: StickLengthViewModel,
    onBack: () -> Unit,
    onChanged: () -> Unit,
) {
    val detail by viewModel.detail.collectAsState()
    val status by viewModel.status.collectAsState()
    val stick by stickViewModel.state.collectAsState()
    // Keyed on status.changed, the effect calls onChanged each time the value becomes true, and
    // not again while it stays true.
    LaunchedEffect(status.changed) { if (status.changed) onChanged() }
    Column(Modifier.fillMaxSize().background(LocalAppColors.current.paper).padding(horizontal = SpacingDefaults.window)) {
        // Binding detail to d lets each branch use the smart-cast type's fields.
        when (val d = detail) {
            DetailLoading -> LoadingIndicator()
            is ErrorState -> {
                // The error state offers a retry through refresh, plus a link back, because it has
                // no content to show.
                ErrorMessage(failureMessage(d.failure), viewModel::refresh)
                linkText("Назад", onBack)
            }
            is ContentState -> LazyColumn {
                item { Caption(d.card.name) }
                // The warning item is added only when a warning exists, so the number of items
                // changes with it.
                d.warning?.let { item { InfoNote(it, 4.dp) } }
                item(content = stickLengthContent(3, d.card))
                item(content = stickLengthContent(1, d.card))
                item(content = stickLengthContent(2, d.card))
                item { MarkupEditor(viewModel, status) }
                item { StickLengthCard(stick) }
                item(content = stickLengthContent(0, d.card))
                item { SectionHeader("Компоненты") }
                // One lazy item is added per component, and no keys are given, so the items are
                // identified by position.
                d.card.components.forEach { component -> item { ComponentRowItem(component) } }
            }
        }
    }
}

/** A component of the system: its role, whether it is required, its norm and glass thickness. */
@Composable
fun ComponentRowItem(component: ComponentRow) {
    LabeledCard {
        // The if expression runs to the end of the argument, so " · обязательный" is appended only
        // for a required component.
        AppText(component.roleLabel + if (component.isRequired) " · обязательный" else "", TextStyles.value)
        // The glass thickness is appended only when present: a norm "1" with a thickness of 4
        // reads "норма 1 · стекло 4 мм".
        AppText(
            "норма " + component.norm + (component.glassThickness?.let { " · стекло $it мм" } ?: ""),
            TextStyles.caption,
            color = LocalAppColors.current.graphite,
        )
    }
}

/** The system's description and readiness with the reasons. */
@Composable
internal fun LazyItemScope.Details(card: LanviTixCard) {
    // Each absent piece drops out. A null thermalBreak adds no label at all, while true and false
    // each add their own label, and an inactive system adds "выключена".
    val parts = listOfNotNull(
        card.manufacturer,
        card.brandName,
        card.materialLabel,
        card.thermalBreak?.let { if (it) "с терморазрывом" else "без терморазрыва" },
        if (card.isActive) null else "выключена",
        if (card.isSystem) "из справочника платформы" else null,
    )
    Column(Modifier.padding(top = 8.dp)) {
        AppText(parts.joinToString(" · "), TextStyles.caption, color = LocalAppColors.current.graphite)
        if (card.productTypes.isNotEmpty()) AppText(card.productTypes, TextStyles.caption, color = LocalAppColors.current.graphite)
        ReadinessLine(card.readiness)
        // Each explanation of the readiness verdict is drawn as a bullet line under it.
        card.readinessExplanations.forEach { AppText("• $it", TextStyles.caption) }
    }
}

/** The system's markup: the value and what it means. */
@Composable
internal fun LazyItemScope.Markup(card: LanviTixCard) {
    SectionHeader("Наценка системы")
    // Formatted the same way as the list row's markup: the value, then " unit" when a unit is
    // present.
    AppText(card.markup.value + (card.markup.unit?.let { " $it" } ?: ""), TextStyles.value)
    card.markup.note?.let { AppText(it, TextStyles.caption, color = LocalAppColors.current.graphite) }
}

/** The colours the system comes in. */
@Composable
internal fun LazyItemScope.Palette(palette: ReadingModel) {
    SectionHeader("Цвета")
    ReadingRow(palette)
}

/**
 * The palette as one line of text.
 */
@Composable
fun ReadingRow(palette: ReadingModel) {
    // listUnavailable takes precedence over any names. Otherwise names ["A", "B"] with an
    // unnamedCount of 2 read "A, B, ещё 2 без названия", and no names with a count of 0 read
    // "Цвета не выбраны".
    val text = when {
        palette.listUnavailable -> "Палитра не ограничена: доступны все цвета справочника"
        else -> (palette.names + if (palette.unnamedCount > 0) listOf("ещё ${palette.unnamedCount} без названия") else emptyList())
            .joinToString(", ")
            .ifEmpty { "Цвета не выбраны" }
    }
    AppText(text, TextStyles.caption)
}

/** The markup's edit field (owner and technologist). */
@Composable
internal fun MarkupEditor(viewModel: ProfileDetailViewModel, status: MarkupEditState) {
    // A user without edit rights sees nothing here at all, not even the link.
    if (!viewModel.canEdit) return
    // Outside edit mode only the link is drawn; startMarkupEdit switches the status to editing,
    // and the form replaces the link.
    if (!status.editing) {
        linkText("Изменить наценку", viewModel::startMarkupEdit, color = LocalAppColors.current.accent)
        return
    }
    // The label says that an empty field means the company's rule applies.
    labelledTextField(status.input, viewModel::onMarkupInput, "Наценка, % (пусто — по правилу компании)", KeyboardType.Number)
    status.message?.let { ErrorText(it) }
    // While busy is true the button is disabled, which stops a second save from being sent while
    // one is still running.
    PrimaryButton("Сохранить наценку", viewModel::saveMarkup, Modifier.padding(top = 8.dp), !status.busy, status.busy)
    linkText("Отмена", viewModel::cancelMarkupEdit)
}

/** [MarkupEditor] for code that passes the [Composer] by hand. */
fun MarkupEditScreen(status: MarkupEditState, viewModel: ProfileDetailViewModel, composer: Composer, changed: Int) =
    emit(composer) { MarkupEditor(viewModel, status) }

/** The system's stick-length settings, as the card's view model loaded them. */
@Composable
fun StickLengthCard(state: StickLengthCardState) {
    // Without read rights the section is hidden, header included.
    if (!state.canRead) return
    SectionHeader("Нестандартная длина хлыста")
    // Each load state has its own text; only the ready state carries the item, the price
    // visibility and the currency.
    when (val load = state.load) {
        Loading -> InfoNote("Загружаем…", 0.dp)
        Empty -> InfoNote("Настроек нестандартной длины для этой системы нет", 0.dp)
        is StickLengthReady -> StickLengthSummary(load.item, load.pricesVisible, state.currency)
    }
}

/** Lengths, step, threshold and (when prices are shown) the surcharge of one system. */
@Composable
private fun StickLengthSummary(item: StickLengthItem, pricesVisible: Boolean, currency: CurrencyMeta) {
    AppText(
        "длины ${item.minStickLengthMm}–${item.maxStickLengthMm} мм, шаг ${item.stepMm} мм, " +
            "порог больше ${item.minSticksForCustomLength} хл.",
        TextStyles.caption,
    )
    // The surcharge is shown only when prices are visible; the lengths above are always shown.
    if (pricesVisible) {
        AppText(surchargeText(item, currency), TextStyles.caption, color = LocalAppColors.current.graphite)
    }
    if (item.hasTenantSystemSource) {
        AppText("Заданы свои значения для системы", TextStyles.caption, color = LocalAppColors.current.graphite)
    }
}

/** The surcharge of [item], or why it can't be shown. */
private fun surchargeText(item: StickLengthItem, currency: CurrencyMeta): String {
    // A known amount always wins. The two exchange-rate reasons are checked only when the amount
    // is null, and any other reason reads as "not set".
    val kopecks = item.surchargeKopecks
    return when {
        kopecks != null -> "надбавка " + formatMoney(kopecks, currency)
        item.surchargeUnavailableReason == StickLengthItem.EXCHANGE_RATE_NOT_SET ->
            "надбавку не посчитать: не задан курс валюты"
        item.surchargeUnavailableReason == StickLengthItem.EXCHANGE_RATE_IMPLAUSIBLE ->
            "надбавку не посчитать: курс валюты похож на ошибку"
        else -> "надбавка не задана"
    }
}

/** The stick-length settings of every system: each row opens its editor in place. */
@Composable
fun StickLengthScreen(viewModel: StickLengthViewModel2 = koinViewModel()) {
    val state by viewModel.uiState.collectAsState()
    Column(
        Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.paper)
            .padding(horizontal = SpacingDefaults.window)
            .verticalScroll(rememberScrollState())
            .padding(bottom = 24.dp),
    ) {
        Caption("Длины хлыстов под заказ, их шаг, порог и надбавка завода — для каждой системы")
        // A failed load offers refresh as its retry, and a ready load draws the list from its
        // items.
        when (val load = state.load) {
            Loading -> LoadingIndicator()
            is FailedState -> ErrorMessage(failureMessage(load.failure), viewModel::refresh)
            is ReadyState -> StickLengthList(load.items, load, state, viewModel)
        }
    }
}

@Composable
fun StickLengthList(items: List<StickLengthItem>, ready: ReadyState, state: StickLengthSettingsState, viewModel: StickLengthViewModel2) {
    // With an empty list only the note is drawn, because forEach then draws nothing.
    if (items.isEmpty()) InfoNote("Профильных систем нет", 8.dp)
    items.forEach { item ->
        val sheet = state.sheet?.takeIf { it.systemId == item.lanviTixId }
        LabeledCard {
            AppText(item.name, TextStyles.value)
            StickLengthSummary(item, ready.purchasePricesVisible, state.currency)
            if (sheet != null) {
                StickSheetContent(sheet, item, state, viewModel)
            } else if (viewModel.isOwnerOrTechnologist) {
                linkText("Изменить", { viewModel.openSheet(item) }, color = LocalAppColors.current.accent)
            }
        }
    }
}

/** The edit form of [sheet]'s system, its item and state as [viewModel] holds them; nothing while the list is not loaded. */
@Composable
fun StickSheetContent(sheet: StickSheetState, viewModel: StickLengthViewModel2) {
    val state by viewModel.uiState.collectAsState()
    // Returns without drawing while the list is not ready or no item matches the sheet's system.
    val item = (state.load as? ReadyState)?.items?.firstOrNull { it.lanviTixId == sheet.systemId } ?: return
    StickSheetContent(sheet, item, state, viewModel)
}

/** The edit form of one system's settings, with save, reset to the type's defaults and close. */
@Composable
fun StickSheetContent(sheet: StickSheetState, item: StickLengthItem, state: StickLengthSettingsState, viewModel: StickLengthViewModel2) {
    // The five inputs follow in a fixed order, spaced 4.dp apart.
    Column(Modifier.padding(top = 8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // The surcharge accepts decimals and its label carries the currency symbol; the other four
        // fields use the default number keyboard.
        StickInput(sheet, StickField.SurchargeRub, sheet.draft.surcharge, "Надбавка завода, " + state.currency.symbol, viewModel, KeyboardType.Decimal)
        StickInput(sheet, StickField.LengthFromMm, sheet.draft.min, "Длина от, мм", viewModel)
        StickInput(sheet, StickField.LengthUpToMm, sheet.draft.max, "Длина до, мм", viewModel)
        StickInput(sheet, StickField.StepMm, sheet.draft.step, "Шаг, мм", viewModel)
        StickInput(sheet, StickField.ThresholdMm, sheet.draft.threshold, "Порог, хлыстов", viewModel)
        // When conflict is set, a note tells the user to check the values, because another device
        // has just changed them.
        if (sheet.conflict) InfoNote("Настройки только что изменили с другого устройства. Проверьте значения", 4.dp)
        sheet.message?.let { ErrorText(it) }
        // While the reset is being confirmed the dialog replaces the save, reset and close
        // controls.
        if (sheet.confirmReset) {
            // The dialog lists the type's defaults. The surcharge part appears only when it is
            // set, so defaults of 1000, 6000, 500 and 5 with no surcharge read "длины 1000–6000,
            // шаг 500, порог больше 5".
            val d = item.platformDefault
            ConfirmDialog(
                "Вернуть значения по умолчанию?",
                "Все пять значений станут такими, как у типа «" + item.type + "»: " +
                    ((d.surchargeKopecks?.let { "надбавка " + formatMoney(it, state.currency) + ", " } ?: "") +
                        "длины " + d.minStickLengthMm + "–" + d.maxStickLengthMm +
                        ", шаг " + d.stepMm + ", порог больше " + d.minSticksForCustomLength) +
                    ". Уже сохранённые расчёты и заказы не меняются; новые расчёты пойдут по умолчанию.",
                "Вернуть",
                sheet.busy,
                viewModel::confirmReset,
                viewModel::cancelReset,
            )
        } else {
            // The save button is disabled while busy, which blocks a repeated save.
            PrimaryButton("Сохранить", viewModel::save, Modifier.padding(top = 8.dp), !sheet.busy, sheet.busy)
            // The reset link appears only when the system has values of its own.
            if (item.hasTenantSystemSource) linkText("Вернуть значения по умолчанию", viewModel::requestReset)
            linkText("Закрыть", viewModel::closeSheet)
        }
    }
}

/**
 * One labelled input of the sheet, with that field's error under it.
 */
@Composable
private fun StickInput(
    sheet: StickSheetState,
    field: StickField,
    value: String,
    label: String,
    viewModel: StickLengthViewModel2,
    keyboardType: KeyboardType = KeyboardType.Number,
) {
    // The typed text goes to a StickLengthFieldInput built from the view model and this field, so
    // each input reports under its own StickField.
    labelledTextField(value, StickLengthFieldInput(viewModel, field), label, keyboardType)
    // Errors are looked up by field, so a message appears only under the input it belongs to.
    sheet.errors[field]?.let { ErrorText(it) }
}

/** A profile system's title (settings' ActionLambda kind 23 restarts it). */
@Composable
fun showProfileTitle(label: String) = AppText(label, TextStyles.title)

/** A profile system's description (settings' ActionLambda's default restarts it). */
@Composable
fun showProfileBody(label: String) = AppText(label, TextStyles.body)

/** A round swatch of a colour given as its packed value (support's ActionInvoker default restarts it). */
@Composable
fun ColorSwatch(color: Long) = Box(Modifier.size(24.dp).background(Color(color.toULong()), CircleShape))
