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
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import app.ui3.LocalAppColors
import uikit.LoadState
import uikit.ScreenActions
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
    val filter by vm.searchQuery.collectAsState()
    val archived by vm.isLoadingSubmitOrder.collectAsState()
    // Back from an order's card or the new-order form, the list is loaded again: a new or archived order shows.
    app.effects.RefreshEffect(vm::refresh)
    // The list's state and currency, as the first commit's PullRefreshContent reads them.
    val orders = remember(vm) { mutableStateOf<LoadState>(vm.orders.value) }
    val currency = remember(vm) { mutableStateOf<Any?>(vm.currencyMeta.value) }
    LaunchedEffect(vm) { vm.orders.collect { orders.value = it } }
    LaunchedEffect(vm) { vm.currencyMeta.collect { currency.value = it } }
    val actions = ScreenActions(onCreate?.takeIf { !archived })
    // The status filter and the archive toggle: the first commit's bound references (ActionDispatcher 7 and 8).
    val byStatus = remember(vm) { ActionDispatcher(1, vm, OrdersViewModel::class.java, "filterByStatus", "filterByStatus(Ljava/lang/String;)V", 0, 7) }
    val toArchive = remember(vm) { ActionDispatcher(1, vm, OrdersViewModel::class.java, "showArchive", "showArchive(Z)V", 0, 8) }
    val onSelect: (Any?) -> Unit = { byStatus(it) }
    Column(Modifier.fillMaxSize()) {
        FilterTabsContent(filter, archived, onShow = { toArchive(it) }, onFilter = onSelect)
        actions.onCreate?.let { PrimaryButton("Новый заказ", it, Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) }
        Box(Modifier.weight(1f)) {
            PullRefreshContent(
                if (archived) "В архиве нет заказов" else "Заказов пока нет",
                vm, orders, LocalAppColors.current, actions, Navigator { onOpen?.invoke(it) }, onSelect, currency,
            ).invoke(this, currentComposer, 0)
        }
    }
}

/** Opens a listed order by its id (the orders list's rows, through PullRefreshContent). */
fun interface Navigator {
    fun open(orderId: String)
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
    // The summary scrolls: its last articles and the way back lie below the screen.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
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
