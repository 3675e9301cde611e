/*
 * Holds the catalog screen's state and turns row taps, editor input and sync requests into server
 * calls. Edit state (open editor, prompt, busy, problem, notice), the company currency, whose
 * decimals format prices, and sync state live in separate flows, while tabIndex counts accepted
 * changes so the list reloads. The role, read once at construction, decides which tabs and row
 * actions exist. Row actions go through onRowAction to an editor, a confirmation prompt or
 * perform; saves go through save, an optional server check in checkAndSave, then runWithSuccess.
 */
package app.actions

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.FailedResult
import api.result.Outcome
import api.result.Success
import com.welnomex.mobile.core.money.CurrencyMeta
import app.catalog.remote.ApiClient
import app.catalog.remote.CatalogApi
import app.catalog.remote.deleteMaterial
import app.catalog.remote.putPrice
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
import app.catalog.MaterialPricing
import app.catalog.SandwichPanelDraft
import app.catalog.ServiceDraft
import app.catalog.Invalid
import app.catalog.Ready
import app.catalogui.actionsFor
import app.tenant.TenantCurrencyProvider
import com.welnomex.mobile.feature.catalog.data.PriceConflictItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class CatalogViewModel(
    internal val writer: CatalogApi,
    internal val reader: ApiClient,
    tenantCurrency: TenantCurrencyProvider,
    session: SessionManager,
    scope: CoroutineScope? = null
) : ViewModel() {

    /**
     * Every launch in this class uses this scope; without a scope argument it is viewModelScope,
     * so running work stops when the ViewModel is cleared.
     */
    internal val scope: CoroutineScope = scope ?: viewModelScope
    private val tenantCurrency: TenantCurrencyProvider = tenantCurrency

    internal val _uiState = MutableStateFlow(CatalogEditUiState())
    /** Состояние слоя правки/диалогов/занятости — см. [CatalogEditUiState]. */
    val uiState: StateFlow<CatalogEditUiState> = _uiState.asStateFlow()


    /**
     * Starts as CurrencyMeta.Unknown and is replaced once the tenant currency loads; prices
     * formatted before that use Unknown's decimals.
     */
    private val _currencyMeta = MutableStateFlow(CurrencyMeta.Unknown)
    /** Валюта компании. */
    val currencyMeta: StateFlow<CurrencyMeta> = _currencyMeta.asStateFlow()

    // Grows by one after every change the server accepted, so the screen reloads its list.
    internal val tabIndexFlow = MutableStateFlow(0)
    val tabIndex: StateFlow<Int> = tabIndexFlow.asStateFlow()

    /**
     * Kept apart from _uiState, so submitAction and runWithSuccess, which replace the whole edit
     * state, never reset sync progress or its summary.
     */
    internal val syncStateFlow = MutableStateFlow(CatalogSyncUiState())
    /** Состояние синхронизации — см. [CatalogSyncUiState]. */
    val syncState: StateFlow<CatalogSyncUiState> = syncStateFlow.asStateFlow()

    // Роль текущего пользователя; null, если сессии нет.
    internal val role: UserRole? = session.currentUser.value?.role

    /**
     * The currency load runs for every role; if current() throws, runCatching swallows it and the
     * meta stays Unknown.
     */
    init {
        this.scope.launch { runCatching { tenantCurrency.current() }.onSuccess { _currencyMeta.value = it } }
        // Статус синхронизации — только владельцу и технологу.
        if (role == UserRole.COMPANY_OWNER || role == UserRole.TECHNOLOGIST) {
            // For any other role, including no session, nothing is loaded here.
            this.scope.launch { CatalogSyncCoroutine(this@CatalogViewModel).loadSyncStatus() }
        }
    }

    /** Доступность вкладки по роли. */
    fun canTab(tab: ItemCategory): Boolean = when (tab) {
        ItemCategory.MATERIALS,
        ItemCategory.ACCESSORIES -> role == UserRole.COMPANY_OWNER || role == UserRole.TECHNOLOGIST

        // A role that is owner or technologist is already non-null and not SURVEYOR, so these tabs
        // open for the same two roles as materials and accessories.
        ItemCategory.HARDWARE,
        ItemCategory.HARDWARE_SETS,
        ItemCategory.COLORS,
        ItemCategory.GLAZINGS,
        ItemCategory.SANDWICH_PANELS,
        ItemCategory.SERVICES -> (role == UserRole.COMPANY_OWNER || role == UserRole.TECHNOLOGIST) &&
            role != null && role != UserRole.SURVEYOR
    }

    /** Whether the tab offers a new-item editor; the same rule as [canTab]. */
    fun isTabVisible(tab: ItemCategory): Boolean = canTab(tab)

    /**
     * Also clears problem, so opening or closing a prompt hides the last error; busy and editor
     * are left as they are.
     */
    fun setPending(pending: QuestionPrompt?) {
        _uiState.update { it.copy(pending = pending, problem = null) }
    }

    fun clearPending() = setPending(null)

    /** Hides the notice shown after the last change. */
    fun clearNotice() {
        _uiState.update { it.copy(notice = null) }
    }

    /** Закрывает редактор, если не идёт сохранение. */
    fun closeEditor() {
        // While a call runs the editor stays open, so a failure can come back through setProblem
        // into the same editor with its draft.
        if (!_uiState.value.busy) {
            _uiState.update { it.copy(editor = EmptyEditor, pending = null, problem = null) }
        }
    }

    /** Действия строки каталога по роли. */
    fun rowActions(row: CatalogRow): List<ItemAction> {
        val item = row.source
        // For every owner or technologist the extra checks in editable hold, so editable and
        // manager give the same answer.
        val manager = role == UserRole.COMPANY_OWNER || role == UserRole.TECHNOLOGIST
        val editable = manager && role != null && role != UserRole.SURVEYOR
        return when (item) {
            is MaterialRow -> {
                val material = item.item
                if (!manager) {
                    emptyList()
                } else {
                    val extra = if (material.isSystem)
                        listOf(if (material.hiddenByTenant) ItemAction.SHOW else ItemAction.HIDE)
                    else listOf(ItemAction.EDIT, ItemAction.DELETE)
                    // PRICE and CLONE come first, then the extras: for a manager a hidden system
                    // material gives PRICE, CLONE, SHOW, and a company material gives PRICE,
                    // CLONE, EDIT, DELETE.
                    listOfNotNull(if (editable) ItemAction.PRICE else null, ItemAction.CLONE) + extra
                }
            }
            is ServiceRow -> {
                // Services have no system flag here, so managers get both edit and delete and
                // other roles get nothing.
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
                // Active glazings offer RETIRE and inactive ones RESTORE; system glazings and
                // non-managers get an empty list.
                if (glazing.isSystem || !manager) emptyList()
                else listOfNotNull(
                    if (editable) ItemAction.EDIT else null,
                    if (glazing.isActive) ItemAction.RETIRE else ItemAction.RESTORE
                )
            }
            null -> emptyList()
        }
    }

    /**
     * The action picked on a row: edit and price open their editors, delete asks first, the rest
     * run at once.
     */
    fun onRowAction(row: CatalogRow, action: ItemAction) {
        when (action) {
            // A row with a null source gets no editor, so the tap does nothing.
            ItemAction.EDIT -> editorFor(row)?.let { submitAction(it) }
            // PRICE acts only on material rows; with no current tier the first of
            // MaterialPricing.tiers is used, and the text is built with the decimals known at this
            // moment.
            ItemAction.PRICE -> (row.source as? MaterialRow)?.let { material ->
                val tier = material.item.currentPriceTier ?: MaterialPricing.tiers.first()
                val decimals = _currencyMeta.value.decimals
                submitAction(MaterialPrice(material.item, tier, MaterialPricing.priceText(material.item, tier, decimals), decimals))
            }
            // Only DELETE asks first; every other action reaches perform at once.
            ItemAction.DELETE -> setPending(QuestionPrompt(row, action))
            else -> perform(row, action)
        }
    }

    /** Runs the confirmed action and closes the prompt. */
    fun confirmPending() {
        val pending = _uiState.value.pending ?: return
        if (pending.warning != null) {
            // "Save anyway": the check already ran and warned, so the draft goes out unchecked.
            _uiState.update { it.copy(pending = null) }
            // checked = true makes save skip warningCheck, so the same warning cannot come back
            // again.
            save(checked = true)
        } else if (pending.row != null && pending.action != null) {
            // runWithSuccess clears the prompt when perform starts a call; if perform finds
            // nothing to run, the prompt stays open.
            perform(pending.row, pending.action)
        }
    }

    /**
     * Each handled pair of row kind and action starts one call through runWithSuccess with its own
     * notice; any other pair does nothing.
     */
    private fun perform(row: CatalogRow, action: ItemAction) {
        when (val item = row.source) {
            is MaterialRow -> when (action) {
                // The integer picks the MaterialActionCoroutine call, paired here with clone,
                // hide, show and delete and their notices.
                ItemAction.CLONE -> runWithSuccess("Копия создана", MaterialActionCoroutine(item.item, 0))
                ItemAction.HIDE -> runWithSuccess("Материал скрыт", MaterialActionCoroutine(item.item, 1))
                ItemAction.SHOW -> runWithSuccess("Материал снова показан", MaterialActionCoroutine(item.item, 2))
                ItemAction.DELETE -> runWithSuccess("Материал удалён", MaterialActionCoroutine(item.item, 3))
                else -> Unit
            }
            is GlazingRow -> when (action) {
                ItemAction.RETIRE -> runWithSuccess("Стеклопакет снят с продажи", GlazingStatusCoroutine(item.item, false))
                ItemAction.RESTORE -> runWithSuccess("Стеклопакет возвращён в продажу", GlazingStatusCoroutine(item.item, true))
                // The delete path is the section path plus the row id; a glazing row with id 42
                // deletes /api/v1/glazings/42.
                ItemAction.DELETE -> runWithSuccess("Запись удалена") { deleteMaterial(it, "${sectionPath(item)}/${row.id}") }
                else -> Unit
            }
            null -> Unit
            else -> if (action == ItemAction.DELETE) {
                runWithSuccess("Запись удалена") { deleteMaterial(it, "${sectionPath(item)}/${row.id}") }
            }
        }
    }

    // Opens the editor of a row with its fields copied into a draft.
    private fun editorFor(row: CatalogRow): CatalogItem? = when (val item = row.source) {
        is MaterialRow -> item.item.let {
            // Drafts hold text: optional numbers and strings become empty text when null, and
            // kopeck prices become formatted text through priceText.
            MaterialState(it, MaterialDraft(it.articleNumber, it.name, it.manufacturer.orEmpty(), it.unitOfMeasure, it.type, it.stickLengthMm?.toString().orEmpty()))
        }
        is AccessoryRow -> item.item.let {
            AccessoryEditState(it, AccessoryDraft(it.type, it.name, priceText(it.unitPriceKopecks), it.widthMm?.toString().orEmpty(), it.color.orEmpty(), it.netKind.orEmpty(), it.compatibleWith.orEmpty()))
        }
        is ServiceRow -> item.item.let {
            Service(it, ServiceDraft(it.name, priceText(it.defaultPriceKopecks), it.unitBasis), _currencyMeta.value.decimals)
        }
        is HardwareRow -> item.item.let {
            // The hardware editor starts with an empty list as its third value; submitAction then
            // launches the hardware set load for this editor kind.
            Hardware(it, HardwareDraft(it.name, it.manufacturer.orEmpty(), priceText(it.unitPriceKopecks), it.openingType,
                it.maxSashWidthMm?.toString().orEmpty(), it.maxSashHeightMm?.toString().orEmpty(), it.maxSashWeightKg?.toString().orEmpty(),
                it.microVentilation, it.compatibleWith.orEmpty(), it.hardwareSetId.orEmpty()), emptyList())
        }
        is HardwareSetRow -> HardwareSetEdit(item.item, HardwareSetDraft(item.item.name, item.item.manufacturer.orEmpty()))
        is SandwichPanelRow -> item.item.let {
            SandwichPanel(it, SandwichPanelDraft(it.name, it.thicknessMm.toString(), it.colorName.orEmpty(), priceText(it.unitPriceKopecks)))
        }
        is ColorRow -> item.item.let {
            // The colour surcharge is widened to Long before formatting, since priceText takes
            // kopecks as Long.
            Color(it, ColorDraft(it.name, it.code.orEmpty(), it.colorKind, it.side.orEmpty(), it.priceTier,
                priceText(it.surchargePerM2Kopecks.toLong()), it.compatibleWith.orEmpty(), it.hex.orEmpty(), it.swatchAssetId.orEmpty()))
        }
        is GlazingRow -> item.item.let {
            // Counts and thickness become text too; layered pricing becomes a map of filter to
            // price text through glazingLayers.
            Glazing(it, GlazingDraft(it.name, it.formula.orEmpty(), it.chambers.toString(), it.thicknessMm.toString(),
                priceText(it.unitPriceKopecks.toLong()), it.gasFill, it.spacerType, it.spacerWidthMm?.toString().orEmpty(),
                it.lowEmissivity, it.tempered, it.laminatedTriplex, it.ugCoefficient?.toString().orEmpty(), it.compositionMode,
                glazingLayers(it.layeredPricing)))
        }
        null -> null
    }

    /**
     * Uses the decimals of the current currency meta, so the same kopecks may show differently
     * before and after the currency loads.
     */
    private fun priceText(kopecks: Long): String = app.catalog.formatPrice(kopecks, _currencyMeta.value.decimals)

    /**
     * Adds one entry for each Filter value for which kopecksOf finds a price; filters without a
     * price are left out, and a null pricing gives an empty map.
     */
    private fun glazingLayers(pricing: com.welnomex.mobile.feature.calculations.data.GlazingLayeredPricingItem?): Map<*, *> =
        if (pricing == null) emptyMap<Any, Any>()
        else app.catalog.Filter.entries.mapNotNull { c -> c.kopecksOf(pricing)?.let { c to priceText(it.toLong()) } }.toMap()

    /**
     * Runs transform only when the open editor is an accessory editor and otherwise leaves the
     * state unchanged. Its result is cast to AccessoryDraft, so a transform returning anything
     * else throws ClassCastException. MutableStateFlow.update retries on a concurrent write, so
     * transform may run more than once. The other update methods below follow the same rules for
     * their own editor kinds.
     */
    fun updateAccessoryDraft(transform: (AccessoryDraft) -> Any?) {
        _uiState.update {
            val state = it.editor
            if (state is AccessoryEditState) it.copy(editor = state.copy(draft = transform(state.draft) as AccessoryDraft), problem = null) else it
        }
    }

    fun updateColorDraft(transform: (ColorDraft) -> Any?) {
        _uiState.update {
            val state = it.editor
            if (state is Color) it.copy(editor = state.copy(draft = transform(state.draft) as ColorDraft), problem = null) else it
        }
    }

    fun updateGlazingDraft(transform: (GlazingDraft) -> Any?) {
        _uiState.update {
            val state = it.editor
            if (state is Glazing) it.copy(editor = state.copy(draft = transform(state.draft) as GlazingDraft), problem = null) else it
        }
    }

    fun updateHardwareDraft(transform: (HardwareDraft) -> Any?) {
        _uiState.update {
            val state = it.editor
            if (state is Hardware) it.copy(editor = state.copy(draft = transform(state.draft) as HardwareDraft), problem = null) else it
        }
    }

    fun updateHardwareSetDraft(transform: (HardwareSetDraft) -> Any?) {
        _uiState.update {
            val state = it.editor
            if (state is HardwareSetEdit) it.copy(editor = state.copy(draft = transform(state.draft) as HardwareSetDraft), problem = null) else it
        }
    }

    fun updateSandwichDraft(transform: (SandwichPanelDraft) -> Any?) {
        _uiState.update {
            val state = it.editor
            if (state is SandwichPanel) it.copy(editor = state.copy(draft = transform(state.draft) as SandwichPanelDraft), problem = null) else it
        }
    }

    fun updateServiceDraft(transform: (ServiceDraft) -> Any?) {
        _uiState.update {
            val state = it.editor
            if (state is Service) it.copy(editor = state.copy(draft = transform(state.draft) as ServiceDraft), problem = null) else it
        }
    }

    fun updateMaterialDraft(transform: (MaterialDraft) -> Any?) {
        _uiState.update { val state = it.editor; if (state is MaterialState) it.copy(editor = state.copy(draft = transform(state.draft) as MaterialDraft), problem = null) else it }
    }

    /**
     * Ends busy and shows the message but keeps the editor and any prompt, so the user can correct
     * the draft and save again.
     */
    fun setProblem(problem: String) {
        _uiState.update { it.copy(busy = false, problem = problem) }
    }

    /**
     * Replaces the whole state, so pending, busy and problem go back to CatalogEditUiState defaults.
     */
    fun submitAction(action: CatalogItem) {
        _uiState.value = CatalogEditUiState(editor = action)
        // Редактору фурнитуры нужны данные с сервера.
        if (action is Hardware) {
            scope.launch { CatalogSyncCoroutine(this@CatalogViewModel).loadHardwareSets() }
        }
    }

    /**
     * busy is set and pending cleared before the call starts, so closeEditor refuses while it
     * runs. A failure ends busy through setProblem; a success closes the editor, shows [success]
     * and asks the screen to reload its list.
     */
    fun runWithSuccess(success: String, call: suspend (CatalogApi) -> Any?) {
        _uiState.update { it.copy(pending = null, busy = true, problem = null) }
        scope.launch {
            // Only FailedResult is treated as failure; any other value, null included, counts as
            // success.
            val result = call(writer)
            if (result is FailedResult) {
                setProblem(ErrorMessages.messageFor(result.failure))
            } else {
                _uiState.value = CatalogEditUiState(notice = success)
                tabIndexFlow.update { it + 1 }
            }
        }
    }

    /** Opens the editor of a new entry of [tab] with its default draft (DispatchLambda2 case 2); hidden tabs get none. */
    fun openNew(tab: ItemCategory) {
        DispatchLambda2(2, this, mutableStateOf(tab)).invoke()
    }

    /**
     * Changing the tier rebuilds the price text from the item and new tier, discarding any typed
     * price (StaffActionRouter selector 0). It does nothing unless the editor is a MaterialPrice.
     */
    fun setPriceTier(tier: String) {
        StaffActionRouter(this, 0)(tier)
    }

    /** Typing keeps the tier and stores the raw text unparsed (StaffActionRouter selector 1). */
    fun setPriceInput(input: String) {
        StaffActionRouter(this, 1)(input)
    }

    /**
     * Takes the system price for a sync conflict (DispatchLambda2 case 0). Does nothing while another
     * conflict is being applied or when the role may not resolve prices.
     */
    fun applySystemPrice(conflict: PriceConflictItem) {
        DispatchLambda2(0, this, conflict).invoke()
    }

    /** Checks the open editor's draft and sends it: POST for a new entry, PATCH for an existing one. */
    fun saveEditor() = save(checked = false)

    /**
     * A draft that passes its own checks first goes through the server-side check of its kind; a
     * warning from it asks the user to confirm before the save ([confirmPending]).
     */
    private fun save(checked: Boolean) {
        // A price editor skips the target lookup and the server check: a valid body goes straight
        // to putPrice, and an invalid one becomes the problem.
        val editor = _uiState.value.editor
        if (editor is MaterialPrice) {
            when (val body = CatalogRequests.priceBody(editor)) {
                is Ready -> runWithSuccess("Цена сохранена") { putPrice(it, editor.item.id, body.body) }
                is Invalid -> setProblem(body.problem)
            }
            return
        }
        // With no target the open editor has nothing to send, so nothing happens and busy is not
        // set.
        val target = CatalogRequests.target(editor) ?: return
        // Invalid returns through setProblem, so the user sees the reason and no call starts.
        val body = when (val checkedBody = CatalogRequests.body(editor, _currencyMeta.value.decimals)) {
            is Invalid -> return setProblem(checkedBody.problem)
            is Ready -> checkedBody.body
        }
        // target.second is the id of an existing entry, so null means a new entry; a target of
        // path P and id 42 sends its PATCH to P/42.
        val success = if (target.second == null) "Запись добавлена" else "Изменения сохранены"
        val send: suspend (CatalogApi) -> Any? = if (target.second == null) {
            { with(EndpointFetcher(CatalogRequests.endpointIndex(editor), body)) { it() } }
        } else {
            { it.patch("${target.first}/${target.second}", body) }
        }
        // After a confirmed warning, checked is true and no check runs; editors without a check
        // save at once.
        val check = if (checked) null else warningCheck(editor)
        if (check == null) {
            runWithSuccess(success, send)
            return
        }
        // busy is set before the check, as runWithSuccess does, so closeEditor refuses while the
        // check is running.
        _uiState.update { it.copy(pending = null, busy = true, problem = null) }
        scope.launch { checkAndSave(check, this@CatalogViewModel, success, send) }
    }

    // The server-side check of a draft: duplicates of the article, hardware the system catalog
    // already has, accessory types only the system has, the company's first own sandwich panel.
    private fun warningCheck(editor: CatalogItem): (suspend () -> Outcome<String?>)? = when (editor) {
        is MaterialState -> { -> ApplyEntryAction.checkMaterialEntry(this, editor.draft.articleNumber, editor.original) }
        is Hardware -> { -> ApplyEntryAction.checkHardwareEntry(this, editor.draft, editor.original) }
        is AccessoryEditState -> { -> ApplyEntryAction.checkAccessoryEntry(this, editor, editor.original) }
        is SandwichPanel -> if (editor.original == null) { -> fetchSandwichPanels(this) } else null
        else -> null
    }

    /** Starts a catalog sync with the system catalog. */
    fun syncCatalog() {
        // A second call while syncing is true is ignored, and the flag is set before the launch,
        // so repeated taps start one sync.
        if (syncStateFlow.value.syncing) return
        syncStateFlow.update { it.copy(syncing = true, problem = null) }
        scope.launch { CatalogSyncCoroutine(this@CatalogViewModel).syncCatalog() }
    }

    /** Takes the system price for a conflict found by the last sync. */
    suspend fun resolveWithSystemPrice(conflict: PriceConflictItem) {
        // The body carries the system's tier and prices from the conflict, so the material takes
        // the system price.
        val body = buildJsonObject {
            put("tier", conflict.tier)
            put("priceKopecks", conflict.systemPriceKopecks)
            put("pricePerUnits", conflict.systemPricePerUnits)
        }
        // Written through putPrice directly rather than runWithSuccess, so the edit state and any
        // open editor are left alone.
        val result = putPrice(writer, conflict.materialId, body)
        syncStateFlow.update { state ->
            if (result is FailedResult) {
                state.copy(applyingId = null, problem = ErrorMessages.messageFor(result.failure))
            } else {
                // applyingId is cleared on both outcomes; success removes every conflict equal to
                // this one from the summary, and a null summary stays null.
                state.copy(
                    applyingId = null,
                    summary = state.summary?.let { s -> s.copy(pendingPriceConflicts = s.pendingPriceConflicts.filter { it != conflict }) },
                )
            }
        }
        if (result !is FailedResult) tabIndexFlow.update { it + 1 }
    }

    private fun sectionPath(item: app.catalog.CatalogItem): String = when (item) {
        is MaterialRow -> "/api/v1/materials"
        is AccessoryRow -> "/api/v1/accessories"
        is ServiceRow -> "/api/v1/services"
        is HardwareRow -> "/api/v1/hardware"
        is HardwareSetRow -> "/api/v1/hardware-sets"
        is SandwichPanelRow -> "/api/v1/sandwich-panels"
        is ColorRow -> "/api/v1/colors"
        is GlazingRow -> "/api/v1/glazings"
    }

    private companion object
}

// Runs the server-side check first; a returned warning asks the user to confirm before saving.
internal suspend fun checkAndSave(
    check: suspend () -> Outcome<String?>,
    viewModel: CatalogViewModel,
    title: String,
    save: suspend (CatalogApi) -> Any?,
) {
    // A failed check ends busy through setProblem; with no warning the save runs at once through
    // runWithSuccess.
    when (val result = check()) {
        is FailedResult -> viewModel.setProblem(ErrorMessages.messageFor(result.failure))
        is Success -> {
            val warning = result.value
            if (warning == null) {
                viewModel.runWithSuccess(title, save)
            } else {
                // busy is cleared here because setPending leaves it alone; otherwise the prompt
                // would open over an editor that closeEditor refuses to close.
                viewModel._uiState.update { it.copy(busy = false) }
                // This prompt has no row or action, so confirmPending treats it as a warning and
                // saves again with the check skipped.
                viewModel.setPending(
                    QuestionPrompt(
                        null,
                        null,
                        warning,
                    ),
                )
            }
        }
    }
}
