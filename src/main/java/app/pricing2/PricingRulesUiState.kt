package app.pricing2

import app.order.ApiClient

/** Lists plus the editor and activation sub-flows. */
data class PricingRulesUiState(
    val rules: ApiClient,
    val systems: ApiClient,
    val editor: RuleEditorState?,
    val activation: RuleActivationState?,
    val listError: String?,
)
