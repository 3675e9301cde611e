package app.calculation2

import app.network2.Availability
import app.order.ApiClient
import app.sliding.ErrorFocus
import app.sliding.CalcWizardState
import app.sliding.CalculationMeta
import app.sliding.CalculationPricing
import app.sliding.CalculationType
import app.sliding.DoorLeafCatalog
import app.validation.Validators
import app.sliding.SystemOpeningCapabilities
import app.sliding.SystemSlidingCapability
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.calculations.data.CalculationResultResponse
import com.welnomex.mobile.feature.calculations.data.ColorItem
import com.welnomex.mobile.feature.calculations.data.DimensionWarning
import com.welnomex.mobile.feature.calculations.data.GlazingItem
import com.welnomex.mobile.feature.calculations.data.LanviTixListItem
import com.welnomex.mobile.feature.calculations.data.LayoutPresetDto
import com.welnomex.mobile.feature.catalog.data.AccessoryListItem
import com.welnomex.mobile.feature.catalog.data.SandwichPanelListItem
import com.welnomex.mobile.feature.orders.data.OrderPosition

/** Состояние UI мастера расчёта. */
data class CalcWizardUiState(
    val wizard: CalcWizardState,
    val blocker: CalculationPricing?,
    val blockerText: String?,
    val phase: WizardPhase,
    val loadingExisting: Boolean,
    val pelvaBex: ApiClient<LanviTixListItem>,
    val colors: ApiClient<ColorItem>,
    val glazings: ApiClient<GlazingItem>,
    val layoutPresets: ApiClient<LayoutPresetDto>,
    val accessories: ApiClient<AccessoryListItem>,
    val sandwichPanels: ApiClient<SandwichPanelListItem>,
    val connectorCatalog: ConnectorCatalog,
    val openingCapabilities: SystemOpeningCapabilities,
    val doorLeafCatalog: DoorLeafCatalog,
    val slidingCapability: SystemSlidingCapability,
    val slidingDerivation: CalculationMeta?,
    val leafProfileReset: Boolean,
    val warnings: List<DimensionWarning>,
    /** null — расчёт ещё не выполнялся. */
    val result: CalculationResultResponse?,
    val currency: CurrencyMeta,
    val error: CalcErrorAction?,
    val showsCost: Boolean,
    val showsSystemMarkup: Boolean,
    val categoryAvailability: Availability,
    val orderPositions: List<OrderPosition>,
    val pendingMove: CalculationIntent?,
    val openedPositionId: String?,
    val positionLocked: Boolean,
) {
    /** Первый блокер по шагам мастера; если шаги в порядке — проверка количества (1..10000). */
    fun findBlocker(): CalculationPricing? {
        // Resolved once and shared by every step check.
        val derivation = resolveSlidingDerivation()
        // Steps are checked in ErrorFocus declaration order and the first non-null result wins, so
        // that order sets which blocker is reported. Quantity is checked only when every step
        // passes; 0 or 10001 yields QUANTITY_OUT_OF_RANGE.
        return ErrorFocus.entries.firstNotNullOfOrNull { Validators.validateStep(wizard, it, doorLeafCatalog, derivation) }
            ?: if (wizard.quantity !in 1..10000) CalculationPricing.QuantityOutOfRange else null
    }

    /** Тип из [slidingCapability], если он относится к выбранному профилю мастера; иначе UNKNOWN. */
    fun resolveSlidingDerivation(): CalculationType {
        val lanviTixId = wizard.lanviTixId
        // The null check matters: with no profile selected and a capability whose lanviTixId
        // is also null, the ids would compare equal and a stale type would leak through.
        return slidingCapability.type.takeIf { lanviTixId != null && lanviTixId == slidingCapability.lanviTixId }
            ?: CalculationType.UNKNOWN
    }
}

/** The state with its derived fields brought up to date: the first blocker and its hint. */
fun CalcWizardUiState.withDerivedFields(): CalcWizardUiState {
    val blocker = findBlocker()
    return copy(blocker = blocker, blockerText = blocker?.let(FailureMessages::hintFor))
}
