package app.orders.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.order.StateView
import app.ui3.PrimaryButton
import org.koin.compose.viewmodel.koinViewModel

/**
 * The orders list: active or archived orders, a status filter, pull-to-refresh. [onOpen] opens an
 * order by id; [onCreate] is null for roles that may not create orders.
 */
@Composable
fun OrdersScreen(
    onOpen: ((String) -> Unit)? = null,
    viewModel: OrdersViewModel? = null,
    onCreate: (() -> Unit)? = null,
) {
    val vm = viewModel ?: koinViewModel<OrdersViewModel>()
    val orders by vm.orders.collectAsState()
    val filter by vm.searchQuery.collectAsState()
    val archived by vm.isLoadingSubmitOrder.collectAsState()
    val currency by vm.currencyMeta.collectAsState()
    Column(Modifier.fillMaxSize()) {
        FilterTabsContent(filter, archived, onShow = vm::showArchive, onFilter = vm::filterByStatus)
        if (onCreate != null && !archived) {
            PrimaryButton("Новый заказ", onCreate, Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
        }
        StateView(
            state = orders,
            emptyTitle = if (archived) "В архиве нет заказов" else "Заказов пока нет",
            onRetry = vm::refresh,
        ) { items ->
            LazyColumn(Modifier.fillMaxSize()) {
                items(items, key = { it.id }) { item ->
                    OrderItemRow(item, currency) { onOpen?.invoke(item.id) }
                }
            }
        }
    }
}

/** The toggle and filter buttons above the list, scrolled sideways when they don't fit. */
@Composable
internal fun renderLabeledToggle(
    filter: String?,
    show: Boolean,
    onToggle: (Boolean) -> Unit,
    onToggleSub: () -> Unit,
    tabs: @Composable () -> Unit,
) {
    Row(
        Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) { tabs() }
}

/** The history of status changes of one order, newest as the server sends them. */
@Composable
fun OrderStatusHistoryScreen(viewModel: OrderDetailViewModel4) {
    val state by viewModel.state.collectAsState()
    Column(Modifier.fillMaxSize()) {
        StateView(state, emptyTitle = "Статус заказа ещё не менялся", onRetry = viewModel::load) { items ->
            LazyColumn(Modifier.fillMaxSize()) {
                ListItemLambda(0, items).invoke(this)
            }
        }
    }
}

/** The remnants screen under the name navigation resolves its view model by. */
typealias OrderRemnantsViewModel = OrderDetailViewModel2
/** The remnants summary under the name the orders Koin module body (app/modules/DispatchLambda 23) registers. */
typealias OrderSummaryViewModel = OrderDetailViewModel2

/**
 * What the order's cutting leaves: totals and per-article remnants. [onDone] closes the screen with
 * the order id.
 */
@Composable
fun OrderRemnantsScreen(viewModel: OrderRemnantsViewModel, onDone: (String) -> Unit) {
    val state by viewModel.loadState.collectAsState()
    var expanded by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize()) {
        when (val current = state) {
            is RemnantReady -> {
                RemnantSummary(current.summary, current.currency, expanded) { expanded = true }
                app.ui3.linkText("Назад к заказу", { onDone(viewModel.orderId) })
            }
            is Failed -> app.order.ErrorMessage(current.failure.toUserMessage(), "Повторить", viewModel::loadRemnants)
            else -> if (viewModel.canEditDetails) app.order.SkeletonPlaceholders()
            else app.order.ErrorMessage("Остатки доступны технологу, менеджеру и владельцу", null, null)
        }
    }
}

/**
 * The orders of a profit report bucket (paid in a period, or waiting for payment), owner only.
 * [onOpen] opens an order by id.
 */
@Composable
fun ProfitReportOrdersScreen(title: String, emptyText: String, viewModel: OrderViewModel, onOpen: (String) -> Unit) {
    renderOrderReport(title, emptyText, viewModel, onOpen)
}
