package app.pricing2

import app.order.ApiClient
import com.welnomex.mobile.feature.pricing.data.LanviTixMarkup
import com.welnomex.mobile.feature.pricing.data.PricingRule

/** Lists plus the editor and activation sub-flows. */
data class PricingRulesUiState(
    val rules: ApiClient<PricingRule>,
    val systems: ApiClient<LanviTixMarkup>,
    val editor: RuleEditorState?,
    val activation: RuleActivationState?,
    val message: String?,
)
