package app.pricing2

import app.pricing.PricingRuleDraft

/** Черновик редактируемого правила для формы. */
data class RuleEditorState(
    val ruleId: String? = null,
    val originalName: String? = null,
    val draft: PricingRuleDraft = PricingRuleDraft(),
    val formError: String? = null,
    val confirming: Boolean = false,
    val saving: Boolean = false,
)
