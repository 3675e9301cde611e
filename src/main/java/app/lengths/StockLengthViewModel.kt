/*
 * Screen logic for an order's custom stock lengths. It loads the cuttable materials and their
 * custom lengths and keeps an editable draft list of lengths for each material. It checks typed
 * lengths before putting them into a draft and fetches length suggestions. All UI state lives in
 * one `MutableStateFlow`, and every write goes through a compare-and-set loop or `update`, so a
 * write that races another is retried instead of lost. Loading starts at construction, editing is
 * gated by `canEdit` and per-material editability, and several actions are routed by case index
 * through `ActionDispatcher`.
 */
package app.lengths

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.FailedResult
import api.result.Success
import api.result.runSuspendCatching
import app.formula.findMaterial
import app.reports.ActionDispatcher
import app.formula.findMaterialEditState
import app.formula.countChangedDrafts
import app.formula.filterUnusedLengths
import app.formula.getErrorMessage
import app.formula.indexMaterialsByCode
import app.tenant.TenantCurrencyProvider
import app.production.api.ProductionApiClient
import app.production.api.getCuttableMaterials
import app.production.api.getCustomStockLengths
import app.production.api.getStockLengthSuggestions
import app.production.api.replaceStockLengths
import app.session.SessionManager
import app.mapping2.UserRole
import app.units.Duplicate
import app.units.Editability
import app.units.EmptyLength
import app.units.Insert
import app.units.InvalidLength
import app.units.OutOfRange
import app.units.Standard
import app.units.Unchanged
import app.units.ValidLength
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.production.data.AddCustomStockLengthRequest
import com.welnomex.mobile.feature.production.data.CuttableMaterial
import com.welnomex.mobile.feature.production.data.CuttableMaterialGroup
import com.welnomex.mobile.feature.production.data.ReplaceCustomStockLengthsRequest
import com.welnomex.mobile.feature.production.data.StockLengthOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * A passed `scope` replaces `viewModelScope` for every coroutine this class launches.
 */
class StockLengthViewModel(internal val api: ProductionApiClient,
                           internal val tenantCurrency: TenantCurrencyProvider,
                           session: SessionManager,
                           internal val orderId: String,
                           orderStatus: String,
                           scope: CoroutineScope? = null) : ViewModel() {
    /**
     * Worked out once at construction from the session at that moment, so it does not change if
     * the session changes later. A missing session gives false.
     */
    val canEdit: Boolean = run {
        val value = session.lastSession.value
        val role = value?.role
        val roleAllowed = (role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER || role == UserRole.TECHNOLOGIST) && (orderStatus != "CLOSED" && orderStatus != "CANCELLED")
        roleAllowed
    }
    val isClosed: Boolean = orderStatus == "CLOSED" || orderStatus == "CANCELLED"
    internal val coroutineScope: CoroutineScope = scope ?: viewModelScope
    /**
     * Starts with load `Idle`, suggestion `SuggestionIdle` and an empty map.
     */
    internal val stateFlow: MutableStateFlow<StockLengthsUiState> = MutableStateFlow(StockLengthsUiState(Idle, emptyMap(), null, "", null, false, null, SuggestionIdle, null))
    val state: StateFlow<StockLengthsUiState> = stateFlow.asStateFlow()
    internal val currencyFlow: MutableStateFlow<CurrencyMeta> = MutableStateFlow(CurrencyMeta.Unknown)
    val currency: StateFlow<CurrencyMeta> = currencyFlow.asStateFlow()

    init {
        // The tenant's currency formats the suggestion's money; a failed read keeps Unknown.
        coroutineScope.launch { runSuspendCatching { tenantCurrency.current() }.fold({ currencyFlow.value = it }, {}) }
        // Runs after the currency coroutine is launched, so both requests start at construction.
        loadData()
    }

    /**
     * Custom lengths are requested only if the materials request succeeded, and either failure
     * becomes `FailedWithFailure`.
     */
    internal suspend fun loadMaterials() {
        val result: LoadState = when (val materials = api.getCuttableMaterials(orderId)) {
            is FailedResult -> FailedWithFailure(materials.failure)
            is Success -> when (val lengths = api.getCustomStockLengths(orderId)) {
                is FailedResult -> FailedWithFailure(lengths.failure)
                is Success -> ReadyState(materials.value.groups, lengths.value)
            }
        }
        // Drafts are rebuilt from the groups only on success, which replaces any unsaved edits. On
        // failure the old drafts are kept.
        val index = if (result is ReadyState) indexMaterialsByCode(result.groups) else null
        val state = stateFlow
        while (true) {
            val oldvalue = state.value
            val newvalue = oldvalue.copy(load = result, drafts = index ?: oldvalue.drafts)
            if (state.compareAndSet(oldvalue, newvalue)) break
        }
    }

    /**
     * Does nothing when no material is being edited, the material is not found, or it is not
     * `EDITABLE`.
     */
    fun addLength() {
        val flow = stateFlow
        val copy = flow.value
        val materialForAction = copy.editingMaterialId ?: return
        val material = findMaterial(copy, materialForAction) ?: return
        if (getEditability(materialForAction) != Editability.EDITABLE) return
        val text = copy.input
        val lengths = copy.drafts[materialForAction] ?: emptyList()
        // Spaces are removed first, so "6 300" parses as 6300. The accepted range is 1000 to 18000
        // inclusive: "500" ends as `OutOfRange`, and an empty or non-numeric text ends as
        // `Unchanged`.
        val digits = text.replace(" ", "")
        val num = digits.trim().toIntOrNull()
        val code = if (num == null) EmptyLength else if (num in 1000..18000) ValidLength(num) else InvalidLength
        val result = when (code) {
            EmptyLength -> Unchanged
            InvalidLength -> OutOfRange
            is ValidLength -> if (code.millimeters == material.stickLengthMm) {
                Standard
            } else if (lengths.contains(code.millimeters)) {
                Duplicate
            } else {
                Insert((lengths + code.millimeters).sorted())
            }
        }
        // The result comes from the earlier snapshot, and only the write itself is retried against
        // the current state.
        while (true) {
            val current = flow.value
            // An accepted length closes the editor and clears the text, while any other result
            // keeps the editor open and only sets `inputError`.
            val newvalue = if (result is Insert) {
                current.copy(
                    drafts = current.drafts + (materialForAction to result.lengths),
                    editingMaterialId = null,
                    input = "",
                )
            } else {
                val status = when (result) {
                    is Insert, Unchanged -> "Длина задаётся целым числом миллиметров, например 6300"
                    OutOfRange -> "Длина хлыста — от 1000 до 18000 мм"
                    Duplicate -> "Такая длина для этого профиля в заказе уже есть"
                    Standard -> "Это стандартная длина ${material.stickLengthMm} мм — её добавлять не нужно"
                }
                current.copy(inputError = status)
            }
            if (flow.compareAndSet(current, newvalue)) break
        }
    }

    fun getEditability(materialId: String): Editability {
        return findMaterialEditState(stateFlow.value, materialId, canEdit)
    }

    fun loadData() {
        val state = stateFlow
        while (true) {
            val oldvalue = state.value
            // Load is reset to `Idle` before the coroutine starts, so the screen shows loading
            // until `loadMaterials` writes a result.
            val newvalue = oldvalue.copy(load = Idle)
            if (state.compareAndSet(oldvalue, newvalue)) break
        }
        coroutineScope.launch {
            loadMaterials()
        }
    }

    fun resetStatus() {
        if (!canEdit) return
        val flow = stateFlow
        // Ignored while a request is already loading, so repeated calls start only one request.
        // Starting a request also clears the length awaiting confirmation.
        if (flow.value.suggestion == SuggestionLoading) return
        while (true) {
            val copy = flow.value
            val copy2 = copy.copy(suggestion = SuggestionLoading, confirmingLengthMm = null)
            if (flow.compareAndSet(copy, copy2)) break
        }
        coroutineScope.launch {
            val suggestion = when (val result = api.getStockLengthSuggestions(orderId)) {
                is Success -> ReadyState2(result.value, false)
                is FailedResult -> FailedState(getErrorMessage(result.failure))
            }
            while (true) {
                val current = flow.value
                val updated = current.copy(suggestion = suggestion)
                if (flow.compareAndSet(current, updated)) break
            }
        }
    }

    /** Closes the length input of the material being edited. */
    fun cancelEdit() = dispatch(4, "cancelEdit")

    /** Adds the length awaiting confirmation to every profile of its suggested option. */
    fun confirmAccept() = dispatch(5, "confirmAccept")

    /** Drops the length awaiting confirmation. */
    fun cancelAccept() = dispatch(6, "cancelAccept")

    /** Saves the drafts: every cuttable material with its lengths (drafts first, else what it has), in one replace. */
    fun saveDrafts() = dispatch(10, "saveDrafts")

    /** Drops every unsaved edit: the drafts are rebuilt from the loaded groups. */
    fun resetDrafts() = dispatch(11, "resetDrafts")

    fun onInputChange(text: String) {
        // Each edit of the text clears the previous error.
        stateFlow.update { it.copy(input = text, inputError = null) }
    }

    /** Takes [length] out of [materialId]'s draft; a material that is read-only keeps it. */
    fun removeLength(materialId: String, length: Int) {
        if (getEditability(materialId) == Editability.READ_ONLY) return
        // Only `READ_ONLY` blocks removal, while `addLength` needs `EDITABLE`. The first equal
        // value is removed, and a material with no draft gets an empty list.
        stateFlow.update { it.copy(drafts = it.drafts + (materialId to (it.drafts[materialId].orEmpty() - length))) }
    }

    /** Runs [caseIndex] of the screen's bound actions ([ActionDispatcher]) on this view model. */
    private fun dispatch(caseIndex: Int, name: String) {
        ActionDispatcher(0, this, StockLengthViewModel::class.java, name, "$name()V", 0, caseIndex).invoke()
    }

    /** Starts the suggestion ([resetStatus]). */
    fun suggest() = resetStatus()

    /** Reloads the materials and lengths ([loadData]). */
    fun reload() = loadData()
}
