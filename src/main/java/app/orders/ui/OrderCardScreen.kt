/*
 * Shows one order's card. OrderDetailScreen collects the view model's detail state and shows a
 * skeleton, an error with retry, or the card. OrderCard reads one value, ui.open, to decide which
 * section shows an editor instead of its read-only rows. Field edits go through FieldChangeHandler
 * and OrderCardCallback, saves through the view model's save methods, and every cancel calls
 * closeEditor(false). The markup and negotiated-price editors share the ActionHandler marker and
 * are told apart by a local editingMarkup flag. Internal expenses run on their own editor
 * (viewModel.expenses) with its own stage, busy flag and messages.
 */
package app.orders.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.documents.quotation.OrderDocumentsSection
import app.actions.UiHelpers2.formatMoney
import app.actions.localizedWindowType
import app.order.ErrorMessage
import app.order.SkeletonPlaceholders
import app.order.formatDimensions
import app.order.formatLocalDate
import app.order.formatPhoneNumber
import app.transfer.ToClient
import app.transfer.ToInternal
import app.ui3.ConfirmDialog
import app.ui3.LocalAppColors
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.labelledTextField
import app.ui3.linkText
import com.welnomex.mobile.app.OrderRemnantsRoute
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.orders.data.OrderDetail
import com.welnomex.mobile.feature.orders.data.OrderService
import contract.ContractPriceActions
import orders.ContractPriceState
import orderdetail.ServicesActions
import orderdetail.ServicesState
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The order card: contacts, dates, positions, money, services, internal expenses and payments,
 * each editable as the role allows, and the links to the order's other screens.
 */
@Composable
fun OrderDetailScreen(
    orderId: String,
    viewModel: OrderDetailViewModel,
    onCustomerClick: (String) -> Unit,
    onAddPosition: (String) -> Unit,
    onFinanceClick: () -> Unit,
    onPositionClick: (String) -> Unit,
    onStatusHistoryClick: () -> Unit,
    onStockLengthsClick: (String) -> Unit,
    onRemnantsClick: (OrderRemnantsRoute) -> Unit,
) {
    // Collected as state, so each new detail value recomposes the screen and picks a branch below.
    val detail by viewModel.detailState.collectAsState()
    // Back from a position's wizard, the payments or the history, the card shows what changed.
    app.effects.RefreshEffect(viewModel::refresh)
    // The retry button and RefreshEffect both call refresh. The status form's view model is a
    // separate Koin view model, built with orderId as its parameter.
    when (val state = detail) {
        is UiState.Loading -> SkeletonPlaceholders()
        is ErrorContent -> ErrorMessage(state.failure.toUserMessage(), "Повторить", viewModel::refresh)
        is OrderContent -> OrderCard(
            state, viewModel, koinViewModel<OrderDetailViewModel3> { parametersOf(orderId) },
            OrderCardActions(
                onCustomerClick, onAddPosition, onFinanceClick, onPositionClick, onStatusHistoryClick,
                // The remnants screen takes the order's status and position counts; the stick
                // lengths take its status.
                { order ->
                    onRemnantsClick(
                        OrderRemnantsRoute(order.id, order.productionStatus, order.positions.size, order.positions.count { it.status == "LOCKED" }),
                    )
                },
                { order -> onStockLengthsClick(order.productionStatus) },
            ),
        )
    }
}

/**
 * content carries the loaded order, its currency and the positions' prices; actions holds the
 * navigation callbacks OrderDetailScreen built.
 */
@Composable
private fun OrderCard(content: OrderContent, viewModel: OrderDetailViewModel, statusViewModel: OrderDetailViewModel3, actions: OrderCardActions) {
    val ui by viewModel.uiState.collectAsState()
    val order = content.order
    val currency = content.currency
    val rights = viewModel.rights
    // The whole card is one vertically scrolling column. The recalculation dialog is drawn outside
    // it, so it does not scroll with the card.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        OrderDetailHeader(order)
        // The client link and the add-position link both hand CallbackInvoker the actions and the
        // order's customerId; they differ only in kind, 0 here and 1 for adding a position.
        linkText("Клиент ›", CallbackInvoker(actions, order.customerId, 0))
        ArchiveNotice("Заказ в архиве", order.archivedAt != null)
        // Errors and info come from the view model's uiState, not from the detail state, so they
        // can change without reloading the order.
        ui.error?.let { StyledText(it, TextStyles.helper, color = LocalAppColors.current.error) }
        ui.info?.let { StyledText(it, TextStyles.helper, color = LocalAppColors.current.success) }

        // Status: a change reloads the card.
        val statusForm by statusViewModel.state.collectAsState()
        // Archived orders get no status controls. The change callback ignores the server's answer
        // and reloads the card.
        if (order.archivedAt == null) showOrderActions(order.productionStatus, order.positions.isNotEmpty(), statusForm, statusViewModel) { viewModel.refresh() }

        // Contacts.
        SectionHeader("Объект")
        // CalculationViewState marks the contacts editor as open. The field kinds given to
        // FieldChangeHandler are 0 for address, 2 for phone and 1 for comment.
        if (ui.open == CalculationViewState) {
            FieldEditor("Адрес объекта", ui.fields.address, onChange = FieldChangeHandler(viewModel, 0))
            FieldEditor("Телефон", ui.fields.phone, KeyboardType.Phone, FieldChangeHandler(viewModel, 2))
            FieldEditor("Комментарий", ui.fields.note, onChange = FieldChangeHandler(viewModel, 1))
            SaveCancelBar(ui.busy, viewModel::saveContacts) { viewModel.closeEditor(false) }
        } else {
            // A blank address shows "—". A null or blank comment hides its row entirely.
            InfoRow("Адрес", order.address.ifBlank { "—" })
            InfoRow("Телефон", formatPhoneNumber(order.phone))
            order.note?.takeIf { it.isNotBlank() }?.let { InfoRow("Комментарий", it) }
        }

        // Dates.
        SectionHeader("Сроки")
        // HeaderState opens the order-date editor; its text goes through FieldChangeHandler kind
        // 3.
        if (ui.open == HeaderState) {
            FieldEditor("Дата заказа, ДД.ММ.ГГГГ", ui.fields.orderDate, onChange = FieldChangeHandler(viewModel, 3))
            SaveCancelBar(ui.busy, viewModel::saveOrderDate) { viewModel.closeEditor(false) }
        } else {
            InfoRow("Дата заказа", formatLocalDate(order.createdAt))
        }
        // Consumer2 opens the deadline editor, fed through OrderCardCallback kind 0. The "Убрать
        // срок" link appears only when the order has a deadline.
        if (ui.open == Consumer2) {
            OrderTextField(
                ui.fields.deadline, OrderCardCallback(viewModel, 0),
                "Срок сдачи, ДД.ММ.ГГГГ", "Срок сдачи", presets = app.transfer.PickerPresets.presets,
            )
            SaveCancelBar(ui.busy, viewModel::saveDeadline) { viewModel.closeEditor(false) }
            if (order.deadlineDate != null) linkText("Убрать срок", viewModel::clearDeadline)
        } else {
            DeadlineLine(order)
        }
        // The first commit's editing links: contacts, deadline, order date.
        OrderEditButtons(viewModel, order).invoke(this, currentComposer, 0)

        // Positions.
        SectionHeader("Позиции")
        if (order.positions.isEmpty()) StyledText("Позиций пока нет", TextStyles.body, color = LocalAppColors.current.graphite)
        order.positions.forEach { position ->
            val price = content.prices.values[position.id] ?: position.sellingPriceKopecks
            Column(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                InfoRow(
                    localizedWindowType(position.productType) + " " + formatDimensions(position.widthMm, position.heightMm) +
                        if (position.quantity > 1) " ×" + position.quantity else "",
                    price?.let { formatMoney(it, currency) } ?: "—",
                )
                linkText("Открыть расчёт ›", { actions.onPositionClick(position.id) })
            }
        }
        // Adding a position needs the positions right and an order that is not archived.
        if (rights.positions && order.archivedAt == null) linkText("Добавить позицию", CallbackInvoker(actions, order.customerId, 1))

        // Money.
        SectionHeader("Деньги")
        InfoRow("Сумма заказа", formatMoney(order.totalSellingKopecks, currency))
        // The discount row is shown for any nonzero discount.
        if (order.discountKopecks != 0L) InfoRow("Скидка ${order.discountPercent} %", formatMoney(order.discountKopecks, currency))
        InfoRow("Оплачено", formatMoney(order.depositKopecks, currency))
        InfoRow("Остаток к оплате", formatMoney(order.remainderKopecks, currency))
        OrderPaymentSection(order)
        // The notice itself appears only when the remainder is below zero.
        OverpaymentNotice(order)
        // The markup and the negotiated price share one panel; this says which editor it shows.
        val editingMarkup = remember { mutableStateOf(false) }
        // The markup block needs the markupSee right. NegotiatedBlock is always called and makes
        // its own rights checks.
        if (rights.markupSee) MarkupBlock(order, ui, viewModel, editingMarkup)
        NegotiatedBlock(order, currency, ui, viewModel, editingMarkup)
        // Only the detailed-calculation callback does anything here; the deposit callback is an
        // empty lambda.
        ExpenseActions(rights.cost, onDeposit = {}, onDetailedCalc = actions.onFinanceClick)

        // Services.
        ServicesBlock(order, currency, ui, viewModel)

        // Internal expenses.
        ExpensesBlock(order, currency, viewModel)

        // Payments.
        if (rights.paymentsHistory) {
            // The deposit right and whether the order is cancelled are passed as flags.
            showPaymentHistory(viewModel.ledger, rights.deposit, order.productionStatus == "CANCELLED")
        }

        OrderDocumentsSection(order, viewModel::refresh)

        // The order's other screens and actions.
        SectionHeader("Ещё")
        // The remnants row uses OrderDetailCallbackInvoker kind 0 and the stick-lengths row uses
        // kind 1, each with the actions and the order.
        ContentSlot {
            ActionRow("История статусов", null, actions.onStatusHistoryClick)
            if (rights.remnants) ActionRow("Остатки раскроя", "Деловые остатки и отход по артикулам", OrderDetailCallbackInvoker(actions, order, 0))
            if (rights.productionDocs) ActionRow("Длины хлыста", null, OrderDetailCallbackInvoker(actions, order, 1))
        }
        // Recalculating needs the recalculate right and an order that is not archived.
        if (rights.recalculate && order.archivedAt == null) linkText("Пересчитать цены", viewModel::askRecalculate)
        if (rights.archive) {
            // A fresh OrderViewActions is built on each tap and invoked at once: kind 4 archives,
            // kind 5 restores.
            if (order.archivedAt == null) linkText("Перенести в архив", { OrderViewActions(viewModel, 4)() })
            else linkText("Вернуть из архива", { OrderViewActions(viewModel, 5)() })
        }
    }
    // The message depends on the number of pending quotations. With 0 only the catalogue sentence
    // shows; with 2 it adds "КП заказа (2) будут удалены.".
    if (ui.open == RecalculateConfirm) {
        val quotations = ui.pendingQuotations.size
        ConfirmDialog(
            title = "Пересчитать цены?",
            message = if (quotations == 0) "Цены позиций будут пересчитаны по текущему каталогу."
            else "Цены позиций будут пересчитаны по текущему каталогу. КП заказа ($quotations) будут удалены.",
            confirmText = "Пересчитать",
            loading = ui.busy,
            onConfirm = viewModel::recalculate,
            onDismiss = { viewModel.closeEditor(false) },
        )
    }
}

@Composable
private fun FieldEditor(label: String, value: String, keyboard: KeyboardType = KeyboardType.Text, onChange: (String) -> Unit) {
    // Keyboard defaults to text; callers pass Phone, Number or Decimal where the field needs it.
    labelledTextField(value = value, onValueChange = onChange, label = label, keyboardType = keyboard)
}

@Composable
internal fun MarkupBlock(order: OrderDetail, ui: OrderActionsUiState, viewModel: OrderDetailViewModel, editingMarkup: MutableState<Boolean>) {
    // All three conditions must hold for the editor to show. The early return hides the read-only
    // row and the links while it is open.
    if (ui.open == ActionHandler && viewModel.rights.markupEdit && editingMarkup.value) {
        FieldEditor("Наценка, %", ui.fields.markup, KeyboardType.Number, OrderCardCallback(viewModel, 6))
        SaveCancelBar(ui.busy, viewModel::saveMarkup) { viewModel.closeEditor(false) }
        if (order.markupPercent != null) linkText("Убрать наценку заказа", viewModel::clearMarkup)
        return
    }
    // Only a null markup reads "по правилу компании"; a markup of 0 shows "0 %".
    InfoRow("Наценка", order.markupPercent?.let { "$it %" } ?: "по правилу компании")
    if (viewModel.rights.markupEdit && order.markupSupported) {
        // The first commit's links: set or change the order's markup, return to the company's.
        val actions = ContractPriceActions({
            editingMarkup.value = true
            viewModel.publishSummary(ActionHandler)
        }, viewModel::clearMarkup)
        // Called directly with the current composer and changed 0; the first argument is null
        // because MarkupButtons ignores it.
        MarkupButtons(order.markupPercent, actions).invoke(null, currentComposer, 0)
    }
}

@Composable
internal fun NegotiatedBlock(
    order: OrderDetail,
    currency: CurrencyMeta,
    ui: OrderActionsUiState,
    viewModel: OrderDetailViewModel,
    editingMarkup: MutableState<Boolean>,
) {
    // This editor opens on the shared ActionHandler marker only while editingMarkup is false. Its
    // field goes through OrderCardCallback kind 7.
    if (ui.open == ActionHandler && !editingMarkup.value) {
        FieldEditor("Договорная цена", ui.fields.negotiated, KeyboardType.Decimal, OrderCardCallback(viewModel, 7))
        SaveCancelBar(ui.busy, viewModel::saveNegotiatedPrice) { viewModel.closeEditor(false) }
        if (order.negotiatedPriceKopecks != null) linkText("Убрать договорную цену", viewModel::clearNegotiatedPrice)
        return
    }
    // The row shows only when a price exists. The label adds "(не применена)" when
    // negotiatedApplied is false.
    order.negotiatedPriceKopecks?.let {
        InfoRow(if (order.negotiatedApplied) "Договорная цена" else "Договорная цена (не применена)", formatMoney(it, currency))
    }
    if (viewModel.rights.negotiatedEdit && order.negotiatedSupported) {
        // The first commit's links: set or change the price, remove it.
        val actions = ContractPriceActions({
            // Cleared before publishing, so MarkupBlock stays closed and this block takes the
            // shared marker.
            editingMarkup.value = false
            viewModel.publishSummary(ActionHandler)
        }, viewModel::clearNegotiatedPrice)
        // The price is wrapped in ContractPriceState so NegotiatedPriceButtons can choose between
        // "Задать договорную цену" and "Изменить"/"Убрать".
        NegotiatedPriceButtons(ContractPriceState(order.negotiatedPriceKopecks), actions).invoke(null, currentComposer, 0)
    }
}

@Composable
private fun ServicesBlock(order: OrderDetail, currency: CurrencyMeta, ui: OrderActionsUiState, viewModel: OrderDetailViewModel) {
    SectionHeader("Услуги")
    // The service whose quantity editor is open.
    val selection = remember { mutableStateOf<Pair<Int, OrderService>?>(null) }
    var picked by selection
    if (order.services.isEmpty()) StyledText("Услуг нет", TextStyles.body, color = LocalAppColors.current.graphite)
    order.services.forEachIndexed { index, service ->
        ServiceDetails(service, currency)
        // Only services with a computed quantity offer the quantity link.
        if (viewModel.rights.services && service.computedQuantity != null) {
            linkText("Изменить количество", { onServicePicked(selection)(index, service) })
        }
        if (viewModel.rights.services && viewModel.rights.internalEdit) {
            // Needs both the services and the internalEdit rights. The move carries the service's
            // index, name and price.
            linkText("Перенести во внутренние расходы", {
                viewModel.expenses.moveServiceToExpenses(ToInternal(index, service.name, service.priceKopecks))
            })
        }
    }
    if (viewModel.rights.services) {
        // Cursor marks the services editor as open. The buttons show busy only when the running
        // request is owned by Cursor, so a save in another section does not spin them.
        if (ui.open == Cursor) ServicesEditor(ui, viewModel)
        else {
            // The first commit's services buttons: the editor of the lines, and their recalculation (the card's bound action 23).
            val actions = ServicesActions({ viewModel.publishSummary(Cursor) }, { PaymentActionRef(viewModel, 23)() })
            ServicesButtons(ServicesState(ui.busy && ui.owner == Cursor), actions).invoke(null, currentComposer, 0)
        }
    }
    // Enabled only with the services right and no request running. Dismissing clears picked, which
    // closes the quantity editor.
    renderServiceItem(
        picked, currency,
        ServicesSectionState(viewModel.rights.services && !ui.busy, ui.busy, ui.fields, ui.error, InternalView.DEFAULT),
        viewModel.serviceCallbacks,
    ) { picked = null }
}

/** The services editor: each line's name and price (the first commit's row callbacks, PaymentStateMapper), saved at once (bound action 21). */
@Composable
private fun ServicesEditor(ui: OrderActionsUiState, viewModel: OrderDetailViewModel) {
    val callbacks = viewModel.serviceCallbacks
    ui.fields.serviceDrafts.forEachIndexed { index, draft ->
        FieldEditor("Название услуги", draft.name) { PaymentStateMapper(ui.busy, callbacks, index, 1)(it) }
        FieldEditor("Цена услуги", draft.priceText, KeyboardType.Decimal) { PaymentStateMapper(ui.busy, callbacks, index, 0)(it) }
        // Drafts are removed by index, so the indices of the rows after it shift.
        linkText("Убрать услугу", { viewModel.removeServiceDraft(index) })
    }
    linkText("Добавить услугу", viewModel::addServiceDraft)
    SaveCancelBar(ui.busy, { PaymentActionRef(viewModel, 21)() }) { viewModel.closeEditor(false) }
}

@Composable
private fun ExpensesBlock(order: OrderDetail, currency: CurrencyMeta, viewModel: OrderDetailViewModel) {
    // Expenses have their own editor and state, separate from ui, with their own busy flag and
    // messages.
    val editor = viewModel.expenses
    val state by editor.stateView.collectAsState()
    SectionHeader("Внутренние расходы")
    // A null expense list is treated as empty.
    val expenses = order.internalExpenses.orEmpty()
    if (expenses.isEmpty()) StyledText("Расходов нет", TextStyles.body, color = LocalAppColors.current.graphite)
    expenses.forEach { expense ->
        ExpenseDetails(expense, currency)
        if (viewModel.rights.internalEdit) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                linkText("Изменить", ExpenseCallback(state, editor, expense, 0))
                if (viewModel.rights.services) {
                    // Moving an expense into services needs the services right on top of
                    // internalEdit.
                    linkText("В услуги", { editor.moveExpense(ToClient(expense.id, expense.name, expense.amountKopecks)) })
                }
            }
        }
    }
    order.internalExpensesKopecks?.let { InfoRow("Всего расходов", formatMoney(it, currency)) }
    // The stage picks the panel: EditingExpense shows the editor, ConfirmingTransfer the move
    // preview, and any other stage the add link for roles with internalEdit.
    when (val stage = state.stage) {
        is EditingExpense -> {
            // Each keystroke copies the loaded state with the new name or amount.
            FieldEditor("Название расхода", stage.name) { value -> editor.updateLoadedState { it.copy(name = value) } }
            FieldEditor("Сумма", stage.amount, KeyboardType.Decimal) { value -> editor.updateLoadedState { it.copy(amount = value) } }
            // Save calls editor.save; cancel goes through PaymentActionHandler kind 1.
            SaveCancelBar(state.busy, editor::save, PaymentActionHandler(editor, 1))
        }
        is ConfirmingTransfer -> {
            val preview = stage.preview
            InfoRow("Сумма заказа станет", formatMoney(preview.totalSellingAfterKopecks, currency))
            InfoRow("Остаток к оплате станет", formatMoney(preview.remainderAfterKopecks, currency))
            preview.warnings.forEach { StyledText(it, TextStyles.helper, color = LocalAppColors.current.warning) }
            // Confirm is PaymentActionHandler kind 2 and cancel is kind 3, both greyed while
            // state.busy.
            SaveCancelBar(state.busy, PaymentActionHandler(editor, 2), PaymentActionHandler(editor, 3))
        }
        else -> if (viewModel.rights.internalEdit) linkText("Добавить расход", editor::startAdding)
    }
    // The expense editor's own error and info are shown after every stage.
    ShowMessages(state)
}
