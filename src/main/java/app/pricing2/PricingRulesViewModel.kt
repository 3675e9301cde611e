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

    val state: MutableStateFlow<PricingRulesUiState>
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
        this.state = mutableState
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
    fun refresh() {
        action(4, "refresh")()
    }

    /** Opens the activation dialog for [rule] (owners only, and not for the rule in force). */
    fun startActivate(rule: PricingRule) = RuleUpdateTask(this, rule, 0)()

    /** Opens the editor on [rule]'s active formula. */
    fun startEdit(rule: PricingRule) = RuleUpdateTask(this, rule, 1)()

    /** A fresh empty editor: saving it creates a new rule. */
    fun startCreate() {
        action(8, "startCreate")()
    }

    /** Checks the draft and asks for confirmation; a wrong draft shows its message instead. */
    fun requestSave() {
        action(2, "requestSave")()
    }

    fun cancelSave() {
        action(1, "cancelSave")()
    }

    /** Saves the confirmed draft: a new rule, or a new version of the edited one. */
    fun confirmSave() {
        action(0, "confirmSave")()
    }

    /** Closes the editor (not while it saves). */
    fun closeEditor() {
        action(3, "closeEditor")()
    }

    fun confirmActivate() {
        action(5, "confirmActivate")()
    }

    fun cancelActivate() {
        action(6, "cancelActivate")()
    }

    // The screen's actions as bound references, run by ActionInvoker's case of [kind].
    private fun action(kind: Int, name: String) = ActionInvoker(0, this, javaClass, name, "$name()V", 0, kind)

    /** Runs [RuleSaver]; whatever reached the server is shown by reloading the rules. */
    internal suspend fun saveEditor(editor: RuleEditorState) {
        val outcome = RuleSaver.saveRule(api, editor)
        mutableState.update {
            it.copy(
                // A clean save closes the editor; a failure keeps it open with its message.
                editor = if (outcome.error == null) null else editor.copy(saving = false, formError = outcome.error),
            )
        }
        if (outcome.written) loadRules()
    }

    internal suspend fun activateRule(activation: RuleActivationState) {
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
