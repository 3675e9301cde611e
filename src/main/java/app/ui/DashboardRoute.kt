package app.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions.UiHelpers2.formatMoney
import app.effects.RefreshEffect
import app.net.PeriodType
import app.order.ErrorMessage
import app.order.OrderStatus
import app.order.SkeletonPlaceholders
import app.reports.OrderNounFormatter
import app.settings.ComposableLambdaImpl
import app.ui.common.failureMessage
import app.ui.screens.DashboardUiState
import app.ui.screens.DashboardViewModel
import app.ui.screens.EnumActionInvoker
import app.ui3.FilledButton
import app.ui3.LabelValueRow
import app.ui3.LabeledCard
import app.ui3.LocalAppColors
import app.ui3.SectionHeader
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.linkText
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.dashboard.data.DashboardSummary
import com.welnomex.mobile.feature.dashboard.data.StatusCount
import org.koin.compose.viewmodel.koinViewModel

/**
 * The dashboard tab (the shell's host calls it by this name): the summary of a period. [onOpenOrder]
 * opens a recent order by id; [onOpenBucket] opens the orders of a report bucket with the period's
 * ends ("PAID" with the period, "PENDING" with none).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CatalogRoute(
    onOpenOrder: (String) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier?,
    onOpenBucket: (String, Pair<String?, String?>?) -> Unit,
) {
    val viewModel = koinViewModel<DashboardViewModel>()
    val state = viewModel.uiState.collectAsState()
    // Coming back to the tab loads the period's figures again; pulling down does too.
    RefreshEffect(viewModel::refresh)
    val openBucket: (String, String?, String?) -> Unit = { bucket, from, to ->
        onOpenBucket(bucket, if (from == null && to == null) null else from to to)
    }
    PullToRefreshBox(state.value.isLoading, viewModel::refresh, modifier ?: Modifier) {
        ComposableLambdaImpl(viewModel, onOpenOrder, openBucket, state, 4).invoke(this, currentComposer, 0)
    }
}

/** The period buttons, then the summary, its loading placeholder or its error with a retry. */
@Composable
fun DashboardContent(
    state: DashboardUiState,
    viewModel: DashboardViewModel,
    onOpenOrder: (String) -> Unit,
    onOpenBucket: (String, String?, String?) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        PeriodSelector(state.period, viewModel::selectPeriod)
        val summary = state.summary
        val failure = state.failure
        when {
            failure != null -> ErrorMessage(failureMessage(failure), "Повторить", viewModel::refresh)
            summary == null -> SkeletonPlaceholders()
            else -> DashboardBody(summary, state.currency, state.funnel, onOpenOrder, onOpenBucket, !state.moneyHidden)
        }
    }
}

/** One button per report period; the chosen one is marked. */
@Composable
fun PeriodSelector(selected: PeriodType, onSelect: (PeriodType) -> Unit) {
    Row(
        Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        for (period in PeriodType.entries) {
            FilledButton(period.label, period == selected, EnumActionInvoker(0, period, onSelect))
        }
    }
}

/**
 * The summary: orders against the previous period, money (masked unless [showMoney]), payments
 * awaited, orders by status ([funnel]) and the latest orders.
 */
@Composable
fun DashboardBody(
    summary: DashboardSummary,
    currency: CurrencyMeta,
    funnel: List<Any>,
    onOpenOrder: (String) -> Unit,
    onOpenBucket: (String, String?, String?) -> Unit,
    showMoney: Boolean,
) {
    fun money(kopecks: Long) = if (showMoney) formatMoney(kopecks, currency) else "•••"
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        summary.period?.let { StyledText("${it.from} — ${it.to}", TextStyles.caption, color = LocalAppColors.current.textSecondary) }
        LabeledCard {
            LabelValueRow("Заказы за период", summary.ordersCount.toString(), Modifier)
            LabelValueRow("В прошлом периоде", summary.previousOrdersCount.toString(), Modifier)
            summary.avgFulfillmentDays?.let { LabelValueRow("Средний срок выполнения", "%.1f дн.".format(it), Modifier) }
        }
        summary.pnl?.let { pnl ->
            val period = summary.period
            LabeledCard(onClick = { onOpenBucket("PAID", period?.from, period?.to) }) {
                LabelValueRow("Выручка", money(pnl.revenueKopecks), Modifier)
                LabelValueRow("Себестоимость", money(pnl.costKopecks), Modifier)
                LabelValueRow("Прибыль", money(pnl.profitKopecks), Modifier)
                pnl.marginPercent?.let { LabelValueRow("Маржа", "%.1f %%".format(it), Modifier) }
                if (pnl.insufficientPaidData) {
                    StyledText("Не по всем заказам есть данные об оплате — прибыль приблизительная", TextStyles.caption)
                }
                linkText("Оплаченные заказы", { onOpenBucket("PAID", period?.from, period?.to) })
            }
        }
        summary.pendingPayment?.let { pending ->
            LabeledCard(onClick = { onOpenBucket("PENDING", null, null) }) {
                LabelValueRow("Ждут оплаты", OrderNounFormatter.countPhrase(pending.ordersCount), Modifier)
                LabelValueRow("Сумма к оплате", money(pending.revenueKopecks), Modifier)
            }
        }
        val statuses = funnel.filterIsInstance<StatusCount>()
        if (statuses.isNotEmpty()) {
            SectionHeader("Заказы по статусам")
            statuses.forEach { LabelValueRow(OrderStatus.labelOf(it.status), it.count.toString(), Modifier) }
        }
        if (summary.recentOrders.isNotEmpty()) {
            SectionHeader("Последние заказы")
            summary.recentOrders.forEach { order ->
                LabeledCard(onClick = { onOpenOrder(order.id) }) {
                    StyledText("№ ${order.number ?: order.id} · ${order.customerName}", TextStyles.body)
                    LabelValueRow(OrderStatus.labelOf(order.status), order.totalKopecks?.let(::money) ?: "—", Modifier)
                }
            }
        }
    }
}
