package app.pelvabex.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.FailedResult
import api.result.Success
import app.formula.CommonUtils
import app.mapping2.UserRole
import app.production.api.ApiClientHolder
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
import app.lanvitix.ReadinessVerdict
import app.session.SessionManager
import com.welnomex.mobile.feature.pelvabex.data.LanviTixDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ProfileDetailViewModel(
    private val api: ApiClientHolder,
    session: SessionManager,
    private val systemId: String,
    scope: CoroutineScope? = null,
) : ViewModel() {
    /**
     * The injected scope is used when one is given; otherwise the coroutines run in
     * viewModelScope.
     */
    private val scope: CoroutineScope = scope ?: viewModelScope
    private val detailState = MutableStateFlow<DetailState>(DetailLoading)
    val detail: StateFlow<DetailState> = detailState.asStateFlow()

    /**
     * Read once at construction, so a later change of session role does not change this flag. A
     * missing session gives a null role and no edit rights.
     */
    val canEdit: Boolean = session.lastSession.value?.role.let { role ->
        role == UserRole.COMPANY_OWNER || role == UserRole.TECHNOLOGIST
    }

    private val statusState = MutableStateFlow(MarkupEditState())
    val status: StateFlow<MarkupEditState> = statusState.asStateFlow()

    private var componentNames: Map<String, String>? = null
    private var componentLabels: Map<String, String>? = null

    init {
        detailState.value = DetailLoading
        this.scope.launch {
            val result = api.getLanviTix(systemId)
            // Only a successful fetch replaces the loading state with content.
            if (result is Success) {
                detailState.value = buildContent(result.value)
            }
        }
    }

    private suspend fun buildContent(detail: LanviTixDetail): ContentState {
        componentNames = loadComponentNames(detail.material)
        // Code labels are fetched only when the system has reference codes. A null map here means
        // the labels failed to load.
        componentLabels = loadReadingLabels(detail.referenceCodes != null)
        return toContent(detail)
    }

    private suspend fun loadReadingLabels(needed: Boolean): Map<String, String>? {
        if (!needed) return null
        val result = api.getCodeLabels()
        return when (result) {
            is Success -> result.value.associate { it.code to it.name }
            is FailedResult -> null
        }
    }

    private suspend fun loadComponentNames(material: String?): Map<String, String>? {
        val result = api.getComponentNames(material)
        return when (result) {
            is Success -> result.value.associate { it.code to it.name }
            is FailedResult -> null
        }
    }

    private fun toContent(detail: LanviTixDetail): ContentState {
        val names = componentNames.orEmpty()
        val labels = componentLabels

        // Without an id, the system is blocked by MissingId alone and no other check runs.
        val readiness: LanviTixReadiness = when (detail.id) {
            null -> LanviTixReadiness(ItemsStatus.BLOCKED, listOf(MissingId))
            else -> {
                val reasons: List<ReadinessVerdict> =
                    buildList<ReadinessVerdict> {
                        addAll(
                            when {
                                // Only the first matching case adds a verdict, so the order sets
                                // which one appears: empty components first, then missing roles,
                                // then price.
                                detail.components.isEmpty() -> listOf(NoComponents)
                                detail.missingRoles.isNotEmpty() -> listOf(MissingRoles(detail.missingRoles))
                                // An unpriced system is reported as MissingRoles with an empty
                                // list, so it blocks rather than staying unknown.
                                detail.priced == false -> listOf(MissingRoles(emptyList()))
                                detail.priced == null -> listOf(PriceUnknown)
                                else -> emptyList()
                            }
                        )
                        // PVC systems also need a frame weld allowance; without one,
                        // MissingGeometry is added and the system blocks.
                        if (detail.material == "PVC") {
                            val hasAllowance = detail.geometry?.frameWeldAllowanceMm != null
                            if (!hasAllowance) add(MissingGeometry)
                        }
                    }
                LanviTixReadiness(
                    if (reasons.isEmpty()) ItemsStatus.READY
                    else
                        // Any blocking reason blocks the system; the remaining ones only leave it unknown
                        if (reasons.any {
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

        val card =
            LanviTixCard(
                detail.code,
                detail.name,
                detail.source,
                ProfileLabels.materialLabel(detail.material),
                detail.active,
                detail.editable,
                detail.archived,
                detail.brand?.name,
                detail.modifiedAt,
                detail.types.joinToString(" · ") { it.toString() },
                ProfileLabels.markupLabel(detail.markupPercent),
                detail.markupPercent,
                readiness,
                CommonUtils.observeItems(readiness, names),
                detail.components.map {
                    ComponentRow(
                        key = it.id,
                        roleLabel = names[it.role] ?: it.role,
                        required = it.required,
                        norm = it.normBasis?.let { basis ->
                            val f = it.factor?.toString()?.replace('.', ',') ?: "—"
                            "$basis × $f"
                        } ?: "—",
                        glassRange = it.glassThicknessMinMm.let { min ->
                            val max = it.glassThicknessMaxMm
                            // For example, 4 and 24 give "4–24", only a minimum of 4 gives "от 4",
                            // and no bounds give null.
                            when {
                                min != null && max != null -> "$min–$max"
                                min != null -> "от $min"
                                max != null -> "до $max"
                                else -> null
                            }
                        },
                    )
                },
                detail.referenceCodes.let { codes ->
                    if (codes == null) ReadingModel(0, emptyList(), listUnavailable = true)
                    else if (labels == null) ReadingModel(codes.size, emptyList(), listUnavailable = false)
                    else {
                        // Codes without a label are dropped here and counted in the first
                        // argument. For example, 5 codes with 3 labels found give 2 and three
                        // names.
                        val resolved = codes.mapNotNull { code -> labels[code] }.toList()
                        ReadingModel(codes.size - resolved.size, resolved, listUnavailable = false)
                    }
                },
            )
        // Set only when component names failed to load; role cells then fall back to raw role
        // codes.
        val warning =
            if (componentNames == null) "Не удалось загрузить названия компонентов. Показаны их коды" else null
        return ContentState(card, warning)
    }
}
