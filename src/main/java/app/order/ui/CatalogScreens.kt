/*
 * CatalogScreens gathers small Compose pieces used by the order and catalog screens: labelled
 * values, dividers, a wheel-style date picker, payment-claim messages and a receipt file picker,
 * plus plain text formatters. The date picker builds three WheelColumn lists from a CalendarState.
 * Each list treats its centred row as the selection and reports it through onChange once scrolling
 * stops, so the date only changes through the CalendarState helpers. ErrorMessage and FilePicker
 * take a Composer and change flags directly and open, skip and close their own restart groups.
 * Several members at the end only forward to functions in other packages. The file-level Suppress
 * lets this code use declarations that Kotlin would otherwise treat as not visible from here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.order.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.catalog.data.AccessoryListItem
import com.welnomex.mobile.feature.inventory.data.Remnant
import app.remnants.InventoryUiState
import app.remnants.MovementsViewModel
import app.order.ContentState
import app.pricing2.SurchargeEditViewModel
import app.pricing2.SurchargesUiState
import theme.Dimens
import app.ui3.AppText
import app.ui3.AppTypography as AppTextStyles
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.text.input.KeyboardType
import app.order.StateView
import app.remnants.NumberFormats
import app.remnants.ReceiptKind
import app.remnants.StockAction
import app.ui3.Banner
import app.ui3.LabeledCard
import app.ui3.SectionHeader
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.helperText
import app.ui3.labelledTextField
import app.ui3.linkText
import com.welnomex.mobile.feature.inventory.data.StockBalance
import app.actions.UiHelpers2
import app.production.api.DocumentKind
import app.sliding.LayoutParser
import app.sliding.UnitKind
import app.support.StringBuilderFactory
import app.ui3.LocalAppColors
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.RectangleShape
import org.koin.compose.viewmodel.koinViewModel
import app.ui3.LocalAppColors as LocalWinSumColors
import app.ui3.StyledText as MessageLabel
import app.ui3.SpacingDefaults
import app.ui3.AppCard as WinSumCard
import app.ui3.TextStyles as WinSumTypography
import api.result.AuthFailure
import api.result.NetworkFailure
import api.result.ServerFailure
import app.calculation2.CalculationScreens.formatAccessoryPrice as accessoryPriceText
import app.remnants.InventoryTab
import app.remnants.InventoryTabs
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.ui.compose.CalendarState
import app.ui.compose.DateConverter
import app.ui.compose.beginEditing
import app.ui.compose.selectDay
import app.ui.compose.selectMonth
import app.ui.compose.selectYear
import app.ui3.AppDivider as Divider
import calendar.WheelItemTag
import calendar.itemHeight
import kotlin.math.absoluteValue
import kotlinx.coroutines.flow.filter
import app.platform.Platform
import androidx.compose.foundation.border
import app.formula.buildLengthGroups
import app.lengths.Entry
import app.lengths.FailedText
import app.lengths.Idle
import app.lengths.NoChange
import app.lengths.StockLengthViewModel
import app.ui3.Caption
import app.ui3.ItemLabel
import app.ui3.LocalColorScheme
import com.welnomex.mobile.feature.billing.data.PaymentWallet
import com.welnomex.mobile.feature.production.data.StockLengthOption
import app.billing.ui.ClaimFormUiState
import app.settings.ScreenContentLambda
import app.customers.ScreenContentLambda2
import app.files.FileSizes
import app.lengths.BooleanMaterialAction
import app.lengths.OrderPrintViewModel
import app.lengths.StockLengthsUiState
import app.ui3.AppColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.unit.times
import app.ui3.emit
import app.formula.buildSelectionSummary
import app.formula.describeSelection
import app.formula.gears
import app.sliding.AccessoryBuilder
import app.sliding.GearGateSet
import app.ui3.SelectedValueLabel
import app.ui3.labelledButton
import app.ui3.ErrorText
import app.ui3.PrimaryButton
import com.welnomex.mobile.feature.production.data.StockLengthSuggestionResponse

object CatalogScreens {

    // Заголовок раздела: подпись заглавными буквами и значение справа в одну строку.
    @Composable
    @JvmStatic
    fun LabeledValue(label: String, value: String) {
        // The label keeps its natural width, while the value gets all remaining width through
        // weight(1f) and is cut to a single line, so a long value never pushes the label out of
        // the row.
        val colors = LocalAppColors.current
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 14.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AppText(label.uppercase(), AppTextStyles.caption, color = colors.textSecondary)
            AppText(value, AppTextStyles.body, Modifier.weight(1f).padding(start = 10.dp), maxLines = 1)
        }
    }

    // Двойная линия-разделитель.
    @Composable
    fun DefaultDivider() {
        // Both strips are 1dp tall and differ only in their offset (2 versus 3 hairlines). Offset
        // moves the drawing but not the layout, so the pair still takes 2dp of vertical space.
        val color = LocalAppColors.current.divider
        Spacer(
            Modifier.fillMaxWidth().height(1.dp).offset(0.dp, 2 * Dimens.hairline).background(color)
        )
        Spacer(
            Modifier.fillMaxWidth().height(1.dp).offset(0.dp, Dimens.hairline * 3).background(color)
        )
    }

    /**
     * Shows a header, an explanatory paragraph and a "Готово" link in that order; onDone is called
     * only when the link is tapped.
     */
    @Composable
    @JvmStatic
    fun requestSentMessage(onDone: () -> Unit) {
      SectionHeader("Заявка отправлена", Modifier.padding(top = 8.dp))
      StyledText("Платёж проверит сотрудник Nordlight. Доступ может открыться до подтверждения — статус доступен в разделе «История заявок».",
        TextStyles.bodyMedium, Modifier.padding(top = 8.dp))
      linkText("Готово", onDone, Modifier.padding(top = 16.dp))
    }

    /**
     * Only one line is ever shown: the subtitle as helper text when it is non-null, otherwise the
     * title in the headline style. Both get the same 4dp top padding.
     */
    @Composable
    @JvmStatic
    fun SubtitleText(title: String, subtitle: String?) {
        val modifier = Modifier
        if (subtitle != null) {
            helperText(subtitle, modifier.padding(top = 4.dp))
        } else {
            StyledText(
                title, TextStyles.headlineSmall,
                modifier.padding(top = 4.dp)
            )
        }
    }

    /**
     * Builds a one-line caption for an order position. The parsed layout's ordinal picks the
     * product word, and a null parse falls back to the generic word; an ordinal above 4 throws
     * NoWhenBranchMatchedException. The size part is used only when both sides are positive, so
     * width 0 or a negative height gives " без размеров". The suffix ", открыта" is added only
     * when hasAccessory is true.
     */
    fun describePosition(
        position: Int, materialCode: String,
        width: Int, height: Int, hasAccessory: Boolean
    ): String {
        val gear = when (LayoutParser.parse(materialCode)?.ordinal) {
            null -> "изделие"
            0    -> "окно"
            1    -> "дверь"
            2    -> "балконный блок"
            3    -> "фасад"
            4    -> "раздвижная"
            else -> throw NoWhenBranchMatchedException()
        }
        val size = if (width > 0 && height > 0) StringBuilderFactory.formatDimensions(width, height, " ", " × ") else " без размеров"
        val accessory = if (hasAccessory) ", открыта" else ""
        return "Позиция $position — $gear$size$accessory"
    }

    /**
     * A null, zero or negative count gives "—". SILL and EBB counts are lengths in millimetres and
     * all other kinds are pieces, so 1500 with SILL gives "1500 мм" and 2 with any other kind
     * gives "2 шт".
     */
    fun formatCountWithUnit(unit: UnitKind, count: Int?): String =
        count?.takeIf { it > 0 }?.let {
            "$it " + if (unit == UnitKind.SILL || unit == UnitKind.EBB) "мм" else "шт"
        } ?: "—"

    /**
     * The selected tab is passed in by the caller, and taps are only reported through
     * onTabSelected, so the caller must update the tab for the selection to change.
     */
    @Composable
    internal fun InventoryTabsCard(
        tab: InventoryTab,
        onTabSelected: (InventoryTab) -> Unit,
    ) {
        WinSumCard(Modifier.padding(top = 16.dp, bottom = 14.dp)) {
            InventoryTabs(tab, onTabSelected)
        }
    }

    @Composable
    internal fun AccessoryRow(
        template: UnitKind,
        items: List<AccessoryListItem>,
        currency: CurrencyMeta,
    ) {
        // Items are matched by `type` against the enum constant name. With duplicate types, the first
        // one wins.
        val source = items.firstOrNull { it.type == template.name }
        // When no item matches, a prompt to clear the value replaces the price. That text is drawn
        // with the same caption style and colour as a real price.
        val text = if (source != null) {
            accessoryPriceText(source, currency)
        } else {
            "В справочнике нет такого дополнения. Очистите значение, чтобы " +
                "продолжить расчёт."
        }
        MessageLabel(
            text,
            WinSumTypography.captionLarge,
            Modifier.padding(top = 6.dp),
            LocalWinSumColors.current.graphite,
        )
    }

    /**
     * Caption-sized note in graphite, indented 6dp from the start; it has no click handling.
     */
    @Composable
    @JvmStatic
    fun InfoText(text: String) {
        MessageLabel(
            text,
            WinSumTypography.labelSmall,
            Modifier.padding(start = 6.dp),
            LocalWinSumColors.current.graphite,
        )
    }

    /** Пикер даты в стиле колеса: день, месяц, год. */
    @Composable
    @JvmStatic
    fun DatePicker(state: CalendarState) {
        // Keyed on Unit, so beginEditing runs once when the picker first enters composition, not
        // on each recomposition.
        LaunchedEffect(Unit) { state.beginEditing() }

        // The wheels centre on the chosen date, or on today when nothing is selected yet.
        val today = state.selectedDate ?: state.today
        // The minOf/maxOf always pick year−30 and year+10, so for base year Y the range is
        // Y−30..Y+10. That is 41 entries, and the initial year index is Y − (Y−30) = 30.
        val yearRange = minOf(today.year - 30, today.year)..maxOf(today.year + 10, today.year)
        // The record supplies the month number and the last day of the month. The day wheel's
        // length comes from that last day, so it changes when the month changes.
        val record = DateConverter.toRecord(today)

        // The box is exactly five rows tall, matching each wheel, so the Divider drawn after the
        // Row sits on top of the wheels.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(5 * itemHeight)
        ) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // Wheel indices are zero-based, while day and month labels are one-based: index 0
                // shows "1", and day 15 starts at index 14.
                WheelColumn("day", record.lastDay.dayOfMonth, today.dayOfMonth - 1, { (it + 1).toString() }, Modifier.weight(1f)) {
                    state.selectDay(today, it)
                }
                WheelColumn("month", 12, record.month - 1, { (it + 1).toString() }, Modifier.weight(1f)) {
                    state.selectMonth(today, it)
                }
                // Year indices are offsets from the range start, so with range Y−30..Y+10 index 30
                // shows Y and a pick at index 35 sends Y+5 to selectYear.
                WheelColumn("year", yearRange.count(), today.year - yearRange.first, { (yearRange.first + it).toString() }, Modifier.weight(1f)) {
                    state.selectYear(today, yearRange.first + it)
                }
            }
            Divider()
        }
    }

    /** Колесо выбора: выбранным считается элемент, оказавшийся по центру после прокрутки. */
    @Composable
    @JvmStatic
    fun WheelColumn(
        label: String,
        count: Int,
        selectedIndex: Int,
        itemText: (Int) -> String,
        modifier: Modifier,
        onChange: (Int) -> Unit
    ) {
        // The item height is converted to pixels so it can be compared with the list's scroll
        // offset, which is measured in pixels.
        val itemHeightPx = with(LocalDensity.current) { itemHeight.toPx() }
        // coerceIn(0, count - 1) throws when count is 0, so every wheel needs at least one item.
        // The initial index is clamped into range.
        val lazyListState = rememberLazyListState(selectedIndex.coerceIn(0, count - 1))
        // The centred item is the first visible one, or the next one when the first is scrolled
        // more than half out. With 40px rows, index 3 and offset 25 give 4, while offset 15 stays
        // at 3. remember(count) rebuilds this when the item count changes.
        val selection by remember(count) {
            derivedStateOf {
                val shift = if (lazyListState.firstVisibleItemScrollOffset > itemHeightPx / 2) 1 else 0
                (lazyListState.firstVisibleItemIndex + shift).coerceIn(0, count - 1)
            }
        }
        // These wrappers let the long-running collector below read the newest selectedIndex and
        // onChange without being restarted.
        val currentSelectedIndex by rememberUpdatedState(selectedIndex)
        val currentOnChange by rememberUpdatedState(onChange)

        // Runs when the caller's selection or the count changes, and jumps the list only if the
        // centred item differs. This keeps a pick the user just scrolled to from being scrolled
        // again.
        LaunchedEffect(selectedIndex, count) {
            if (selection != selectedIndex) lazyListState.scrollToItem(selectedIndex.coerceIn(0, count - 1))
        }
        // Сообщаем о выборе, только когда прокрутка остановилась.
        LaunchedEffect(lazyListState) {
            // snapshotFlow also emits the current value when collection starts. The centred item
            // is therefore checked once at start as well as after each scroll stops, and onChange
            // fires only when it differs from the caller's index.
            snapshotFlow { lazyListState.isScrollInProgress }
                .filter { !it }
                .collect { if (selection != currentSelectedIndex) currentOnChange(selection) }
        }

        // The content padding of two rows above and below lets the first and last items reach the
        // middle of the five-row viewport. Snap flinging makes each scroll end on a whole row.
        LazyColumn(
            modifier = modifier
                .height(itemHeight * 5)
                .semantics { contentDescription = label },
            state = lazyListState,
            contentPadding = PaddingValues(vertical = 2 * itemHeight),
            flingBehavior = rememberSnapFlingBehavior(lazyListState)
        ) {
            items(count) {
                // The distance from the centred row sets how faded each item looks. A tap reports
                // the item at once without scrolling; the list then scrolls through the
                // selectedIndex effect after the caller updates it.
                val offset = (selection - it).absoluteValue
                WheelItem(label, it, itemText(it), offset) { currentOnChange(it) }
            }
        }
    }

    /**
     * One row of a wheel. It gets full opacity and the emphasis style at distance 0, alpha 0.6 at
     * distance 1, and alpha 0.35 further out.
     */
    @Composable
    @JvmStatic
    fun WheelItem(label: String, index: Int, text: String, offset: Int, onClick: () -> Unit) {
        val colors = LocalAppColors.current
        val alpha = when (offset) {
            0 -> 1f
            1 -> 0.6f
            else -> 0.35f
        }
        val itemModifier = Modifier
            .fillMaxWidth()
            .height(itemHeight)
        // The tag receives the same row modifier and is identified by "wheel-" plus the wheel
        // label and the item index.
        WheelItemTag(itemModifier, "wheel-" + label, index.toString())
        Box(
            modifier = itemModifier.clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            AppText(
                text = text,
                style = if (offset == 0) AppTextStyles.bodyEmphasis else AppTextStyles.body,
                color = (if (offset == 0) colors.textPrimary else colors.textSecondary).copy(alpha = alpha),
                maxLines = 1
            )
        }
    }

    /**
     * Padding is applied after clickable, so the whole bordered area, including the padding,
     * responds to taps.
     */
    @Composable
    private fun ClickableLabel(text: String, onClick: () -> Unit) {
        val c = LocalColorScheme.current
        StyledText(
            text,
            TextStyles.label,
            Modifier.border(1.dp, c.line, RectangleShape).clickable(onClick = onClick).padding(horizontal = 14.dp, vertical = 7.dp),
            c.ink
        )
    }

    /**
     * Idle draws nothing, NoChange shows a "preparing" line, and FailedText shows its own text.
     * The retry hint is added only when canRetry is set.
     */
    @Composable
    private fun DocumentStatus(status: Entry) {
        val c = LocalColorScheme.current
        when (status) {
            Idle -> Unit
            NoChange -> showAmountText("Готовим документ…", c.graphite)
            is FailedText -> {
                showAmountText(status.text, c.ink)
                if (status.canRetry) showAmountText("Нажмите, чтобы повторить", c.hint)
            }
        }
    }

    /**
     * Nothing is drawn when there are zero or one wallets, since there is no choice to make. Each
     * card is enabled only when the wallet's channel equals title, and the optional subtitle
     * becomes a caption after the list.
     */
    @Composable
    private fun PaymentWalletList(
        list: List<PaymentWallet>,
        title: String,
        subtitle: String?,
        onClick: (PaymentWallet) -> Unit
    ) {
        if (list.size <= 1) return
        SectionHeader("Откуда перевод", Modifier.padding(top = 8.dp))
        list.forEach { wallet ->
            LabeledCard(
                modifier = Modifier.fillMaxWidth(1f).padding(top = 8.dp),
                content = { StyledText(wallet.label, TextStyles.body) }, enabled = wallet.channel == title,
                onClick = { onClick(wallet) }
            )
        }
        subtitle?.let {
            Caption(it)
        }
    }

    /**
     * Takes the composer and change flags directly. Bits 4/2 and 32/16 record whether the state
     * and the callback changed, and bit 1 forces the body to run.
     */
    @JvmStatic
    fun ErrorMessage(state: ClaimFormUiState, onRetry: () -> Unit, composer: Composer, changed: Int) {
        val composerImpl = composer.startRestartGroup(856898916)
        // Change flags: 4/2 for the state, 32/16 for the callback
        var dirty: Int
        // The state is compared only when the caller left its bits empty. Bit 8 picks an instance
        // comparison instead of an equality comparison.
        if (changed and 6 == 0) {
            dirty = (if (changed and 8 == 0) composerImpl.changed(state) else composerImpl.changedInstance(state)).let { if (it) 4 else 2 } or changed
        } else {
            dirty = changed
        }
        if (changed and 0x30 == 0) dirty = dirty or (if (composerImpl.changedInstance(onRetry)) 32 else 16)
        // The body is skipped only when both parameters are unchanged (2|16 = 18 in the masked
        // bits) and bit 1 is clear. For example, changed=0 with nothing changed gives dirty=18, so
        // the group is skipped.
        if (composerImpl.shouldExecute(dirty and 0x13 != 18, dirty and 1)) {
            val failure = state.failure
            val message: String
            // A missing failure means the tariff is no longer sold. A ServerFailure picks its text
            // by status: 403 gives a permissions message, 404 gives a "not found" message, and any
            // other code gives a generic reload message.
            if (failure != null) {
                when (failure) {
                    is NetworkFailure -> message = "Нет связи. Проверьте интернет и повторите"
                    is AuthFailure -> message = "Войдите в аккаунт снова"
                    is ServerFailure -> {
                        val statusCode = failure.statusCode
                        message = if (statusCode == 403) "Оплатой подписки занимаются владелец компании и менеджер по продажам" else if (statusCode == 404) "Заявка не найдена. Обновите экран" else "Тарифы и реквизиты не загрузились. Попробуйте ещё раз"
                    }
                }
            } else message = "Этот тариф больше не продаётся"
            val topPadding = 16f
            val modifier = Modifier
            val buttonModifier = modifier
            emit(composerImpl) { ErrorText(message, modifier.padding(top = topPadding.dp)) }
            emit(composerImpl) { PrimaryButton("Повторить", onRetry, buttonModifier.padding(top = 8.dp)) }
        } else composerImpl.skipToGroupEnd()
        // endRestartGroup returns a scope only when something was read that can trigger
        // recomposition. The re-run adds bit 1 to force the body.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) scope.updateScope { c, _ -> ErrorMessage(state, onRetry, c, updateChangedFlags(changed or 1)) }
    }

    /**
     * Each of the five parameters is always compared, giving unchanged/changed bit pairs 2/4,
     * 16/32, 128/256, 1024/2048 and 8192/16384, which are ORed into the caller's flags.
     */
    @JvmStatic
    fun FilePicker(fileName: String?, fileSize: Long?, error: String?, onPick: () -> Unit, onRemove: () -> Unit, composer: Composer, changed: Int) {
        val composerImpl = composer.startRestartGroup(2020368151)
        val dirty = changed or (if (composerImpl.changed(fileName)) 4 else 2) or (if (composerImpl.changed(fileSize)) 32 else 16) or (if (composerImpl.changed(error)) 256 else 128) or (if (composerImpl.changedInstance(onPick)) 2048 else 1024) or (if (composerImpl.changedInstance(onRemove)) 16384 else 8192)
        // The body is skipped only when all five parameters are unchanged (2+16+128+1024+8192 =
        // 9362) and bit 1 is clear.
        if (composerImpl.shouldExecute(dirty and 0x2493 != 9362, dirty and 1)) {
            val modifier = Modifier
            emit(composerImpl) { SectionHeader("Квитанция", modifier.padding(top = 20.dp), false) }
            // Upload size limit: 5 MB
            emit(composerImpl) { StyledText("Снимок экрана или PDF из банковского приложения. PNG, JPEG, WEBP или PDF, до " + FileSizes.format(5242880L) + ".", TextStyles.caption, modifier.padding(top = 4.dp)) }
            // With no file chosen, only the pick button is shown. Once a name exists, a card with
            // the name, size and remove action takes its place. Each branch has its own replace
            // group so their slots do not mix.
            if (fileName == null) {
                composerImpl.startReplaceGroup(-883606088)
                emit(composerImpl) { PrimaryButton("Выбрать файл", onPick, modifier.padding(top = 8.dp)) }
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.startReplaceGroup(-883478430)
                val cardModifier = modifier.fillMaxWidth(1.0f).padding(top = 8.dp)
                emit(composerImpl) { LabeledCard(cardModifier, null, false, ScreenContentLambda(fileName, fileSize, onRemove, 9) as @Composable ColumnScope.() -> Unit) }
                composerImpl.endReplaceGroup()
            }
            // Both branches open a group with a different key, and the shared endReplaceGroup
            // after them closes whichever one was opened. The group count therefore stays balanced
            // whether or not an error is shown.
            if (error == null) composerImpl.startReplaceGroup(-883117839)
            else {
                composerImpl.startReplaceGroup(-883117838)
                emit(composerImpl) { ErrorText(error, modifier.padding(top = 8.dp)) }
            }
            composerImpl.endReplaceGroup()
        } else composerImpl.skipToGroupEnd()
        val scope = composerImpl.endRestartGroup()
        // The restart lambda holds all five parameters and the original flags, so a recomposition
        // calls the picker again with the same inputs.
        if (scope != null) scope.updateScope(ScreenContentLambda2(fileName, fileSize, error, onPick, onRemove, changed) as (Composer, Int) -> Unit)
    }

    /**
     * The summary is built from the currently selected gears before the button is drawn. onApply
     * receives no arguments, so the caller must read the selection from its own state.
     */
    @Composable
    @JvmStatic
    fun ApplyButtonBar(builder: AccessoryBuilder, gateSet: GearGateSet, onApply: () -> Unit) {
        val selection = describeSelection(gateSet.gears, builder)
        SelectedValueLabel(buildSelectionSummary(builder, selection))
        labelledButton("Применить", onApply)
    }

    /** A line of caption text in [color]: a document's state, a stock amount. */
    @Composable
    @JvmStatic
    @JvmName("showAmountText")
    fun showAmountText(text: String, color: Color) = StyledText(text, TextStyles.caption, color = color)

    // Members that moved to the screens that draw them; the facade's names call them there.

    @Composable
    @JvmStatic
    fun RemnantItem(remnant: Remnant) = app.remnants.RemnantItem(remnant)

    /**
     * Each of these forwards unchanged to a top-level function of the same name in app.lengths or
     * app.remnants.
     */
    @Composable
    @JvmStatic
    fun renderStockLengthSuggestion(response: StockLengthSuggestionResponse) = app.lengths.renderStockLengthSuggestion(response)

    /**
     * The composer and change flags are passed through as received, so the target function manages
     * its own groups and skipping.
     */
    @JvmStatic
    fun ProductionDocuments(model: OrderPrintViewModel, enabled: Boolean, composer: Composer, changed: Int) =
        app.lengths.ProductionDocuments(model, enabled, composer, changed)

    fun getDocumentTitle(document: DocumentKind): String = app.lengths.getDocumentTitle(document)

    /**
     * Like ProductionDocuments, this passes the composer and flags straight through, and the
     * footer's rendering and skipping happen in app.remnants.
     */
    @JvmStatic
    fun ShowMoreFooter(state: InventoryUiState, onShowMore: () -> Unit, composer: Composer, changed: Int) =
        app.remnants.ShowMoreFooter(state, onShowMore, composer, changed)
}
