/*
 * Drives a calculation wizard's submit and load cycle against a calculations API, writing every
 * outcome into one shared MutableStateFlow of UI state. onIntent is the entry point. While a
 * submit or move is pending it ignores new intents. Otherwise it records the move and loads the
 * target calculation, submits the wizard data through submitAndContinue, or shows a blocker hint.
 * A submit runs createCalculation (create or update, with sliding layouts adjusted) and then
 * calculate; successes go through applyResponse and failures through applyFailure. lastSentRequest
 * is shared by needsSubmit and createCalculation so that an unchanged request is not sent again.
 */
package app.calculation2

import api.result.FailedResult
import api.result.Failure
import api.result.ServerFailure
import api.result.Success
import api.result.apiCall
import app.formula.transformLeaves
import app.network2.Availability
import app.pricing2.ActionInvoker
import app.serializers.CalculationsApi
import app.serializers.calculate
import app.serializers.createCalculation
import app.serializers.getCalculation
import app.serializers.updateCalculation
import app.sliding.CalculationMeta
import app.sliding.CalculationType
import app.sliding.ErrorFocus
import com.welnomex.mobile.feature.calculations.data.CalculationResponse
import com.welnomex.mobile.feature.calculations.data.CreateCalculationRequest
import com.welnomex.mobile.feature.orders.data.OrderPosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

class CalculationController(
    val state: MutableStateFlow<CalcWizardUiState>,
    private val scope: CoroutineScope,
    private val source: CalculationsApi,
    private val draftStore: () -> Unit,
    private val messages: ActionInvoker,
) {
    /**
     * Holds the request from the last successful create or update. It is set only on Success in
     * createCalculation and compared to skip resending an identical request.
     */
    var lastSentRequest: CreateCalculationRequest? = null

    /**
     * True only when the wizard has an id or hand-entered size or layout (auto-filled values don't
     * count), the position isn't locked, and the current request differs from the last one sent.
     * Example: width 1200 typed by hand, not locked, lastSentRequest null gives true.
     */
    fun needsSubmit(uiState: CalcWizardUiState): Boolean {
        val w = uiState.wizard

        val hasProductData = w.calculationId != null ||
            (w.widthMm != null && !w.sizeIsAutoFilled) ||
            (w.heightMm != null && !w.sizeIsAutoFilled) ||
            (w.layout != null && !w.layoutIsAutoFilled)

        if (!hasProductData) return false
        if (uiState.positionLocked) return false

        // A wizard that can't build a request counts as needing a submit; onIntent then has a null
        // request and takes the blocker path.
        val currentRequest = w.toCreateCalculationRequest() ?: return true
        return currentRequest != lastSentRequest
    }

    /**
     * Merges a server response into state: it stores the id, keeps the old result when the
     * response has none, replaces warnings and phase, and upserts the matching order position
     * before withDerivedFields recomputes derived state.
     */
    fun applyResponse(response: CalculationResponse, phase: WizardPhase) {
        state.value = state.value.copy(
            wizard = state.value.wizard.copy(calculationId = response.id),
            result = response.result ?: state.value.result,
            warnings = response.warnings,
            slidingDerivation = response.slidingScheme?.let {
                // A sliding scheme builds new meta from the rail count and current layout; without
                // one, a priced response clears the derivation and an unpriced one keeps the old
                // value.
                CalculationMeta(it, response.slidingRailCount, state.value.wizard.layout?.layout)
            } ?: if (response.result != null) null else state.value.slidingDerivation,
            phase = phase,
            orderPositions = state.value.orderPositions.let { positions ->
                val existing = positions.find { it.id == response.id }
                // A position not yet listed starts from placeholder values (empty type and status,
                // zero size, quantity 1) that the copy overwrites with the response fields.
                val updated = (existing ?: OrderPosition(
                    id = response.id,
                    productType = "",
                    widthMm = 0,
                    heightMm = 0,
                    quantity = 1,
                    status = "",
                )).copy(
                    productType = response.productType,
                    widthMm = response.widthMm,
                    heightMm = response.heightMm,
                    quantity = response.quantity,
                    status = response.status,
                    layout = response.layout,
                    shape = response.shape,
                    slidingScheme = response.slidingScheme,
                )
                // New ids are appended at the end, and existing ones are replaced in place, so
                // list order is kept.
                if (existing == null) positions + updated
                else positions.map { if (it.id == response.id) updated else it }
            },
        ).withDerivedFields()
    }

    fun applyFailure(failure: Failure) {
        val current = state.value
        // A priced calculation or one with no id goes back to EDITING; a saved but unpriced one
        // becomes SAVED_WITHOUT_PRICE.
        val phase = when {
            current.result != null -> WizardPhase.EDITING
            current.wizard.calculationId != null -> WizardPhase.SAVED_WITHOUT_PRICE
            else -> WizardPhase.EDITING
        }
        val message = FailureMessages.fromFailure(failure)
        // For PRODUCT_CATEGORY_UNAVAILABLE, the first detail code is added to the availability map
        // with a null value; an empty detail list leaves availability unchanged.
        val unavailableTypes = if (failure is ServerFailure &&
            failure.code == "PRODUCT_CATEGORY_UNAVAILABLE"
        ) {
            val type = failure.detailCodes.firstOrNull()
            if (type != null) Availability(current.categoryAvailability.categories + (type to null))
            else current.categoryAvailability
        } else {
            current.categoryAvailability
        }
        state.value = current.copy(
            phase = phase,
            error = message,
            categoryAvailability = unavailableTypes,
        )
    }

    fun onIntent(intent: CalculationIntent) {
        val current = state.value
        if (current.phase == WizardPhase.SUBMITTING) return
        if (current.pendingMove != null) return

        // Asking for the calculation that is already open does nothing.
        if (intent is CalculationIdIntent && intent.calculationId == current.wizard.calculationId) return

        val request = current.wizard.toCreateCalculationRequest().takeIf { needsSubmit(current) }
        val needs = needsSubmit(current)

        // With nothing to submit, the intent becomes the pending move at once; an id intent loads
        // its calculation, and loadCalculation clears pendingMove when it finishes.
        if (!needs) {
            state.value = current.copy(pendingMove = intent)
            if (intent is CalculationIdIntent) {
                scope.launch { loadCalculation(intent.calculationId) }
            }
            return
        }

        // A submit starts only when a request was built and nothing blocks. Setting SUBMITTING
        // before launching makes the guard at the top reject further intents until the submit
        // ends.
        if (request != null && current.findBlocker() == null) {
            state.value = current.copy(
                phase = WizardPhase.SUBMITTING,
                error = null,
                pendingMove = intent,
            )
            scope.launch { submitAndContinue(intent, request) }
            return
        }

        // Otherwise the blocker found, possibly null, and its hint text are shown without a phase
        // change.
        val blocker = current.findBlocker()
        state.value = current.copy(blocker = blocker, blockerText = blocker?.let { FailureMessages.hintFor(it) })
    }

    // Submits the calculation, then either drops the pending move on error or opens the requested calculation.
    suspend fun submitAndContinue(intent: CalculationIntent, request: CreateCalculationRequest) {
        // submitAndFetch reports failure only through state.error, so the result is read back from
        // state.
        submitAndFetch(request)
        if (state.value.error != null) {
            state.value = state.value.copy(pendingMove = null)
            return
        }
        // Intents other than id intents stop here with pendingMove still set.
        if (intent !is CalculationIdIntent) return
        loadCalculation(intent.calculationId)
    }

    /**
     * Returns the calculation id, or null after the failure has been applied. If an id exists and
     * the request equals lastSentRequest, that id is returned with no network call.
     */
    suspend fun createCalculation(request: CreateCalculationRequest): String? {
        val existingId = state.value.wizard.calculationId
        if (existingId != null && request == lastSentRequest) return existingId

        val currentUi = state.value
        val preResolvedDerivation = currentUi.resolveSlidingDerivation()
        // For SLIDING, the layout leaves are rewritten by the resolved derivation: STANDARD drops
        // each leaf's "input" and CW replaces each leaf by its "input" when present. DERIVED sends
        // no rail count.
        val layoutToSend = if (request.productType == "SLIDING") {
            val baseLayout = request.layout
            val adjustedLayout = if (baseLayout != null) when (preResolvedDerivation) {
                CalculationType.STANDARD -> baseLayout.transformLeaves { it.removeInput() }
                CalculationType.CW -> baseLayout.transformLeaves { it.replaceWithInput() }
                else -> baseLayout
            } else null
            val railCountToSend = if (preResolvedDerivation == CalculationType.DERIVED) null else request.slidingRailCount
            request.copy(layout = adjustedLayout, slidingRailCount = railCountToSend)
        } else {
            request
        }

        // With no id yet a new calculation is created; otherwise the existing one is updated.
        val result = if (existingId == null) {
            apiCall { source.createCalculation(layoutToSend) }
        } else {
            apiCall { source.updateCalculation(existingId, layoutToSend) }
        }
        return when (result) {
            is Success -> {
                // The unadjusted request is stored, so later comparisons use the wizard's own form
                // rather than the rewritten layout.
                lastSentRequest = request
                // The phase stays SUBMITTING because submitAndFetch still has to request the
                // price.
                applyResponse(result.value, WizardPhase.SUBMITTING)
                result.value.id
            }
            is FailedResult -> {
                applyFailure(result.failure)
                null
            }
        }
    }

    /**
     * A failed create returns early, its failure already applied; a successful price moves the
     * phase to CALCULATED.
     */
    suspend fun submitAndFetch(request: CreateCalculationRequest) {
        val calculationId = createCalculation(request) ?: return

        // The last argument selects which calculation call is made.
        val result = apiCall { source.calculate(calculationId) }
        when (result) {
            is Success -> {
                applyResponse(result.value, WizardPhase.CALCULATED)
            }
            is FailedResult -> {
                applyFailure(result.failure)
            }
        }
    }

    suspend fun loadCalculation(calculationId: String) {
        // Marks loading and clears any old error before fetching; both outcomes are passed to
        // CalculationResultCallback instances built with this controller.
        state.value = state.value.copy(loadingExisting = true, error = null)
        apiCall { source.getCalculation(calculationId) }
            .fold(
                onSuccess = CalculationResultCallback(this, 0),
                onFailure = CalculationResultCallback(this, 1),
            )
        // The move that asked for this calculation is done.
        state.value = state.value.copy(pendingMove = null)
    }

    /** After a calculation is loaded: the wizard re-checks its layout preset. */
    fun publishSnapshot() = messages()

    /** After a calculation is loaded on [step]: the chosen system's capabilities are fetched. */
    @Suppress("UNUSED_PARAMETER")
    fun persistCalculationDraft(step: ErrorFocus) = draftStore()

    /** The layout without the leaf's entered values. */
    private fun JsonObject.removeInput(): JsonElement = JsonObject(this - "input")

    /** The leaf replaced by what was entered for it, when anything was. */
    private fun JsonObject.replaceWithInput(): JsonElement = this["input"] ?: this

    /**
     * The shared failure has status 422, code CALCULATION_LOCKED and empty details; JvmField
     * exposes it as a static field to Java callers.
     */
    companion object {
        @JvmField
        val calculationLockedError = ServerFailure(
            422,
            "CALCULATION_LOCKED",
            "",
            emptyList(),
            emptyList(),
            emptyMap(),
            emptyMap(),
            emptyMap(),
            emptyList(),
        )
    }
}
