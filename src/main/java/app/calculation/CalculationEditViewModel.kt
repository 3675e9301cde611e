package app.calculation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.Success
import app.mapping2.UserRole
import app.serializers.CalculationsApi
import app.session.SessionManager
import com.welnomex.mobile.feature.calculations.data.CalculationResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class CalculationEditViewModel(
    private val api: CalculationsApi,
    session: SessionManager,
    private val calculationId: String,
    externalScope: CoroutineScope? = null,
) : ViewModel() {
    private val scope = externalScope ?: viewModelScope

    private val canEdit: Boolean = when (session.lastSession.value?.role) {
        UserRole.COMPANY_OWNER,
        UserRole.SALES_MANAGER,
        UserRole.TECHNOLOGIST,
        UserRole.SURVEYOR,
        -> true
        else -> false
    }

    /**
     * Users without an edit role stay in OrderLoadingState, because nothing ever loads for them.
     */
    private val _editState = MutableStateFlow<CalculationEditState>(
        if (canEdit) SaveInFlight else OrderLoadingState,
    )
    val editState: StateFlow<CalculationEditState> = _editState.asStateFlow()

    private val _saving = MutableStateFlow(false)
    val saving: StateFlow<Boolean> = _saving.asStateFlow()

    init {
        if (canEdit) loadCalculation()
    }

    fun loadCalculation() {
        if (!canEdit) return
        _editState.value = SaveInFlight
        scope.launch {
            val calc = (api.fetchCalculationDetail(calculationId) as? Success<*>)?.value as? CalculationResponse
            if (calc == null) {
                _editState.value = EditError
                return@launch
            }
            // Current starts equal to initial, so the screen counts as unchanged until the user
            // edits it.
            val initialDimensions = computeInitialDimensions(calc.layout, calc.elements)
            _editState.value = Editing(
                calculation = calc,
                initialDimensions = initialDimensions,
                currentDimensions = initialDimensions,
            )
        }
    }

    // Back navigation: closes an open exit prompt, asks before dropping unsaved changes, otherwise leaves.
    fun checkChanges() {
        // Outside Editing (while loading or after an error) back leaves at once through the saving
        // flag.
        val current = _editState.value as? Editing ?: run {
            _saving.value = true
            return
        }

        // Back is ignored while a save is running.
        if (current.saving) return

        if (current.askingExit) {
            _editState.value = current.copy(askingExit = false)
            return
        }

        // Dimensions are compared by equality. Any difference opens the exit prompt instead of
        // leaving.
        if (current.currentDimensions != current.initialDimensions) {
            _editState.value = current.copy(askingExit = true)
            return
        }

        _saving.value = true
    }
}
