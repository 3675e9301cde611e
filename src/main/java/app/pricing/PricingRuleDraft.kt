/*
 * Raw form text of a rule; numbers stay strings until validated.
 */
package app.pricing

/** Editable form state for a pricing rule. */
data class PricingRuleDraft(
    val name: String,
    val mode: MarkupMode,
    val baseMarkupPercent: String,
    val markupMaterialsPercent: String,
    val markupJobsPercent: String,
    val conditions: List<ConditionDraft>,
) {
    /**
     * Blank draft defaults to SPLIT mode.
     */
    constructor(name: String = "") : this(name, MarkupMode.SPLIT, "", "", "", emptyList())
}
