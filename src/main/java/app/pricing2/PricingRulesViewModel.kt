package app.pricing2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.FailedResult
import api.result.Success
import api.result.runSuspendCatching
import app.errors.errorMessage
import app.mapping2.UserRole
import app.order.ApiClient
import app.order.ErrorState
import app.order.Loading
import app.pricing.PricingRuleDraft
import app.pricing.PricingRuleValidator
import app.session.SessionManager
import com.welnomex.mobile.feature.pricing.data.PricingRule
import com.welnomex.mobile.feature.pricing.data.PricingRulesListResponse
import com.welnomex.mobile.feature.pricing.data.UpdatePricingRuleRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pricing.api.FetchListCall
import pricing.api.PricingRulesApi
import pricing.api.updatePricingRule

/** Pricing Rules screen ViewModel: loads the rules and systems lists and edits the open rule draft. */
class PricingRulesViewModel internal constructor(
    val api: PricingRulesApi,
    session: SessionManager,
    scope: CoroutineScope? = null,
) : ViewModel() {
    val canManage: Boolean

    val isOwner: Boolean

    val scope: CoroutineScope

    val mutableState: MutableStateFlow<PricingRulesUiState>

    val state: StateFlow<PricingRulesUiState>
    init {
        val role = session.lastSession.value?.role
        // Only these two roles can manage rules; with any other role, or no session, nothing
        // loads.
        this.canManage = role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER
        // isOwner can never be true unless canManage is true.
        this.isOwner = this.canManage && session.lastSession.value?.role == UserRole.COMPANY_OWNER
        // An injected scope is used in place of viewModelScope when one is given.
        this.scope = scope ?: viewModelScope
        this.mutableState =
            MutableStateFlow(
                PricingRulesUiState(
                    rules = Loading,
                    systems = Loading,
                    editor = null,
                    activation = null,
                    message = null,
                ),
            )
        this.state = mutableState.asStateFlow()
        // Without permission, both lists stay Loading and no request is made.
        if (this.canManage) {
            reload()
        }
    }

    suspend fun loadRules() {
        val mapped: ApiClient<PricingRule>
        when (
            val result =
                runSuspendCatching(
                    FetchListCall(
                        api,
                        1,
                    )::invoke,
                )
        ) {
            is Success ->
                mapped =
                    ApiClient.toResult((result.value as PricingRulesListResponse).data)

            is FailedResult ->
                mapped =
                    ErrorState(result.error)
        }
        mutableState.update { it.copy(rules = mapped) }
    }

    fun updateEditor(transform: (PricingRuleDraft) -> PricingRuleDraft) {
        // MutableStateFlow.update retries on a contended write, so transform may run more than
        // once and must not have side effects.
        mutableState.update { uiState ->
            val editor = uiState.editor
            // An editor that is currently saving is left untouched.
            if (editor != null && !editor.saving) {
                // Any edit clears the previous error and the confirmation.
                uiState.copy(
                    editor = editor.copy(draft = transform(editor.draft), formError = null, confirming = false),
                )
            } else {
                uiState
            }
        }
    }

    fun reload() {
        // Each list is reset to Loading before its load starts. The two loads run at the same
        // time, and each one writes only its own field.
        mutableState.update { it.copy(rules = Loading) }
        scope.launch { SystemsLoader(0, this@PricingRulesViewModel).load() }
        mutableState.update { it.copy(systems = Loading) }
        scope.launch { SystemsLoader(1, this@PricingRulesViewModel).load() }
    }

    /** Retry of either list: both load again. */
    fun refresh() = reload()

    /** Opens the activation dialog for [rule] (owners only, and not for the rule in force). */
    fun startActivate(rule: PricingRule) = RuleUpdateTask(this, rule, 0)()

    /** Opens the editor on [rule]'s active formula. */
    fun startEdit(rule: PricingRule) = RuleUpdateTask(this, rule, 1)()

    /** A fresh empty editor: saving it creates a new rule. */
    fun startCreate() {
        if (isOwner) {
            // A fresh empty editor has no rule id, so saving it creates a new rule. Any
            // pending message is dropped.
            mutableState.update { it.copy(editor = RuleEditorState(), message = null) }
        }
    }

    /** Checks the draft and asks for confirmation; a wrong draft shows its message instead. */
    fun requestSave() {
        val editor = mutableState.value.editor
        // This does nothing for non-owners, for a closed editor, or while a save is running.
        if (editor != null && isOwner && !editor.saving) {
            val error = PricingRuleValidator.validateDraft(editor.draft)
            // Confirmation is only offered for a draft without validation errors.
            mutableState.update {
                it.copy(editor = editor.copy(formError = error, confirming = error == null))
            }
        }
    }

    fun cancelSave() {
        mutableState.update { it.copy(editor = it.editor?.copy(confirming = false)) }
    }

    /** Saves the confirmed draft: a new rule, or a new version of the edited one. */
    fun confirmSave() {
        val editor = mutableState.value.editor
        // The editor flag `saving` makes repeated taps no-ops until the launched save clears it.
        // Owners only.
        if (editor != null && isOwner && !editor.saving) {
            // The draft is checked again here. An invalid draft leaves the state as it is, with
            // no save.
            if (PricingRuleValidator.validateDraft(editor.draft) == null) {
                // `saving` is set before launching, so a second tap arriving before the coroutine
                // starts is already rejected.
                mutableState.update { it.copy(editor = editor.copy(confirming = false, saving = true)) }
                scope.launch { saveEditor(editor) }
            }
        }
    }

    /** Closes the editor (not while it saves). */
    fun closeEditor() {
        val editor = mutableState.value.editor
        // The editor cannot be closed mid-save; a missing editor just gets cleared again.
        if (editor == null || !editor.saving) {
            mutableState.update { it.copy(editor = null) }
        }
    }

    fun confirmActivate() {
        val activation = mutableState.value.activation
        // `busy` guards against a second activation for the same rule while one is in flight.
        if (activation != null && isOwner && !activation.busy) {
            mutableState.update { it.copy(activation = activation.copy(busy = true)) }
            scope.launch { activateRule(activation) }
        }
    }

    fun cancelActivate() {
        val activation = mutableState.value.activation
        // The activation dialog stays open while `busy`.
        if (activation == null || !activation.busy) {
            mutableState.update { it.copy(activation = null) }
        }
    }

    /** Runs [RuleSaver]; whatever reached the server is shown by reloading the rules. */
    private suspend fun saveEditor(editor: RuleEditorState) {
        val outcome = RuleSaver.saveRule(api, editor)
        mutableState.update {
            it.copy(
                // A clean save closes the editor; a failure keeps it open with its message.
                editor = if (outcome.error == null) null else editor.copy(saving = false, formError = outcome.error),
            )
        }
        if (outcome.written) loadRules()
    }

    private suspend fun activateRule(activation: RuleActivationState) {
        val result = runSuspendCatching { api.updatePricingRule(activation.ruleId, UpdatePricingRuleRequest(isActive = true)) }
        when (result) {
            is Success -> {
                mutableState.update { it.copy(activation = null) }
                loadRules()
            }
            is FailedResult -> mutableState.update {
                it.copy(
                    activation = activation.copy(busy = false),
                    message = result.failure.errorMessage() ?: "Не удалось сделать правило активным.",
                )
            }
        }
    }
}
