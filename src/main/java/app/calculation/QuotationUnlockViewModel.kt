/*
 * Removes the commercial quotations that include a calculation and publishes the outcome as a view
 * state. unlock sets Unlocking, then launches a lookup that lists all documents, keeps the
 * quotations naming the calculation, and hands them to the repository to dissolve. The result
 * replaces the state: Unlocked on success, otherwise Failed with a Russian message. The message
 * depends on the failure type, status code, server code and how many quotations were dissolved.
 * The state flow is the only state shared between calls, and it also blocks a second unlock while
 * one is running.
 */
package app.calculation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.AuthFailure
import api.result.FailedResult
import api.result.NetworkFailure
import api.result.ServerFailure
import api.result.Success
import api.result.apiCall
import app.mapping2.UserRole
import app.remote2.DocumentRepository
import app.remote2.NoResult
import app.remote2.Stopped
import app.session.SessionManager
import com.welnomex.mobile.feature.documents.data.DocumentItem
import documents.api.DocumentApi
import documents.api.listDocuments
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class QuotationUnlockViewModel(
    private val unlock: DocumentRepository,
    private val documents: DocumentApi,
    session: SessionManager,
    scope: CoroutineScope? = null,
) : ViewModel() {

    /**
     * An injected scope replaces viewModelScope for all launched work.
     */
    val scope = scope ?: viewModelScope

    // Only company owners and sales managers may manage quotations.
    val canManageQuotations = session.lastSession.value?.role
        .let { role -> role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER }
    /**
     * Starts as UnlockIdle. State exposes this flow read-only.
     */
    private val mutableState = MutableStateFlow<CalculationViewState>(UnlockIdle)
    val state: StateFlow<CalculationViewState> = this.mutableState.asStateFlow()

    /** Снимает коммерческие предложения, в которые входит позиция [calculationId]. */
    fun unlock(calculationId: String) {
        // Returns early while a request is running. Unlocking is set before the launch, so a
        // second call made before the first finishes sees this value and starts nothing.
        if (mutableState.value == Unlocking) return
        mutableState.value = Unlocking
        // The launched work writes its final state, Unlocked or Failed, back into the same flow,
        // which also clears the Unlocking guard.
        this.scope.launch { mutableState.value = unlockQuotation(calculationId) }
    }

    /**
     * Lists every document and keeps those typed QUOTATION whose calculationIds include the id,
     * then passes that list on; a listing failure becomes Failed without contacting the
     * repository.
     */
    private suspend fun unlockQuotation(calculationId: String): CalculationViewState = when (val result = apiCall { documents.listDocuments() }) {
        // The quotations that hold this position.
        is Success -> unlockQuotations(result.value.filter { it.type == "QUOTATION" && calculationId in it.calculationIds })
        is FailedResult -> {
            val f = result.failure
            // A 403 on the listing reads as the position being locked by a quotation. Every other
            // failure gets a prefix saying nothing changed, followed by a reason picked by failure
            // type and, for server failures, by status and error code.
            if (f is ServerFailure && f.statusCode == 403) Failed("Позиция входит в коммерческое предложение — менять её нельзя. Попросите владельца или продавца снять КП")
            else Failed("КП не снято, позиция не изменена. " + when (f) {
                is NetworkFailure -> "Нет связи. Проверьте интернет и повторите"
                is AuthFailure -> "Войдите в аккаунт снова"
                is ServerFailure -> when (f.statusCode) {
                    403 -> "КП доступны владельцу компании и менеджеру по продажам"
                    404 -> "КП не найдено. Возможно, его удалили"
                    else -> if (f.code == "DOCUMENT_NOT_READY") "Документ ещё не сформирован. Откройте его чуть позже"
                    else "Не удалось загрузить КП. Попробуйте ещё раз"
                }
            })
        }
    }

    private suspend fun unlockQuotations(names: List<DocumentItem>): CalculationViewState {
        return when (val result = this.unlock.dissolveDocuments(names)) {
            // NoResult from dissolveDocuments is the success path and maps to Unlocked.
            NoResult -> Unlocked
            is Stopped -> {
                val f = result.failure
                // Stopped reports how many quotations were dissolved before the failure, and that
                // count selects both the wording and the prefix.
                val message = result.dissolved.let { dissolved ->
                    if (dissolved == 0 && f is ServerFailure && f.statusCode == 403) "Позиция входит в коммерческое предложение — менять её нельзя. Попросите владельца или продавца снять КП" else {
                        // Both branches map failures to the same texts, so a wording change must
                        // be made in each.
                        val detail = if (dissolved != 0) {
                            when (f) {
                                is NetworkFailure -> "Нет связи. Проверьте интернет и повторите"
                                is AuthFailure -> "Войдите в аккаунт снова"
                                is ServerFailure -> when (f.statusCode) {
                                    // For other statuses the QUOTATION_ORDER_FROZEN code is
                                    // checked before the 409 status, so when both hold the
                                    // frozen-order message wins.
                                    403 -> "КП доступны владельцу компании и менеджеру по продажам"
                                    404 -> "КП уже удалено"
                                    else -> if (f.code == "QUOTATION_ORDER_FROZEN") "Заказ уже в производстве, закрыт или отменён — КП снять нельзя: цены его позиций заморожены. Обновите карточку"
                                    else if (f.statusCode == 409) "КП снять нельзя. Обновите карточку заказа"
                                    else "Не удалось удалить КП. Попробуйте ещё раз"
                                }
                            }
                        } else when (f) {
                            is NetworkFailure -> "Нет связи. Проверьте интернет и повторите"
                            is AuthFailure -> "Войдите в аккаунт снова"
                            is ServerFailure -> when (f.statusCode) {
                                403 -> "КП доступны владельцу компании и менеджеру по продажам"
                                404 -> "КП уже удалено"
                                else -> if (f.code == "QUOTATION_ORDER_FROZEN") "Заказ уже в производстве, закрыт или отменён — КП снять нельзя: цены его позиций заморожены. Обновите карточку"
                                else if (f.statusCode == 409) "КП снять нельзя. Обновите карточку заказа"
                                else "Не удалось удалить КП. Попробуйте ещё раз"
                            }
                        }
                        // Example: three quotations matched, one was dissolved, then a
                        // NetworkFailure came back; the message reports one of three removed with
                        // the position unchanged, then the no-connection hint.
                        if (dissolved == 0) "КП не снято, позиция не изменена. $detail"
                        else "Снято КП: $dissolved из ${names.size}, остальные снять не удалось — позиция пока не изменена. $detail"
                    }
                }
                Failed(message)
            }
        }
    }
}
