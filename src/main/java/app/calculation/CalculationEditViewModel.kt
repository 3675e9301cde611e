package app.calculation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.FailedResult
import api.result.Success
import app.regex.ResultMapper
import api.result.runSuspendCatching
import app.calculation2.typeName
import app.mapping2.UserRole
import app.order.formatDimensions
import app.serializers.CalculationsApi
import app.serializers.fetchCalculationDetail
import app.serializers.updateCalculationNote
import app.sliding.ProductType
import app.session.SessionManager
import com.welnomex.mobile.feature.calculations.data.CalculationResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Комментарий к позиции для цеха: загрузка, правка до 1000 знаков, сохранение и выход с вопросом. */
class CalculationEditViewModel(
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
     * Users without an edit role stay in MissingCalculation, because nothing ever loads for them.
     */
    private val _editState = MutableStateFlow<ScreenState>(
        if (canEdit) Loading else MissingCalculation,
    )
    val editState: StateFlow<ScreenState> = _editState.asStateFlow()

    private val _saving = MutableStateFlow(false)
    val saving: StateFlow<Boolean> = _saving.asStateFlow()

    init {
        if (canEdit) load()
    }

    fun load() {
        if (!canEdit) return
        _editState.value = Loading
        scope.launch {
            val calc = (api.fetchCalculationDetail(calculationId) as? Success<*>)?.value as? CalculationResponse
            if (calc == null) {
                _editState.value = LoadFailed("Не удалось загрузить позицию. Проверьте соединение и повторите")
                return@launch
            }
            // A missing note becomes "". The text starts equal to the saved note, so the screen
            // counts as unchanged until the user edits it.
            val note = calc.note ?: ""
            // A raw type that the app does not recognise is shown as it came.
            val displayType = ProductType.fromRaw(calc.productType)?.let { typeName(it) } ?: calc.productType
            _editState.value = Editing(
                product = displayType,
                size = formatDimensions(calc.widthMm, calc.heightMm),
                saved = note,
                text = note,
                saving = false,
                error = null,
                askingExit = false,
            )
        }
    }

    // Back navigation: closes an open exit prompt, asks before dropping unsaved changes, otherwise leaves.
    fun requestExit() {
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

        // Any difference from the saved note opens the exit prompt instead of leaving.
        if (current.text != current.saved) {
            _editState.value = current.copy(askingExit = true)
            return
        }

        _saving.value = true
    }

    /** Typing: at most 1000 characters, never cutting a surrogate pair; frozen while saving. */
    fun edit(text: String) {
        _editState.update { current ->
            if (current !is Editing || current.saving) return@update current
            val updated = if (text.length <= 1000) text else text.take(1000).let { if (Character.isHighSurrogate(it.last())) it.dropLast(1) else it }
            current.copy(text = updated, error = null)
        }
    }

    fun clear() = edit("")

    /** Closes the exit prompt and goes on editing. */
    fun stay() {
        _editState.update { if (it is Editing) it.copy(askingExit = false) else it }
    }

    /** Leaves, dropping the unsaved text. */
    fun leaveWithoutSaving() {
        _saving.value = true
    }

    /** Saves the note; on success the screen closes, on failure the text stays and the reason shows. */
    fun save() {
        val current = _editState.value as? Editing ?: return
        if (current.saving) return
        _editState.value = current.copy(saving = true, error = null, askingExit = false)
        scope.launch {
            when (val result = runSuspendCatching { api.updateCalculationNote(calculationId, current.text) }) {
                is Success -> {
                    _editState.update { if (it is Editing) it.copy(saved = current.text, saving = false) else it }
                    _saving.value = true
                }
                // The message of the failure (ResultMapper kind 18); the text stays in the field.
                is FailedResult -> _editState.update { if (it is Editing) ResultMapper(18, it).invoke(result.failure) as Editing else it }
            }
        }
    }
}

/** The note editor's view model under the name the route host asks Koin for. */
typealias PositionNoteViewModel = CalculationEditViewModel
