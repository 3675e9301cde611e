/*
 * Shows one system's details and lets owners and technologists change its markup. A refresh sets
 * the loading state and hands the fetch to PelvaBexLoader.loadDetail. loadDetail fetches component
 * names and colour labels into two fields, then toContent reads those fields to build the card and
 * its readiness. The markup editor runs through statusState: startMarkupEdit fills the input,
 * saveMarkup checks it and marks the editor busy, and submitMarkup sends it and rebuilds the card
 * from the detail the server returns. The editing path and the loading path share the
 * component-name and label fields.
 */
package app.pelvabex.ui

import app.remnants.RemnantActionAdapter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.FailedResult
import api.result.Success
import app.mapping2.UserRole
import pelvabex.api.ApiClientHolder
import pelvabex.api.getCodeLabels
import pelvabex.api.getComponentNames
import pelvabex.api.updateMarkup
import app.lanvitix.ComponentRow
import app.lanvitix.ItemsStatus
import app.lanvitix.MissingGeometry
import app.lanvitix.MissingId
import app.lanvitix.MissingRoles
import app.lanvitix.NoComponents
import app.lanvitix.PriceUnknown
import app.lanvitix.ProfileLabels
import app.lanvitix.LanviTixCard
import app.lanvitix.LanviTixReadiness
import app.lanvitix.ReadingModel
import app.lanvitix.readinessExplanations
import app.lanvitix.ReadinessVerdict
import app.session.SessionManager
import com.welnomex.mobile.feature.pelvabex.data.LanviTixDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ProfileDetailViewModel(
    internal val api: ApiClientHolder,
    session: SessionManager,
    internal val systemId: String,
    scope: CoroutineScope? = null,
) : ViewModel() {
    /**
     * Tests can pass their own scope; otherwise the coroutines run in viewModelScope.
     */
    internal val scope: CoroutineScope = scope ?: viewModelScope
    internal val detailState = MutableStateFlow<DetailState>(DetailLoading)
    val detail: StateFlow<DetailState> = detailState.asStateFlow()

    /**
     * This is read once when the view model is built. A missing session or role gives false, and a
     * later role change is not picked up.
     */
    val canEdit: Boolean = session.lastSession.value?.role.let { role ->
        role == UserRole.COMPANY_OWNER || role == UserRole.TECHNOLOGIST
    }

    internal val statusState = MutableStateFlow(MarkupEditState())
    val status: StateFlow<MarkupEditState> = statusState.asStateFlow()

    /**
     * loadDetail sets these maps and toContent reads them. A null names map means that lookup
     * failed, and toContent then shows raw role codes with a warning.
     */
    private var componentNames: Map<String, String>? = null
    private var componentLabels: Map<String, String>? = null

    init {
        refresh()
    }

    /** Loads the system again; a failure shows as [ErrorState]. */
    fun refresh() {
        // The state is set to loading before the launch, so the screen never shows the old card
        // while the new one is being fetched.
        detailState.value = DetailLoading
        this.scope.launch { PelvaBexLoader.loadDetail(this@ProfileDetailViewModel) }
    }

    internal suspend fun loadDetail(detail: LanviTixDetail): ContentState {
        // This must run before toContent, which reads both fields rather than taking them as
        // arguments.
        componentNames = loadComponentNames(detail.type)
        // Colour names are fetched only when the system has its own palette. A null map here means
        // the labels failed to load.
        componentLabels = loadReadingLabels(detail.allowedColorIds != null)
        return toContent(detail)
    }

    private suspend fun loadReadingLabels(needed: Boolean): Map<String, String>? {
        if (!needed) return null
        val result = api.getCodeLabels()
        return when (result) {
            is Success -> result.value.associate { it.id to it.name }
            is FailedResult -> null
        }
    }

    private suspend fun loadComponentNames(material: String?): Map<String, String>? {
        val result = api.getComponentNames(material)
        return when (result) {
            is Success -> result.value.associate { it.role to it.labelRu }
            is FailedResult -> null
        }
    }

    private fun toContent(detail: LanviTixDetail): ContentState {
        // If the names failed to load, the empty map makes every lookup below fall back to the
        // role code.
        val names = componentNames.orEmpty()
        val labels = componentLabels

        // Without a version id, the only reason given is MissingId and none of the other checks
        // run.
        val readiness: LanviTixReadiness = when (detail.versionId) {
            null -> LanviTixReadiness(ItemsStatus.BLOCKED, listOf(MissingId))
            else -> {
                val reasons: List<ReadinessVerdict> =
                    buildList<ReadinessVerdict> {
                        addAll(
                            when {
                                detail.components.isEmpty() -> listOf(NoComponents)
                                detail.missingRequiredRoles.isNotEmpty() -> listOf(MissingRoles(detail.missingRequiredRoles))
                                // If the server says the system is incomplete but names no roles,
                                // MissingRoles is still reported, with an empty list.
                                detail.isComplete == false -> listOf(MissingRoles(emptyList()))
                                detail.isComplete == null -> listOf(PriceUnknown)
                                else -> emptyList()
                            }
                        )
                        // The PVC weld-allowance check is added on top of the reason chosen above.
                        if (detail.type == "PVC") {
                            val hasAllowance = detail.geometryParams?.frameWeldAllowanceMm != null
                            if (!hasAllowance) add(MissingGeometry)
                        }
                    }
                // For example, [PriceUnknown] gives UNKNOWN, and [NoComponents, MissingGeometry]
                // gives BLOCKED because of the geometry reason.
                LanviTixReadiness(
                    if (reasons.isEmpty()) ItemsStatus.READY
                    else
                        // Any blocking reason blocks the system; the remaining ones only leave it unknown
                        if (reasons.any {
                                // This when has no else branch, so every verdict type must be
                                // listed here.
                                when (it) {
                                    is MissingId, is MissingRoles, is MissingGeometry -> true
                                    is NoComponents, is PriceUnknown -> false
                                }
                            }
                        ) ItemsStatus.BLOCKED
                        else ItemsStatus.UNKNOWN,
                    reasons,
                )
            }
        }

        // Arguments are passed by position and must follow the LanviTixCard constructor's order.
        // Product types without a label appear as their raw codes. A null colour list gives
        // listUnavailable with no counts. Labels that failed to load count every code as
        // unresolved.
        val card =
            LanviTixCard(
                detail.id,
                detail.name,
                detail.manufacturer,
                ProfileLabels.materialLabelFor(detail.type),
                detail.thermalBreak,
                detail.isActive,
                detail.isSystem,
                detail.brand?.name,
                detail.versionNumber,
                detail.applicableProductTypes.joinToString(" · ") { ProfileLabels.windowTypeLabels[it] ?: it },
                ProfileLabels.markupLabelFor(detail.markupPercent),
                detail.markupPercent,
                readiness,
                readinessExplanations(readiness, names),
                ArrayList(detail.components.map {
                    // Norm reads as "basis × factor" with a decimal comma, so a factor of 1.5
                    // shows as "1,5". A missing factor shows "—", and a missing basis makes the
                    // whole field "—".
                    ComponentRow(
                        id = it.id,
                        roleLabel = names[it.role] ?: it.role,
                        isRequired = it.isRequired,
                        norm = it.normBasis?.let { basis ->
                            val f = it.normFactor?.toString()?.replace('.', ',') ?: "—"
                            "$basis × $f"
                        } ?: "—",
                        glassThickness = it.glassThicknessMinMm.let { min ->
                            val max = it.glassThicknessMaxMm
                            // With min 4 and max 8 this gives "4–8". Only 4 gives "от 4", only 8
                            // gives "до 8", and neither gives null.
                            when {
                                min != null && max != null -> "$min–$max"
                                min != null -> "от $min"
                                max != null -> "до $max"
                                else -> null
                            }
                        },
                    )
                }),
                detail.allowedColorIds.let { codes ->
                    if (codes == null) ReadingModel(0, emptyList(), listUnavailable = true)
                    else if (labels == null) ReadingModel(codes.size, emptyList(), listUnavailable = false)
                    else {
                        // Codes without a label are dropped. With 5 codes and 3 labelled, the
                        // model holds the 3 names and an unresolved count of 2.
                        val resolved = codes.mapNotNull { code -> labels[code] }.toList()
                        ReadingModel(codes.size - resolved.size, resolved, listUnavailable = false)
                    }
                },
            )
        // Only a failed component-name lookup raises this warning; missing colour labels do not.
        val warning =
            if (componentNames == null) "Не удалось загрузить названия компонентов. Показаны их коды" else null
        return ContentState(card, warning)
    }

    /** Opens the markup field with the current value (empty when the system follows the company rule). */
    fun startMarkupEdit() {
        // Users without edit rights are ignored without any message.
        if (!canEdit) return
        val current = (detailState.value as? ContentState)?.card?.markupPercent
        // A null markup gives an empty input. The changed flag is carried over, and the other
        // fields take MarkupEditState's defaults.
        statusState.value = MarkupEditState(editing = true, input = current?.toString().orEmpty(), changed = statusState.value.changed)
    }

    fun onMarkupInput(text: String) {
        RemnantActionAdapter(4, this).invoke(text)
    }

    fun cancelMarkupEdit() {
        // Cancelling is ignored while a save is running, so the pending save's state stays intact.
        statusState.update { if (it.busy) it else it.copy(editing = false, message = null) }
    }

    /** Saves the typed markup: empty clears it (the company rule applies), otherwise whole percent. */
    fun saveMarkup() {
        val edit = statusState.value
        // The busy flag stops a second save from starting while one is in flight.
        if (!canEdit || edit.busy) return
        val text = edit.input.trim()
        // "15" gives 15 and an empty field gives null, which clears the markup. "-3" and "1.5"
        // fail the check below.
        val percent = if (text.isEmpty()) null else text.toIntOrNull()
        if (text.isNotEmpty() && (percent == null || percent < 0)) {
            statusState.update { it.copy(message = "Наценка — целое число процентов не меньше нуля, например 15") }
            return
        }
        // Busy is set before the launch, so a repeated tap is stopped by the guard above.
        statusState.update { it.copy(busy = true, message = null) }
        scope.launch { submitMarkup(percent) }
    }

    /** Sends [percent] (null clears it) and shows the saved card or the failure. */
    internal suspend fun submitMarkup(percent: Int?) {
        when (val result = api.updateMarkup(systemId, percent)) {
            is Success -> {
                // Reloading also fetches the component names and labels again, then replaces the
                // card. The fresh edit state closes the editor and sets changed.
                detailState.value = loadDetail(result.value)
                statusState.value = MarkupEditState(changed = true)
            }
            is FailedResult -> statusState.update {
                // On failure, busy is cleared but editing and the typed input stay, so the user
                // can retry.
                it.copy(busy = false, message = app.ui.common.failureMessage(result.failure))
            }
        }
    }
}
