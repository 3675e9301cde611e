/*
 * Shows the finance view to the company owner only. Period buttons and a custom date range go to
 * the view model, and its state carries the profit report, the currency, the date error and the
 * unpaid orders. FinanceScreen reads that state and hands the report to ProfitReportContent, which
 * picks the placeholder, the failure or ProfitReportCard. From the card and the debtors list, the
 * user moves on through onOpenBucket with a bucket name and the period's ends, or through
 * onOpenOrder with an order id. RangeFields keeps the typed dates to itself and passes them on
 * only when its link is tapped.
 */
package app.reports

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions.UiHelpers2.formatMoney
import app.order.ContentState as ListContent
import app.order.EmptyMembers
import app.order.ErrorMessage
import app.order.ErrorState as ListError
import app.order.SkeletonPlaceholders
import app.ui.common.failureMessage
import app.ui3.ErrorText
import app.ui3.FilledButton
import app.ui3.FormTextField
import app.ui3.LabelValueRow
import app.ui3.LabeledCard
import app.ui3.SectionHeader
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.linkText
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.finance.data.ProfitReportResponse
import org.koin.compose.viewmodel.koinViewModel

/**
 * Finances, for the company owner: the profit report of a period (month, quarter, year or a range)
 * and the orders waiting for payment. [onOpenBucket] opens a report bucket's orders with its
 * period's ends; [onOpenOrder] an order.
 */
@Composable
fun FinanceScreen(
    onOpenBucket: (String, String?, String?) -> Unit,
    onOpenOrder: (String) -> Unit,
    viewModel: ProfitReportViewModel = koinViewModel(),
) {
    val state by viewModel.state.collectAsState()
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        // Anyone else sees only this message, and return@Column leaves the column before the
        // period buttons, the report or the debtors are built.
        if (!viewModel.isCompanyOwner) {
            ErrorMessage("Финансы доступны владельцу компании", null, null)
            return@Column
        }
        Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (period in SelectedFolder.entries) {
                // A period button is marked only while no custom range is set, so once a range is
                // applied no button is marked, even if state.period still names one.
                FilledButton(period.label, state.customRange == null && period == state.period, { viewModel.selectPeriod(period) })
            }
        }
        RangeFields(state, viewModel::applyRange)
        // Tapping the totals opens the "PAID" bucket with the report's own dates from report.meta,
        // not the dates typed in the range fields.
        ProfitReportContent(state.report, state.currency, viewModel::refresh) { from, to -> onOpenBucket("PAID", from, to) }
        SectionHeader("Ждут оплаты")
        // The state is bound to a local so the content and error branches can smart-cast it and
        // read items or failure.
        when (val debtors = state.debtors) {
            is ListContent -> {
                for (order in debtors.items) {
                    LabeledCard(onClick = { onOpenOrder(order.id) }) {
                        StyledText("№ ${order.requestNumber ?: order.id} · ${order.customerName}", TextStyles.body)
                        LabelValueRow("Остаток к оплате", formatMoney(order.remainderKopecks, state.currency), Modifier)
                    }
                }
                // Sends null for both ends, so this link, unlike the paid one, passes no period
                // with the "PENDING" bucket.
                linkText("Все неоплаченные заказы", { onOpenBucket("PENDING", null, null) })
            }
            // Any state other than content, empty or error, such as one still loading, falls to
            // the placeholders.
            EmptyMembers -> StyledText("Неоплаченных заказов нет", TextStyles.body)
            is ListError -> ErrorText(failureMessage(debtors.failure))
            else -> SkeletonPlaceholders()
        }
    }
}

/** A custom range: two dates and «Показать»; the range's problem under them. */
@Composable
private fun RangeFields(state: FinanceUiState, onApply: (String, String) -> Unit) {
    // remember has no key, so the fields take customRange only on first composition. A later
    // change to the state's range does not overwrite what the user has typed.
    var from by remember { mutableStateOf(state.customRange?.from.orEmpty()) }
    var to by remember { mutableStateOf(state.customRange?.to.orEmpty()) }
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        FormTextField(from, { from = it }, "С (ГГГГ-ММ-ДД)", Modifier.weight(1f))
        FormTextField(to, { to = it }, "По (ГГГГ-ММ-ДД)", Modifier.weight(1f))
    }
    state.dateError?.let { ErrorText(it) }
    // Both typed strings go out exactly as they are, because nothing in this composable checks the
    // date format.
    linkText("Показать за период", { onApply(from, to) })
}

/** The report, its loading placeholder, or its failure with a retry. */
@Composable
fun ProfitReportContent(state: ReportState, currency: CurrencyMeta, onRetry: () -> Unit, onOpenPaid: (String, String) -> Unit) {
    // Content, error and Unknown are the only branches, and the when has no else. Unknown gets the
    // loading placeholders.
    when (state) {
        is ContentState -> ProfitReportCard(state.report, currency, onOpenPaid)
        is ErrorState -> ErrorMessage(failureMessage(state.failure), "Повторить", onRetry)
        Unknown -> SkeletonPlaceholders()
    }
}

/** The period's totals, the paid orders behind them and the rows of the breakdown. */
@Composable
fun ProfitReportCard(report: ProfitReportResponse, currency: CurrencyMeta, onOpenPaid: (String, String) -> Unit) {
    val summary = report.summary
    StyledText("${report.meta.dateFrom} — ${report.meta.dateTo}", TextStyles.caption)
    LabeledCard(onClick = { onOpenPaid(report.meta.dateFrom, report.meta.dateTo) }) {
        LabelValueRow("Выручка", formatMoney(summary.revenueKopecks, currency), Modifier)
        LabelValueRow("Себестоимость", formatMoney(summary.costKopecks, currency), Modifier)
        // The internal expenses row and the margin row appear only when the report carries those
        // values.
        summary.internalExpensesKopecks?.let { LabelValueRow("Внутренние расходы", formatMoney(it, currency), Modifier) }
        LabelValueRow("Прибыль", formatMoney(summary.profitKopecks, currency), Modifier)
        // The margin uses one decimal and a literal percent sign: 23.456 becomes "23.5 %", with
        // the decimal separator taken from the default locale.
        summary.marginPercent?.let { LabelValueRow("Маржа", "%.1f %%".format(it), Modifier) }
        LabelValueRow("Заказов", OrderNounFormatter.countPhrase(summary.ordersCount), Modifier)
        linkText("Оплаченные заказы", { onOpenPaid(report.meta.dateFrom, report.meta.dateTo) })
    }
    // The note about orders left out of the report appears only for a count above zero.
    if (report.meta.excludedNotYetCount > 0) {
        StyledText("Не вошли ещё не подтверждённые: " + OrderNounFormatter.countPhrase(report.meta.excludedNotYetCount), TextStyles.caption)
    }
    // Each breakdown row gets its own card with its label and profit, and these cards have no tap
    // action.
    for (row in report.breakdown) {
        LabeledCard {
            StyledText(row.label, TextStyles.body)
            LabelValueRow("Прибыль", formatMoney(row.profitKopecks, currency), Modifier)
        }
    }
}
