package app.pricing2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.FailedResult
import api.result.Success
import api.result.TokenRefresher
import app.mapping2.UserRole
import app.order.ApiClient
import app.order.EmptyMembers
import app.order.ErrorState
import app.pricing.PricingRuleDraft
import app.session.SessionManager
import app.shared.ComposeHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pricing.api.FetchListCall
import pricing.api.PricingRulesApi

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
                    rules = EmptyMembers,
                    systems = EmptyMembers,
                    editor = null,
                    activation = null,
                    listError = null,
                ),
            )
        this.state = mutableState.asStateFlow()
        // Without permission, both lists stay EmptyMembers and no request is made.
        if (this.canManage) {
            reload()
        }
    }

    suspend fun loadRules() {
        val mapped: ApiClient
        when (
            val result =
                TokenRefresher.runSuspendCatching(
                    FetchListCall(
                        api,
                        null,
                        1,
                    ),
                )
        ) {
            is Success ->
                mapped =
                    ComposeHelpers.fromList(result.value.rules)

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
            if (editor != null && !editor.isSaving) {
                // Any edit clears the previous error and the saved flag.
                uiState.copy(
                    editor = editor.copy(draft = transform(editor.draft), error = null, saved = false),
                )
            } else {
                uiState
            }
        }
    }

    fun reload() {
        // Each list is reset to EmptyMembers before its load starts. The two loads run at the same
        // time, and each one writes only its own field.
        mutableState.update { it.copy(rules = EmptyMembers) }
        scope.launch { SystemsLoader(0, this@PricingRulesViewModel).load() }
        mutableState.update { it.copy(systems = EmptyMembers) }
        scope.launch { SystemsLoader(1, this@PricingRulesViewModel).load() }
    }
}
