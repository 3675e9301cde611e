/*
 * Drives the order's internal-expense panel: it validates and saves a create or edit form, and
 * previews then performs moves between internal expenses and the order's services. Every action
 * writes a new or copied InternalExpensesUiState into one state flow, and its busy flag blocks new
 * actions while a network call launched on scope is running. Order data, currency metadata and
 * reloads come from callbacks. Server results go to onSaveSucceeded on success or handleError on
 * failure, and handleError decides whether the form stays open. A move takes two steps: a preview
 * yields a ConfirmingTransfer with a fresh key, and performTransfer then consumes it.
 */
package app.orders.ui

import api.result.FailedResult
import api.result.Failure
import api.result.NetworkFailure
import api.result.ServerFailure
import api.result.Success
import app.money.CurrencyParser
import app.money.InvalidResult
import app.money.OkMoneyResult
import app.orders.api.ExpenseMutation
import app.orders.api.OrderExpenseApi
import app.transfer.ToClient
import app.transfer.ToInternal
import com.welnomex.mobile.feature.orders.data.FromServiceRequest
import com.welnomex.mobile.feature.orders.data.CreateInternalExpenseRequest
import com.welnomex.mobile.feature.orders.data.InternalExpense
import com.welnomex.mobile.feature.orders.data.UpdateInternalExpenseRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Редактор внутренних расходов заказа: форма добавления и изменения расхода, перенос расхода.
 * Вся асинхронная работа — через [scope]; заказ и валюта — из [callbacks].
 */
class InternalExpenseEditor(
    val api: OrderExpenseApi,
    val orderId: String,
    val permissions: OrderCardRights,
    val callbacks: OrderDetailViewModel,
    val scope: CoroutineScope,
) {
    val onIdle: () -> Unit = {}
    /**
     * Assigning a new InternalExpensesUiState clears stage, error, info and busy together, while
     * copy is used where the open form must survive.
     */
    internal val state = MutableStateFlow(InternalExpensesUiState())
    val stateView: StateFlow<InternalExpensesUiState> = state.asStateFlow()

    /**
     * Resets to the default state, closing any form or preview, but does nothing while a request
     * is running so the pending result still owns the panel.
     */
    fun ensureInitialized() {
        if (state.value.busy) return
        state.value = InternalExpensesUiState()
    }

    /**
     * Opens a stage such as the edit form. Without internalEdit rights it replaces everything with
     * an error, and while busy it ignores the call.
     */
    fun applyMode(mode: ExpenseItem) {
        if (!permissions.internalEdit) {
            state.value = InternalExpensesUiState(error = "Недостаточно прав для этого действия")
            return
        }
        if (state.value.busy) return
        state.value = InternalExpensesUiState(stage = mode)
    }

    /**
     * Applies an edit to the open form only. It does nothing unless the stage is EditingExpense
     * and no request is running, and each edit clears the last validation error.
     */
    fun updateLoadedState(transform: (EditingExpense) -> ExpenseItem) {
        val current = state.value.stage as? EditingExpense
            ?: return
        if (state.value.busy) return
        state.value = state.value.copy(stage = transform(current), error = null)
    }

    fun submit() {
        val draft = state.value.stage as? EditingExpense ?: return
        if (!permissions.internalEdit) {
            state.value = InternalExpensesUiState(error = "Недостаточно прав для этого действия")
            return
        }
        if (state.value.busy) return
        // The trimmed name is what gets validated and sent, so "  Taxi " is saved as "Taxi".
        val name = draft.name.trim()
        // The currency metadata from callbacks sets the rules the amount text is parsed by.
        val parsed = CurrencyParser.parseAmount(draft.amount, callbacks.currencyMeta())
        // Проверка формы до вызова сети.
        val validation = when {
            name.isEmpty() -> "Укажите название расхода"
            name.length > 200 -> "Название расхода — не длиннее 200 знаков"
            parsed is InvalidResult -> parsed.message
            // The amount in minor units must fit an Int: 2147483647 passes and 2147483648 is
            // rejected.
            parsed is OkMoneyResult && parsed.minorUnits > Int.MAX_VALUE -> "Сумма расхода слишком велика"
            else -> null
        }
        if (validation != null) {
            state.value = state.value.copy(error = validation)
            return
        }
        // Reaching this point means validation found no InvalidResult, so parsed is treated as
        // OkMoneyResult.
        val request = CreateInternalExpenseRequest(amountKopecks = (parsed as OkMoneyResult).minorUnits, name = name)
        // Изменений нет — закрываем форму без запроса.
        if (draft.id != null && buildUpdateRequest(draft.source, request).isEmpty) {
            // busy is still false here, so ensureInitialized really closes the form.
            ensureInitialized()
            return
        }
        // busy is set before launching, so a second tap on save returns early at the busy check.
        state.value = state.value.copy(busy = true, error = null)
        scope.launch {
            save(draft, request)
        }
    }

    /**
     * Creates the expense when the draft has no id, passing the draft's key. Otherwise it sends
     * only the changed fields. Success closes the form with a message, and failure goes to
     * handleError with the draft as the context to restore.
     */
    suspend fun save(draft: EditingExpense, request: CreateInternalExpenseRequest) {
        val editorId = draft.id
        when (val outcome = if (editorId == null) {
            api.createInternalExpense(orderId, draft.key, request)
        } else {
            api.updateInternalExpense(orderId, editorId, buildUpdateRequest(draft.source, request))
        }) {
            is Success -> onSaveSucceeded(outcome.value, if (draft.id == null) "Расход добавлен" else "Расход изменён")
            is FailedResult -> {
                // Сетевой сбой при создании: результат неизвестен, подтягиваем заказ заново.
                if (draft.id == null && outcome.failure is NetworkFailure) {
                    scope.launch { callbacks.reloadOrder() }
                }
                handleError(outcome.failure, draft, draftKept = true)
            }
        }
    }

    /**
     * Passes the updated order back to the owner before resetting the panel to show only the info
     * message.
     */
    fun onSaveSucceeded(mutation: ExpenseMutation, message: String) {
        callbacks.onOrderUpdated(mutation.order)
        state.value = InternalExpensesUiState(info = message)
    }

    fun handleError(failure: Failure, context: ExpenseItem?, draftKept: Boolean) {
        // A 404 with no error code is reported as not found, and the server message text decides
        // whether the expense is named.
        val message = if (failure is ServerFailure && failure.statusCode == 404 && failure.code == null) {
            if (failure.message.contains("Внутренний расход")) {
                "Расход не найден — возможно, его уже убрали. Обновите карточку"
            } else {
                "Не найдено — обновите карточку"
            }
        } else {
            failure.toUserMessage()
        }
        val graceCodes = listOf(
            "ORDER_SERVICES_CHANGED", "ORDER_INTERNAL_EXPENSE_CHANGED", "ORDER_SERVICES_FROZEN")
        // Заказ изменился на сервере — подтягиваем его заново и закрываем форму.
        if (failure is ServerFailure && (failure.code in graceCodes ||
                (failure.statusCode == 404 && failure.code == null))) {
            scope.launch { callbacks.reloadOrder() }
            state.value = InternalExpensesUiState(error = message)
            return
        }
        // Stage choice: a 422 on a kept draft, or any network failure, reopens the given context,
        // or Closed if there is none. Everything else closes. For example, a network failure
        // during the preview in moveServiceToExpenses has a null context, so the panel closes.
        val is422 = failure is ServerFailure && failure.statusCode == 422
        state.value = InternalExpensesUiState(
            stage = if ((draftKept && is422) || failure is NetworkFailure) context ?: Closed else Closed,
            error = message,
        )
    }

    fun moveExpense(context: ToClient) {
        // A move needs both services and internalEdit rights.
        if (!permissions.services || !permissions.internalEdit) {
            state.value = InternalExpensesUiState(error = "Недостаточно прав для этого действия")
            return
        }
        val order = callbacks.currentOrder() ?: return
        // A move is refused while a request runs or the edit form is open.
        if (state.value.busy || state.value.stage is EditingExpense) return
        // Локальная проверка финального статуса заказа — без сети.
        if (order.productionStatus == "CLOSED" || order.productionStatus == "CANCELLED") {
            state.value = InternalExpensesUiState(
                error = "Заказ уже закрыт или отменён — перенос недоступен. Обновите карточку")
            return
        }
        // Without a non-blank servicesVersion the call returns with the state unchanged.
        val servicesVersion = order.servicesVersion?.takeIf { it.isNotBlank() } ?: return
        // Previewing is both the visible stage and the context that handleError reopens after a
        // network failure.
        state.value = InternalExpensesUiState(stage = Previewing(context), busy = true)
        scope.launch {
            when (val outcome = api.previewInternalExpenseMove(orderId, context.expenseId, servicesVersion)) {
                // The preview is shown for confirmation under a fresh key; a retry of the same
                // confirmation reuses it.
                is Success -> state.value = InternalExpensesUiState(
                    stage = ConfirmingTransfer(context, outcome.value, java.util.UUID.randomUUID().toString()),
                )
                is FailedResult -> handleError(outcome.failure, Previewing(context), draftKept = false)
            }
        }
    }

    /** Opens an empty form for a new expense. */
    fun startAdding() = applyMode(EditingExpense(null, "", "", java.util.UUID.randomUUID().toString(), null))

    /** The form's save button. */
    fun save() = submit()

    /** Closes the form or preview without saving. */
    fun discard() = ensureInitialized()

    /** Previews moving the service at [target]'s index into the internal expenses. */
    fun moveServiceToExpenses(target: ToInternal) {
        if (!permissions.services || !permissions.internalEdit) {
            state.value = InternalExpensesUiState(error = "Недостаточно прав для этого действия")
            return
        }
        val order = callbacks.currentOrder() ?: return
        if (state.value.busy || state.value.stage is EditingExpense) return
        val servicesVersion = order.servicesVersion?.takeIf { it.isNotBlank() } ?: return
        // Unlike moveExpense, no Previewing stage is set, so a failed preview has no context to
        // reopen.
        state.value = InternalExpensesUiState(busy = true)
        scope.launch {
            // The service is identified by its index together with the services version the client
            // last saw.
            when (val outcome = api.previewMoveFromService(orderId, FromServiceRequest(target.index, servicesVersion))) {
                is Success -> state.value = InternalExpensesUiState(
                    stage = ConfirmingTransfer(target, outcome.value, java.util.UUID.randomUUID().toString()),
                )
                is FailedResult -> handleError(outcome.failure, null, draftKept = false)
            }
        }
    }

    /** Runs a confirmed move (the card's bound action, PaymentActionHandler 2): an expense into the services, or a service into the expenses. */
    internal suspend fun performTransfer(confirming: ConfirmingTransfer) {
        // The version comes from the preview, so the move is checked against the services as they
        // were when previewed.
        val servicesVersion = confirming.preview.servicesVersion
        val outcome = when (val target = confirming.target) {
            is ToClient -> api.moveInternalExpenseToService(orderId, target.expenseId, confirming.key, servicesVersion)
            is ToInternal -> api.moveFromService(orderId, confirming.key, FromServiceRequest(target.index, servicesVersion))
            else -> return
        }
        when (outcome) {
            is Success -> onSaveSucceeded(
                outcome.value,
                if (confirming.target is ToClient) "Расход перенесён в услуги" else "Услуга перенесена во внутренние расходы",
            )
            is FailedResult -> handleError(outcome.failure, confirming, draftKept = false)
        }
    }

    /**
     * buildUpdateRequest compares the form's values with the loaded expense. A source of
     * Taxi/50000 against a request of Taxi/60000 yields a null name and an amount of 60000. With
     * no source expense, both name and amount are sent.
     */
    private companion object {
        /** Частичное тело обновления: только изменённые поля. */
        fun buildUpdateRequest(
            expense: InternalExpense?,
            request: CreateInternalExpenseRequest,
        ): UpdateInternalExpenseRequest {
            val name = request.name
            val amount = request.amountKopecks
            return UpdateInternalExpenseRequest(
                if (name == expense?.name) null else name,
                if (expense == null || amount != expense.amountKopecks) amount else null,
            )
        }
    }
}
