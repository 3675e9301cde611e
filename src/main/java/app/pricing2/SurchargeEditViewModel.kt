package app.pricing2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.AuthFailure
import api.result.FailedResult
import api.result.Failure
import api.result.NetworkFailure
import api.result.ServerFailure
import api.result.Success
import app.flow.DispatchingSuspendLambda
import app.mapping2.UserRole
import app.pricing.BendingParams
import app.session.SessionManager
import app.tenant.TenantCurrencyProvider
import com.welnomex.mobile.core.money.CurrencyMeta
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.pricing.BendingSurcharges
import app.pricing.BendingType
import com.welnomex.mobile.feature.pricing.data.UpsertSurchargeRequest
import pricing.api.SurchargesApi
import pricing.api.fetch
import pricing.api.upsert

/** ViewModel редактирования доплат. Загрузка запускается при создании; ставки стартуют с 0. */
class SurchargeEditViewModel(
    private val api: SurchargesApi,
    private val tenantCurrency: TenantCurrencyProvider,
    session: SessionManager,
    scope: CoroutineScope? = null,
) : ViewModel() {
    internal val scope: CoroutineScope = scope ?: viewModelScope

    /** Редактировать доплаты могут владелец компании и технолог. */
    private val canEdit: Boolean = run {
        val role = session.lastSession.value?.role
        role == UserRole.COMPANY_OWNER || role == UserRole.TECHNOLOGIST
    }

    /**
     * Loading starts as true, so the screen shows progress before the launched load runs. All four
     * rates start as "0".
     */
    internal val state = MutableStateFlow(
        SurchargesUiState(true, null, null, null, BendingParams("0", "0", "0", "0"), canEdit, false, false, null, false),
    )
    val uiState: StateFlow<SurchargesUiState> = state.asStateFlow()

    init {
        loadSurcharges()
    }

    /** Помечает загрузку, сбрасывает ошибки и запускает запрос. */
    internal fun loadSurcharges() {
        state.update { it.copy(loading = true, loadFailure = null, error = null) }
        scope.launch { runResumableJob() }
    }

    /** Перечитывает доплаты с сервера. Если передан [failure], показывается его сообщение,
     *  а не ошибка загрузки, и сохранение не отмечается. */
    private suspend fun saveSurcharge(
        failure: Failure?,
        currency: CurrencyMeta,
    ) {
        // The message is built before the fetch, so a save failure outranks whatever the refetch
        // returns.
        val expectedMessage = failure?.let { failureMessage(it) }
        when (
            val result = api.fetch()
        ) {
            is Success -> state.update {
                // Without a failure, error becomes null and isSaved becomes true. With a failure,
                // the reloaded values are shown under the save failure's message.
                it.mapSurcharge(result.value.data, currency, failure != null)
                    .copy(error = expectedMessage, saved = failure == null)
            }

            is FailedResult -> state.update {
                // If both the save and the refetch failed, the save failure's message is shown.
                it.copy(
                    saving = false,
                    error = expectedMessage
                        ?: failureMessage(result.failure),
                )
            }
        }
    }

    /** Сообщение для пользователя по [Failure] доплат. */
    private fun failureMessage(failure: Failure): String = when (failure) {
        is NetworkFailure -> "Нет связи. Проверьте интернет и повторите"
        is AuthFailure -> "Не удалось подтвердить вход. Проверьте связь и повторите"
        is ServerFailure -> when {
            // 403 — не владелец компании и не технолог.
            failure.statusCode == 403 ->
                "Редактировать доплаты может только владелец компании или технолог"
            // Ставку изменили с другого устройства.
            failure.code == "SURCHARGE_CONCURRENT_UPDATE" ->
                "Ставку только что изменили с другого устройства. Проверьте значения и сохраните ещё раз"
            // Ставка не прошла проверку на сервере.
            failure.code == "VALIDATION_ERROR" ->
                "Ставка не сохранена: сумма — не меньше нуля, процент — от 0 до 100"
            else -> "Не удалось сохранить доплаты. Попробуйте ещё раз"
        }
    }

    /** The currency, then the rates; a failed currency leaves the rates unsaveable until a reload. */
    private suspend fun runResumableJob() {
        val currency = runCatching { tenantCurrency.current() }
            .onFailure { if (it is CancellationException) throw it }
            .getOrNull()
        when (val result = api.fetch()) {
            is Success -> state.update {
                if (currency == null) it.copy(loading = false, currency = null)
                else it.mapSurcharge(result.value.data, currency, false)
            }
            is FailedResult -> state.update { it.copy(loading = false, loadFailure = result.failure) }
        }
    }

    /** Sends the changed rates one by one; the first failure stops the rest. Then the rates are read again. */
    internal suspend fun saveSurcharges(upserts: List<UpsertSurchargeRequest>, currency: CurrencyMeta) {
        DispatchingSuspendLambda(upserts, this, currency, 7).invoke(null)
    }

    /** The rates' calls, under the name the save loop (DispatchingSuspendLambda case 7) reads. */
    internal val repository get() = api

    /** [saveSurcharge] under the name the save loop calls once the requests are sent. */
    internal suspend fun onSaveFinished(failure: Failure?, currency: CurrencyMeta) = saveSurcharge(failure, currency)

    fun refresh() {
        action(12, "refresh")()
    }

    /** The text of one rate field; any edit clears the last save's error. */
    fun updateBending(type: BendingType, value: String) {
        state.update {
            val f = it.fields
            val fields = when (type) {
                BendingType.BENDING_TERMO -> f.copy(bendingTermo = value)
                BendingType.BENDING_PLASTIC -> f.copy(bendingPlastic = value)
                BendingType.BENDING_ALUMINIUM -> f.copy(bendingAluminium = value)
                BendingType.ARCH_GLASS -> f.copy(archGlassPercent = value)
            }
            it.copy(fields = fields, error = null)
        }
    }

    /** Asks to confirm the save, only while there are changes that can be saved. */
    fun requestSave() {
        action(11, "requestSave")()
    }

    fun cancelSave() {
        action(10, "cancelSave")()
    }

    /** Sends the changed rates (ActionInvoker case 9). */
    fun confirmSave() {
        action(9, "confirmSave")()
    }

    // The screen's actions as bound references, run by ActionInvoker's case of [kind].
    private fun action(kind: Int, name: String) = ActionInvoker(0, this, javaClass, name, "$name()V", 0, kind)
}
