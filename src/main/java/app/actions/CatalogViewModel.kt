package app.actions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welnomex.mobile.core.money.CurrencyMeta
import app.catalog.remote.ApiClient
import app.catalog.remote.CatalogApi
import app.session.SessionManager
import app.mapping2.UserRole
import app.catalog.ItemCategory
import app.catalog.CatalogRow
import app.catalog.AccessoryRow
import app.catalog.ColorRow
import app.catalog.GlazingRow
import app.catalog.HardwareRow
import app.catalog.HardwareSetRow
import app.catalog.MaterialRow
import app.catalog.SandwichPanelRow
import app.catalog.ServiceRow
import app.catalog.AccessoryDraft
import app.catalog.ColorDraft
import app.catalog.GlazingDraft
import app.catalog.HardwareDraft
import app.catalog.HardwareSetDraft
import app.catalog.MaterialDraft
import app.catalog.SandwichPanelDraft
import app.catalog.ServiceDraft
import app.catalogui.actionsFor
import app.tenant.TenantCurrencyProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * role is read once at construction. A later sign-in or role change is not seen by this instance.
 */
class CatalogViewModel(
    private val writer: CatalogApi,
    private val reader: ApiClient,
    tenantCurrency: TenantCurrencyProvider,
    session: SessionManager,
    scope: CoroutineScope? = null
) : ViewModel() {

    /**
     * An injected scope replaces viewModelScope. Without one, work stops when the ViewModel is
     * cleared.
     */
    private val scope: CoroutineScope = scope ?: viewModelScope
    private val tenantCurrency: TenantCurrencyProvider = tenantCurrency

    private val _uiState = MutableStateFlow(CatalogEditState())
    /** Состояние слоя правки/диалогов/занятости — см. [CatalogEditState]. */
    val uiState: StateFlow<CatalogEditState> = _uiState.asStateFlow()


    private val _currencyMeta = MutableStateFlow(CurrencyMeta.unknown())
    /** Валюта компании. */
    val currencyMeta: StateFlow<CurrencyMeta> = _currencyMeta.asStateFlow()

    private val _tabIndex = MutableStateFlow(0)
    val tabIndex: StateFlow<Int> = _tabIndex.asStateFlow()

    private val _syncState = MutableStateFlow(CatalogSyncUiState())
    /** Состояние синхронизации — см. [CatalogSyncUiState]. */
    val syncState: StateFlow<CatalogSyncUiState> = _syncState.asStateFlow()

    // Роль текущего пользователя; null, если сессии нет.
    private val role: UserRole? = session.currentUser.value?.role

    /**
     * Currency is loaded for every role. Sync status is requested only for owner and technologist,
     * so for others status stays null.
     */
    init {
        this.scope.launch { _currencyMeta.value = tenantCurrency.current() }
        // Статус синхронизации — только владельцу и технологу.
        if (role == UserRole.COMPANY_OWNER || role == UserRole.TECHNOLOGIST) {
            this.scope.launch {
                val status = reader.syncStatus()
                _syncState.update { it.copy(status = status) }
            }
        }
    }

    /** Доступность вкладки по роли. */
    fun canTab(tab: ItemCategory): Boolean = when (tab) {
        // when has no else branch, so a new ItemCategory must be added here or this will not
        // compile.
        ItemCategory.Materials,
        ItemCategory.Accessories -> role == UserRole.COMPANY_OWNER || role == UserRole.TECHNOLOGIST

        // These tabs are open to the same two roles. A null role or surveyor already fails the
        // first check.
        ItemCategory.Hardware,
        ItemCategory.Color,
        ItemCategory.Services,
        ItemCategory.Facades,
        ItemCategory.Pricing,
        ItemCategory.Import -> (role == UserRole.COMPANY_OWNER || role == UserRole.TECHNOLOGIST) &&
            role != null && role != UserRole.SURVEYOR
    }

    /**
     * index is stored without a range check.
     */
    fun setTab(index: Int) {
        _tabIndex.value = index
    }

    /**
     * Setting or clearing a pending action also hides any shown problem.
     */
    fun setPending(pending: PendingAction?) {
        _uiState.update { it.copy(pending = pending, problem = null) }
    }

    /** Закрывает редактор, если не идёт сохранение. */
    fun closeEditor() {
        // While busy the editor stays open, so a running save keeps its editor state.
        if (!_uiState.value.busy) {
            _uiState.update { it.copy(editor = NoEditor, pending = null, problem = null) }
        }
    }

    /** Действия строки каталога по роли. */
    fun rowActions(row: CatalogRow): List<ItemAction> {
        // manager means owner or technologist. editable adds only checks that manager already
        // passes, so it has the same value.
        val item = row.item
        val manager = role == UserRole.COMPANY_OWNER || role == UserRole.TECHNOLOGIST
        val editable = manager && role != null && role != UserRole.SURVEYOR
        return when (item) {
            is MaterialRow -> {
                val material = item.item
                if (!manager) {
                    emptyList()
                } else {
                    // System materials only toggle hide or show. Own materials get edit and
                    // delete. PRICE and CLONE always come first.
                    val extra = if (material.isSystem)
                        listOf(if (material.hiddenByTenant) ItemAction.SHOW else ItemAction.HIDE)
                    else listOf(ItemAction.EDIT, ItemAction.DELETE)
                    listOfNotNull(if (editable) ItemAction.PRICE else null, ItemAction.CLONE) + extra
                }
            }
            is ServiceRow -> {
                listOfNotNull(
                    if (editable) ItemAction.EDIT else null,
                    if (manager) ItemAction.DELETE else null
                )
            }
            is AccessoryRow -> actionsFor(item.item.isSystem, role)
            is HardwareRow -> actionsFor(item.item.isSystem, role)
            is HardwareSetRow -> if (item.item.isSystem || !manager) emptyList()
            else listOf(ItemAction.EDIT, ItemAction.DELETE)
            is SandwichPanelRow -> actionsFor(item.item.isSystem, role)
            is ColorRow -> actionsFor(item.item.isSystem, role)
            is GlazingRow -> {
                val glazing = item.item
                if (glazing.isSystem || !manager) emptyList()
                else listOfNotNull(
                    if (editable) ItemAction.EDIT else null,
                    if (glazing.active) ItemAction.RETIRE else ItemAction.RESTORE
                )
            }
            // A row without an item offers no actions.
            null -> emptyList()
        }
    }

    /**
     * The transform runs only when the open editor is of the matching type. Otherwise state is
     * left unchanged. Each applied edit clears the shown problem. The same rule holds for every
     * update*Draft below.
     */
    fun updateAccessoryDraft(transform: (AccessoryDraft) -> AccessoryDraft) {
        _uiState.update {
            val state = it.editor
            if (state is AccessoryEditState) it.copy(editor = state.copy(draft = transform(state.draft)), problem = null) else it
        }
    }

    fun updateColorDraft(transform: (ColorDraft) -> ColorDraft) {
        _uiState.update {
            val state = it.editor
            if (state is ColorDraftState) it.copy(editor = state.copy(draft = transform(state.draft)), problem = null) else it
        }
    }

    fun updateGlazingDraft(transform: (GlazingDraft) -> GlazingDraft) {
        _uiState.update {
            val state = it.editor
            if (state is GlazingDraftState) it.copy(editor = state.copy(draft = transform(state.draft)), problem = null) else it
        }
    }

    fun updateHardwareDraft(transform: (HardwareDraft) -> HardwareDraft) {
        _uiState.update {
            val state = it.editor
            if (state is HardwareEdit) it.copy(editor = state.copy(draft = transform(state.draft)), problem = null) else it
        }
    }

    fun updateHardwareSetDraft(transform: (HardwareSetDraft) -> HardwareSetDraft) {
        _uiState.update {
            val state = it.editor
            if (state is HardwareSetEdit) it.copy(editor = state.copy(draft = transform(state.draft)), problem = null) else it
        }
    }

    fun updateSandwichDraft(transform: (SandwichPanelDraft) -> SandwichPanelDraft) {
        _uiState.update {
            val state = it.editor
            if (state is SandwichPanelEdit) it.copy(editor = state.copy(draft = transform(state.draft)), problem = null) else it
        }
    }

    fun updateServiceDraft(transform: (ServiceDraft) -> ServiceDraft) {
        _uiState.update {
            val state = it.editor
            if (state is ServiceEdit) it.copy(editor = state.copy(draft = transform(state.draft)), problem = null) else it
        }
    }

    fun updateMaterialDraft(transform: (MaterialDraft) -> MaterialDraft) {
        _uiState.update { val state = it.editor; if (state is MaterialEdit) it.copy(editor = state.copy(draft = transform(state.draft)), problem = null) else it }
    }

    /**
     * Ends busy so the editor can be closed again.
     */
    fun setProblem(problem: String) {
        _uiState.update { it.copy(busy = false, problem = problem) }
    }

    /**
     * Replaces the whole state, so pending, busy and problem go back to CatalogEditState defaults.
     */
    fun submitAction(action: CatalogItem) {
        _uiState.value = CatalogEditState(editor = action)
        // Редактору фурнитуры нужны данные с сервера.
        if (action is HardwareEdit) {
            // Options arrive later. They are applied only if a hardware editor is still open, so
            // switching editors meanwhile drops them.
            scope.launch {
                val options = reader.listHardwareSetTerms()
                _uiState.update { state ->
                    val editor = state.editor
                    if (editor is HardwareEdit) state.copy(editor = editor.copy(options = options)) else state
                }
            }
        }
    }

    /**
     * busy is set and pending cleared before the call starts, so closeEditor refuses while it
     * runs. In this class only setProblem turns busy off again.
     */
    fun runWithSuccess(success: String, call: suspend (CatalogApi) -> Any?) {
        _uiState.update { it.copy(pending = null, busy = true, problem = null) }
        scope.launch {
            call(writer)
        }
    }

    private companion object
}
