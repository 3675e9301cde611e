/*
 * Compose screens for an order's payment history and for entering or reversing a payment.
 * showPaymentHistory collects the view model's state flow and starts loading; every other
 * composable here reads that one OrderPaymentsState snapshot and sends user actions back as
 * OrderPaymentViewModel calls or method references. The only state kept in the UI is two
 * remembered flags: whether the currency picker is open and whether the rate field is being
 * edited. showPaymentActions picks at most one action area in a fixed priority order. Amounts
 * arrive as minor units with a currency code, are formatted by buildPaymentAmount, then get a
 * minus sign for entries that reduce the paid total.
 */
package app.orders.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.order.formatIsoDate
import app.ui3.ActionSheet
import app.ui3.AppDivider
import app.ui3.CalloutText
import app.ui3.PrimaryButton
import app.ui3.helperText
import app.ui3.LocalAppColors
import app.ui3.SectionHeader
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.labelledTextField
import app.ui3.linkText
import app.actions.UiHelpers2.formatMoney
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.orders.data.OrderPaymentEntry
import com.welnomex.mobile.feature.orders.data.PaymentCurrency

/**
 * Shared vertical gap, used as the spacer height below the rate warning callout.
 */
val padding = 8.dp

@Composable
fun showCurrencyPicker(
    currencies: List<PaymentCurrency>,
    choose: (PaymentCurrency) -> Unit,
    close: () -> Unit
) {
    // Choosing a currency does not close the sheet by itself; the caller's choose callback must do
    // that, as showNewPaymentForm does by resetting its picker flag.
    ActionSheet("Валюта суммы", null, close) {
        showCurrencyList(currencies, choose)
    }
}

@Composable
fun showCurrencyList(currencies: List<PaymentCurrency>, choose: (PaymentCurrency) -> Unit) {
    // One tappable row per currency, labelled with its code and Russian name; there is no
    // empty-state row, so an empty list gives an empty sheet.
    for (currency in currencies) {
        linkText("${currency.code} · ${currency.nameRu}", { choose(currency) })
    }
}

@Composable
fun showPaymentHistory(flow: OrderPaymentViewModel, canEdit: Boolean, cancelled: Boolean) {
    // collectAsState recomposes this screen on every state emission, and the value is read once
    // per composition.
    val state = flow.stateFlow.collectAsState().value
    // Keyed on the view model, so load runs on first composition and again only when a different
    // view model is passed, not on every recomposition.
    LaunchedEffect(flow) { flow.load() }
    Column(modifier = Modifier.fillMaxWidth().padding(top = 16.dp).imePadding()) {
        SectionHeader("История платежей")
        // Without any loaded history the error goes above the list, otherwise below it.
        val errorFirst = state.history == null && !state.loading && state.error != null
        // Example: before any history arrives a load error sits above the retry link, while an
        // error during a later refresh shows below the loaded list.
        if (errorFirst) {
            state.error?.let { CalloutText(it) }
        }
        showPaymentList(state, flow)
        // Offered only once history is loaded and nothing is loading but the currency list is
        // empty. Without currencies the picker is empty and amounts fall back to unknown-currency
        // formatting.
        if (state.currencies.isEmpty() && !state.loading && state.history != null) {
            linkText("Обновить список валют", { flow.refreshCurrencies() })
        }
        // This is the complement of the check above, so an error is drawn exactly once.
        if (!errorFirst) {
            state.error?.let { CalloutText(it) }
        }
        state.info?.let { showMessage(it) }
        showPaymentActions(state, flow, canEdit, cancelled)
    }
    // Drawn after the column and driven only by state.selected; closing the sheet goes through
    // flow.closeEntry.
    state.selected?.let { showEntryCard(it, state, flow, canEdit) }
}

@Composable
fun showPaymentActions(
    state: OrderPaymentsState,
    flow: OrderPaymentViewModel,
    canEdit: Boolean,
    cancelled: Boolean
) {
    val recoveryOperation = state.recoveryOperation
    val warnings = state.warnings
    val busy = state.busy
    val history = state.history
    // Priority: an unresolved recovery operation wins over a pending save, which wins over quote
    // warnings, the cancelled-order notice, an open draft and finally the plain add button.
    // Recovery and pending saves must be checked before anything new is entered, so the same
    // amount is not recorded twice.
    if (recoveryOperation != null) {
        showMessage("Предыдущая операция требует проверки перед новым платежом.")
        showConfirmAction(state, flow::recover, flow::abandon, "Проверить сохранение", canEdit)
    } else if (state.pending != null && busy) {
        showMessage("Сохраняем платёж…")
    } else if (state.pending != null && !busy) {
        showMessage("Проверяем сохранение. Не вносите эту сумму повторно.")
        showConfirmAction(
            state,
            flow::retry,
            flow::abandon,
            "Проверить и повторить тот же платёж",
            canEdit
        )
    } else if (warnings != null) {
        // When the warnings carry no item messages, the accepted list is shown instead.
        PaymentWarningPrompt(
            warnings.items.map { it.message }.ifEmpty { warnings.accepted },
            flow::confirmWarnings,
            flow::fixWarnings
        )
    } else if (cancelled) {
        // A cancelled order never shows the form; the explanation appears only to editors with
        // loaded history, and everyone else sees nothing here.
        if (canEdit && history != null) {
            val message = when (history.paymentMode) {
                "LEDGER" -> "Заказ отменён: платёж внести нельзя. Ошибочно внесённую запись можно отменить в истории платежей."
                "LEGACY_SCALAR" -> {
                    val opening = history.openingBalance
                    // The current opening amount is preferred over the original one, and a missing
                    // opening counts as zero. Example: amountMinor 5000 with currentAmountMinor
                    // null gives 5000, so the longer message appears; currentAmountMinor 0 gives
                    // the short one.
                    val openingAmount = if (opening != null) opening.currentAmountMinor ?: opening.amountMinor else 0L
                    if (openingAmount > 0L) {
                        "Заказ отменён: платёж внести нельзя. Ошибочно внесённый аванс можно уменьшить в веб-кабинете."
                    } else {
                        "Заказ отменён: платёж внести нельзя."
                    }
                }
                else -> "Заказ отменён: платёж внести нельзя."
            }
            showMessage(message)
        }
    } else if (state.draft != null) {
        showNewPaymentForm(state, flow)
    } else if (canEdit && history != null) {
        // Without edit rights or before history loads, no button is shown.
        PrimaryButton("Добавить платёж", flow::open)
    }
}

@Composable
fun showOrderCurrency(state: OrderPaymentsState) {
    // Nothing is shown until history loads. When currency confirmation is required, the form shows
    // its own confirmation prompt instead of this line.
    val history = state.history ?: return
    if (!history.currencyConfirmationRequired) {
        showMessage("Валюта заказа — " + history.orderCurrency)
    }
}

@Composable
fun showEntryCard(
    entry: OrderPaymentEntry,
    state: OrderPaymentsState,
    flow: OrderPaymentViewModel,
    canEdit: Boolean
) {
    // The reverse section appears only for editors and only for entries not already reversed;
    // otherwise the sheet holds just its title.
    ActionSheet("Платёж · " + formatIsoDate(entry.receivedDate), null, { flow.closeEntry() }) {
        if (canEdit && !entry.reversed) showReverseSection(state, flow)
    }
}

@Composable
fun showNewPaymentForm(state: OrderPaymentsState, flow: OrderPaymentViewModel) {
    // A null draft renders nothing.
    val draft = state.draft ?: return
    val quote = state.quote
    val busy = state.busy
    val history = state.history
    val currency = draft.currency
    // Remembered only while the form stays in composition, so the picker starts closed each time
    // the form reappears.
    val pickCurrency = remember { mutableStateOf(false) }
    SectionHeader("Новый платёж")
    labelledTextField(
        value = draft.amount,
        onValueChange = flow::amount,
        label = "Полученная сумма",
        keyboardType = KeyboardType.Decimal,
        textStyle = bodyTextStyle()
    )
    linkText("Валюта: $currency ›", { pickCurrency.value = true })
    // The rate section shows whenever the draft currency differs from the order currency. This
    // includes the case where history is null, since a null order currency never equals the draft
    // currency.
    if (currency != history?.orderCurrency) {
        showRateSection(state, flow)
    }
    labelledTextField(
        value = draft.date,
        onValueChange = flow::date,
        label = "Дата получения, ДД.ММ.ГГГГ"
    )
    // The recalculation link appears only when there is an error and an amount has been typed.
    if (state.error != null && !draft.amount.isBlank()) linkText(
        "Обновить расчёт",
        PaymentActionHandler(flow, 20)
    )
    showOrderCurrency(state)
    if (history != null && history.currencyConfirmationRequired) {
        showMessage(
            "Существующий заказ учтён в ${history.orderCurrency}. Подтвердите эту валюту перед первым платежом."
        )
        // The same link doubles as a status line once draft.currencyConfirmed is true.
        linkText(if (draft.currencyConfirmed) "✓ Валюта подтверждена" else "Подтвердить валюту заказа", PaymentActionHandler(flow, 21))
    }
    showMessage("Укажите только новый платёж. Предыдущие суммы сложатся автоматически.")
    // The hint appears only while idle and without a quote. A typed amount while quoting gives the
    // wait message, a typed amount otherwise asks to check amount and rate, and a blank amount
    // asks for one. If busy or a quote exists, there is no hint.
    val hint = if (!busy && quote == null) {
        val amount = state.draft?.amount
        if (amount != null && !amount.isBlank()) {
            if (state.quoting) "Дождитесь расчёта суммы по заказу" else "Проверьте сумму и курс, чтобы добавить платёж"
        } else {
            "Введите полученную сумму"
        }
    } else {
        null
    }
    hint?.let { helperText(it) }
    // Saving needs a quote, so a payment cannot be saved before its credited amount has been
    // calculated, nor while a save is already running.
    PrimaryButton(
        "Добавить платёж",
        flow::save,
        enabled = quote != null && !busy,
        loading = state.busy
    )
    linkText("Отмена", flow::dismiss)
    // Both choosing a currency and dismissing the sheet close the picker by resetting the local
    // flag; chooseCurrency updates the draft.
    if (pickCurrency.value) showCurrencyPicker(
        state.currencies,
        { chosen ->
            flow.chooseCurrency(chosen)
            pickCurrency.value = false
        }) { pickCurrency.value =
        false }
}

@Composable
fun showMessage(text: String) {
    StyledText(
        text = text,
        style = TextStyles.headlineSmall,
        modifier = Modifier.padding(vertical = 6.dp),
        color = LocalAppColors.current.graphite
    )
}

@Composable
fun showPaymentList(state: OrderPaymentsState, flow: OrderPaymentViewModel) {
    val history = state.history
    val currencies = state.currencies
    val loading = state.loading
    // These three checks are exclusive: a skeleton on first load, a text note while refreshing
    // existing history, and a retry link when idle with no history.
    if (loading && history == null) showLoadingPlaceholder()
    if (loading && history != null) showMessage("Обновляем историю…")
    if (history == null && !loading) linkText("Повторить загрузку", PaymentActionHandler(flow, 24))
    val opening = history?.openingBalance
    opening?.let {
        // The current opening amount is preferred over the original, and it is shown as one
        // undated lump sum.
        val amount = it.currentAmountMinor ?: it.amountMinor
        showLabeledValue(label = "Ранее внесено", amount = buildPaymentAmount(amount, it.currency, currencies))
        showMessage("Дата отдельных платежей неизвестна")
    }
    // The empty message appears only when there are neither items nor an opening balance.
    if (history != null && history.items.isEmpty() && history.openingBalance == null) showMessage("Платежей пока нет")
    history?.items?.forEach { entry -> showEntryRow(entry, currencies, flow::select) }
    // More pages are offered while the history has a next cursor.
    if (history?.nextCursor != null) linkText("Показать ещё", { flow.loadMore() })
}

@Composable
fun showEntryRow(
    entry: OrderPaymentEntry,
    currencies: List<PaymentCurrency>,
    onSelect: (OrderPaymentEntry) -> Unit
) {
    // Unknown kinds get a generic title instead of failing.
    val title = when (entry.kind) {
        "OPENING_INCREASE" -> "Исправление остатка: +"
        "OPENING_DECREASE" -> "Исправление остатка: −"
        "REVERSAL" -> "Отмена записи"
        "RECEIPT" -> "Платёж"
        else -> "Запись"
    }
    val displayedAmount = signAmountByEntryType(
        buildPaymentAmount(
            entry.receivedAmountMinor,
            entry.receivedCurrency,
            currencies
        ), entry
    )
    StyledText(
        title + " · " + formatIsoDate(entry.receivedDate),
        style = TextStyles.headlineSmall
    )
    if (entry.reversed) {
        StyledText("Запись отменена", style = TextStyles.headlineSmall, color = LocalAppColors.current.light)
    }
    showEntryAmounts(displayedAmount, entry.reversed)
    linkText("Подробнее ›", { onSelect(entry) })
    // The credited row appears only for cross-currency entries. Example: 100 USD received for an
    // order kept in EUR adds a second line with the EUR amount, dimmed if the entry was reversed.
    if (entry.receivedCurrency != entry.orderCurrency) showLabeledValue(
        label = if (entry.kind == "REVERSAL") "Убрано из оплаты" else "Зачтено",
        amount = signAmountByEntryType(
            buildPaymentAmount(
                entry.creditedAmountMinor,
                entry.orderCurrency, currencies
            ), entry
        ), dim = entry.reversed
    )
    AppDivider()
}

@Composable
fun showLoadingPlaceholder() {
    // Clearing semantics with an empty block hides the placeholder bars from accessibility
    // services.
    Column(modifier = Modifier.fillMaxWidth().clearAndSetSemantics { }) {
        repeat(3) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
                    .height(20.dp)
                    .background(LocalAppColors.current.line, RectangleShape)
            )
        }
    }
}

@Composable
fun showLabeledValue(label: String, amount: PaymentAmount, dim: Boolean = false) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        StyledText(
            label,
            style = TextStyles.headlineSmall,
            modifier = Modifier.weight(1f),
            color = LocalAppColors.current.graphite
        )
        showAmountLine(amount = amount, style = TextStyles.amount, dim = dim)
    }
}

@Composable
fun showEntryAmounts(amount: PaymentAmount, cancelled: Boolean) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Bottom
    ) {
        showAmountLine(amount = amount, style = TextStyles.amount, dim = cancelled)
    }
}

@Composable
fun showAmountLine(amount: PaymentAmount, style: TextStyle, dim: Boolean) {
    val colors = LocalAppColors.current
    // A dimmed amount belongs to a cancelled entry and is struck through.
    StyledText(
        amount.number,
        style = if (dim) style.copy(textDecoration = TextDecoration.LineThrough) else style,
        color = if (dim) colors.graphite else colors.text,
    )
    // The currency code follows the number in a smaller, muted style, since buildPaymentAmount
    // leaves the symbol out of the number.
    StyledText(
        amount.code,
        style = TextStyles.subtitleSmall,
        modifier = Modifier.padding(start = 4.dp),
        color = colors.graphite
    )
}

@Composable
fun showRateSection(state: OrderPaymentsState, flow: OrderPaymentViewModel) {
    val draft = state.draft ?: return
    val rateUnavailable = state.rateUnavailable
    val quote = state.quote
    val details = quote?.referenceSource
    val editing = remember { mutableStateOf(false) }
    // The typed rate reads as 1 order-currency unit expressed in the draft currency.
    val direction = RateDirection(state.history?.orderCurrency ?: "", draft.currency)
    showRateWarning(state)
    // The field stays open whenever the rate is unavailable. In that case the Done link is hidden,
    // and tapping the field only clears the flag without hiding it.
    if (!editing.value && !rateUnavailable) {
        linkText("Изменить курс", { editing.value = true })
    } else {
        labelledTextField(
            value = draft.rate,
            onValueChange = flow::rate,
            label = "Курс: 1 ${direction.base} в ${direction.target}",
            keyboardType = KeyboardType.Decimal,
            textStyle = bodyTextStyle(),
            onClick = { editing.value = false }
        )
        if (!rateUnavailable) linkText("Готово", { editing.value = false })
    }
    showMessage("Только для этого платежа")
    details?.let { showMessage("Источник курса: $it") }
    quote?.referenceRate?.let { showMessage("Курс на сегодня: $it") }
    if (state.quoting) showMessage("Рассчитываем зачисление…")
    // Once a quote exists, the credited amount is shown in the order currency.
    quote?.let {
        showLabeledValue("В счёт заказа", buildPaymentAmount(it.convertedAmountMinor, it.orderCurrency, state.currencies))
    }
}

@Composable
fun showRateWarning(state: OrderPaymentsState) {
    val draft = state.draft
    // A rate counts as entered only when it was typed manually and parses as a BigDecimal. For
    // example, "1,5" with a comma does not parse, so the warning stays.
    val rateEntered = draft != null && draft.manualRate && draft.rate.toBigDecimalOrNull() != null
    // Nothing is shown when a rate is available or a valid manual rate is present.
    if (!state.rateUnavailable || rateEntered) return
    CalloutText("Курс на сегодня недоступен: банк не отдаёт курс. Укажите курс вручную.")
    Spacer(Modifier.height(padding))
}

@Composable
fun showReverseSection(state: OrderPaymentsState, flow: OrderPaymentViewModel) {
    val recoveryOperation = state.recoveryOperation
    // A possibly saved reversal blocks a new reversal until it is checked.
    if (recoveryOperation != null) {
        showMessage("Отмена могла сохраниться. Проверьте, прежде чем повторять её")
        PrimaryButton("Проверить сохранение", flow::recover)
        return
    }
    labelledTextField(
        value = state.reversalReason.orEmpty(),
        onValueChange = flow::reversalReason,
        label = "Причина отмены"
    )
    val busy = state.busy
    // The reason is not checked here; the button is disabled only while busy.
    PrimaryButton(
        "Подтвердить отмену записи",
        flow::reverse,
        enabled = !busy,
        loading = busy
    )
}

@Composable
fun showConfirmAction(
    state: OrderPaymentsState,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    text: String,
    showCancel: Boolean
) {
    showMessage("Платёж мог сохраниться. Проверьте, прежде чем отказываться от него")
    // Confirm is disabled while busy. Callers pass canEdit as showCancel, so only editors can drop
    // the payment.
    PrimaryButton(text, onConfirm, enabled = !state.busy)
    if (showCancel) {
        linkText("Не сохранять этот платёж", onCancel, color = LocalAppColors.current.graphite)
    }
}

/**
 * Numeric inputs use the amount font and are right-aligned like the amount lines.
 */
fun bodyTextStyle(): TextStyle =
    TextStyles.subtitleMedium.copy(fontFamily = TextStyles.amount.fontFamily, textAlign = TextAlign.End)

/** Which currency a typed rate converts from and to: 1 [base] in [target]. */
private data class RateDirection(val base: String, val target: String)

/** An amount in minor units written with the decimals of its currency (two when unknown). */
fun buildPaymentAmount(amountMinor: Long, currencyCode: String, currencies: List<PaymentCurrency>): PaymentAmount {
    // A currency code missing from the list falls back to CurrencyMeta.Unknown.
    val meta = currencies.firstOrNull { it.code == currencyCode }?.toCurrencyMeta() ?: CurrencyMeta.Unknown
    // The symbol is blanked so only the number is formatted; showAmountLine adds the code
    // separately.
    return PaymentAmount(formatMoney(amountMinor, meta.copy(symbol = "")), currencyCode)
}

/** Reversals and opening decreases take money away, so they are shown with a minus. */
fun signAmountByEntryType(amount: PaymentAmount, entry: OrderPaymentEntry): PaymentAmount =
    if (entry.kind == "REVERSAL" || entry.kind == "OPENING_DECREASE") amount.copy(number = "\u2212" + amount.number) else amount

/** The quote's warnings, to confirm or go back and fix the payment. */
@Composable
fun PaymentWarningPrompt(messages: List<String>, onConfirm: () -> Unit, onFix: () -> Unit) {
    // Each warning gets its own callout. Confirming saves despite the warnings, and fixing returns
    // to the draft.
    messages.forEach { CalloutText(it) }
    PrimaryButton("Всё верно, сохранить", onConfirm)
    linkText("Исправить", onFix)
}
