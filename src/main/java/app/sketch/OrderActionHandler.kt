/*
 * Packs three kinds of click handler into one callable object: the private constructor stores a
 * kind code, two untyped slots, a flag and a callback, and each public constructor fills them in a
 * fixed order that invoke() later casts back. Kind 0 either applies an option's edit to the editor
 * host or passes its selection on. Kind 1 checks the chosen status transition against the view
 * model state and launches the change. Kind 2 parses a text field and marks bad input. The casts
 * in invoke() depend on each constructor's slot order matching its branch.
 */
package app.sketch

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.actions.SuspendActions
import app.orders.ui.OrderDetailViewModel3
import app.orders.ui.parseAmount
import kotlinx.coroutines.launch

/**
 * Обработчик действий: выбор варианта в редакторе (kind 0), смена статуса заказа (kind 1)
 * и разбор введённой суммы (kind 2).
 */
internal class OrderActionHandler private constructor(
    val kind: Int,
    val first: Any,
    val second: Any,
    val flag: Boolean,
    val callback: (Any?) -> Unit,
) : () -> Unit {

    /**
     * Kind 1 puts the view model in the first slot and the current status in the second, and
     * hasItems becomes flag.
     */
    constructor(
        viewModel: OrderDetailViewModel3,
        status: String,
        hasItems: Boolean,
        onChanged: (Any?) -> Unit,
    ) : this(1, viewModel, status, hasItems, onChanged)

    /**
     * Kind 0 puts host first and entry second, and applyToEditor becomes flag, which picks between
     * editing and reporting the selection.
     */
    constructor(
        applyToEditor: Boolean,
        host: EditorHost,
        entry: OptionEntry,
        onSelect: (Any?) -> Unit,
    ) : this(0, host, entry, applyToEditor, onSelect)

    /**
     * The Double consumer is cast to the shared (Any?) -> Unit type, so invoke() can hand the
     * parsed amount straight to callback.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        readOnly: Boolean,
        onValue: (Double) -> Unit,
        text: MutableState<String>,
        invalid: MutableState<Boolean>,
    ) : this(2, text, invalid, readOnly, onValue as (Any?) -> Unit)

    override fun invoke() {
        when (kind) {
            0 -> {
                val host = first as EditorHost
                val entry = second as OptionEntry
                if (flag) {
                    applyEdit(host, entry.edit)
                } else {
                    callback(entry.selection)
                }
            }
            1 -> {
                val viewModel = first as OrderDetailViewModel3
                val status = second as String
                val onChanged = callback
                val stateFlow = viewModel.mutableState
                val state = stateFlow.value
                val target = state.target
                // Пока идёт отправка или статус не выбран, повторный запуск игнорируется.
                if (target != null && !state.busy) {
                    val reason = state.note
                    // Checks run in order and the first failure wins: a target missing from
                    // filterTargets(status) is reported before the empty-order check, which
                    // CANCELLED skips and instead needs a non-blank note.
                    val error = if (!viewModel.filterTargets(status).contains(target)) {
                        "Этот переход недоступен — обновите заказ и выберите статус заново"
                    } else if (!flag && target != "CANCELLED") {
                        "В заказе нет позиций — сначала добавьте позицию"
                    } else if (target == "CANCELLED" && reason.isBlank()) {
                        "Укажите причину отмены заказа"
                    } else {
                        null
                    }
                    if (error != null) {
                        stateFlow.value = state.copy(busy = false, error = error)
                    } else {
                        // Setting busy before the launch makes a second tap fail the guard above
                        // while the change is running.
                        stateFlow.value = state.copy(busy = true, error = null)
                        viewModel.scope.launch {
                            SuspendActions.changeOrderStatus(viewModel, target, state, onChanged)
                        }
                    }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val text = first as State<String>
                @Suppress("UNCHECKED_CAST")
                val invalid = second as MutableState<Boolean>
                val amount = parseAmount(text.value)
                // Неразобранный ввод помечается как ошибочный.
                invalid.value = amount == null
                // With flag set, the input is still validated and marked, but the amount is not
                // passed on.
                if (amount != null && !flag) {
                    callback(amount)
                }
            }
        }
    }
}
