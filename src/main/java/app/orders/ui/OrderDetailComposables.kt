@file:JvmName("OrderDetailComposablesKt")

package app.orders.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.actions.UiHelpers2.formatMoney
import app.money.CurrencyParser
import app.order.OrderStatus
import app.order.formatIsoDate
import app.order.formatLocalDate
import app.order.formatLocalDateTime
import app.transfer.DeadlineUtils
import app.transfer.TransferAmount
import app.mapping.ActionHolder
import app.transfer.OverdueStatus
import app.order.ScreenContentLambda
import app.ui3.LocalAppColors
import app.ui3.emit
import app.ui3.PrimaryButton
import app.ui3.SecondaryButton
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.labelledTextField
import app.ui3.linkText
import androidx.compose.ui.text.input.KeyboardType
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.orders.data.CuttingSuggestion
import com.welnomex.mobile.feature.orders.data.InternalExpense
import com.welnomex.mobile.feature.orders.data.OrderDetail
import com.welnomex.mobile.feature.orders.data.OrderListItem
import com.welnomex.mobile.feature.orders.data.OrderMoneyQuote
import com.welnomex.mobile.feature.orders.data.OrderService
import com.welnomex.mobile.feature.orders.data.OrderStatusHistoryItem
import com.welnomex.mobile.feature.orders.data.RemnantByArticle
import com.welnomex.mobile.feature.orders.data.RemnantSummaryResponse
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.tenant.TenantCurrencyProvider
import app.ui3.AppText
import org.koin.compose.koinInject

/** One order in the list: the first commit's row (number, customer, date, total), then its status; a tap opens it. */
@Composable
fun OrderItemRow(item: OrderListItem, currency: CurrencyMeta, onClick: () -> Unit) {
    val currencyState = rememberUpdatedState(currency)
    Column(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp),
    ) {
        OrderRowContent(item, currencyState).invoke(this, currentComposer, 0)
        OrderItemStatus(item)
    }
}

/** The status of a listed order, with its deadline when there is one. */
@Composable
fun OrderItemStatus(item: OrderListItem) {
    val deadline = item.deadlineDate?.let { " · срок " + formatIsoDate(it) }.orEmpty()
    StyledText(OrderStatus.labelOf(item.productionStatus) + deadline, TextStyles.caption, color = LocalAppColors.current.accent)
}

/** A small caps title over a section of the card. */
@Composable
fun SectionHeader(label: String) {
    StyledText(label.uppercase(), TextStyles.overline, Modifier.padding(top = 16.dp, bottom = 4.dp), color = LocalAppColors.current.graphite)
}

/** A label and its value on one line. */
@Composable
fun InfoRow(key: String, value: String) {
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        StyledText(key, TextStyles.body, Modifier.weight(1f), color = LocalAppColors.current.graphite)
        StyledText(value, TextStyles.body, textAlign = TextAlign.End)
    }
}

/** [InfoRow] for explicit-form callers (the remnant card of app.order.ScreenContentLambda). */
@JvmName("infoRowExplicit")
fun InfoRow(key: String, value: String, composer: Composer, changed: Int) = emit(composer) { InfoRow(key, value) }

/** A text in the colour [color] (packed ARGB), the card's explicit-form ColoredText (its restart is IndexedAction). */
fun ColoredText(text: String, color: Long, composer: Composer, changed: Int, defaults: Int) =
    emit(composer) { StyledText(text, TextStyles.body, color = Color(color.toULong())) }

/** The head of the order card: customer, number, status and creation date. */
@Composable
fun OrderDetailHeader(detail: OrderDetail) {
    Column(Modifier.fillMaxWidth()) {
        StyledText(detail.customerName.ifBlank { "Заказ" }, TextStyles.titleLarge)
        detail.requestNumber?.let { StyledText("Заявка № $it", TextStyles.caption, color = LocalAppColors.current.graphite) }
        StyledText(
            OrderStatus.labelOf(detail.productionStatus) + " · от " + formatLocalDate(detail.createdAt),
            TextStyles.caption, color = LocalAppColors.current.accent,
        )
    }
}

/** The notice on an archived order. */
@Composable
fun ArchiveNotice(title: String, visible: Boolean) {
    if (!visible) return
    StyledText(
        title, TextStyles.body,
        Modifier.fillMaxWidth().background(LocalAppColors.current.warningSoft).padding(12.dp),
    )
}

/** The deadline state as a coloured dot. */
@Composable
fun DeadlineBadge(status: OverdueStatus) {
    val colors = LocalAppColors.current
    val color: Color = when (status) {
        OverdueStatus.ON_TRACK -> colors.success
        OverdueStatus.ATTENTION -> colors.warning
        OverdueStatus.URGENT, OverdueStatus.OVERDUE -> colors.error
        OverdueStatus.STOPPED -> colors.graphite
    }
    Box(Modifier.size(10.dp).background(color, CircleShape))
}

/** The deadline line of the card: date, days left or overdue, and the badge. */
@Composable
fun DeadlineLine(detail: OrderDetail) {
    val today = DeadlineUtils.today()
    val scale = DeadlineUtils.buildDeadlineScale(detail.deadlineDate, detail.createdAt, detail.productionStatus, today)
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        StyledText("Срок сдачи", TextStyles.body, Modifier.weight(1f), color = LocalAppColors.current.graphite)
        if (scale == null) {
            StyledText("не задан", TextStyles.body)
        } else {
            DeadlineBadge(scale.state)
            StyledText(
                " " + DeadlineUtils.formatDate(scale.deadlineDate) + " · " + DeadlineUtils.statusLabel(scale, detail.productionStatus),
                TextStyles.body,
            )
        }
    }
}

/** A warning when the payments exceed the order total. */
@Composable
fun OverpaymentNotice(detail: OrderDetail) {
    if (detail.remainderKopecks >= 0) return
    StyledText("Оплачено больше суммы заказа", TextStyles.body, color = LocalAppColors.current.error)
}

/**
 * The order's status and its change: the statuses the role may move it to ([OrderDetailViewModel3.filterTargets]),
 * a reason or comment, and the change itself (the first commit's handler, app.sketch.OrderActionHandler kind 1).
 * [hasItems] tells whether the order has positions; [onChanged] gets the server's answer.
 */
@Composable
fun showOrderActions(status: String, hasItems: Boolean, state: OrderStatusChangeState, viewModel: OrderDetailViewModel3, onChanged: (Any?) -> Unit) {
    val form = viewModel.mutableState
    val targets = viewModel.filterTargets(status)
    if (state.expanded && targets.isNotEmpty()) {
        targets.forEach { target ->
            val mark = if (state.target == target) "● " else "○ "
            linkText(mark + OrderStatus.labelOf(target), { form.value = form.value.copy(target = target, error = null) })
        }
        labelledTextField(
            value = state.note,
            onValueChange = { form.value = form.value.copy(note = it) },
            label = if (state.target == "CANCELLED") "Причина отмены" else "Комментарий",
        )
        SaveCancelBar(state.busy, app.sketch.OrderActionHandler(viewModel, status, hasItems, onChanged)) {
            form.value = OrderStatusChangeState()
        }
    } else if (targets.isNotEmpty()) {
        linkText("Сменить статус", { PaymentActionRef(viewModel, 18)() })
    }
    state.error?.let { StyledText(it, TextStyles.helper, color = LocalAppColors.current.error) }
    state.info?.let { StyledText(it, TextStyles.helper, color = LocalAppColors.current.success) }
}

/** A text button. */
@Composable
fun TextActionButton(text: String, block: () -> Unit) {
    linkText(text, block)
}

/** Save and cancel under an editor; [busy] greys the save while a request runs. */
@Composable
fun SaveCancelBar(busy: Boolean, onSave: () -> Unit, onCancel: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        PrimaryButton("Сохранить", onSave, Modifier.weight(1f), enabled = !busy, loading = busy)
        SecondaryButton("Отмена", onCancel, Modifier.weight(1f), enabled = !busy)
    }
}

/** One service line of the order. */
@Composable
fun ServiceDetails(service: OrderService, currency: CurrencyMeta) {
    val quantity = service.computedQuantity?.let { " × " + it.toString().removeSuffix(".0") }.orEmpty()
    InfoRow(service.name + quantity, formatMoney(service.priceKopecks, currency))
}

/** One internal expense. */
@Composable
fun ExpenseDetails(expense: InternalExpense, currency: CurrencyMeta) {
    InfoRow(expense.name, formatMoney(expense.amountKopecks, currency))
}

/** Messages of the internal-expenses card. */
@Composable
fun ShowMessages(state: InternalExpensesUiState) {
    state.error?.let { StyledText(it, TextStyles.helper, color = LocalAppColors.current.error) }
    state.info?.let { StyledText(it, TextStyles.helper, color = LocalAppColors.current.success) }
}

/** How a payment quote converts into the order currency. */
@Composable
fun QuoteDetails(quote: OrderMoneyQuote) {
    InfoRow("В счёт заказа", CurrencyParser.formatAmount(quote.convertedAmountMinor, CurrencyMeta.Unknown) + " " + quote.orderCurrency)
    quote.referenceRate?.let { InfoRow("Курс", it) }
}

/** One change of the order status. */
@Composable
fun StatusHistoryRow(item: OrderStatusHistoryItem) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        val from = item.fromStatus?.let { OrderStatus.labelOf(it) + " → " }.orEmpty()
        StyledText(from + OrderStatus.labelOf(item.toStatus), TextStyles.titleSmall)
        StyledText(
            listOfNotNull(formatLocalDateTime(item.createdAt), item.changedByName).joinToString(" · "),
            TextStyles.caption, color = LocalAppColors.current.graphite,
        )
        item.note?.takeIf { it.isNotBlank() }?.let { StyledText(it, TextStyles.body) }
    }
}

/** The remnants an order leaves: totals, then one line per article. */
@Composable
fun RemnantSummary(summary: RemnantSummaryResponse, currency: CurrencyMeta, expanded: Boolean, onArchive: () -> Unit) {
    val totals = summary.totals
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        if (summary.forecast) StyledText("Прогноз: заказ ещё не раскроен", TextStyles.caption, color = LocalAppColors.current.graphite)
        SectionHeader("Итого")
        InfoRow("Закуплено, м", metres(totals.purchasedM))
        InfoRow("Использовано, м", metres(totals.usedM))
        InfoRow("Деловой остаток, м", metres(totals.usableRemnantM))
        InfoRow("Отход, м", metres(totals.scrapM))
        totals.usableRemnantKopecks?.let { InfoRow("Стоимость остатка", formatMoney(it, currency)) }
        InfoRow("Использование материала", "${totals.utilizationPercent} %")
        if (summary.byArticle.isNotEmpty()) SectionHeader("По артикулам")
        val rows = if (expanded) summary.byArticle else summary.byArticle.take(5)
        // The server leaves the costs out for roles that may not see them; the card skips a null cost.
        rows.forEach { row -> renderRemnant(row, currency, true) }
        if (!expanded && summary.byArticle.size > 5) linkText("Показать все", onArchive)
        summary.cuttingSuggestion?.let { CuttingSuggestionSection(it) }
    }
}

/** One article's remnant card: the first commit's content (app.order.ScreenContentLambda case 3). */
@Composable
fun renderRemnant(remnant: RemnantByArticle, currency: CurrencyMeta, showCost: Boolean) {
    Column(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
        ScreenContentLambda(3, remnant, currency, showCost).invoke(this, currentComposer, 0)
    }
}

private fun metres(value: Double): String = "%.2f".format(value).replace('.', ',')

/** The cutting suggestion the server made for the order. */
@Composable
fun CuttingSuggestionSection(suggestion: CuttingSuggestion) {
    if (!suggestion.available) return
    SectionHeader("Подбор длины хлыста")
    InfoRow("Хлыстов", suggestion.totalSticks.toString())
    InfoRow("Отход", "${suggestion.wastePercent} %")
}

/** The object fields of a new order and its create button, with the first error under them. */
@Composable
internal fun drawCustomerForm(state: NewOrderUiState, viewModel: PaymentDraftViewModel) {
    if (state.loadingCustomer) StyledText("Загружаем данные клиента…", TextStyles.caption, color = LocalAppColors.current.graphite)
    labelledTextField(state.address, viewModel::updateAddress, "Адрес объекта", required = true)
    labelledTextField(state.phone, viewModel::updatePhone, "Телефон", KeyboardType.Phone)
    labelledTextField(state.note, viewModel::updateNote, "Комментарий")
    labelledTextField(state.deadline, viewModel::updateDeadline, "Срок сдачи, ДД.ММ.ГГГГ")
    (state.error ?: state.serverError ?: state.deadlineError())?.let {
        StyledText(it, TextStyles.helper, color = LocalAppColors.current.error)
    }
    PrimaryButton("Создать заказ", viewModel::confirm, Modifier.padding(top = 12.dp), enabled = !state.submitting, loading = state.submitting)
}

/** A status line (settings' ActionLambda kind 11 restarts it). */
@Composable
fun showStatus(label: String) = AppText(label, TextStyles.label)

/** The link that shows or hides the payer (settings' ToggleLambda default restarts it). */
@Composable
fun showPayerToggle(shown: Boolean, onToggle: () -> Unit) = linkText(if (shown) "Скрыть плательщика" else "Указать плательщика", onToggle)

/** A strip of a colour given as its packed value (support's ActionInvoker kind 1 restarts it). */
@Composable
fun ColorBar(color: Long) = Box(Modifier.fillMaxWidth().height(4.dp).background(Color(color.toULong())))

/**
 * An order's remnant summary from the response alone (settings' WrappedCall kind 11 restarts it): in the tenant's
 * currency ([TenantCurrencyProvider]), the first articles until «Показать все».
 */
@Composable
fun RemnantSummary(summary: RemnantSummaryResponse) {
    val provider = koinInject<TenantCurrencyProvider>()
    val currency by produceState(provider.cached) { value = runCatching { provider.current() }.getOrNull() }
    var expanded by remember { mutableStateOf(false) }
    currency?.let { RemnantSummary(summary, it, expanded) { expanded = true } }
}

/** The services' count as a link to [holder]'s action; nothing without a count. */
@Composable
fun ServiceCountLabel(count: Int?, holder: ActionHolder) {
    if (count != null) linkText("Услуги: $count", { holder.action?.invoke() })
}

/** A transfer's amount in [currency]. */
@Composable
fun showAmountRow(amount: TransferAmount, currency: CurrencyMeta) {
    InfoRow("Сумма", formatMoney(amount.kopecks, currency))
}
