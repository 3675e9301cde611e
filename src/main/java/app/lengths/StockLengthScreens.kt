/*
 * Draws an order's stick-length suggestion from a StockLengthsUiState and sends taps to
 * StockLengthViewModel. showLengthSelection picks a view for each suggestion state. A ready result
 * goes to showSuggestionResult, which draws one card per option, or SuggestionText when there are
 * none, and then the notes from renderStockLengthSuggestion. Each option card shows its benefit
 * and per-system summaries, then either an order button or, while confirmingLengthMm equals its
 * length, StockLengthConfirmation. SuggestionText, StockLengthCard and stockLengthOptionCard take
 * the Composer and change bits directly, and the @Composable overloads pass currentComposer and 0.
 */
@file:Suppress("UNCHECKED_CAST")

package app.lengths

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.actions.UiHelpers2.formatMoney
import app.calculation2.CallbackDispatcher
import app.formula.buildLengthGroups
import app.formula.stockCountNote
import app.order.formatLocalDateTime
import app.ui3.LabeledCard
import app.ui3.LocalAppColors
import app.ui3.SectionHeader
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.emit
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.production.data.StockLengthCoverage
import com.welnomex.mobile.feature.production.data.StockLengthGroup
import com.welnomex.mobile.feature.production.data.StockLengthOption
import com.welnomex.mobile.feature.production.data.StockLengthSuggestionResponse
import app.lengths.Ready as ReadyState
import app.lengths.SuggestionIdle as Idle
import app.lengths.SuggestionLoading as Loading
import app.ui3.LabelValueRow as LabeledValueRow
import app.ui3.LocalAppColors as LocalColorScheme
import app.ui3.LocalAppColors as LocalPalette

// The stick-length suggestion of an order: moved here from app/order/ui/CatalogScreens*.kt (the
// suggestion, its option cards and notes, the confirmation; SuggestionText and StockLengthCard in
// explicit form).

@Composable
fun showSuggestionResult(
    readyState: ReadyState,
    uiState: StockLengthsUiState,
    currency: CurrencyMeta,
    viewModel: StockLengthViewModel
) {
    // Every branch below reads this response, including the notes at the end.
    val response = readyState.response

    ColoredText(
        text = "Посчитано ${formatLocalDateTime(response.capturedAt)} по текущим ценам. Результат не сохраняется",
    )
    linkText(text = "Пересчитать", onDismissRequest = viewModel::suggest)

    when {
        // After a length is accepted, the other options were computed before it, so the early
        // return skips both the cards and the notes of renderStockLengthSuggestion.
        readyState.stale -> {
            ColoredText(
                text = "Длина принята. Остальные варианты посчитаны до неё и больше не верны — пересчитайте, если нужен ещё один",
                color = LocalPalette.current.warning,
            )
            // Устаревший расчёт не показываем
            return
        }

        // With no options, SuggestionText says that no length is better and names the nearest
        // rejected one if the response has it.
        response.options.isEmpty() -> {
            SuggestionText(
                response = response,
                currency = currency
            )
        }

        else -> response.options.forEach { option ->
            StockLengthCard(
                option = option,
                uiState = uiState,
                currency = currency,
                viewModel = viewModel
            )
        }
    }

    // Both non-stale branches reach this, so the notes on skipped, partly covered and uncounted
    // parts follow either the option cards or the no-benefit text.
    renderStockLengthSuggestion(response)
}

/** Подбор длины исходного хлыста: только подсказка, результат не
 *  сохраняется. Пересчёт — по явному нажатию. */
@Composable
internal fun showLengthSelection(
    state: StockLengthsUiState,
    currency: CurrencyMeta,
    viewModel: StockLengthViewModel,
) {
    SectionHeader(
        title = "Подбор длины хлыста",
        modifier = Modifier.padding(top = 20.dp),
    )
    // Each of the four suggestion states gets its own view. The retry link and the pick link both
    // call suggest, so a failed state is left the same way as an idle one.
    when (val suggestion = state.suggestion) {
        Idle -> {
            ColoredText(
                text = "Сравним доступные длины завода и покажем выгоду с учётом надбавки",
            )
            linkText(text = "Подобрать длину", onDismissRequest = viewModel::suggest)
        }

        Loading -> ColoredText(
            text = "Сравниваем доступные длины завода…",
        )

        is FailedState -> {
            // The failure text comes from the state and is drawn in the palette's accent colour
            // instead of the default text colour.
            ColoredText(
                text = suggestion.text,
                color = LocalPalette.current.accent,
            )
            linkText(text = "Повторить", onDismissRequest = viewModel::suggest)
        }

        is ReadyState -> showSuggestionResult(suggestion, state, currency, viewModel)
    }
}


@Composable
fun StockLengthConfirmation(
    option: StockLengthOption,
    vm: StockLengthViewModel,
) {
    // The articles of the groups that buildLengthGroups makes from the option, joined with commas,
    // so the prompt names the profiles that will get the length. An option with no groups leaves
    // this empty.
    val populated = buildLengthGroups(option).joinToString(", ") { it.article }
    val c = LocalColorScheme.current
    ColoredText(
        text = "Заказать хлысты ${option.stickLengthMm} мм? " +
                "Длина появится у профилей: $populated. " +
                "Закупка заказа пересчитается. Убедитесь, что длина согласована с заводом",
        color = c.textPrimary
    )
    // The card shows this prompt instead of its order button for as long as the UI state's
    // confirmingLengthMm equals this option's length.
    Row {
        linkText("Заказать", vm::confirmAccept)
        linkText("Отмена", vm::cancelAccept)
    }
}


    /**
     * One material group of an option: sticks after versus before, waste percent before and after,
     * and purchase cost before and after in the given currency.
     */
    @Composable
    fun StockLengthSummary(group: StockLengthGroup, currency: CurrencyMeta) {
        LabeledValueRow(
            group.materialArticle,
            "${group.candidateSticks} хл. вместо ${group.baselineSticks}",
            Modifier
        )
        ColoredText(
            "отход ${group.wastePercentBefore} % → ${group.wastePercentAfter} %"
        )
        // The if-else is the right operand of the last plus, so the surcharge clause is added only
        // for a positive surcharge. For zero or less, the line ends at the candidate cost.
        ColoredText(
            "закупка " + formatMoney(group.baselineKopecks, currency) + " → " +
                formatMoney(group.candidateKopecks, currency) +
                if (group.surchargeKopecks > 0)
                    ", надбавка завода " + formatMoney(group.surchargeKopecks, currency) + " уже внутри"
                else ""
        )
    }


@Composable
fun renderStockLengthSuggestion(response: StockLengthSuggestionResponse) {
    if (response.skipped.isNotEmpty()) {
        SectionHeader("Посчитано не по всему заказу", Modifier.padding(top = 12.dp))
        response.skipped.forEach { skipped ->
            val name = skipped.lanviTixName ?: "Система без имени"
            // Known reason codes map to fixed texts, and the threshold text is built by
            // stockCountNote from the stick count and threshold. Any other code is shown as it is
            // so it can be passed to support.
            val reason = when (skipped.reason) {
                "STICK_PRICE_NOT_AVAILABLE" ->
                    "нет цены хлыстов для выбранного цвета. Укажите её в каталоге"
                "ORDER_BELOW_STICK_THRESHOLD" ->
                    stockCountNote(skipped.sticks, skipped.threshold)
                "EXCHANGE_RATE_NOT_SET" ->
                    "не задан курс доллара, надбавку завода не пересчитать в валюту компании. Задайте курс в настройках компании"
                "EVALUATION_BUDGET_EXCEEDED" ->
                    "проверены не все длины завода. Более выгодный вариант мог остаться непроверенным"
                "STICK_LENGTH_GRID_NOT_CONFIGURED" ->
                    "не указаны доступные длины завода. Задайте их в разделе «Нестандартная длина»"
                "STICK_LENGTH_GRID_ALREADY_AVAILABLE" ->
                    "все длины завода уже доступны в заказе"
                else -> "Причину не удалось определить. Передайте в поддержку код ${skipped.reason}"
            }
            ZerlBody("$name: $reason")
        }
    }
    // Incomplete coverage gets one line per system, independent of the skipped list, so a system
    // can appear in both.
    response.coverage.filterNot(StockLengthCoverage::complete).forEach { coverage ->
        ZerlBody("${coverage.lanviTixName ?: "Система без имени"}: проверены не все доступные длины")
    }
    // Uncounted rows get their own header and a note that the benefit above left them out. An
    // unknown reason code falls back to a generic text.
    if (response.uncounted.isNotEmpty()) {
        SectionHeader("Часть заказа посчитать не удалось", Modifier.padding(top = 12.dp))
        ZerlBody("Выгода выше считалась без этих строк")
        response.uncounted.forEach { row ->
            ZerlBody(
                "${row.lanviTixName ?: "Система без имени"} · ${row.materialArticle} — " +
                    when (row.reason) {
                        "NO_LIVE_PRICE" -> "нет цены хлыста в тарифе этого цвета"
                        "NOT_IN_CANDIDATE_PLAN" -> "нет данных раскроя для сравнения этой длины"
                        else -> "Не удалось определить причину"
                    },
            )
        }
    }
}

/**
 * The no-benefit text in explicit-composer form. Bits 1–2 of changed hold response, bits 4–5 hold
 * meta, and bit 0 forces a run.
 */
fun SuggestionText(response: StockLengthSuggestionResponse, meta: CurrencyMeta, composer: Composer, changed: Int) {
    val composerImpl = composer.startRestartGroup(238582562)
    var dirty: Int
    // If the caller left response's bits at zero, the composer is asked: changedInstance when bit
    // 8 is set, changed otherwise. The answer gives 4 for changed or 2 for same. Non-zero bits are
    // taken as they are.
    if (changed and 6 == 0) dirty = (if (changed and 8 == 0) composerImpl.changed(response) else composerImpl.changedInstance(response)).let { if (it) 4 else 2 } or changed else dirty = changed
    // The same test for meta: 32 when changed, 16 when same, with 0x40 choosing changedInstance.
    if (changed and 0x30 == 0) dirty = dirty or (if (if (changed and 0x40 == 0) composerImpl.changed(meta) else composerImpl.changedInstance(meta)) 32 else 16)
    // 0x13 keeps bit 0 and each argument's "same" bit. Only 2 + 16 = 18 lets the group skip.
    // Example: from the overload with changed 0 and both arguments equal to last time, dirty is 2
    // or 16 = 18, so skipToGroupEnd runs.
    if (composerImpl.shouldExecute(dirty and 0x13 != 18, dirty and 1)) {
        emit(composerImpl) { ColoredText("Среди доступных длин завода нет более выгодного варианта") }
        val option = response.nearestRejected
        if (option == null) {
            // Each branch opens a replace group with its own key, so gaining or losing the nearest
            // option swaps that group's content.
            composerImpl.startReplaceGroup(-557584864)
            composerImpl.endReplaceGroup()
        } else {
            composerImpl.startReplaceGroup(-557584863)
            emit(composerImpl) { ColoredText("Ближайший вариант — " + option.stickLengthMm + " мм, итог " + formatMoney(option.netBenefitKopecks, meta)) }
            composerImpl.endReplaceGroup()
        }
    } else composerImpl.skipToGroupEnd()
    val scope = composerImpl.endRestartGroup()
    // The restart lambda calls this function again with bit 0 set. That makes dirty and 0x13
    // differ from 18, so a recomposition of this scope runs the body even when the arguments
    // compare equal.
    if (scope != null) scope.updateScope { c, _ -> SuggestionText(response, meta, c, changed or 1) }
}


/**
 * One option's card in explicit-composer form. The four arguments sit in bit pairs 1–2, 4–5, 7–8
 * and 10–11 of changed.
 */
fun StockLengthCard(option: StockLengthOption, uiState: StockLengthsUiState, meta: CurrencyMeta, viewModel: StockLengthViewModel, composer: Composer, changed: Int) {
    val composerImpl = composer.startRestartGroup(-2128396407)
    var dirty: Int
    if (changed and 6 == 0) dirty = (if (changed and 8 == 0) composerImpl.changed(option) else composerImpl.changedInstance(option)).let { if (it) 4 else 2 } or changed else dirty = changed
    if (changed and 0x30 == 0) dirty = dirty or (if (if (changed and 0x40 == 0) composerImpl.changed(uiState) else composerImpl.changedInstance(uiState)) 32 else 16)
    // meta and viewModel use the higher pairs: 256 or 128 for meta and 2048 or 1024 for the view
    // model, with 0x200 and 0x1000 choosing changedInstance.
    if (changed and 0x180 == 0) dirty = dirty or (if (if (changed and 0x200 == 0) composerImpl.changed(meta) else composerImpl.changedInstance(meta)) 256 else 128)
    if (changed and 0xc00 == 0) dirty = dirty or (if (if (changed and 0x1000 == 0) composerImpl.changed(viewModel) else composerImpl.changedInstance(viewModel)) 2048 else 1024)
    // 0x493 is bit 0 plus the four "same" bits. Only 2 + 16 + 128 + 1024 = 1170, meaning all four
    // unchanged and no forced run, skips the card.
    if (composerImpl.shouldExecute(dirty and 0x493 != 1170, dirty and 1)) {
        val modifier = Modifier.padding(top = 8.dp)
        emit(composerImpl) { LabeledCard(modifier) { StockLengthCardBody(option, meta, uiState, viewModel) } }
    } else composerImpl.skipToGroupEnd()
    val scope = composerImpl.endRestartGroup()
    // As in SuggestionText, setting bit 0 forces the body to run on recomposition.
    if (scope != null) scope.updateScope { c, _ -> StockLengthCard(option, uiState, meta, viewModel, c, changed or 1) }
}


/** [SuggestionText] for source callers. */
@Composable
@JvmName("suggestionTextSource")
fun SuggestionText(response: StockLengthSuggestionResponse, currency: CurrencyMeta) =
    SuggestionText(response, currency, currentComposer, 0)

/** [StockLengthCard] for source callers. */
@Composable
@JvmName("stockLengthCardSource")
fun StockLengthCard(option: StockLengthOption, uiState: StockLengthsUiState, currency: CurrencyMeta, viewModel: StockLengthViewModel) =
    StockLengthCard(option, uiState, currency, viewModel, currentComposer, 0)

/** One suggested length in its card: [stockLengthOptionCard] (settings/ComposableLambdaImpl case 10's own code, moved here). */
@Composable
fun StockLengthCardBody(option: StockLengthOption, currency: CurrencyMeta, uiState: StockLengthsUiState, viewModel: StockLengthViewModel) =
    stockLengthOptionCard(option, currency, uiState, viewModel, currentComposer, 0)

/**
 * One suggested length: its net benefit, what it changes per profile system, and the order button;
 * the confirmation stands in its place while this length awaits it.
 */
fun stockLengthOptionCard(option: StockLengthOption, meta: CurrencyMeta, vm: StockLengthsUiState, state: StockLengthViewModel, composer: Composer, flags: Int) {
        // rememberedValue returns this marker for a slot that has stored nothing yet, which tells
        // the code below to build the order callback.
        val emptyMarker = Composer.Empty
        // The body is skipped only with bit 4 set and bit 0 clear. StockLengthCardBody passes 0,
        // and 0 != 16, so a call from there always runs.
        val shouldRun = (flags and 0x11) != 16
        val composerImpl = composer
        if (composerImpl.shouldExecute(shouldRun, flags and 1)) {
            emit(composer) { LabeledValueRow(option.stickLengthMm.toString() + " мм", "выгода " + formatMoney(option.netBenefitKopecks, meta), Modifier) }
            emit(composer) { StyledText("Длина будет добавлена к текущим. Ниже показан итог для всех длин", TextStyles.caption) }
            composerImpl.startReplaceGroup(-2130007874)
            for (option3 in option.bySystem) {
                // A system without a name gets a fixed placeholder title.
                var systemName = option3.lanviTixName
                if (systemName == null) {
                    systemName = "Профильная система без имени"
                }
                val style = TextStyles.subtitle
                emit(composer) { StyledText(systemName, style, Modifier.padding(top = 8.dp), LocalAppColors.current.onSurface) }
                // Each system's groups are emitted inside a nested replace group, separate from
                // the system title above them.
                composerImpl.startReplaceGroup(-2129998181)
                val groups = option3.groups.iterator()
                while (groups.hasNext()) {
                    val group = groups.next()
                    emit(composer) { StockLengthSummary(group, meta) }
                }
                composerImpl.endReplaceGroup()
            }
            composerImpl.endReplaceGroup()
            // confirmingLengthMm, compared as an Int with this option's length, chooses between
            // the button and the confirmation. When it is null, every card shows its button.
            val importedFlag = vm.confirmingLengthMm
            val length = option.stickLengthMm
            if (importedFlag == null || importedFlag.toInt() != length) {
                composerImpl.startReplaceGroup(-1605260073)
                // The callback is rebuilt when the view model instance or the option changed, or
                // when the slot is empty. Otherwise the stored instance is reused.
                val invalid = composerImpl.changedInstance(state) or composerImpl.changed(option)
                var onOrder = composerImpl.rememberedValue()
                if (invalid || onOrder === emptyMarker) {
                    onOrder = CallbackDispatcher(9, state, option)
                    composerImpl.updateRememberedValue(onOrder)
                }
                // The remembered value is cast to a click lambda. This unchecked cast is what the
                // file-level suppression covers.
                emit(composer) { app.ui3.SecondaryButton("Заказать этой длиной", onOrder as () -> Unit) }
                composerImpl.endReplaceGroup()
            } else {
                // A separate key for the confirmation keeps the remembered callback inside the
                // button's group only.
                composerImpl.startReplaceGroup(-1605325421)
                emit(composer) { StockLengthConfirmation(option, state) }
                composerImpl.endReplaceGroup()
            }
        } else {
            composerImpl.skipToGroupEnd()
        }
}

/** A line of the suggestion's notes, in [color]. */
@Composable
fun ColoredText(text: String, color: Color = LocalAppColors.current.textPrimary) =
    StyledText(text, TextStyles.body, Modifier.padding(vertical = 4.dp), color)

/** A note of what the suggestion left out. */
@Composable
private fun ZerlBody(text: String) = StyledText(text, TextStyles.caption, Modifier.padding(vertical = 2.dp))

/** The kit's link under the argument names the suggestion passes. */
@Composable
private fun linkText(text: String, onDismissRequest: () -> Unit) = app.ui3.linkText(text, onDismissRequest)
