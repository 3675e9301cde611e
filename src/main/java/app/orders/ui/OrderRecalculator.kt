/*
 * Drives order recalculation. startRecalculation marks the state busy, then in a coroutine first
 * removes the pending quotations through the document repository. Only if none of them fail does
 * it ask the API to recalculate the order. Each finished run replaces the shared MutableStateFlow
 * with a new OrderActionsUiState that holds just an error or an info text. The count of pending
 * quotations is passed into applyRecalcResult and picks both the failure wording and the closing
 * note about forming quotations again. After a successful recalculation the new totals version
 * goes to the callback before showFlash reloads, and a failed reload adds a note to reopen the
 * order.
 */
package app.orders.ui

import app.lanvitix.ProfileLabels
import app.orders.api.OrderApiClient
import app.remote2.DocumentRepository
import app.remote2.Stopped
import app.transfer.ErrorMessages
import api.result.AuthFailure
import api.result.FailedResult
import api.result.NetworkFailure
import api.result.ServerFailure
import api.result.Success
import api.result.TokenRefresher
import com.welnomex.mobile.feature.documents.data.DocumentItem
import com.welnomex.mobile.feature.orders.data.OrderPosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class OrderRecalculator(
    private val api: OrderApiClient,
    private val recalculator: DocumentRepository,
    private val orderId: String,
    private val state: MutableStateFlow<OrderActionsUiState>,
    /** Reloads the card with fresh prices. */
    private val showFlash: suspend () -> SaveResult,
    private val positionsProvider: OrderViewActions,
    private val onRecalculated: OrderCardCallback,
) {

    // Removes the given quotations; returns false when removal stopped on a failure.
    suspend fun recalcPositions(positions: List<DocumentItem>): Boolean {
        // With nothing to remove, the recalculation may go ahead, so the caller moves straight on
        // to applyRecalcResult.
        if (positions.isEmpty()) return true
        // Only a Stopped result counts as failure; any other result type is treated as full
        // success.
        val stopped = recalculator.dissolveDocuments(positions) as? Stopped ?: return true
        // When some quotations were already removed, the card is reloaded before the error is
        // shown, so it reflects the partial removal.
        if (stopped.dissolved > 0) showFlash()
        val dissolved = stopped.dissolved
        val total = positions.size
        // One text is picked per failure kind. For server failures the status code is tested
        // before the error code, so a 403 or 404 wins over QUOTATION_ORDER_FROZEN, and the frozen
        // code wins over a plain 409.
        val reason = when (val f = stopped.failure) {
            is NetworkFailure -> "Нет связи. Проверьте интернет и повторите"
            is AuthFailure -> "Войдите в аккаунт снова"
            is ServerFailure -> when {
                f.statusCode == 403 -> "КП доступны владельцу компании и менеджеру по продажам"
                f.statusCode == 404 -> "КП уже удалено"
                f.code == "QUOTATION_ORDER_FROZEN" ->
                    "Заказ уже в производстве, закрыт или отменён — " +
                        "КП снять нельзя: цены его позиций заморожены. Обновите карточку"
                f.statusCode == 409 -> "КП снять нельзя. Обновите карточку заказа"
                else -> "Не удалось удалить КП. Попробуйте ещё раз"
            }
        }
        // Example: 2 of 3 removed with a 409 gives the partial-removal text with 2 and 3 plus the
        // 409 reason, while 0 removed uses the shorter text.
        showError(
            if (dissolved == 0)
                "Пересчёт не запускался: коммерческое предложение не " +
                    "удалено. $reason"
            else
                "Пересчёт не запускался. Удалено КП: $dissolved из " +
                    "$total, остальные снять не удалось. $reason" +
                    " Цены заказа не изменились — повторите пересчёт",
        )
        return false
    }

    /**
     * totalsVersion here is the count of quotations removed beforehand, because startRecalculation
     * passes pending.size.
     */
    suspend fun applyRecalcResult(totalsVersion: Int) {
        val recalc = TokenRefresher.runSuspendCatching {
            api.recalculateOrder(orderId)
        }
        val resp = when (recalc) {
            is FailedResult -> {
                val reason = errorMessage(recalc.failure)
                // With no quotations removed nothing changed on the server, so only the reason is
                // shown, without a reload.
                if (totalsVersion == 0) {
                    showError(reason)
                    return
                }
                // Quotations were removed even though recalculation failed, so the card is
                // reloaded before the error explains that prices stayed the same.
                showFlash()
                showError(
                    "Коммерческое предложение удалено, а пересчёт не прошёл: " +
                        "$reason Цены заказа прежние. Повторите пересчёт и сформируйте КП заново",
                )
                return
            }
            is Success -> recalc.value
        }
        // The callback gets the server's new totals version before the reload, so it is reported
        // even if showFlash fails.
        onRecalculated(resp.totalsVersion)
        val reflected = showFlash()
        val staleNote = if (reflected == SaveResult.FAILED)
            ". Числа на экране не обновились — откройте заказ заново"
        else ""
        // Without per-position skips the summary is built from the counters. For example,
        // recalculated 3, skippedLocked 1 and skippedIncompatible 0 gives the text with both
        // counts; all three zero means no position was eligible.
        val summary = when {
            resp.skippedPositions.isEmpty() ->
                if (resp.recalculated == 0 && resp.skippedLocked == 0 &&
                    resp.skippedIncompatible == 0
                ) {
                    "В заказе нет рассчитанных позиций для пересчёта"
                } else {
                    val base = when {
                        resp.recalculated == 0 && resp.skippedLocked == 0 ->
                            "Ничего не пересчитано"
                        resp.skippedLocked == 0 ->
                            "Позиций пересчитано: ${resp.recalculated}"
                        resp.recalculated == 0 ->
                            "Ничего не пересчитано. Цена зафиксирована у позиций: ${resp.skippedLocked}"
                        else ->
                            "Позиций пересчитано: ${resp.recalculated}" +
                                ". Цена зафиксирована у позиций: ${resp.skippedLocked}"
                    }
                    if (resp.skippedIncompatible > 0) {
                        base + ". " +
                            "Не удалось пересчитать," +
                            " цена осталась прежней: ${resp.skippedIncompatible}"
                    } else base
                }
            else -> {
                val trimmed = resp.skippedPositions
                // Positions are matched by id against calculationId to print their 1-based index,
                // product label and size.
                @Suppress("UNCHECKED_CAST") val posList = positionsProvider() as List<OrderPosition>
                val lockedNote = if (resp.skippedLocked > 0) {
                    " Цена зафиксирована у позиций: ${resp.skippedLocked}."
                } else ""
                buildString {
                    append(
                        "Пересчитано позиций: ${resp.recalculated}" +
                            ", не пересчитано: ${trimmed.size}" +
                            " — причины ниже.",
                    )
                    append(lockedNote)
                    trimmed.forEach { skipped ->
                        val idx = posList.indexOfFirst { it.id == skipped.calculationId }
                        // Codes missing from ErrorMessages.errors fall back to a text asking the
                        // user to open and save the position.
                        val description = ErrorMessages.errors[skipped.code] ?: "не прошла проверку каталога — откройте её и сохраните, чтобы увидеть причину."
                        append(
                            "\n" + if (idx < 0) {
                                "Позиция — $description"
                            } else {
                                val it = posList[idx]
                                "${idx + 1}. " + "${ProfileLabels.windowTypeLabels[it.productType] ?: it.productType}, ${it.widthMm} × ${it.heightMm} мм — $description"
                            },
                        )
                    }
                }
            }
        }
        // Zero, one or several removed quotations pick no note, the singular note or the plural
        // note.
        val quotationNote = when (totalsVersion) {
            0 -> ""
            1 -> ". КП удалено — сформируйте его заново"
            else -> ". КП удалены — сформируйте их заново"
        }
        state.value = OrderActionsUiState(info = summary + quotationNote + staleNote)
    }

    fun showSkippedItems(items: List<DocumentItem>) {
        state.value = OrderActionsUiState(pendingQuotations = items)
    }

    /**
     * The busy check stops a second concurrent run. The pending list is captured before launch, so
     * the coroutine works on a fixed list even if the state is replaced meanwhile.
     */
    fun startRecalculation(scope: CoroutineScope) {
        if (state.value.busy) return
        val pending = state.value.pendingQuotations
        markRecalculating()
        scope.launch {
            // Recalculation runs only after all pending quotations were removed, and their count
            // later chooses the quotation note.
            if (recalcPositions(pending)) applyRecalcResult(pending.size)
        }
    }

    fun showError(message: String) {
        state.value = OrderActionsUiState(error = message)
    }

    fun markRecalculating() {
        // copy keeps pendingQuotations and the other fields while it closes the panel and clears
        // old messages.
        state.value = state.value.copy(open = PanelClosed, busy = true, error = null, info = null)
    }
}
